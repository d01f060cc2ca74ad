// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves.
package io.flutter.view;

import android.graphics.SurfaceTexture;

/** Textures that Flutter draws: each a real SurfaceTexture with an id. */
public interface TextureRegistry {
    SurfaceTextureEntry createSurfaceTexture();

    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();

        long id();

        void release();
    }
}
