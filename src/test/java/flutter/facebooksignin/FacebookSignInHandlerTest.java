/*
 * Drives Facebook login through the plugin's method channel in a Robolectric app. Each case calls
 * "login", then facebookAnswers plays the login activity's result back so the pending reply
 * settles. A success replies the result's token string. A cancel replies the current access token
 * if one is set, and otherwise the error code "onCancel". An SDK error replies its message.
 * facebookAnswers needs a prior "login" call, because it reads the request that call started.
 */
package flutter.facebooksignin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

import net.zenvetia.app.one2.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FacebookSignInHandlerTest {
    static final String CHANNEL = "flutter.evvonex.net/facebook_sign_in";

    @Test
    public void loginRepliesTheTokenOfTheSdkResult() throws Exception {
        DartSide app = DartSide.launch();
        DartSide.Reply reply = app.call(CHANNEL, "login", null);
        facebookAnswers(app, Activity.RESULT_OK, "SUCCESS", token("fb-tok-93"), null);
        assertEquals("fb-tok-93", reply.value);
    }

    @Test
    public void cancelWithAndWithoutTokenAndErrors() throws Exception {
        DartSide app = DartSide.launch();
        AccessToken.setCurrentAccessToken(token("fb-earlier"));
        DartSide.Reply reply = app.call(CHANNEL, "login", null);
        facebookAnswers(app, Activity.RESULT_CANCELED, "CANCEL", null, null);
        assertEquals("fb-earlier", reply.value);

        AccessToken.setCurrentAccessToken(null);
        reply = app.call(CHANNEL, "login", null);
        facebookAnswers(app, Activity.RESULT_CANCELED, "CANCEL", null, null);
        assertEquals("onCancel", reply.errorCode);

        reply = app.call(CHANNEL, "login", null);
        facebookAnswers(app, Activity.RESULT_OK, "ERROR", null, "Login denied by policy");
        assertEquals("Login denied by policy", reply.errorMessage);
    }

    static AccessToken token(String token) {
        return new AccessToken(token, "100000000000001", "u-7", Collections.singleton("public_profile"),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);
    }

    /** FacebookActivity's answer: the SDK's LoginClient.Result, written as the SDK parcels it. */
    static void facebookAnswers(DartSide app, int resultCode, String code, AccessToken token, String error)
            throws Exception {
        // Takes the login intent the plugin started for a result; its bundle holds the SDK request
        // that the parcelled result must carry back.
        Intent login = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        Parcel p = Parcel.obtain();
        p.writeString(code);
        p.writeParcelable(token, 0);
        p.writeString(error);
        p.writeString(null);
        p.writeParcelable(login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request"), 0);
        p.writeInt(-1);
        p.writeInt(-1);
        // Rewinds the parcel so the CREATOR reads from the first field; the writes above must
        // follow its read order exactly, or every later field is misread.
        p.setDataPosition(0);
        Parcelable.Creator<?> creator = (Parcelable.Creator<?>)
                Class.forName("com.facebook.login.LoginClient$Result").getField("CREATOR").get(null);
        Intent result = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) creator.createFromParcel(p));
        // Delivers the result against the original login intent, then idles the main looper so
        // callbacks posted while handling it run before the caller reads the reply.
        shadowOf(app.activity).receiveResult(login, resultCode, result);
        ShadowLooper.idleMainLooper();
    }
}
