// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves: plain Java objects
// travel in place of encoded bytes.
package io.flutter.plugin.common;

/**
 * One side of the pipe between Java and Dart: handlers registered here receive what the other
 * side sends on their channel.
 */
public interface BinaryMessenger {
    void send(String channel, MethodCall call, MethodChannel.Result reply);

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
