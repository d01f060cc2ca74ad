/*
 * Handles replies from WeChat. onCreate hands the launch intent to the plugin's IWXAPI, which
 * reports back through onReq or onResp. onResp closes the activity and passes a login code, or a
 * login cancel or denial, to WeixinSignInPlugin.instance; share results are only logged. If no
 * plugin instance exists, the activity shows a toast and closes.
 */
package net.evvonex.flutter.weixinsignin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信客户端回调activity
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  /**
   * Compared with resp.getType() to tell a login reply from a share reply.
   */
  private static final int RETURN_MSG_TYPE_LOGIN = 1;
  private static final int RETURN_MSG_TYPE_SHARE = 2;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only WeixinSignInPlugin.register sets instance, so null means the plugin was never
    // registered in this process, for example when this activity is started first.
    if (WeixinSignInPlugin.instance != null) {
      WeixinSignInPlugin.instance.api.handleIntent(getIntent(), this);
    } else {
      Toast.makeText(this, "don't put WXEntryActivity in manifest.xml as the first activity", Toast.LENGTH_SHORT)
          .show();
      finish();
    }
  }

  @Override
  public void onReq(BaseReq req) {

  }

  // 微信发送的请求将回调到onResp方法
  @Override
  public void onResp(BaseResp resp) {
    Log.d("WXEntryActivity", "errStr: " + resp.errStr);
    Log.d("WXEntryActivity", "错误码 : " + resp.errCode);
    // finish() only schedules closing, so the switch below still runs.
    finish();
    switch (resp.errCode) {
      case BaseResp.ErrCode.ERR_OK:
        switch (resp.getType()) {
          case RETURN_MSG_TYPE_LOGIN:
            // A login reply is cast to SendAuth.Resp to read the code and the state;
            // handleAuthCode compares that state with the pending request's state.
            String code = ((SendAuth.Resp) resp).code;
            String state = ((SendAuth.Resp) resp).state;

            Log.d("WXEntryActivity", "code = " + code);
            WeixinSignInPlugin.instance.handleAuthCode(code, state);

            break;
          case RETURN_MSG_TYPE_SHARE:
            Log.d("WXEntryActivity", "微信分享成功");
            break;
          default:
            break;
        }
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL:
      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        // A cancelled or denied share is only logged. Any other type, login included, makes the
        // plugin send an error. Error codes not listed fall to default and send nothing.
        if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
          Log.d("WXEntryActivity", "分享失败");
        } else {
          Log.d("WXEntryActivity", "登录失败");
          WeixinSignInPlugin.instance.handleAuthError();
        }
        break;
      default:
        break;
    }
  }
}
