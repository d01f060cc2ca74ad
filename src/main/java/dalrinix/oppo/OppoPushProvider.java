/*
 * Adapts the HeyTap PushManager to PushProvider. register passes the two credentials given at
 * construction to the SDK and relays only the outcome of registration: the token on success, null
 * otherwise. Message payloads do not go through the callback. Instead, extractPayload reads them
 * from the opening intent's extras as JSON through MessageRelay.
 */
package dalrinix.oppo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.mode.SubscribeResult;

import java.util.List;

import dalrinix.MessageRelay;
import dalrinix.PushCallback;
import dalrinix.PushProvider;

public class OppoPushProvider implements PushProvider {
    /**
     * DalriNixPlugin fills this from the oppoAppKey argument, and appKey from oppoAppSecret.
     */
    private final String appId;

    private final String appKey;

    public OppoPushProvider(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * DalriNixPlugin reaches this check only when Xiaomi, EMUI 9+ and Meizu did not match.
     */
    public static boolean isSupported(Context context) {
        return PushManager.isSupportPush(context);
    }

    @Override
    public String extractPayload(Intent intent) {
        // Every extra becomes part of the payload, so any intent carrying extras yields non-null
        // JSON that handleIntent sends to Dart. An intent without extras yields null.
        return MessageRelay.bundleToJson(intent);
    }

    @Override
    public void register(final Activity activity, final PushCallback callback) {
        PushManager.getInstance().register(activity, appId, appKey, new com.heytap.mcssdk.callback.PushCallback() {
            @Override
            public void onRegister(int code, String localId) {
                // Code 0 is treated as success. Any other code still calls onToken, with null,
                // which the plugin forwards to Dart as onToken with a null argument.
                if (code == 0) {
                    callback.onToken(localId);
                } else {
                    callback.onToken(null);
                }
            }

            // This and the following overrides have empty bodies, so onRegister is the only SDK
            // callback that reaches the PushCallback.
            @Override
            public void a(int i, List<SubscribeResult> list) {
            }

            @Override
            public void b(int i, String s) {
            }

            @Override
            public void c(int i, List<SubscribeResult> list) {
            }

            @Override
            public void d(int i, int i2) {
            }

            @Override
            public void e(int i, int i2) {
            }

            @Override
            public void f(int i, List<SubscribeResult> list) {
            }

            @Override
            public void g(int i, List<SubscribeResult> list) {
            }

            @Override
            public void h(int i, List<SubscribeResult> list) {
            }

            @Override
            public void i(int i) {
            }

            @Override
            public void j(int i, List<SubscribeResult> list) {
            }

            @Override
            public void l(int i, List<SubscribeResult> list) {
            }

            @Override
            public void m(int i, List<SubscribeResult> list) {
            }

            @Override
            public void n(int i, List<SubscribeResult> list) {
            }
        });
    }

    @Override
    public String getName() {
        // Returned to Dart as the result of register and written into the plugin's log lines.
        return "oppo";
    }
}
