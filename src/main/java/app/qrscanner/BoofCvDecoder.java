package app.qrscanner;

import android.util.Log;

import e.h.k.l_2;

import java.util.List;

/**
 * Binarizes the frame, then returns the first detected QR code's text, or null if none is found.
 */
public class BoofCvDecoder implements Decoder {

    private e.a.b.a<l_2> detector;

    public BoofCvDecoder(){
        detector = e.e.b.b.a(null, l_2.class);
    }

    @Override
    public String decode(byte[] frame, int width, int height) {
        l_2 binary = ImageUtils.binarize(frame, width, height);
        detector.a(binary);
        List<e.b.d.b.f_2> qrCodes = detector.b();

        // When several codes are detected, only the first in the list is returned.
        if(qrCodes.size() > 0){
            e.b.d.b.f_2 qr = qrCodes.get(0);
            Log.d("BoofcvDetector", "code: " + qr.n_2);
            return qr.n_2;
        } else {
            Log.d("BoofcvDetector", "code: ------------");
            return null;
        }
    }
}
