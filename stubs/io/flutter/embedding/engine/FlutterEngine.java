// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves: no Dart VM and no
// renderer, only the messenger, the plugins and the textures.
package io.flutter.embedding.engine;

import android.content.Context;
import android.graphics.SurfaceTexture;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.view.TextureRegistry;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterEngineConnectionRegistry pluginRegistry;
    private long nextTextureId;

    public FlutterEngine(Context context) {
        TextureRegistry textures = () -> {
            final long id = nextTextureId++;
            final SurfaceTexture texture = new SurfaceTexture((int) id);
            return new TextureRegistry.SurfaceTextureEntry() {
                @Override
                public SurfaceTexture surfaceTexture() {
                    return texture;
                }

                @Override
                public long id() {
                    return id;
                }

                // This only frees the SurfaceTexture, whereas Flutter's entry also unregisters the
                // texture id from the engine.
                @Override
                public void release() {
                    texture.release();
                }
            };
        };
        pluginRegistry = new FlutterEngineConnectionRegistry(context.getApplicationContext(), dartExecutor, textures);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public FlutterEngineConnectionRegistry getPlugins() {
        return pluginRegistry;
    }

    public FlutterEngineConnectionRegistry getActivityControlSurface() {
        return pluginRegistry;
    }
}
