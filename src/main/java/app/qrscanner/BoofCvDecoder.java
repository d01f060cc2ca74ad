/*
 * Decodes a QR code from an NV21 camera frame with BoofCV, returning the first detection's
 * message, or null when none is found.
 */
package app.qrscanner;

import android.util.Log;

import boofcv.struct.image.GrayU8;

import java.util.List;

public class BoofCvDecoder implements Decoder {

    private boofcv.abst.fiducial.QrCodeDetector<GrayU8> detector;

    public BoofCvDecoder(){
        detector = boofcv.factory.fiducial.FactoryFiducial.qrcode(null, GrayU8.class);
    }

    @Override
    public String decode(byte[] frame, int width, int height) {
        // ImageUtils.binarize returns a median-blurred grayscale image of the frame, which the
        // detector takes as its input.
        GrayU8 binary = ImageUtils.binarize(frame, width, height);
        detector.process(binary);
        List<boofcv.alg.fiducial.qrcode.QrCode> qrCodes = detector.getDetections();

        if(qrCodes.size() > 0){
            // When several codes are in one frame, only the first is returned.
            boofcv.alg.fiducial.qrcode.QrCode qr = qrCodes.get(0);
            Log.d("BoofcvDetector", "code: " + qr.message);
            return qr.message;
        } else {
            Log.d("BoofcvDetector", "code: ------------");
            return null;
        }
    }
}
