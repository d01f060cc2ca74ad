package app.qrscanner;

import e.h.k.l_2;
import e.h.k.n;

/**
 * Static helpers the decoders run before detection. Each call allocates a new output image of the
 * given width and height.
 */
public class ImageUtils {

    public static byte[] denoise(byte[] frame, int width, int height) {

        n gray = e.d.a.a.a(frame, width, height, null);
        final e.h.k.e_2 output = new l_2(width, height);

        e.e.c.b.a.a(gray.j(), 3).a(gray, output);
        return output.g;
    }

    public static l_2 binarize(byte[] frame, int width, int height){
        l_2 gray = e.d.a.a.a(frame, width, height, null);
        final l_2 output = new l_2(width, height);

        e.b.e.b.b.p(gray, output, 3, null);

        return output;
    }

    public static byte[] stretchContrast(byte[] frame, int width, int height){
        l_2 gray = e.d.a.a.a(frame, width, height, null);
        e.h.k.e_2 output = new l_2(width, height);

        e.a.a.a contrast = new e.a.a.a(gray, output);
        contrast.f(20.0);
        contrast.b(255.0);
        contrast.a();

        return output.g;
    }

}
