// Stand-in for the camera manager that QrScanner's CameraSession drives, which no served artifact
// has: a small one over android.hardware.Camera.
package com.google.zxing.client.android.camera;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera into a texture with the preview size nearest the screen's pixel count,
 * runs its preview and switches its torch.
 */
public class CameraManager {
    private final Activity activity;
    private Camera camera;

    public CameraManager(Activity activity) {
        this.activity = activity;
    }

    /** Releases the camera. */
    public synchronized void closeDriver() {
        camera.release();
        camera = null;
    }

    /** Whether the open camera has a torch. */
    public synchronized boolean hasTorch() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /** Whether a camera is open. */
    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the first back-facing camera (else camera 0) on the texture and returns the preview
     * size it applied.
     */
    public synchronized Point openDriver(SurfaceTexture texture) throws IOException {
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }

        Camera opened = Camera.open(id);
        try {
            Camera.Parameters parameters = opened.getParameters();
            Camera.Size size = nearestToScreen(parameters.getSupportedPreviewSizes(), parameters.getPreviewSize());
            parameters.setPreviewSize(size.width, size.height);
            opened.setParameters(parameters);
            opened.setPreviewTexture(texture);
        } catch (IOException | RuntimeException err) {
            opened.release();
            throw err;
        }

        camera = opened;
        Camera.Size applied = opened.getParameters().getPreviewSize();
        return new Point(applied.width, applied.height);
    }

    private Camera.Size nearestToScreen(List<Camera.Size> sizes, Camera.Size current) {
        if (sizes == null) {
            return current;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        long screen = (long) metrics.widthPixels * metrics.heightPixels;
        Camera.Size best = current;
        for (Camera.Size size : sizes) {
            if (Math.abs((long) size.width * size.height - screen) < Math.abs((long) best.width * best.height - screen)) {
                best = size;
            }
        }
        return best;
    }

    /** Sets (or clears, with null) the callback that receives every preview frame. */
    public synchronized void setPreviewCallback(Camera.PreviewCallback callback) {
        camera.setPreviewCallback(callback);
    }

    /** Turns the torch on or off; a camera without one, or none open, is left alone. */
    public synchronized void setTorch(boolean on) {
        if (!hasTorch()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public synchronized void startPreview() {
        camera.startPreview();
    }

    public synchronized void stopPreview() {
        camera.stopPreview();
    }
}
