/*
 * Receives opened push message payloads and registration tokens from a PushProvider.
 */
package dalrinix;

public interface PushCallback {
    void onMessage(Object message);

    void onToken(String token);
}
