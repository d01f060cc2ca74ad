/*
 * Drives WeChat sign-in through the plugin's method channel. "config" registers an app id, "auth"
 * sends a SendAuth request, and weChatAnswers plays a response back through the SDK's message
 * channel into the app's WXEntryActivity. A success whose state matches the sent request replies
 * the code. Responses that arrive with no pending auth, or with another state, are dropped. A
 * cancel or a denial replies "onWeixinAuthError".
 */
package net.evvonex.flutter.weixinsignin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import net.zenvetia.app.one2.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WeixinSignInPluginTest {
    static final String CHANNEL = "flutter.evvonex.net/weixin_sign_in";

    @Test
    public void authRepliesTheCodeWeChatSendsBack() {
        DartSide app = DartSide.launch();
        assertTrue(app.call(CHANNEL, "config", Collections.singletonMap("appID", "wx00000000000000a1")).answered);
        // isInstalled answers false here, yet auth still sends its request.
        assertEquals(false, app.call(CHANNEL, "isInstalled", null).value);
        DartSide.Reply reply = app.call(CHANNEL, "auth", null);
        // sentState takes the request intent off the started-activity queue. It has to run before
        // weChatAnswers, whose own next started activity must be the entry activity.
        String state = sentState();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-5521", state);
        assertEquals("wx-code-5521", reply.value);
    }

    @Test
    public void otherStateOrNoPendingAuthIsDroppedAndCancelOrDenialAnswersAnError() {
        DartSide app = DartSide.launch();
        app.call(CHANNEL, "config", Collections.singletonMap("appID", "wx00000000000000a1"));
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null, null); // none pending: dropped
        DartSide.Reply reply = app.call(CHANNEL, "auth", null);
        // Appending x makes the state differ, so this success is ignored and the reply stays open.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-5521", sentState() + "x");
        assertFalse(reply.answered);
        // A cancel that carries no state still settles the pending auth.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null, null);
        assertEquals("onWeixinAuthError", reply.errorCode);

        reply = app.call(CHANNEL, "auth", null);
        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null, null);
        assertEquals("onWeixinAuthError", reply.errorCode);
        // the SDK catches and logs what the app throws while it handles a response
        assertEquals(0, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("handleIntent fail")).count());
    }

    /** The state of the SendAuth request the SDK sent to WeChat. */
    static String sentState() {
        Application context = RuntimeEnvironment.getApplication();
        return shadowOf(context).getNextStartedActivity().getStringExtra("_wxapi_sendauth_req_state");
    }

    /** WeChat replies over the SDK's own channel; the reply reaches the app's wxapi.WXEntryActivity. */
    static void weChatAnswers(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Targets the app's own package, so the activity started is its wxapi entry point.
        args.targetPkgName = "net.zenvetia.app.one2";
        // The appid here is the one given to config.
        args.content = "weixin://sendresp?appid=wx00000000000000a1";
        args.bundle = bundle;
        Application context = RuntimeEnvironment.getApplication();
        MMessageActV2.send(context, args);
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals("net.zenvetia.app.one2.wxapi.WXEntryActivity", intent.getComponent().getClassName());
        // Running the entry activity through setup lets its create step hand the intent to the
        // SDK, and idling the looper then runs what that posts, so the reply is settled on return.
        Robolectric.buildActivity(net.zenvetia.app.one2.wxapi.WXEntryActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
    }
}
