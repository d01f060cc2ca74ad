/*
 * Receives the text of each QR code a FrameDecoder finds, on the main thread.
 */
package app.qrscanner;

public interface CodeListener {
    void onCodeFound(String code);
}
