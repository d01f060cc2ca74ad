/*
 * Flutter method-channel plugin for WeChat sign-in. config creates and registers the IWXAPI for an
 * app id. auth stores the call's Result and sends a SendAuth request tagged with a random state.
 * isInstalled reports whether WeChat is present. The reply arrives in WXEntryActivity, which
 * reaches this object through the static instance and calls handleAuthCode or handleAuthError;
 * each answers the stored Result once and clears the state. config must run before auth, which
 * uses api.
 */
package net.evvonex.flutter.weixinsignin;

import android.util.Log;

import java.math.BigInteger;
import java.security.SecureRandom;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.Registrar;

public class WeixinSignInPlugin implements MethodCallHandler {

  /**
   * Set by register and read by WXEntryActivity, which has no other route to the plugin.
   */
  protected static WeixinSignInPlugin instance;
  protected IWXAPI api;
  protected Result result;
  private Registrar registrar;
  private final SecureRandom random = new SecureRandom();
  private String authState;

  WeixinSignInPlugin(Registrar registrar) {
    this.registrar = registrar;
  }

  private void initApi(String appID) {
    api = WXAPIFactory.createWXAPI(registrar.context(), appID, false);
    api.registerApp(appID);
  }

  private boolean isWeixinInstalled() {
    // A separate api with no app id, so the check works before config has run.
    IWXAPI api = WXAPIFactory.createWXAPI(registrar.context(), null);
    boolean installed = api.isWXAppInstalled();
    Log.i("WeixinSignInPlugin", "isWXAppInstalled: " + installed);
    return installed;
  }

  public static void register(Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter.evvonex.net/weixin_sign_in");
    instance = new WeixinSignInPlugin(registrar);
    channel.setMethodCallHandler(instance);
  }

  private void sendAuthRequest() {
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    // 130 random bits in base 32 give at most 26 digits (130 / 5), added after a fixed prefix. The
    // value is kept in authState so the matching reply can be recognized.
    authState = "WeixinSignInPlugin" + new BigInteger(130, random).toString(32);
    req.state = authState;
    api.sendReq(req);
  }

  public void handleAuthCode(String code, String state) {
    // A reply with no pending request, or with a different state, is dropped; the stored Result
    // stays unanswered.
    if (authState == null || !authState.equals(state)) {
      Log.w("WeixinSignInPlugin", "auth response state does not match the pending request");
      return;
    }
    // Clearing the state first means a repeated reply with the same state is dropped rather than
    // answering the Result twice.
    authState = null;
    result.success(code);
  }

  public void handleAuthError() {
    // Like a code, an error answers only a pending request, and only once.
    if (authState == null) {
      return;
    }
    authState = null;
    result.error("onWeixinAuthError", "", null);
  }

  @Override
  public void onMethodCall(MethodCall call, Result result) {
    if (call.method.equals("config")) {
      String appID = call.argument("appID");
      initApi(appID);
      result.success(null);
    } else if (call.method.equals("auth")) {
      // A second auth before the reply replaces both the Result and the state, so only the newest
      // request can be answered.
      this.result = result;
      sendAuthRequest();
    } else if (call.method.equals("isInstalled")) {
      result.success(isWeixinInstalled());
    } else {
      result.notImplemented();
    }
  }
}
