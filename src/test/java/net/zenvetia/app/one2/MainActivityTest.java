/*
 * Launches the app through DartSide and sends one call on each channel DartSide listens on,
 * checking the reply of each. The two login channels are checked by the activities they start for
 * a result rather than by their replies.
 */
package net.zenvetia.app.one2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchRegistersEveryPluginChannel() {
        DartSide app = DartSide.launch();
        assertEquals("Android 15", app.call("local_push", "getPlatformVersion", null).value);
        assertEquals(false, app.call("flutter.vendor.example/qr_scanner", "hasCameraPermission", null).value);
        DartSide.Reply reset = app.call("flutter.evvonex.net/rom_push", "resetNotificationChannels",
                Collections.singletonMap("provider", "vivo"));
        // Only checks that some answer came and that it was not notImplemented, so an error reply
        // would pass too.
        assertTrue(reset.answered && !reset.notImplemented);
        assertEquals(false, app.call("flutter.evvonex.net/weixin_sign_in", "isInstalled", null).value);
        assertEquals("1000000001", app.call("flutter.vendor.example/google_service_checker",
                "getApplicationMetaData", "line_channel_id").value);
        assertEquals("ok", app.call("flutter.evvonex.net/back_to_back", "moveTaskToBack", true).value);
        // The shadow records the move, so this shows the plugin called moveTaskToBack and did not
        // only reply "ok".
        assertTrue(shadowOf(app.activity).isTaskMovedToBack());
        // The two login channels answer by starting their login activities.
        app.call("flutter.vendor.example/line_sign_in", "login", null);
        assertEquals(1325754001, shadowOf(app.activity).getNextStartedActivityForResult().requestCode);
        app.call("flutter.evvonex.net/facebook_sign_in", "login", null);
        Intent facebook = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        // Each getNextStartedActivityForResult call takes one entry, so null here means the two
        // login calls started exactly these two activities.
        assertNull(shadowOf(app.activity).getNextStartedActivityForResult());
    }
}
