package net.zenvetia.app.one2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchRegistersEveryPluginChannel() {
        DartSide app = DartSide.launch();
        for (String channel : DartSide.CHANNELS) {
            DartSide.Reply reply = app.call(channel, "noSuchMethod", null);
            // A registered handler answers; LocalPushPlugin ignores unknown methods.
            assertTrue(channel, channel.equals("local_push") ? !reply.answered : reply.notImplemented);
        }
        assertFalse(app.call("no/such_channel", "x", null).answered == false);
    }
}
