// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves.
package io.flutter.embedding.engine.plugins.activity;

/** A v2 plugin that is told of the activity the engine is attached to. */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
