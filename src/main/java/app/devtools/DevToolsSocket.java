/*
 * Talks HTTP over the WebView DevTools local socket of this process, whose name is built from the
 * process id. connect2 opens the socket and must run before listTargets. listTargets sends a raw
 * GET for /json/list, parses the reply with HttpResponse, and passes the body and the same socket
 * to DevToolsTarget.parseTargets.
 */
package app.devtools;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Process;

import com.vuplex.webview.DevToolsTarget;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class DevToolsSocket {

    private LocalSocket socket;

    private HttpResponse readResponse() throws IOException {
        return new HttpResponse(socket.getInputStream());
    }

    private HttpResponse httpGet(String path) throws IOException {
        // The request has no Host header; the empty line ends it so the server replies.
        String request = "GET " + path + " HTTP/1.1\r\n\r\n";
        writeRequest(request);
        return readResponse();
    }

    private void writeRequest(String request) throws IOException {
        // getBytes uses the platform default charset.
        socket.getOutputStream().write(request.getBytes());
    }

    public void connect2() throws IOException {
        String socketName = "webview_devtools_remote_" + Process.myPid();

        socket = new LocalSocket();
        try {
            socket.connect(new LocalSocketAddress(socketName));
        } catch (IOException e) {
            // The socket is closed before the exception is rethrown, so a failed connect leaves no
            // open socket in the field.
            socket.close();
            throw e;
        }
        socket.setReceiveBufferSize(500000);
        socket.setSendBufferSize(500000);
    }

    public ArrayList <DevToolsTarget> listTargets() throws IOException, JSONException {
        HttpResponse response = httpGet("/json/list");
        // The body is null if the reply had no Content-Length header.
        return DevToolsTarget.parseTargets(response.getBody(), socket);
    }
}
