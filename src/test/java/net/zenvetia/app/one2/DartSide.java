package net.zenvetia.app.one2;

import android.content.Context;

import androidx.startup.InitializationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.facebook.internal.FacebookInitProvider;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays Dart against the app: starts the manifest's providers as Android would, launches
 * MainActivity, sends method calls on its channels and records what the plugins send back.
 */
public class DartSide {
    public static final String[] CHANNELS = {"local_push", "flutter.vendor.example/qr_scanner",
            "flutter.evvonex.net/rom_push", "flutter.vendor.example/line_sign_in",
            "flutter.evvonex.net/facebook_sign_in", "flutter.evvonex.net/weixin_sign_in",
            "flutter.vendor.example/google_service_checker", "flutter.evvonex.net/back_to_back"};

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    /** Calls the plugins sent to Dart, by channel, in order. */
    public final Map<String, List<MethodCall>> received = new HashMap<>();
    private final BinaryMessenger dart;

    private DartSide(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor().getDartSide();
        for (String channel : CHANNELS) {
            final List<MethodCall> calls = new ArrayList<>();
            received.put(channel, calls);
            new MethodChannel(dart, channel).setMethodCallHandler((call, result) -> {
                calls.add(call);
                result.success(null);
            });
        }
    }

    /** Starts the providers, then launches MainActivity (created, started, resumed). */
    public static DartSide launch() {
        Robolectric.setupContentProvider(InitializationProvider.class, "net.zenvetia.app.one2.androidx-startup");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "net.zenvetia.app.one2.FacebookInitProvider");
        freshWorkManager();
        return new DartSide(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * WorkManager's instance outlives a test, and Robolectric leaves ApplicationInfo.processName
     * null, which WorkManager takes for another process where no work runs: this gives the app a
     * new one for its own process, as a new start would.
     */
    public static void freshWorkManager() {
        Context ctx = RuntimeEnvironment.getApplication();
        Configuration conf = new Configuration.Builder().setDefaultProcessName(ctx.getPackageName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(ctx, conf, new WorkManagerTaskExecutor(conf.getTaskExecutor()), true));
    }

    /** Sends one call from Dart and returns the reply once the main looper is idle. */
    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        new MethodChannel(dart, channel).invokeMethod(method, arguments, reply);
        ShadowLooper.idleMainLooper();
        return reply;
    }

    /** The arguments of the calls sent to Dart with this method on this channel. */
    public List<Object> sent(String channel, String method) {
        ShadowLooper.idleMainLooper();
        List<Object> args = new ArrayList<>();
        for (MethodCall call : received.get(channel)) {
            if (call.method.equals(method)) {
                args.add(call.arguments);
            }
        }
        return args;
    }

    /** A reply as Dart sees it. */
    public static class Reply implements MethodChannel.Result {
        public boolean answered;
        public boolean notImplemented;
        public Object value;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answered = true;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }

        @Override
        public String toString() {
            if (!answered) return "(no reply)";
            if (notImplemented) return "not implemented";
            if (errorCode != null || errorMessage != null) return "error " + errorCode + ": " + errorMessage;
            return String.valueOf(value);
        }
    }
}
