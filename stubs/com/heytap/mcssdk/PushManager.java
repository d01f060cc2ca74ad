// Stand-in for the Oppo push SDK (com.heytap.mcssdk), which no registry serves; the result
// callbacks the project leaves empty keep their shrunk names.
package com.heytap.mcssdk;

import android.content.Context;
import android.os.Build;

import com.heytap.mcssdk.callback.PushCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The push client. No push server runs here: the stand-in issues the register id itself and hands
 * it to the caller's callback, as the service would.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    /**
     * The client.
     */
    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the device's build properties name OPPO as its brand or maker.
     */
    public static boolean isSupportPush(Context context) {
        return "oppo".equalsIgnoreCase(Build.BRAND) || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Registers with the app key and secret: the register id, computed from them and the package,
     * goes to the callback's onRegister with code 0.
     */
    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        String registerId = UUID.nameUUIDFromBytes((context.getPackageName() + ":" + appKey + ":" + appSecret)
                .getBytes(StandardCharsets.UTF_8)).toString();
        callback.onRegister(0, registerId);
    }
}
