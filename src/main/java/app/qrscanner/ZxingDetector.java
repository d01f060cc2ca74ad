/*
 * Decodes a QR code from an NV21 frame with ZXing after a preprocessing pass. The last successful
 * result is kept in a static field shared by all instances, so its binarized image can later be
 * fetched as a JPEG.
 */
package app.qrscanner;

import android.util.Log;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.util.EnumMap;
import java.util.Map;

public class ZxingDetector implements Decoder {
    private Map<com.google.zxing.DecodeHintType, Object> hints;
    private boolean useDenoise;
    /**
     * Because this field is static, getLastImage sees the latest success from any detector; failed
     * decodes do not replace it.
     */
    private static ZxingResult lastResult;

    public ZxingDetector(boolean useDenoise){
        this.useDenoise = useDenoise;
        this.hints = new EnumMap<>(com.google.zxing.DecodeHintType.class);
        this.hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    public static byte[] getLastImage(){
        return lastResult == null ? null : lastResult.toJpeg();
    }

    @Override
    public String decode(byte[] frame, int width, int height){

        // With useDenoise, a median-blurred copy of the frame goes in; stretchContrast then
        // rotates the image by 20 degrees into a white-filled frame of the same size.
        byte[] bytes = ImageUtils.stretchContrast(useDenoise ? ImageUtils.denoise(frame, width, height) : frame, width, height);
        // The luminance source covers the whole width*height rectangle, with no crop and no
        // horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(bytes, width , height, 0, 0, width, height, false);

        com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(useDenoise ?
                new com.google.zxing.common.GlobalHistogramBinarizer(source) :
                new com.google.zxing.common.HybridBinarizer(source));

        ZxingResult zxResult = ZxingResult.decode(bitmap, hints);

        if(zxResult.result != null) {
            lastResult = zxResult;
        }

        if(zxResult.result != null) {
            Log.d("ZXingDetector", "code: " + zxResult.result.getText());
            return zxResult.result.getText();
        } else {
            Log.d("ZXingDetector", "code: ------------");
            return null;
        }
    }
}
