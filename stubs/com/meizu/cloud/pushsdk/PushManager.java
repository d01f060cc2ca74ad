// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Registers the app with the push service. No push server runs here: the stand-in issues the push
 * id itself and hands the register status to the app's receiver, as the service would.
 */
public class PushManager {

    /**
     * The push id is computed from the package, the app id and the app key. It goes, under
     * "pushId", in a broadcast to each receiver the app declares for
     * com.meizu.flyme.push.intent.REGISTER.FEEDBACK.
     */
    public static void register(Context context, String appId, String appKey) {
        String pushId = UUID.nameUUIDFromBytes((context.getPackageName() + ":" + appId + ":" + appKey)
                .getBytes(StandardCharsets.UTF_8)).toString();
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_REGISTER_FEEDBACK)
                .setPackage(context.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, pushId);
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            context.sendBroadcast(new Intent(intent).setClassName(context, info.activityInfo.name));
        }
    }
}
