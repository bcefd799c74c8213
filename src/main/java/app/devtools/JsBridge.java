/*
 * Exposes postMessage to page JavaScript through @JavascriptInterface and hands each message
 * string to the listener unchanged.
 */
package app.devtools;

import android.webkit.JavascriptInterface;

public class JsBridge {
    BridgeMessageListener handler;

    public JsBridge(BridgeMessageListener handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void postMessage(final String message) {
        this.handler.handleBridgeMessage(message);
    }
}
