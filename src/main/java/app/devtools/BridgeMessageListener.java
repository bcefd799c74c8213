/*
 * Receives each string that page JavaScript posts through JsBridge.postMessage.
 */
package app.devtools;

public interface BridgeMessageListener {
    public void handleBridgeMessage(String data);
}
