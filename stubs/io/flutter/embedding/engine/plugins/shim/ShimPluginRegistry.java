// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves.
package io.flutter.embedding.engine.plugins.shim;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;

/** Gives v1 plugins a registrar on a v2 engine. */
public class ShimPluginRegistry {
    private final FlutterEngine flutterEngine;

    public ShimPluginRegistry(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
    }

    public PluginRegistry.Registrar registrarFor(String pluginKey) {
        ShimRegistrar registrar = new ShimRegistrar();
        flutterEngine.getPlugins().add(registrar);
        return registrar;
    }
}
