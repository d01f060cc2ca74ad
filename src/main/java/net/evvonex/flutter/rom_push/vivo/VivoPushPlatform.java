/*
 * Adapts the vivo push SDK to PushProvider. register puts the callback on VivoPushReceiver's
 * static relay and initializes the client. It then either hands an already stored registration id
 * straight to the callback, or turns push on so that a new id arrives later through
 * VivoPushReceiver.onReceiveRegId.
 */
package net.evvonex.flutter.rom_push.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import dalrinix.PushCallback;
import dalrinix.PushProvider;

public class VivoPushPlatform implements PushProvider {

  public static boolean isVivoSupported(Context ctx) {
    return PushClient.getInstance(ctx).isSupport();
  }

  @Override
  public void register(Activity activity, PushCallback callback) {
    VivoPushReceiver.bridge.setCallback(callback);
    PushClient.getInstance(activity).initialize();
    String regId = PushClient.getInstance(activity).getRegId();
    // Any non-null id, an empty string included, is reported at once and push is not turned on
    // again.
    if (regId != null) {
      Log.i("VivoPush", "使用已有的token：" + regId);
      callback.onToken(regId);
    } else {
      Log.i("VivoPush", "打开PUSH...");
      PushClient.getInstance(activity).turnOnPush(new IPushActionListener() {
        // Only logs the state code; the token itself comes through the receiver, not through this
        // listener.
        @Override
        public void onStateChanged(int state) {
          //code,0代表成功
          if (state != 0) {
            Log.w("VivoPush", "打开PUSH异常:" + state);
          } else {
            Log.i("VivoPush", "打开PUSH成功");
          }
        }
      });
    }
  }

  @Override
  public String extractPayload(Intent intent) {
    // Always null; click parameters reach the app through VivoPushReceiver instead.
    return null;
  }

  @Override
  public String getName() {
    return "vivo";
  }
}
