/*
 * Checks how MessageRelay buffers: messages dispatched before any PushCallback is set are held,
 * tokens are not, and once a callback is set, later messages and tokens pass straight through.
 */
package dalrinix;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageRelayTest {
    @Test
    public void holdsTheLatestMessageUntilACallbackIsSetAndDropsTokens() {
        final List<String> heard = new ArrayList<>();
        MessageRelay relay = new MessageRelay();
        relay.dispatchMessage("first");
        relay.dispatchMessage("second");
        relay.dispatchToken("lost");
        // Setting the callback delivers the held message at once. Only "second" arrives, since it
        // replaced "first", and the token "lost" was never kept.
        relay.setCallback(new PushCallback() {
            @Override
            public void onMessage(Object message) {
                heard.add("message " + message);
            }

            @Override
            public void onToken(String token) {
                heard.add("token " + token);
            }
        });
        relay.dispatchMessage("third");
        relay.dispatchToken("t");
        assertEquals(asList("message second", "message third", "token t"), heard);
    }
}
