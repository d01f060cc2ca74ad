/*
 * Handles MiPush SDK callbacks through a static relay whose callback XiaomiPushPlatform sets. A
 * clicked notification's content is sent as a message. The register result is sent as the token:
 * the first command argument on success and null otherwise. Pass-through and arrived messages are
 * ignored, and onCommandResult only logs.
 */
package net.evvonex.flutter.rom_push.xiaomi;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import dalrinix.MessageRelay;

public class XiaomiPushReceiver extends PushMessageReceiver {

  /**
   * Static and package-private so XiaomiPushPlatform.register, which has no receiver instance,
   * sets the callback on the same relay this receiver dispatches to.
   */
  static final MessageRelay bridge = new MessageRelay();

  @Override
  public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

  }

  @Override
  public void onNotificationMessageArrived(Context context, MiPushMessage message) {

  }

  @Override
  public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    Log.d("XiaomiPushReceiver", "onNotificationMessageClicked:" + message.getContent());
    bridge.dispatchMessage(message.getContent());
  }

  @Override
  public void onCommandResult(Context context, MiPushCommandMessage message) {
    String command = message.getCommand();
    Log.d("XiaomiPushReceiver", "onCommandResult:" + command);
    List<String> arguments = message.getCommandArguments();
    // Each argument is null when the list is null or too short; for register the first one is the
    // registration id.
    String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
    String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
    if ("register".equals(command)) {
      // The id is logged only when the result code is 0.
      if (message.getResultCode() == 0L) {
        Log.d("XiaomiPushReceiver", "onCommandResult.COMMAND_REGISTER:" + cmdArg1);
      }
    } else if ("set-alias".equals(command)) {
      message.getResultCode();
    } else if ("unset-alias".equals(command)) {
      message.getResultCode();
    } else if ("subscribe-topic".equals(command)) {
      message.getResultCode();
    } else if ("unsubscibe-topic".equals(command)) {
      message.getResultCode();
    } else if ("accept-time".equals(command)) {
      message.getResultCode();
    }
  }

  @Override
  public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    String command = message.getCommand();
    List<String> arguments = message.getCommandArguments();
    String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
    String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
    // Commands other than register that reach this callback send nothing.
    if ("register".equals(command)) {
      // Code 0 sends the first argument as the token; any other code sends null, so the callback
      // still hears about a failed registration.
      if (message.getResultCode() == 0L) {
        Log.d("XiaomiPushReceiver", "onReceiveRegisterResult.COMMAND_REGISTER:" + cmdArg1);
        bridge.dispatchToken(cmdArg1);
      }else {
        bridge.dispatchToken(null);
      }
    }
  }
}
