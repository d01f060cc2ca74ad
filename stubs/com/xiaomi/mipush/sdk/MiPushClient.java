// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Registers the app with the push service. No push server runs here: the stand-in issues the reg
 * id itself and hands the result to the app's receiver, as the service would.
 */
public class MiPushClient {

    /**
     * The reg id is computed from the package, the app id and the app key. It goes, as a
     * successful "register" command result under "key_command", in a broadcast to each receiver
     * the app declares for com.xiaomi.mipush.RECEIVE_MESSAGE.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        String regId = UUID.nameUUIDFromBytes((context.getPackageName() + ":" + appId + ":" + appKey)
                .getBytes(StandardCharsets.UTF_8)).toString();
        ArrayList<String> arguments = new ArrayList<>();
        arguments.add(regId);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.KEY_COMMAND, new MiPushCommandMessage("register", arguments, 0L));
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            context.sendBroadcast(new Intent(intent).setClassName(context, info.activityInfo.name));
        }
    }
}
