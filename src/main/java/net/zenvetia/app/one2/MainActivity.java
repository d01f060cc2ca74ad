/*
 * Runs the app's Flutter UI through FlutterActivity, adding no behaviour.
 */
package net.zenvetia.app.one2;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {
}
