/*
 * Decodes preview frames off the camera thread, one at a time, alternating between a ZXing decoder
 * and a BoofCV decoder. Non-null results are reported to a CodeListener. Frames that arrive while
 * a decode is still running are dropped.
 */
package app.qrscanner;

import android.app.Activity;
import android.os.AsyncTask;

public class FrameDecoder {

    Decoder[] decoders;
    CodeListener listener;
    DecodeTask decodeTask;
    /**
     * Starts at 0 and is advanced before use, so the first frame goes to decoders[1], the BoofCV
     * decoder, and later frames go to index 0, then 1, then 0 again.
     */
    int decoderIndex = 0;

    FrameDecoder(Activity activity, CodeListener listener) {
        this.decoders = new Decoder[]{
                new ZxingDetector(false),
                new BoofCvDecoder(),
        };
        this.listener = listener;
    }

    public void decodeFrame(byte[] frame, int width, int height)
    {
        if(decodeTask != null){
            if(decodeTask.getStatus() != AsyncTask.Status.FINISHED){
                // Drops this frame while the previous task is pending or running, so at most one
                // decode runs at a time.
                return;
            }
        }

        this.decodeTask = new DecodeTask(frame, width, height);
        this.decodeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class DecodeTask extends AsyncTask<Void,Void,String>{
        final byte[] frame;
        final int width, height;

        DecodeTask(byte[] frame, int width, int height){
            this.frame = frame;
            this.width = width;
            this.height = height;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // alternate between the decoders on each frame
            int index = (decoderIndex + 1) % decoders.length;
            decoderIndex = index;

            Decoder decoder = decoders[index];
            return decoder.decode(frame, width, height);
        }

        @Override
        protected void onPostExecute(String code) {
            if(code == null) return;

            listener.onCodeFound(code);
        }
    }
}
