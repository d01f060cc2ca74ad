/*
 * Exposes a "login" method-channel call that runs the Facebook SDK login and answers the Dart
 * caller with the access token string or an error. The first login sets this object up as an
 * activity-result listener and as the LoginManager callback. Activity results then flow into the
 * CallbackManager, which calls onSuccess, onCancel or onError. The waiting Dart result is held in
 * pendingResult from startLogin until finishWithResult answers it.
 */
package flutter.facebooksignin;

import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FacebookSignInHandler implements MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener,
        FacebookCallback<LoginResult> {

  PluginRegistry.Registrar registrar;
  CallbackManager callbackManager;
  LoginManager loginManager;
  /**
   * Only the latest caller is kept, so a login started before the previous one finishes replaces
   * it here.
   */
  MethodChannel.Result pendingResult;


  FacebookSignInHandler(PluginRegistry.Registrar registrar) {
    this.registrar = registrar;
  }

  private void startLogin(MethodChannel.Result result) {
    // The null check makes this setup run once, so later logins do not register the listener or
    // callback a second time.
    if (loginManager == null) {
      registrar.addActivityResultListener(this);
      this.loginManager = LoginManager.getInstance();
      this.callbackManager = CallbackManager.Factory.create();
      this.loginManager.registerCallback(this.callbackManager, this);
      loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
    }
    pendingResult = result;
    loginManager.logInWithReadPermissions(registrar.activity(), null);
  }


  public static void registerWith(PluginRegistry.Registrar registrar) {
    MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter.evvonex.net/facebook_sign_in");
    FacebookSignInHandler signInHandler = new FacebookSignInHandler(registrar);
    channel.setMethodCallHandler(signInHandler);
  }


  private void finishWithResult(String fbToken, String exMsg) {
    // Returning when nothing is waiting means a late or repeated SDK callback is ignored. Clearing
    // pendingResult afterwards allows only one reply per login.
    if (pendingResult == null) {
      return;
    }
    if (fbToken != null) {
      pendingResult.success(fbToken);
    } else {
      // The same text fills both the error code and the message.
      pendingResult.error(exMsg, exMsg, null);
    }
    pendingResult = null;
  }

  @Override
  public void onError(FacebookException error) {
    finishWithResult(null, String.valueOf(error));
  }

  @Override
  public void onCancel() {
    AccessToken accessToken = AccessToken.getCurrentAccessToken();
    // A cancel still succeeds when a token is already current, for example from an earlier login.
    // Otherwise the session is logged out and the call fails with "onCancel".
    if (accessToken != null) {
      finishWithResult(accessToken.getToken(), null);

    } else {
      loginManager.logOut();
      finishWithResult(null, "onCancel");
    }


  }

  @Override
  public void onSuccess(LoginResult loginResult) {
    AccessToken accessToken = loginResult.getAccessToken();
    Log.i("FBLogin", "get new token:" + accessToken.getExpires());

    this.finishWithResult(accessToken.getToken(), null);
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (callbackManager == null) {
      return false;
    }
    return callbackManager.onActivityResult(requestCode, resultCode, data);
  }


  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("login")) {
      this.startLogin(result);
    } else {
      result.notImplemented();
    }

  }


}
