package dalrinix;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class RomUtils {

    /**
     * A Xiaomi ROM (MIUI) sets "ro.miui.ui.version.name" in its build properties. Read through
     * reflection like HuaweiTokenProvider.getEmuiApiLevel, since SystemProperties is not a public
     * class; any failure counts as not Xiaomi.
     */
    public static boolean isXiaomi() {
        try {
            Class<?> clas = Class.forName("android.os.SystemProperties");
            Method getMethod = clas.getDeclaredMethod("get", String.class);
            String val = (String) getMethod.invoke(clas, "ro.miui.ui.version.name");
            return !TextUtils.isEmpty(val);
        } catch (Exception e) {
            return false;
        }
    }
}
