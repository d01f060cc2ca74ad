/*
 * Tests the ROM push channel under Robolectric. Each test fakes the device brand, the manufacturer
 * and two system properties, launches a fresh activity and calls register with one shared id map.
 * The reply names the chosen provider, and that provider sends onToken with a token the test
 * rebuilds from the package and the provider's ids. Further tests deliver pushes as broadcasts or
 * new intents and check what reaches Dart as onMessage, onLaunch or onResume. They also check how
 * resetNotificationChannels creates channels for each provider.
 */
package dalrinix;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.xiaomi.mipush.sdk.MiPushMessage;

import net.zenvetia.app.one2.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DalriNixPluginTest {
    static final String CH = "flutter.evvonex.net/rom_push";
    static final String PKG = "net.zenvetia.app.one2";
    /**
     * One map holds the ids of every provider; each provider picks its own pair out of it.
     */
    static final Map<String, Object> IDS = map("xiaomiAppID", "mi-id", "xiaomiAppKey", "mi-key",
            "huaweiAppID", "hw-id", "meizuAppID", "mz-id", "meizuAppKey", "mz-key",
            "oppoAppKey", "op-key", "oppoAppSecret", "op-secret");

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Reads key then value: map("a", 1, "b", 2) gives {a=1, b=2}.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String token(String id, String key) {
        // A name-based UUID of package:id:key, equal to the token the tests expect back, so each
        // test can predict the token from the ids.
        return UUID.nameUUIDFromBytes((PKG + ":" + id + ":" + key).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * An empty miui value counts as not set, because RomUtils.isXiaomi treats an empty property as
     * false.
     */
    static void device(String brand, String manufacturer, String emuiApiLevel, String miui) {
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(manufacturer);
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", emuiApiLevel);
        ShadowSystemProperties.override("ro.miui.ui.version.name", miui);
    }

    /** Waits for what a provider hands over from another thread (Huawei's token). */
    static List<Object> await(DartSide app, String method) throws InterruptedException {
        // Polls every 20 ms up to 250 times, about 5 seconds, and returns what has arrived, which
        // may be empty.
        for (int i = 0; i < 250 && app.sent(CH, method).isEmpty(); i++) Thread.sleep(20);
        return app.sent(CH, method);
    }

    @Test
    public void registerOnXiaomiRomSendsTokenAndLaunchPayload() {
        device("Xiaomi", "Xiaomi", "", "V14");
        DartSide app = DartSide.launch();
        MiPushMessage opened = new MiPushMessage();
        opened.setContent("{\"page\":\"inbox\"}");
        // The message put in the launch intent is what comes back as onLaunch.
        app.activity.setIntent(new Intent().putExtra("key_message", opened));
        // register answers with the provider name; a set MIUI property chooses xiaomi.
        assertEquals("xiaomi", app.call(CH, "register", IDS).value);
        assertEquals(singletonList(token("mi-id", "mi-key")), app.sent(CH, "onToken"));
        assertEquals(singletonList("{\"page\":\"inbox\"}"), app.sent(CH, "onLaunch"));
    }

    @Test
    public void providerFollowsTheCodesOrderAndTokenComesFromItsIds() throws Exception {
        // Vivo's client reads its ids from the manifest's meta-data.
        Bundle vivoIds = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(PKG).applicationInfo.metaData;
        vivoIds.putString("com.vivo.push.app_id", "vv-id");
        vivoIds.putString("com.vivo.push.api_key", "vv-key");
        // Each row adds a brand that wins over the rows above it.
        String[][] rows = {
                {"robolectric", "unknown", "", "", "xiaomi", "mi-id", "mi-key"},
                {"vivo", "vivo", "", "", "vivo", "vv-id", "vv-key"},
                {"vivo", "OPPO", "", "", "oppo", "op-key", "op-secret"},
                {"Meizu", "OPPO", "8", "", "meizu", "mz-id", "mz-key"},
                {"Meizu", "OPPO", "9", "", "huawei", "hw-id", "HCM"},
                {"Meizu", "OPPO", "9", "V14", "xiaomi", "mi-id", "mi-key"}};
        // Traced: nothing matching gives xiaomi; a vivo brand gives vivo; an OPPO manufacturer
        // beats that; a Meizu brand beats OPPO; an EMUI level of 9 beats Meizu while 8 does not; a
        // MIUI version beats all.
        for (String[] row : rows) {
            device(row[0], row[1], row[2], row[3]);
            // A fresh activity per row, so the provider is chosen again under the new device
            // values.
            DartSide app = DartSide.launch();
            assertEquals(row[4], app.call(CH, "register", IDS).value);
            // The provider name is the assertion message; await covers a token handed over from
            // another thread.
            assertEquals(row[4], singletonList(token(row[5], row[6])), await(app, "onToken"));
        }
    }

    @Test
    public void clickedMessagesReachDartAsOnMessage() {
        device("robolectric", "unknown", "", "");
        DartSide app = DartSide.launch();
        // Each block registers first and then sends that provider's message broadcast to this
        // package.
        app.call(CH, "register", IDS);
        MiPushMessage clicked = new MiPushMessage();
        clicked.setContent("mi-content");
        app.activity.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(PKG)
                .putExtra("key_message", clicked));
        assertEquals(singletonList("mi-content"), app.sent(CH, "onMessage"));

        device("Meizu", "Meizu", "", "");
        app = DartSide.launch();
        app.call(CH, "register", IDS);
        app.activity.sendBroadcast(new Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage(PKG)
                .putExtra("selfDefineContentString", "mz-content"));
        assertEquals(singletonList("mz-content"), app.sent(CH, "onMessage"));

        device("vivo", "vivo", "", "");
        app = DartSide.launch();
        app.call(CH, "register", IDS);
        Bundle params = new Bundle();
        params.putString("page", "inbox");
        app.activity.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(PKG)
                .putExtra("params", params));
        // The params bundle reaches Dart as JSON text.
        assertEquals(singletonList("{\"page\":\"inbox\"}"), app.sent(CH, "onMessage"));
    }

    @Test
    public void newIntentWithExtrasReachesDartAsOnResume() {
        device("OPPO", "OPPO", "", "");
        DartSide app = DartSide.launch();
        assertEquals("oppo", app.call(CH, "register", IDS).value);
        app.controller.newIntent(new Intent().putExtra("page", "inbox"));
        // An intent without extras sends nothing, so only one onResume arrives.
        app.controller.newIntent(new Intent());
        assertEquals(singletonList("{\"page\":\"inbox\"}"), app.sent(CH, "onResume"));
    }

    @Test
    public void resetNotificationChannelsCreatesEachChannel() {
        DartSide app = DartSide.launch();
        List<Object> channels = asList(
                map("channelID", "news", "channelName", "News", "groupID", "g1", "groupName", "Group"),
                map("channelID", "chat", "channelName", "Chat", "sound", "ding"));
        // Both channels are created; a groupID also creates its group, and a sound name becomes a
        // raw resource URI of the package.
        app.call(CH, "resetNotificationChannels", map("provider", "huawei", "channels", channels));
        NotificationManager nm = app.activity.getSystemService(NotificationManager.class);
        assertEquals(2, nm.getNotificationChannels().size());
        assertEquals("g1", nm.getNotificationChannel("news").getGroup());
        assertEquals("Group", nm.getNotificationChannelGroup("g1").getName());
        assertEquals(Uri.parse("android.resource://" + PKG + "/raw/ding"), nm.getNotificationChannel("chat").getSound());
    }

    @Test
    public void noChannelsForVivoNorForXiaomiOnAXiaomiRom() {
        device("Xiaomi", "Xiaomi", "", "V14");
        DartSide app = DartSide.launch();
        List<Object> channels = singletonList(map("channelID", "news", "channelName", "News"));
        // Neither vivo nor xiaomi on a MIUI device creates a channel, while meizu on the same
        // device creates one.
        app.call(CH, "resetNotificationChannels", map("provider", "vivo", "channels", channels));
        app.call(CH, "resetNotificationChannels", map("provider", "xiaomi", "channels", channels));
        NotificationManager nm = app.activity.getSystemService(NotificationManager.class);
        assertTrue(nm.getNotificationChannels().isEmpty());
        app.call(CH, "resetNotificationChannels", map("provider", "meizu", "channels", channels));
        assertEquals(1, nm.getNotificationChannels().size());
    }
}
