/*
 * Adapts the Meizu push SDK to PushProvider. register starts SDK registration with the app id and
 * key given at construction, and the push id and notification clicks arrive later through
 * MeizuPushReceiver, not as return values.
 */
package net.evvonex.flutter.rom_push.meizu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

import dalrinix.PushCallback;
import dalrinix.PushProvider;

public class MeizuPushPlatform implements PushProvider {

  private final String appId;
  private final String appKey;

  public MeizuPushPlatform(String appId, String appKey) {
    this.appId = appId;
    this.appKey = appKey;
  }

  public static boolean isMeizuDevice(Context ctx) {
    return MzSystemUtils.isBrandMeizu(ctx);
  }

  @Override
  public void register(Activity activity, PushCallback callback) {
    // The callback is placed on the relay before PushManager.register so the relay already holds
    // it when onRegisterStatus reports the push id.
    MeizuPushReceiver.bridge.setCallback(callback);
    PushManager.register(activity, appId, appKey);
  }

  @Override
  public String extractPayload(Intent intent) {
    // Always null: Meizu click content is sent only from MeizuPushReceiver.onNotificationClicked.
    return null;
  }

  @Override
  public String getName() {
    return "meizu";
  }
}
