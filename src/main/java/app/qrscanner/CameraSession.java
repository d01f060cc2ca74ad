/*
 * Owns one camera preview drawn into a Flutter surface texture, and passes each preview frame to a
 * FrameDecoder and then to a FrameCallback. startPreview opens the camera through the ZXing
 * CameraManager and registers this object as the preview callback. stopPreview undoes both and
 * closes the driver, and release additionally frees the texture. Start and stop are synchronized
 * and check isOpen first, so repeated calls do nothing.
 */
package app.qrscanner;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.google.zxing.client.android.camera.CameraManager;

import io.flutter.view.TextureRegistry;

public class CameraSession implements Camera.PreviewCallback {
    protected final TextureRegistry.SurfaceTextureEntry textureEntry;
    protected Point previewSize;
    private CameraManager cameraManager;
    private FrameDecoder frameDecoder;

    FrameCallback frameCallback;

    public CameraSession(Activity activity,
                         TextureRegistry.SurfaceTextureEntry textureEntry,
                         CodeListener codeListener,
                         FrameCallback frameCallback) {
        this.textureEntry = textureEntry;
        this.cameraManager = new CameraManager(activity);
        this.frameCallback = frameCallback;
        this.frameDecoder = new FrameDecoder(activity, codeListener);
    }

    public void release(){
        this.stopPreview();
        this.textureEntry.release();
    }

    public byte[] getFrameData(){
        // The JPEG comes from a static field in ZxingDetector, so it reflects the last successful
        // ZXing decode from any session.
        return ZxingDetector.getLastImage();
    }

    public boolean hasFlashLight() {
        return cameraManager.hasTorch();
    }

    public void setFlashLight(boolean isOn) {
        cameraManager.setTorch(isOn);
    }

    public synchronized Point startPreview() throws Exception{
        if(cameraManager.isOpen()){
            // A second start while the camera is open returns the size from the first open,
            // without reopening.
            return previewSize;
        }

        SurfaceTexture surfaceTexture = textureEntry.surfaceTexture();
        previewSize = cameraManager.openDriver(surfaceTexture);
        // The callback is set before the preview starts, so frames from the start of the preview
        // reach onPreviewFrame.
        cameraManager.setPreviewCallback(this);
        cameraManager.startPreview();
        return previewSize;
    }

    public synchronized void stopPreview(){
        if(!cameraManager.isOpen()) {
            return;
        }

        cameraManager.stopPreview();
        cameraManager.setPreviewCallback(null);
        cameraManager.closeDriver();
    }

    public long getTextureId(){
        return textureEntry.id();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try{
            // The size is read from the camera's current parameters, so the decoder gets the real
            // dimensions of this frame.
            Camera.Size size = camera.getParameters().getPreviewSize();
            frameDecoder.decodeFrame(data, size.width, size.height);
        }
        catch (Exception err){
            Log.e("CameraSessionZXC", "onPreviewFrame", err);
        }

        // Runs even when decoding throws, because the exception is caught above.
        frameCallback.onFrame(data, camera);
    }

}
