// Stand-in for the Oppo push SDK (com.heytap.mcssdk), which no registry serves; names shrunk as the project calls them.
package com.heytap.mcssdk;

import android.content.Context;
import android.os.Build;

import com.heytap.mcssdk.e.b;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The push client. No push server runs here: the stand-in issues the register id itself and hands
 * it to the caller's callback, as the service would.
 */
public class a {
    private static final a INSTANCE = new a();

    /**
     * The client.
     */
    public static a c() {
        return INSTANCE;
    }

    /**
     * Whether the device's build properties name OPPO as its brand or maker.
     */
    public static boolean l(Context context) {
        return "oppo".equalsIgnoreCase(Build.BRAND) || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Registers with the app key and secret: the register id, computed from them and the package,
     * goes to the callback's register result k with code 0.
     */
    public void m(Context context, String appKey, String appSecret, b callback) {
        String registerId = UUID.nameUUIDFromBytes((context.getPackageName() + ":" + appKey + ":" + appSecret)
                .getBytes(StandardCharsets.UTF_8)).toString();
        callback.k(0, registerId);
    }
}
