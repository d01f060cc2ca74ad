/*
 * A vendor push integration: a name for Dart, registration with callbacks, and payload extraction
 * from intents.
 */
package dalrinix;

import android.app.Activity;
import android.content.Intent;

public interface PushProvider {
    String getName();

    void register(Activity activity, PushCallback callback);

    String extractPayload(Intent intent);
}
