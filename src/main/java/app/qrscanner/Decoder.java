/*
 * Turns one NV21 frame of the given size into decoded text, or null when no code is found.
 */
package app.qrscanner;

public interface Decoder {
    String decode(byte[] frame, int width, int height);
}
