package app.qrscanner;

import android.graphics.Bitmap;

import f.c.d.n;
import f.c.d.o;
import f.c.d.p;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

/**
 * Outcome of one ZXing QR decode attempt: the input bitmap, the result (or null), the points, and
 * on failure the exception's simple class name.
 */
public class ZxingResult {
    f.c.d.c bitmap;
    String errorName;
    p[] points;
    n result;

    public ZxingResult(f.c.d.c bitmap, String errorName, p[] points, n result){
        this.bitmap = bitmap;
        this.errorName = errorName;
        this.points = points;
        this.result = result;
    }

    /**
     * Never throws. Any exception is captured in errorName. Points are set before decoding
     * continues, so they can be non-null even when result is null.
     */
    public static ZxingResult decode(f.c.d.c bitmap, Map<f.c.d.e_2, ?> hints){
        n result = null;
        p[] points = null;
        String errorName = null;

        try {
            f.c.d.v.g_2 decoderResult = new f.c.d.z.d.c(bitmap.a()).e(hints);
            points = decoderResult.b();
            f.c.d.v.e_2 decoded = new f.c.d.z.c.e_2().b(decoderResult.a(), hints);

            if (decoded.c() instanceof f.c.d.z.c.i_2) {
                ((f.c.d.z.c.i_2) decoded.c()).a(points);
            }

            result = new n(decoded.g(), decoded.d(), points, f.c.d.a.QR_CODE);
            List<byte[]> byteSegments = decoded.a();

            // Optional metadata is attached only when present, so absent values are never stored
            // as null.
            if (byteSegments != null) {
                result.b(o.BYTE_SEGMENTS, byteSegments);
            }

            String ecLevel = decoded.b();

            if (ecLevel != null) {
                result.b(o.ERROR_CORRECTION_LEVEL, ecLevel);
            }

            if (decoded.h()) {
                result.b(o.STRUCTURED_APPEND_SEQUENCE, decoded.f());
                result.b(o.STRUCTURED_APPEND_PARITY, decoded.e());
            }
       }
        catch (Exception decodeError) {
            errorName = decodeError.getClass().getSimpleName();
        }

        return new ZxingResult(bitmap, errorName, points, result);
    }

    /**
     * Builds an ARGB image with one black or white pixel per matrix cell and returns it as a JPEG
     * at quality 80. Any failure returns null.
     */
    public byte[] toJpeg() {
        int w, h;

        try {
            f.c.d.v.b matrix = bitmap.a();
            w = matrix.i();
            h = matrix.g();

            int[] pixels = new int[w * h];

            for (int y = 0; y < h; y++) {
                // Row-major layout: pixel (x, y) goes to index y * w + x. For example, x=3, y=2,
                // w=640 gives 1283. This matches the stride w passed to setPixels.
                int offset = y * w;

                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = matrix.f(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }

            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, w, 0, 0, w, h);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);

            byte[] byteArray = outputStream.toByteArray();
            return byteArray;
        }
        catch (Exception err){
            return null;
        }
    }

    @Override
    public String toString() {
        // Points are reported as a count, which is 0 when none were found.
        return String.format("[ZXingDetection]: {error:%s, points:%s, result:%s}", errorName, points != null ? points.length : 0, result == null ? null : result.a());
    }
}
