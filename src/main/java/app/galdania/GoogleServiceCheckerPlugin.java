/*
 * Answers two Flutter channel calls using one activity. The first reports whether Google Play
 * services are usable on the device. The second returns the string value of one manifest meta-data
 * key, named by the call's argument. The activity is captured at registration and used both for
 * the package manager lookup and for the availability check.
 */
package app.galdania;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.PluginRegistry;

public class GoogleServiceCheckerPlugin implements MethodCallHandler {

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter.vendor.example/google_service_checker");
        channel.setMethodCallHandler(new GoogleServiceCheckerPlugin(registrar.activity()));
    }

    private final Activity activity;

    GoogleServiceCheckerPlugin(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

        if (call.method.equals("isGooglePlayServicesAvailable")) {
            result.success(isPlayServicesAvailable());
        }
        else if(call.method.equals("getApplicationMetaData")) {
            result.success(readMetaData(call));
        }
        else {
            result.notImplemented();
        }
    }

    private String readMetaData(MethodCall call){
        try {
            // The call's argument must be a single string key; any other type throws here and the
            // method returns null.
            String key = (String)call.arguments;
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key yields null, and an app with no meta-data bundle throws here and falls
            // through to the null below.
            return ai.metaData.getString(key);
        }
        catch (Exception e) {
            Log.e("GoogleServiceCheckerPlugin", "Failed to load meta-data, Exception: " + e.getMessage());
        }

        return null;
    }

    private boolean isPlayServicesAvailable() {
        // Only the SUCCESS code counts as available; any other status, such as missing or outdated
        // services, maps to false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }
}
