/*
 * Huawei implementation of PushProvider. register first installs the callback on the receiver's
 * shared relay, then asks HMS for a token on a new thread and passes any non-empty result straight
 * to the callback; tokens HMS issues later reach the app through HuaweiPushReceiver.onNewToken and
 * the relay. Intent payloads are turned into JSON by the relay's static helper.
 */
package net.evvonex.flutter.rom_push.huawei_v3;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;

import java.lang.reflect.Method;

import dalrinix.MessageRelay;
import dalrinix.PushCallback;
import dalrinix.PushProvider;

public class HuaweiTokenProvider implements PushProvider {

    private final String appId;

    public HuaweiTokenProvider(String appId) {
        this.appId = appId;
    }

    /**
     * Reads the EMUI API level property by reflection on the hidden SystemProperties class; any
     * exception, including parsing an empty or non-numeric value, returns 0.
     */
    public static int getEmuiApiLevel() {
        try {
            Class<?> clas = Class.forName("android.os.SystemProperties");
            Method getMethod = clas.getDeclaredMethod("get", String.class);
            String val = (String) getMethod.invoke(clas, "ro.build.hw_emui_api_level");
            return Integer.parseInt(val);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String extractPayload(Intent intent) {
        return MessageRelay.bundleToJson(intent);
    }

    @Override
    public void register(final Activity activity, final PushCallback callback) {
        HuaweiPushReceiver.tokenManager.setCallback(callback);
        // 创建一个新线程
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("huawei_v3", "appID:" + appId);
                    String token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
                    Log.d("huawei_v3", "getToken:" + token);
                    // 判断token是否为空
                    if (!TextUtils.isEmpty(token)) {
                        callback.onToken(token);
                    }
                } catch (Exception e) {
                    Log.e("huawei_v3", "getToken failed.", e);
                }
            }
        };
        // 启动线程
        thread.start();
    }

    @Override
    public String getName() {
        return "huawei";
    }
}
