/*
 * Receives HMS push callbacks: incoming data and notification messages are only logged, while each
 * new token is logged and handed to a static relay shared with HuaweiTokenProvider.
 * HuaweiTokenProvider.register installs the app's callback on that relay.
 */
package net.evvonex.flutter.rom_push.huawei_v3;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import dalrinix.MessageRelay;

public class HuaweiPushReceiver extends HmsMessageService {

    /**
     * Static so that the callback set from HuaweiTokenProvider.register and the token dispatched
     * from a service instance go through the same relay.
     */
    static final MessageRelay tokenManager = new MessageRelay();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // 判断消息是否为数据消息，如果为数据消息，获取消息内容。
        if (message.getData().length() > 0) {
            Log.d("HWPushV3", "Message data payload: " + message.getData());
        }
        // 判断消息是否为通知消息，如果为通知消息，获取通知消息内容。
        if (message.getNotification() != null) {
            Log.d("HWPushV3", "Message Notification Body: " + message.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("HWPushV3", "onNewToken:" + token);
        tokenManager.dispatchToken(token);
    }

}
