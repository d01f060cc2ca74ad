/*
 * Receives each raw preview frame and its camera, after the decode attempt for that frame has been
 * handed off.
 */
package app.qrscanner;

import android.hardware.Camera;

public interface FrameCallback {
    void onFrame(byte[] data, Camera camera);
}
