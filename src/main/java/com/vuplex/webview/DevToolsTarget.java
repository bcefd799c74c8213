/*
 * Turns the body of a target listing into value objects. parseTargets walks the JSON array in
 * order and builds one DevToolsTarget per element, all sharing the socket passed in. The getters
 * only read fields that the constructor sets once.
 */
package com.vuplex.webview;

import android.net.LocalSocket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One target of the WebView's DevTools server, as GET /json/list lists it, with the socket it was
 * listed through.
 */
public class DevToolsTarget {
    private String id;
    private String type;
    private String title;
    private String url;
    private String webSocketDebuggerUrl;
    private LocalSocket socket;

    /**
     * The four required fields are read with getString, so a target missing any of them throws
     * JSONException, and parseTargets fails as a whole instead of skipping that target.
     */
    private DevToolsTarget(JSONObject target, LocalSocket socket) throws JSONException {
        this.id = target.getString("id");
        this.type = target.getString("type");
        this.title = target.getString("title");
        this.url = target.getString("url");
        // Absent while another client is attached to the page.
        this.webSocketDebuggerUrl = target.optString("webSocketDebuggerUrl", null);
        this.socket = socket;
    }

    public static ArrayList<DevToolsTarget> parseTargets(String body, LocalSocket socket) throws JSONException {
        // A missing body becomes the same JSONException that malformed JSON gives, so callers need
        // only one catch for both.
        if (body == null) {
            throw new JSONException("The response has no body");
        }
        // The body must be a JSON array whose elements are objects; anything else throws here or
        // at getJSONObject.
        JSONArray targets = new JSONArray(body);
        ArrayList<DevToolsTarget> result = new ArrayList<>();
        for (int i = 0; i < targets.length(); i++) {
            result.add(new DevToolsTarget(targets.getJSONObject(i), socket));
        }
        return result;
    }

    public String getId() {
        return id;
    }
    public String getType() {
        return type;
    }
    public String getTitle() {
        return title;
    }
    public String getUrl() {
        return url;
    }
    public String getWebSocketDebuggerUrl() {
        return webSocketDebuggerUrl;
    }
    public LocalSocket getSocket() {
        return socket;
    }
}
