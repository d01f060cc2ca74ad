package app.qrscanner;

import android.util.Log;

import f.c.d.l_2;

import java.util.EnumMap;
import java.util.Map;

public class ZxingDetector implements Decoder {
    private Map<f.c.d.e_2, Object> hints;
    private boolean useDenoise;
    /**
     * Static, so every instance and session shares it. It is replaced only when a decode produces
     * a result.
     */
    private static ZxingResult lastResult;

    public ZxingDetector(boolean useDenoise){
        new f.c.d.z.a();
        this.useDenoise = useDenoise;
        this.hints = new EnumMap<>(f.c.d.e_2.class);
        this.hints.put(f.c.d.e_2.TRY_HARDER, Boolean.TRUE);
    }

    public static byte[] getLastImage(){
        return lastResult == null ? null : lastResult.toJpeg();
    }

    @Override
    public String decode(byte[] frame, int width, int height){

        // Contrast stretching always runs. Denoising runs before it only when useDenoise is set.
        byte[] bytes = ImageUtils.stretchContrast(useDenoise ? ImageUtils.denoise(frame, width, height) : frame, width, height);
        l_2 source = new l_2(bytes, width , height, 0, 0, width, height, false);

        f.c.d.c bitmap = new f.c.d.c(useDenoise ?
                new f.c.d.v.h_2(source) :
                new f.c.d.v.j_2(source));

        ZxingResult zxResult = ZxingResult.decode(bitmap, hints);

        if(zxResult.result != null) {
            lastResult = zxResult;
        }

        if(zxResult.result != null) {
            Log.d("ZXingDetector", "code: " + zxResult.result.a());
            return zxResult.result.a();
        } else {
            Log.d("ZXingDetector", "code: ------------");
            return null;
        }
    }
}
