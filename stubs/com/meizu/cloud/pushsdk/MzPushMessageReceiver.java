// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * The app's receiver for the service's broadcasts: com.meizu.flyme.push.intent.REGISTER.FEEDBACK
 * with "pushId" goes to onRegisterStatus; com.meizu.flyme.push.intent.MESSAGE is a clicked
 * notification, its self-defined content under "selfDefineContentString", and goes to
 * onNotificationClicked.
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    static final String ACTION_REGISTER_FEEDBACK = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";
    static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    static final String EXTRA_PUSH_ID = "pushId";
    static final String EXTRA_SELF_DEFINE_CONTENT = "selfDefineContentString";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only register feedback and notification clicks are dispatched here, so the other
        // callbacks are never called; the SDK's receiver also delivers pass-through messages,
        // arrivals, deletions and the status results.
        if (ACTION_REGISTER_FEEDBACK.equals(intent.getAction())) {
            onRegisterStatus(context, new RegisterStatus(intent.getStringExtra(EXTRA_PUSH_ID)));
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            onNotificationClicked(context, new MzPushMessage(intent.getStringExtra(EXTRA_SELF_DEFINE_CONTENT)));
        }
    }

    public abstract void onMessage(Context context, String message);

    public abstract void onNotificationClicked(Context context, MzPushMessage mzPushMessage);

    public abstract void onNotificationArrived(Context context, MzPushMessage mzPushMessage);

    public abstract void onNotificationDeleted(Context context, MzPushMessage mzPushMessage);

    @Deprecated
    public abstract void onRegister(Context context, String pushId);

    public abstract void onRegisterStatus(Context context, RegisterStatus status);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus status);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus status);

    @Deprecated
    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus status);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    /**
     * Lets the app adjust the builder of the notifications shown; the default adjusts nothing.
     */
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    }
}
