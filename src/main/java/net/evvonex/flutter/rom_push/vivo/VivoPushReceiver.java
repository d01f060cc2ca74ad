/*
 * Passes vivo push events to a static MessageRelay shared with VivoPushPlatform. A clicked
 * notification's parameter map is converted by MessageRelay.mapToJson and sent as a message, and a
 * received registration id is sent as the token.
 */
package net.evvonex.flutter.rom_push.vivo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

import dalrinix.MessageRelay;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {

  static final MessageRelay bridge = new MessageRelay();

  @Override
  public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    Map<String, String> paras = msg.getParams();
    Log.i("VivoPush", paras.toString());
    bridge.dispatchMessage(MessageRelay.mapToJson(paras));
  }

  @Override
  public void onReceiveRegId(Context context, String regId) {
    bridge.dispatchToken(regId);
  }
}
