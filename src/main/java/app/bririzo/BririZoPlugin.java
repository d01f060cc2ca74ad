/*
 * Bridges a Flutter method channel to the LINE Login SDK. A "login" call reads the channel ID from
 * the app's manifest meta-data, launches the SDK's login activity and keeps the caller's Result
 * until that activity returns. The constructor registers the plugin as an activity-result
 * listener, so onActivityResult receives the login outcome. It then answers the kept Result with a
 * profile map on success, or an error on cancel or failure. pendingResult carries the caller's
 * Result from startLogin to onActivityResult, so the two must run in that order.
 */
package app.bririzo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BririZoPlugin implements PluginRegistry.ActivityResultListener, MethodCallHandler {

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        // The Dart side must use this exact channel name, and the single plugin instance set here
        // handles every call on it.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter.vendor.example/line_sign_in");
        channel.setMethodCallHandler(new BririZoPlugin(registrar));
    }

    PluginRegistry.Registrar registrar;
    /**
     * Result of the latest login call, answered later from onActivityResult; a second login before
     * the first returns replaces it.
     */
    Result pendingResult;

    BririZoPlugin(PluginRegistry.Registrar registrar){
        this.registrar = registrar;
        // Without this registration the login activity's result would not reach onActivityResult,
        // and the Dart call would never be answered.
        this.registrar.addActivityResultListener(this);
    }

    private void startLogin(Result result){
        Activity activity = registrar.activity();
        try {
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the "line_channel_id" entry from the application's manifest meta-data; a
            // missing entry gives null here.
            final String channelId = ai.metaData.getString("line_channel_id");

            Log.d("BririZo", "line_channel_id: " + channelId);

            LineAuthenticationParams.Builder builder = new LineAuthenticationParams.Builder();
            // Only the profile scope is requested, which matches the profile data read back in
            // onActivityResult.
            List<Scope> scopes = Arrays.asList(Scope.PROFILE);
            builder.scopes(scopes);

            Intent loginIntent = LineLoginApi.getLoginIntent(activity, channelId, builder.build());
            // onActivityResult checks for the same request code to pick out this activity's
            // result.
            activity.startActivityForResult(loginIntent, 1325754001);

            // Stored only after the intent has started, so a NameNotFoundException answers the
            // call at once instead.
            pendingResult = result;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            result.error("BririZo", "login", e);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1325754001) {
            LineLoginResult loginResult = LineLoginApi.getLoginResultFromIntent(data);

            // SUCCESS returns a map with userID, displayName, accessToken and pictureUrl. CANCEL
            // and every other code become an error with code "BririZo" and message "login", with
            // either a fixed text or the SDK's error data as details.
            switch (loginResult.getResponseCode()) {
                case SUCCESS:
                    LineProfile profile = loginResult.getLineProfile();
                    String accessToken = loginResult.getLineCredential().getAccessToken().getTokenString();

                    Map<String, Object> resData = new HashMap<>();
                    resData.put("userID", profile.getUserId());
                    resData.put("displayName", profile.getDisplayName());
                    resData.put("accessToken", accessToken);

                    if(profile != null){
                        resData.put("pictureUrl", profile.getPictureUrl());
                    }

                    pendingResult.success(resData);
                    break;

                case CANCEL:
                    Log.e("BririZo", "LINE Login Canceled by user!!");
                    pendingResult.error("BririZo", "login", "canceled by user");
                    break;

                default:
                    Log.e("BririZo", "Login FAILED!");
                    Log.e("BririZo", loginResult.getErrorData().toString());
                    pendingResult.error("BririZo", "login", loginResult.getErrorData().toString());
                    break;
            }

            // Returning true marks the result as handled; other request codes return false so
            // other listeners can take them.
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {

        if(call.method.equals("login")){
            startLogin(result);
        }
        else {
            result.notImplemented();
        }
    }
}
