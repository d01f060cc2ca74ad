/*
 * Checks the service-checker channel under Robolectric: with Play services absent the availability
 * call answers false. A metadata lookup answers null for a missing key or a non-string argument,
 * and an unknown method is reported as not implemented.
 */
package app.galdania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.zenvetia.app.one2.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleServiceCheckerPluginTest {
    private static final String CHANNEL = "flutter.vendor.example/google_service_checker";

    @Test
    public void playServicesAreMissingHere() {
        assertEquals(false, DartSide.launch().call(CHANNEL, "isGooglePlayServicesAvailable", null).value);
    }

    @Test
    public void metaDataOfAMissingKeyOrNonStringIsNull() {
        // A present key is read in MainActivityTest.
        DartSide app = DartSide.launch();
        assertNull(app.call(CHANNEL, "getApplicationMetaData", "no.such.key").value);
        DartSide.Reply notAString = app.call(CHANNEL, "getApplicationMetaData", 7);
        // answered is checked as well, so the null is a real reply and not a missing one.
        assertTrue(notAString.answered && notAString.value == null);
        assertTrue(app.call(CHANNEL, "noSuchMethod", null).notImplemented);
    }
}
