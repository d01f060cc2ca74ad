// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves.
package io.flutter.embedding.engine.plugins.shim;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * A v1 registrar backed by the engine's bindings; listeners added before an activity is attached
 * are handed on when it is.
 */
class ShimRegistrar implements PluginRegistry.Registrar, FlutterPlugin, ActivityAware {
    /**
     * Only activity-result and new-intent listeners are kept. Flutter's shim registrar also
     * accepts request-permissions-result listeners, and this stub's Registrar has no method for
     * adding them.
     */
    private final List<PluginRegistry.ActivityResultListener> resultListeners = new ArrayList<>();
    private final List<PluginRegistry.NewIntentListener> intentListeners = new ArrayList<>();
    private FlutterPluginBinding pluginBinding;
    private ActivityPluginBinding activityBinding;

    @Override
    public Activity activity() {
        return activityBinding != null ? activityBinding.getActivity() : null;
    }

    @Override
    public Context context() {
        return pluginBinding.getApplicationContext();
    }

    @Override
    public BinaryMessenger messenger() {
        return pluginBinding.getBinaryMessenger();
    }

    @Override
    public TextureRegistry view() {
        // Returns the engine's texture registry, unlike Flutter's shim registrar, which throws
        // UnsupportedOperationException here because the v2 embedding has no v1 FlutterView.
        return pluginBinding.getTextureRegistry();
    }

    @Override
    public PluginRegistry.Registrar addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        resultListeners.add(listener);
        if (activityBinding != null) {
            activityBinding.addActivityResultListener(listener);
        }
        return this;
    }

    @Override
    public PluginRegistry.Registrar addNewIntentListener(PluginRegistry.NewIntentListener listener) {
        intentListeners.add(listener);
        if (activityBinding != null) {
            activityBinding.addOnNewIntentListener(listener);
        }
        return this;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        pluginBinding = binding;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        pluginBinding = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activityBinding = binding;
        for (PluginRegistry.ActivityResultListener listener : resultListeners) {
            binding.addActivityResultListener(listener);
        }
        for (PluginRegistry.NewIntentListener listener : intentListeners) {
            binding.addOnNewIntentListener(listener);
        }
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activityBinding = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        activityBinding = null;
    }
}
