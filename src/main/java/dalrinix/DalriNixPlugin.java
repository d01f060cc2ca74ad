/*
 * Receives Flutter method calls on one channel, picks a push provider by ROM checks on the first
 * register call, and sends tokens, opened-message payloads and launch or resume intent payloads
 * back over the same channel. Provider callbacks are posted through a Handler on the activity's
 * main looper before invokeMethod, so those channel calls run on that thread whatever thread the
 * provider calls back on. Intents yield nothing until register has chosen a provider.
 * resetNotificationChannels, on Android O and later, builds notification channels and optional
 * groups from a list of maps sent by Dart.
 */
package dalrinix;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.List;
import java.util.Map;

import net.evvonex.flutter.rom_push.huawei_v3.HuaweiTokenProvider;
import net.evvonex.flutter.rom_push.meizu.MeizuPushPlatform;
import net.evvonex.flutter.rom_push.vivo.VivoPushPlatform;
import net.evvonex.flutter.rom_push.xiaomi.XiaomiPushPlatform;

import dalrinix.oppo.OppoPushProvider;

/**
 * Bridges the "flutter.evvonex.net/rom_push" channel to one push provider, chosen on the first
 * register call.
 */
public class DalriNixPlugin implements MethodChannel.MethodCallHandler, PluginRegistry.NewIntentListener {

    private final MethodChannel channel;

    private final Activity activity;

    private final Handler handler;

    /**
     * Null until the first register call; later register calls reuse it instead of detecting
     * again, and handleIntent delivers nothing while it is null.
     */
    private PushProvider provider;

    private DalriNixPlugin(Activity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
        // Bound to the activity's main looper so the Runnables posted from register's callback
        // call channel.invokeMethod on that thread.
        this.handler = new Handler(activity.getMainLooper());
    }

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        // The Dart side must open a channel with this same name, or its calls never reach
        // onMethodCall.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter.evvonex.net/rom_push");
        DalriNixPlugin plugin = new DalriNixPlugin(registrar.activity(), channel);
        // Registered so that intents delivered to the already running activity reach onNewIntent
        // and are reported as onResume.
        registrar.addNewIntentListener(plugin);
        channel.setMethodCallHandler(plugin);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Only register and resetNotificationChannels are handled; any other method name gets
        // notImplemented.
        if (call.method.equals("register")) {
            register(call, result);
        } else if (call.method.equals("resetNotificationChannels")) {
            resetNotificationChannels(call, result);
        } else {
            result.notImplemented();
        }
    }

    private void register(MethodCall call, final MethodChannel.Result result) {
        // The first matching check wins, so a device passing several checks uses the earliest one;
        // for example, a Xiaomi ROM that also reports EMUI level 9 gets Xiaomi. Each branch reads
        // only its own vendor's arguments, and an argument Dart did not send comes back as null.
        if (provider == null) {
            if (RomUtils.isXiaomi()) {
                Log.d("DalriNixPlugin", "rom is xiaomi");
                String xiaomiAppId = call.argument("xiaomiAppID");
                String xiaomiAppKey = call.argument("xiaomiAppKey");
                provider = new XiaomiPushPlatform(xiaomiAppId, xiaomiAppKey);
            } else if (HuaweiTokenProvider.getEmuiApiLevel() >= 9) {
                String huaweiAppId = call.argument("huaweiAppID");
                provider = new HuaweiTokenProvider(huaweiAppId);
            } else if (MeizuPushPlatform.isMeizuDevice(this.activity)) {
                String meizuAppId = call.argument("meizuAppID");
                String meizuAppKey = call.argument("meizuAppKey");
                provider = new MeizuPushPlatform(meizuAppId, meizuAppKey);
            } else if (OppoPushProvider.isSupported(activity)) {
                String oppoAppKey = call.argument("oppoAppKey");
                String oppoAppSecret = call.argument("oppoAppSecret");
                provider = new OppoPushProvider(oppoAppKey, oppoAppSecret);
            } else if (VivoPushPlatform.isVivoSupported(activity)) {
                provider = new VivoPushPlatform();
            } else {
                // Devices matching none of the checks fall back to Xiaomi push, reading the same
                // arguments as the Xiaomi branch.
                Log.d("DalriNixPlugin", "no rom match, use xiaomi push");
                String xiaomiAppId = call.argument("xiaomiAppID");
                String xiaomiAppKey = call.argument("xiaomiAppKey");
                provider = new XiaomiPushPlatform(xiaomiAppId, xiaomiAppKey);
            }
        }

        // This runs on every register call, even when the provider was already chosen, so each
        // call hands the provider a new callback.
        provider.register(activity, new PushCallback() {
            @Override
            public void onMessage(final Object message) {
                Log.i("DalriNixPlugin", "打开推送数据：" + provider.getName() + ", 内容：" + message);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        channel.invokeMethod("onMessage", message);
                    }
                });
            }

            @Override
            public void onToken(final String token) {
                Log.i("DalriNixPlugin", "注册通道为：" + provider.getName() + ", token为：" + token);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        channel.invokeMethod("onToken", token);
                    }
                });
            }
        });

        // 返回厂商的名称
        result.success(provider.getName());

        // Deliver the payload of the intent that launched the activity, if any.
        handleIntent("onLaunch", this.activity.getIntent());
    }

    /**
     * Asks the provider for a payload and, if it is non-null, sends it under the given method name
     * (onLaunch from register, onResume from onNewIntent) and returns true. It returns false
     * before register has run or when the provider finds no payload.
     */
    private boolean handleIntent(final String method, Intent intent) {
        // setIntent makes this intent the one getIntent returns, so a later register call reads
        // the newest intent rather than the original launch intent.
        activity.setIntent(intent);

        Bundle extras = intent.getExtras();


        if (extras == null) {
            Log.i("DalriNixPlugin", "-------------------------------------------------------------");
            Log.i("DalriNixPlugin", "intent has no extras");
            Log.i("DalriNixPlugin", "-------------------------------------------------------------");
        } else {
            Log.i("DalriNixPlugin", "-------intent.getExtras--------------------------------------");
            for (String key : extras.keySet()) {
                Log.i("DalriNixPlugin", key + "=" + extras.get(key));
            }
            Log.i("DalriNixPlugin", "-------------------------------------------------------------");
        }

        // Extras are logged before this check, so they show up even when no provider has been
        // chosen yet.
        if (this.provider == null) {
            return false;
        }

        String payload = provider.extractPayload(intent);
        Log.d("DalriNixPlugin", "" + intent);
        if (payload != null) {
            Log.d("DalriNixPlugin", "" + payload);
            // Unlike the callbacks in register, this calls the channel directly rather than
            // posting through handler.
            channel.invokeMethod(method, payload);
            return true;
        }

        return false;
    }

    private void resetNotificationChannels(MethodCall call, MethodChannel.Result result) {
        Log.d("RPUSH", "resetNotificationChannels");
        // Below Android O there is no NotificationChannel, so the call just succeeds. It also
        // succeeds without changes for provider "vivo", and on Xiaomi ROMs for provider "xiaomi".
        // Otherwise every map becomes one IMPORTANCE_HIGH channel with lights and vibration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            result.success(null);
            return;
        }
        String provider = call.argument("provider");
        if (provider.equals("vivo")) {
            result.success(null);
            return;
        }

        NotificationManager notificationManager = this.activity.getSystemService(NotificationManager.class);

        if (RomUtils.isXiaomi()) {
            if (provider.equals("xiaomi")) {
                result.success(null);
                return;
            }
        }

        List<Map<String, String>> channels = call.argument("channels");
        Log.d("RPUSH", "channels:" + channels);
        // Each map is read through ChannelConfig. When a groupID is present, the group is created
        // before the channel that refers to it through setGroup.
        for (Map<String, String> m : channels) {
            ChannelConfig cc = new ChannelConfig(m);
            NotificationChannel channel = new NotificationChannel(cc.channelId, cc.channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(cc.channelDescription);
            if (cc.groupId != null) {
                NotificationChannelGroup group = new NotificationChannelGroup(cc.groupId, cc.groupName);
                notificationManager.createNotificationChannelGroup(group);
                channel.setGroup(cc.groupId);
            }
            // A non-empty sound names a raw resource in this app's package; for example, sound
            // "ding" resolves to the raw resource ding.
            if (cc.sound != null && !cc.sound.equals("")) {
                channel.setSound(Uri.parse("android.resource://" + this.activity.getPackageName() + "/raw/" + cc.sound), new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());
            }
            channel.enableLights(true);
            channel.enableVibration(true);
            // Creating a channel whose id already exists does not replace the user's settings for
            // it, so running this again mainly refreshes the name and description.
            notificationManager.createNotificationChannel(channel);

            Log.d("RPUSH", "add one channel:" + channel);
        }
        result.success(null);
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        // Intents delivered while the activity is running are reported to Dart as onResume.
        return handleIntent("onResume", intent);
    }

    /**
     * Holds the fields read from one channel map sent by Dart; any key missing from the map leaves
     * its field null.
     */
    static class ChannelConfig {
        String groupId;
        String groupName;

        String channelId;
        String channelName;
        String channelDescription;
        String sound;

        ChannelConfig(Map<String, String> m) {
            groupId = m.get("groupID");
            groupName = m.get("groupName");
            String groupDescription = m.get("groupDescription");

            channelId = m.get("channelID");
            channelName = m.get("channelName");
            channelDescription = m.get("channelDescription");
            sound = m.get("sound");
        }
    }
}
