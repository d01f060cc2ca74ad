// Stand-in for the Vivo push SDK (com.vivo.push), which no registry serves.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.push.model.UPSNotificationMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's receiver for the service's com.vivo.pushclient.action.RECEIVE broadcasts: "regId"
 * goes to onReceiveRegId; a clicked notification carries its parameters as the string bundle
 * "params" and goes to onNotificationMessageClicked.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_REG_ID = "regId";
    static final String EXTRA_PARAMS = "params";

    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra(EXTRA_REG_ID);
        if (regId != null) {
            onReceiveRegId(context, regId);
        }
        Bundle bundle = intent.getBundleExtra(EXTRA_PARAMS);
        if (bundle != null) {
            Map<String, String> params = new HashMap<>();
            for (String key : bundle.keySet()) {
                params.put(key, bundle.getString(key));
            }
            onNotificationMessageClicked(context, new UPSNotificationMessage(params));
        }
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);

    public abstract void onReceiveRegId(Context context, String regId);
}
