// Stand-in for the Vivo push SDK (com.vivo.push), which no registry serves.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The app's client of the push service. The app id and API key come from the manifest's
 * meta-data "com.vivo.push.app_id" and "com.vivo.push.api_key". No push server runs here: the
 * stand-in issues the reg id itself and hands it to the app's receiver, as the service would.
 */
public class PushClient {
    private static PushClient instance;

    private final Context context;
    private String appId;
    private String apiKey;

    private PushClient(Context context) {
        this.context = context;
    }

    /**
     * One client per application.
     */
    public static synchronized PushClient getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new PushClient(application);
        }
        return instance;
    }

    /**
     * Whether the device's build properties name vivo as its brand or maker.
     */
    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Reads the app id and API key from the manifest.
     */
    public void initialize() {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                appId = metaData.containsKey("com.vivo.push.app_id") ? String.valueOf(metaData.get("com.vivo.push.app_id")) : null;
                apiKey = metaData.containsKey("com.vivo.push.api_key") ? String.valueOf(metaData.get("com.vivo.push.api_key")) : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The reg id issued by the last turnOnPush, or null before any.
     */
    public String getRegId() {
        return prefs().getString("regId", null);
    }

    /**
     * Issues the reg id, computed from the package, the app id and the API key, keeps it, and
     * hands it, under "regId", in a broadcast to each receiver the app declares for
     * com.vivo.pushclient.action.RECEIVE; then tells the listener 0. Without an initialized app
     * id and API key the listener is told 101 and nothing is issued.
     */
    public void turnOnPush(IPushActionListener listener) {
        if (appId == null || apiKey == null) {
            listener.onStateChanged(101);
            return;
        }
        String regId = UUID.nameUUIDFromBytes((context.getPackageName() + ":" + appId + ":" + apiKey)
                .getBytes(StandardCharsets.UTF_8)).toString();
        prefs().edit().putString("regId", regId).apply();
        Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId);
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            context.sendBroadcast(new Intent(intent).setClassName(context, info.activityInfo.name));
        }
        listener.onStateChanged(0);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("com.vivo.push", Context.MODE_PRIVATE);
    }
}
