/*
 * Receives Meizu push SDK events and passes two of them through one static MessageRelay shared
 * with MeizuPushPlatform: the push id from a registration status, and the self-defined content of
 * a clicked notification. The other overrides have empty bodies, so those events stop here.
 */
package net.evvonex.flutter.rom_push.meizu;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import dalrinix.MessageRelay;

public class MeizuPushReceiver extends MzPushMessageReceiver {

  /**
   * Static and package-private, so MeizuPushPlatform.register reaches the same relay this receiver
   * dispatches to, even though it holds no receiver instance.
   */
  static final MessageRelay bridge = new MessageRelay();

  @Override
  public void onMessage(Context context, String msg) {

  }

  @Override
  public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    // Only the self-defined content string is passed on; the title and body of the MzPushMessage
    // are not.
    String selfDefineString = mzPushMessage.getSelfDefineContentString();
    bridge.dispatchMessage(selfDefineString);
  }

  @Override
  public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
  }

  @Override
  public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
  }

  @Override
  @Deprecated
  public void onRegister(Context context, String pushId) {
  }

  @Override
  public void onRegisterStatus(Context context, RegisterStatus status) {
    // A failed registration leaves no push id, and null tells the callback so.
    String pushId = status.getPushId();
    // TextUtils.isEmpty is true for both a null and a zero-length id, so either one becomes null.
    bridge.dispatchToken(TextUtils.isEmpty(pushId) ? null : pushId);
  }

  @Override
  public void onSubTagsStatus(Context context, SubTagsStatus status) {
  }

  @Override
  public void onSubAliasStatus(Context context, SubAliasStatus status) {
  }

  @Override
  @Deprecated
  public void onUnRegister(Context context, boolean b) {

  }

  @Override
  public void onUnRegisterStatus(Context context, UnRegisterStatus status) {

  }

  /**
   * 接收push开关状态信息
   */
  @Override
  public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
  }

  @Override
  public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    // Only calls the superclass, so the builder is left as the SDK's base receiver sets it.
    super.onUpdateNotificationBuilder(pushNotificationBuilder);
  }
}
