/*
 * Exercises the QR scanner plugin through its channel under Robolectric. A camera shadow records
 * the last camera opened and can be made to fail to open. setUp resets it, clears camera info and
 * runs async tasks inline, so decoding finishes before the asserts. Tests grant the camera
 * permission and call createStart to open the camera into a texture. They then push synthetic NV21
 * frames through the preview callback and read what the plugin sends to Dart. The order in which
 * decoders take turns, and the dropping of frames, are checked directly on FrameDecoder with stub
 * decoders.
 */
package app.qrscanner;

import static android.Manifest.permission.CAMERA;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import net.zenvetia.app.one2.DartSide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = QrScannerPluginTest.LastCamera.class)
public class QrScannerPluginTest {
    private static final String QR = "flutter.vendor.example/qr_scanner";

    /** Robolectric's camera, remembering the last one opened; a busy one fails to open. */
    @Implements(Camera.class)
    public static class LastCamera extends ShadowCamera {
        /**
         * Static so the tests can read the camera the plugin opened; setUp resets both fields
         * before each test.
         */
        static Camera opened;
        static boolean busy;

        @Implementation
        protected static Camera open(int id) {
            // This message is what the busy-camera test expects back as error details.
            if (busy) throw new RuntimeException("Fail to connect to camera service");
            // Delegates to Robolectric's own open and records the result.
            return opened = ShadowCamera.open(id);
        }
    }

    private DartSide app;

    @Before
    public void setUp() {
        ShadowCamera.clearCameraInfo();
        LastCamera.opened = null;
        LastCamera.busy = false;
        // Async tasks run on the calling thread, so decoding happens inside invokePreviewCallback.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = DartSide.launch();
    }

    /**
     * Grants the permission first so createStart opens the camera at once instead of asking.
     */
    private Map<?, ?> start() {
        shadowOf(app.activity.getApplication()).grantPermissions(CAMERA);
        return (Map<?, ?>) app.call(QR, "createStart", null).value;
    }

    /** A white NV21 frame with a QR code of the text (none if null) drawn in the middle. */
    private static byte[] frame(int w, int h, String text) throws Exception {
        // NV21 is a full luma plane followed by a half-size chroma plane: w=4, h=2 gives 8 luma
        // bytes plus 4 chroma bytes, 12 in all.
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, 0, w * h, (byte) 255);
        // 128 in the chroma plane means no colour, so the frame is plain grey-scale.
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        if (text != null) {
            // The code is a square three quarters of the height: h=480 gives side 360, offset by
            // (480-360)/2=60 rows and (w-360)/2 columns.
            int side = h * 3 / 4;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Dark modules set luma to 0; only the luma plane changes.
                    if (code.get(x, y)) nv21[(y + (h - side) / 2) * w + x + (w - side) / 2] = 0;
                }
            }
        }
        return nv21;
    }

    @Test
    public void hasCameraPermissionRepliesItsState() {
        assertEquals(false, app.call(QR, "hasCameraPermission", null).value);
        shadowOf(app.activity.getApplication()).grantPermissions(CAMERA);
        assertEquals(true, app.call(QR, "hasCameraPermission", null).value);
    }

    @Test
    public void createStartOpensTheCameraIntoATextureAndReusesTheSession() {
        Map<?, ?> reply = start();
        Camera camera = LastCamera.opened;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The reply's preview size must match the camera's parameters.
        assertEquals(size.width, reply.get("previewWidth"));
        assertEquals(size.height, reply.get("previewHeight"));
        assertEquals(false, reply.get("hasFlashLight"));
        assertTrue(shadowOf(camera).isPreviewing());
        // A second createStart gives the same texture id and opens no further camera.
        assertEquals(reply.get("textureId"), start().get("textureId"));
        assertSame(camera, LastCamera.opened);
    }

    @Test
    public void createStartOnABusyCameraAnswersAnErrorTheCodecCanSend() {
        LastCamera.busy = true;
        shadowOf(app.activity.getApplication()).grantPermissions(CAMERA);
        DartSide.Reply reply = app.call(QR, "createStart", null);
        // The error code is the plugin name and the details are the exception message, both plain
        // strings the codec can encode.
        assertEquals("QrScannerPlugin", reply.errorCode);
        assertEquals("Fail to connect to camera service", reply.errorDetails);
    }

    @Test
    public void createStartWaitsForItsOwnPermissionAnswer() {
        DartSide.Reply denied = app.call(QR, "createStart", null);
        // Without the permission, createStart asks for CAMERA and waits.
        ShadowActivity.PermissionsRequest asked = shadowOf(app.activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, asked.requestedPermissions);
        // A result under a different request code is ignored and leaves the call pending.
        app.activity.onRequestPermissionsResult(asked.requestCode + 1, asked.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertFalse(denied.answered);
        app.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertEquals("PERMISSION_DENIED", denied.errorCode);
        // A denial answers with an error and no camera is opened.
        assertNull(LastCamera.opened);

        app = DartSide.launch(); // Android takes one request at a time per activity
        DartSide.Reply granted = app.call(QR, "createStart", null);
        shadowOf(app.activity.getApplication()).grantPermissions(CAMERA);
        // Reuses the request code from the first activity, which the new activity's request also
        // carries.
        app.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertTrue(((Map<?, ?>) granted.value).containsKey("textureId"));
    }

    @Test
    public void framesGoToBoofCvThenZxingAndEveryCodeReachesDart() throws Exception {
        Map<?, ?> reply = start();
        int w = (Integer) reply.get("previewWidth"), h = (Integer) reply.get("previewHeight");
        ShadowCamera camera = shadowOf(LastCamera.opened);
        // No frame has been decoded yet, so getFrameData answers null.
        assertNull(app.call(QR, "getFrameData", null).value);

        camera.invokePreviewCallback(frame(w, h, "tea at five"));
        // Each decoded text reaches Dart once, in order, as onCodeAvailable.
        assertEquals(asList("tea at five"), app.sent(QR, "onCodeAvailable"));
        // After the first decoded frame there is still no frame data; after the second,
        // getFrameData returns bytes.
        assertNull(app.call(QR, "getFrameData", null).value);
        camera.invokePreviewCallback(frame(w, h, "gate 12, row B"));
        assertEquals(asList("tea at five", "gate 12, row B"), app.sent(QR, "onCodeAvailable"));
        byte[] jpeg = (byte[]) app.call(QR, "getFrameData", null).value;
        // 0xFFD8 is the JPEG start-of-image marker in the first two bytes.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);

        camera.invokePreviewCallback(frame(w, h, null));
        camera.invokePreviewCallback(frame(w, h, null));
        // Frames without a code send nothing, so the count stays at 2.
        assertEquals(2, app.sent(QR, "onCodeAvailable").size());
    }

    @Test
    public void stopStopsThePreviewAndCloseReleasesCameraAndTexture() {
        DartSide.Reply early = app.call(QR, "close", null);
        // A close before any start still answers with success.
        assertTrue(early.answered && early.errorCode == null);
        Object texture = start().get("textureId");
        ShadowCamera stopped = shadowOf(LastCamera.opened);
        app.call(QR, "stop", null);
        assertFalse(stopped.isPreviewing());

        start();
        ShadowCamera closed = shadowOf(LastCamera.opened);
        app.call(QR, "close", null);
        assertTrue(closed.isReleased());
        // After close, a new start creates a new texture, so its id differs from the first.
        assertNotEquals(texture, start().get("textureId"));
    }

    @Test
    public void flashLightSwitchesTheTorch() {
        // Adds a torch mode to camera 0's parameters before the plugin opens it, so hasFlashLight
        // becomes true.
        Camera.open(0).getParameters().set("flash-mode-values", "off,torch");
        assertEquals(true, start().get("hasFlashLight"));
        app.call(QR, "openFlashLight", null);
        assertEquals("torch", LastCamera.opened.getParameters().getFlashMode());
        app.call(QR, "closeFlashLight", null);
        assertEquals("off", LastCamera.opened.getParameters().getFlashMode());
    }

    @Test
    public void decodersTakeTurnsAndFramesWhileBusyAreDropped() {
        List<String> used = new ArrayList<>(), found = new ArrayList<>();
        FrameDecoder decoder = new FrameDecoder(app.activity, found::add);
        // The first stub finds nothing and the second returns "code".
        decoder.decoders = new Decoder[]{
                (f, w, h) -> { used.add("zxing"); return null; },
                (f, w, h) -> { used.add("boofcv"); return "code"; }};
        // Each round sends two frames back to back and then idles the looper; the second frame
        // arrives while the first is still being handled and is dropped.
        for (int i = 0; i < 3; i++) {
            decoder.decodeFrame(new byte[6], 2, 2);
            decoder.decodeFrame(new byte[6], 2, 2);
            ShadowLooper.idleMainLooper();
        }
        // Three rounds decode one frame each, alternating from the second entry: boofcv, zxing,
        // boofcv; only the boofcv rounds find the code, so two codes arrive.
        assertEquals(asList("boofcv", "zxing", "boofcv"), used);
        assertEquals(asList("code", "code"), found);
    }
}
