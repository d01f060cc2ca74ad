/*
 * Converts intent extras or string maps into JSON strings, and holds message delivery until a
 * PushCallback is attached. Both converters return null for absent input and skip any entry that
 * JSONObject rejects. Tokens have no buffer: a token dispatched before setCallback is dropped.
 */
package dalrinix;

import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRelay {
    public static String bundleToJson(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                // When JSONObject.put throws, for example for a NaN or infinite double, only that
                // entry is skipped and the remaining keys still convert.
                json.put(key, bundle.get(key));
            } catch (JSONException ignore) {
            }
        }
        return json.toString();
    }

    public static String mapToJson(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (String key : map.keySet()) {
            try {
                json.put(key, map.get(key));
            } catch (JSONException ignore) {
            }
        }
        return json.toString();
    }

    String pendingMessage;
    PushCallback callback;

    /**
     * Without a callback only the latest message is kept, in pendingMessage, and setCallback
     * replays it through onMessage.
     */
    public void dispatchMessage(String message) {
        if (callback != null) {
            callback.onMessage(message);
        } else {
            pendingMessage = message;
        }
    }

    public void dispatchToken(String token) {
        if (callback != null) {
            callback.onToken(token);
        }
    }

    /**
     * The callback is assigned before the replay, so the pending message is delivered once and
     * then cleared.
     */
    public void setCallback(PushCallback callback) {
        this.callback = callback;
        if (pendingMessage != null) {
            callback.onMessage(pendingMessage);
            pendingMessage = null;
        }
    }
}
