/*
 * Checks that JsBridge passes each posted string to its consumer unchanged, whitespace and
 * non-ASCII included, in the order posted.
 */
package app.devtools;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JsBridgeTest {
    @Test
    public void forwardsEachMessageUnchangedAndInOrder() {
        List<String> received = new ArrayList<>();
        JsBridge bridge = new JsBridge(received::add);
        bridge.postMessage("{\"type\":\"ready\"}");
        bridge.postMessage(" Grüße ");
        assertEquals(List.of("{\"type\":\"ready\"}", " Grüße "), received);
    }
}
