package app.qrscanner;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Checks and asks for the CAMERA permission on the activity. A request that has to wait for the
 * user is answered when the activity hands back the result for this handler's request code.
 */
public class PermissionHandler implements PluginRegistry.RequestPermissionsResultListener {
    private static final int REQUEST_CAMERA = 0x51c0;

    private final Activity activity;
    private Result pendingResult;

    public PermissionHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Answers success at once when the permission is held; otherwise asks Android and answers
     * success or an error once the user has chosen.
     */
    public void requestPermission(Result result) {
        if (hasCameraPermission()) {
            result.success(null);
            return;
        }

        pendingResult = result;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA || pendingResult == null) {
            return false;
        }

        Result result = pendingResult;
        pendingResult = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            result.success(null);
        } else {
            result.error("PERMISSION_DENIED", "The camera permission was denied", null);
        }
        return true;
    }
}
