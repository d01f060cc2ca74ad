/*
 * Adapts the Xiaomi MiPush SDK to PushProvider. register sets the callback on XiaomiPushReceiver's
 * relay and starts registration, whose outcome arrives in that receiver. extractPayload reads a
 * message's content back out of an intent.
 */
package net.evvonex.flutter.rom_push.xiaomi;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import dalrinix.PushCallback;
import dalrinix.PushProvider;

public class XiaomiPushPlatform implements PushProvider {

  private final String appId;
  private final String appKey;

  public XiaomiPushPlatform(String appId, String appKey) {
    this.appId = appId;
    this.appKey = appKey;
  }

  @Override
  public String extractPayload(Intent intent) {
    // Any failure returns null instead of throwing. A missing "key_message" extra casts to null
    // and getContent throws NullPointerException, and an extra of another type throws
    // ClassCastException; both are caught.
    try {
      MiPushMessage mpMsg = (MiPushMessage) intent.getSerializableExtra("key_message");
      return mpMsg.getContent();
    } catch (Exception ignored) {
      return null;
    }
  }

  @Override
  public void register(Activity activity, PushCallback callback) {
    XiaomiPushReceiver.bridge.setCallback(callback);
    MiPushClient.registerPush(activity, appId, appKey);
  }

  @Override
  public String getName() {
    return "xiaomi";
  }
}
