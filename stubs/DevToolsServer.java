/*
 * Stand-in for the WebView's DevTools HTTP server, which runs inside the WebView's renderer and
 * can't be had here. It listens where ShadowLocalSocket maps the name
 * "webview_devtools_remote_<pid>" and serves GET /json/list from the pages it holds. Like the real
 * server, it writes each header as Name:value, with no space after the colon.
 */
package stubs;

import android.os.Process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevToolsServer {
    private final UnixDomainSocketAddress address;
    private final ServerSocketChannel server;
    private final ArrayList<JSONObject> pages = new ArrayList<>();

    private DevToolsServer(UnixDomainSocketAddress address, ServerSocketChannel server) {
        this.address = address;
        this.server = server;
    }

    public static DevToolsServer start() throws IOException {
        UnixDomainSocketAddress address = ShadowLocalSocket.address("webview_devtools_remote_" + Process.myPid());
        Files.deleteIfExists(address.getPath());
        ServerSocketChannel channel = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        channel.bind(address);
        DevToolsServer server = new DevToolsServer(address, channel);
        daemon(server::acceptConnections);
        return server;
    }

    /**
     * Returns the new page's id.
     */
    public synchronized String addPage(String title, String url) {
        String id = UUID.randomUUID().toString().toUpperCase();
        try {
            // Entries carry only these five fields, while the real server's entries also include
            // others such as description and devtoolsFrontendUrl.
            pages.add(new JSONObject()
                    .put("id", id)
                    .put("type", "page")
                    .put("title", title)
                    .put("url", url)
                    .put("webSocketDebuggerUrl", "ws:///devtools/page/" + id));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return id;
    }

    public void close() {
        try {
            server.close();
            Files.deleteIfExists(address.getPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    private void acceptConnections() {
        try {
            while (true) {
                SocketChannel connection = server.accept();
                daemon(() -> serve(connection));
            }
        } catch (IOException closed) {
            // close() ends the loop.
        }
    }

    /**
     * Answers the connection's requests one after another until the client closes it.
     */
    private void serve(SocketChannel connection) {
        try (connection) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(Channels.newInputStream(connection), StandardCharsets.ISO_8859_1));
            OutputStream output = Channels.newOutputStream(connection);
            String requestLine;
            while ((requestLine = reader.readLine()) != null) {
                String line;
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    // The request's headers are not needed.
                }
                String[] request = requestLine.split(" ");
                // Only GET /json/list is answered; the real DevTools server also serves the same
                // list at /json and answers /json/version, which get 404 here.
                boolean found = request.length > 1 && request[0].equals("GET") && request[1].equals("/json/list");
                byte[] body = found ? list().getBytes(StandardCharsets.UTF_8) : new byte[0];
                String head = (found ? "HTTP/1.1 200 OK\r\nContent-Type:application/json; charset=UTF-8\r\n" : "HTTP/1.1 404 Not Found\r\n")
                        + "Content-Length:" + body.length + "\r\n\r\n";
                output.write(head.getBytes(StandardCharsets.ISO_8859_1));
                output.write(body);
                output.flush();
            }
        } catch (IOException e) {
            // The client went away.
        }
    }

    private synchronized String list() {
        return new JSONArray(pages).toString();
    }
}
