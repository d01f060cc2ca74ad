/*
 * Handles one method-channel call, moveTaskToBack, by moving the registrar's current activity task
 * to the background with the Boolean argument as the flag, then replying "ok". Any other method
 * name is answered with notImplemented.
 */
package flutter.backtoback;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class MoveTaskToBackHandler implements MethodChannel.MethodCallHandler {
  private PluginRegistry.Registrar registrar;

  MoveTaskToBackHandler(PluginRegistry.Registrar registrar) {
    this.registrar = registrar;
  }

  public static void registerWith(PluginRegistry.Registrar registrar) {
    MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter.evvonex.net/back_to_back");
    MoveTaskToBackHandler handler = new MoveTaskToBackHandler(registrar);
    channel.setMethodCallHandler(handler);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("moveTaskToBack")) {
      // If the argument is missing, the null Boolean fails when it is unboxed for moveTaskToBack.
      // A non-Boolean argument fails this cast.
      Boolean param = (Boolean) call.arguments;
      registrar.activity().moveTaskToBack(param);
      result.success("ok");
    } else {
      result.notImplemented();
    }
  }
}
