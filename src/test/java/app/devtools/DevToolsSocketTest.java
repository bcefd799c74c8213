/*
 * Runs DevToolsSocket against the stub DevToolsServer, which listens under the per-process socket
 * name. Checks that listTargets returns the server's pages in insertion order, with ids, non-ASCII
 * titles and URLs intact. A separate case checks that a missing body gives a JSONException.
 */
package app.devtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.vuplex.webview.DevToolsTarget;

import java.util.ArrayList;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.DevToolsServer;

@RunWith(RobolectricTestRunner.class)
public class DevToolsSocketTest {
    @Test
    public void listsTheTargetsOfTheWebViewsDevToolsServer() throws Exception {
        DevToolsServer server = DevToolsServer.start();
        try {
            // Multi-byte characters in the title and URL check that the body is decoded as UTF-8
            // end to end.
            String first = server.addPage("Grüße – 日本", "https://example.com/ü");
            String second = server.addPage("Blank", "about:blank");
            DevToolsSocket socket = new DevToolsSocket();
            socket.connect2();

            ArrayList<DevToolsTarget> targets = socket.listTargets();

            assertEquals(2, targets.size());
            assertEquals(first, targets.get(0).getId());
            assertEquals("Grüße – 日本", targets.get(0).getTitle());
            assertEquals("https://example.com/ü", targets.get(0).getUrl());
            assertEquals(second, targets.get(1).getId());
            assertEquals("Blank", targets.get(1).getTitle());
            assertEquals("about:blank", targets.get(1).getUrl());
        } finally {
            server.close();
        }
    }

    @Test
    public void aResponseWithoutBodyIsAJsonError() {
        assertThrows(JSONException.class, () -> DevToolsTarget.parseTargets(null, null));
    }
}
