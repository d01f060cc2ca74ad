/*
 * Drives the sign-in plugin through its method channel the way Dart would, then feeds activity
 * results back by hand. A login call starts an activity for result, and the tests check its
 * request code and extras. They then hand a result intent to the activity and run the main looper
 * so the plugin's reply reaches the pending Reply. A success maps result extras to a profile map;
 * a cancel, a server error and a null result each end as an error reply.
 */
package app.bririzo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.linecorp.linesdk.auth.LineAuthenticationActivity;

import net.zenvetia.app.one2.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BririZoPluginTest {
    static final String CHANNEL = "flutter.vendor.example/line_sign_in";

    @Test
    public void loginRepliesTheProfileAndTokenLineReturned() {
        DartSide app = DartSide.launch();
        DartSide.Reply reply = app.call(CHANNEL, "login", null);
        ShadowActivity.IntentForResult login = shadowOf(app.activity).getNextStartedActivityForResult();
        // The request code and channel id must match what the plugin sends; a result under another
        // code is ignored, as the second test shows.
        assertEquals(1325754001, login.requestCode);
        assertEquals("1000000001", login.intent.getStringExtra("channel_id"));
        assertArrayEquals(new String[]{"profile"}, login.intent.getStringArrayExtra("scopes"));
        // These extras come back as the reply map's userID, displayName, pictureUrl and
        // accessToken.
        lineAnswers(app, login.intent, new Intent().putExtra("response_code", "SUCCESS")
                .putExtra("user_id", "U4f2a").putExtra("display_name", "Mika")
                .putExtra("picture_url", "https://profile.example/mika.jpg").putExtra("access_token", "line-tok-81"));
        Map<String, Object> expected = new HashMap<>();
        expected.put("userID", "U4f2a");
        expected.put("displayName", "Mika");
        expected.put("accessToken", "line-tok-81");
        expected.put("pictureUrl", "https://profile.example/mika.jpg");
        assertEquals(expected, reply.value);
    }

    @Test
    public void cancelErrorsAndOtherRequestCodes() {
        DartSide app = DartSide.launch();
        // A result for another request code leaves the login waiting.
        Intent other = new Intent("other.PICK");
        app.activity.startActivityForResult(other, 7);
        DartSide.Reply reply = app.call(CHANNEL, "login", null);
        Intent login = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        // The result belongs to the other request, code 7, so the pending login stays unanswered.
        lineAnswers(app, other, new Intent().putExtra("response_code", "SUCCESS"));
        assertFalse(reply.answered);
        // Leaving the LINE login activity cancels.
        Activity lineActivity = Robolectric.buildActivity(LineAuthenticationActivity.class, login).setup().get();
        lineActivity.finish();
        // The finished activity's result intent is handed back as it is, and the plugin reports it
        // as a cancel.
        lineAnswers(app, login, shadowOf(lineActivity).getResultIntent());
        assertEquals("canceled by user", reply.errorDetails);

        reply = app.call(CHANNEL, "login", null);
        lineAnswers(app, login, new Intent().putExtra("response_code", "SERVER_ERROR").putExtra("error_data", "HTTP 503"));
        assertEquals("HTTP 503", reply.errorDetails);

        reply = app.call(CHANNEL, "login", null);
        // A null result intent gives an error whose message is the method name.
        lineAnswers(app, login, null);
        assertEquals("login", reply.errorMessage);
        assertNotNull(reply.errorDetails);
    }

    static void lineAnswers(DartSide app, Intent request, Intent result) {
        shadowOf(app.activity).receiveResult(request, Activity.RESULT_OK, result);
        // Runs queued main-thread work so replies posted by the plugin arrive before the asserts.
        ShadowLooper.idleMainLooper();
    }
}
