/*
 * Exposes a camera-based QR scanner over a Flutter method channel. Dart asks for permission,
 * starts a camera preview drawn into a Flutter texture, toggles the torch, and stops or closes the
 * camera. Each decoded code comes back through an "onCodeAvailable" call on the same channel. The
 * channel is set up on engine attach and the permission handler on activity attach, so channel
 * calls need both bindings in place. One CameraSession is created lazily by createStart and reused
 * until close or activity detach drops it.
 */
package app.qrscanner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.TextureRegistry;

import java.util.HashMap;
import java.util.Map;

public class QrScannerPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware, CodeListener, FrameCallback {

    /**
     * Engine binding, kept for its texture registry when a camera session is created.
     */
    FlutterPlugin.FlutterPluginBinding pluginBinding;
    ActivityPluginBinding activityBinding;

    private MethodChannel channel;
    private PermissionHandler permissionHandler;
    /**
     * Null until the first createStart, and null again after close or activity detach; each
     * channel call that uses it checks for null first.
     */
    private CameraSession cameraSession;

    private PluginRegistry.Registrar registrar;

    private void startCamera(final Result result){
        // An existing session is reused, so a repeated createStart keeps the same texture and
        // preview rather than creating new ones.
        if(cameraSession == null) {
            Activity activity;
            TextureRegistry.SurfaceTextureEntry textureEntry;

            if(registrar != null){
                activity = registrar.activity();
                textureEntry = registrar.view().createSurfaceTexture();
            }
            else {
                activity = activityBinding.getActivity();
                textureEntry = pluginBinding.getTextureRegistry().createSurfaceTexture();
            }

            // The plugin serves as both the code listener and the frame callback for the session.
            cameraSession = new CameraSession(activity, textureEntry, this, this);
        }

        try {
            // Any failure to start the camera is reported as a "createStart" error instead of
            // escaping the channel handler, with its message as details, which the codec can send.
            Point size = cameraSession.startPreview();

            Map<String, Object> resData = new HashMap<>();
            // textureId lets Dart show the preview in a Texture widget, and previewWidth and
            // previewHeight give its size in pixels.
            resData.put("textureId", cameraSession.getTextureId());
            resData.put("previewWidth", size.x);
            resData.put("previewHeight", size.y);
            resData.put("hasFlashLight", cameraSession.hasFlashLight());

            result.success(resData);

        } catch (Exception e) {
            e.printStackTrace();
            result.error("QrScannerPlugin", "createStart", e.getMessage());
        }
    }

    private void setupChannel(Context context, BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter.vendor.example/qr_scanner");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onCodeFound(String code) {
        // Forwards each decoded code to Dart; this runs on the main thread because it comes from
        // the decode task's onPostExecute.
        channel.invokeMethod("onCodeAvailable", code);
    }

    @Override
    public void onFrame(byte[] data, Camera camera) {

    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding pluginBinding) {
        this.pluginBinding = pluginBinding;
        setupChannel(pluginBinding.getApplicationContext(), pluginBinding.getBinaryMessenger());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        pluginBinding = null;
        // Clearing the handler stops calls from arriving after the engine is gone.
        channel.setMethodCallHandler(null);
        channel = null;
    }

    // ======== Activity-Aware ======

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        activityBinding = binding;
        // A new permission handler is built from each attached activity and registered on that
        // activity's binding.
        permissionHandler = new PermissionHandler(activityBinding.getActivity());
        binding.addRequestPermissionsResultListener(permissionHandler);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        // The new activity gets its own permission handler, registered on the new binding.
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        // The camera and the permission listener are let go with the activity.
        if(cameraSession != null) {
            cameraSession.release();
            cameraSession = null;
        }
        activityBinding.removeRequestPermissionsResultListener(permissionHandler);
    }

    // ======== MethodCall =======

    @Override
    public void onMethodCall(final MethodCall call, final Result result) {
        // Every branch except createStart answers result before returning; createStart answers
        // later, from the permission callback.
        switch (call.method){
            case "hasCameraPermission":
                result.success(permissionHandler.hasCameraPermission());
                break;

            case "createStart":
                // The camera starts only after the permission request completes. On success,
                // startCamera answers the original result; on error, the handler's error code,
                // message and details are passed through unchanged.
                permissionHandler.requestPermission(new Result(){
                    @Override
                    public void success(Object value) {
                        Log.d("QrScanner", "requestPermision success");
                        startCamera(result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        Log.w("QrScanner", errorCode + errorMessage);
                        result.error(errorCode, errorMessage, errorDetails);
                    }

                    @Override
                    public void notImplemented() {

                    }
                });
                break;

            case "stop":
                if(cameraSession != null) {
                    // stop keeps the session and its texture so a later createStart can restart on
                    // them, while close releases both.
                    cameraSession.stopPreview();
                }
                result.success(null);
                break;

            case "close":
               if(cameraSession != null) {
                  cameraSession.release();
                  cameraSession = null;
               }
                result.success(null);
                break;

            // Torch calls made without a session are accepted and do nothing.
            case "closeFlashLight":
                if(cameraSession != null) {
                    cameraSession.setFlashLight(false);
                }
                result.success(null);
                break;

            case "openFlashLight":
                if(cameraSession != null) {
                    cameraSession.setFlashLight(true);
                }
                result.success(null);
                break;

            // Returns the JPEG of the last successful ZXing decode, or null if there has been
            // none or no session is open.
            case "getFrameData":
                byte[] data = cameraSession != null ? cameraSession.getFrameData() : null;
                result.success(data);
                break;

            default:
                result.notImplemented();
                break;
        }
    }

}
