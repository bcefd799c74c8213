/*
 * Parses one HTTP response from a stream inside the constructor: first the status line, then
 * headers up to the first blank line, then a body of exactly Content-Length bytes when that header
 * is present. Only the body is exposed.
 */
package app.devtools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class HttpResponse {
    private int statusCode;
    private HashMap<String, String> headers;
    private String body = null;

    public HttpResponse(InputStream input) throws IOException{
        statusCode = 0;
        // ISO-8859-1 maps each byte to one char, so readBody's cast back to byte recovers the raw
        // bytes before decoding them as UTF-8. For example, é sent as 0xC3 0xA9 is read as two
        // chars, cast back to those two bytes, and decoded to é.
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "ISO-8859-1"));
        statusCode = readStatusCode(reader);
        headers = readHeaders(reader);
        // The lookup is case-sensitive, so only a header named exactly Content-Length yields a
        // body.
        String contentLength = headers.get("Content-Length");
        if(contentLength != null){
            body = readBody(reader, Integer.parseInt(contentLength));
        }
    }

    private String readBody(BufferedReader reader, int length) throws IOException {
        byte[] buffer = new byte[length];
        // Reads one char per byte of the declared length.
        for (int i = 0; i < length; i++) {
            buffer[i] = (byte) reader.read();
        }
        return new String(buffer, StandardCharsets.UTF_8);
    }

    private HashMap<String,String> readHeaders(BufferedReader reader) throws IOException {
        HashMap<String, String> headers = new HashMap<>();
        String line;
        // Stops at the first blank line or at end of stream. A header name that repeats keeps its
        // last value.
        while ((line = reader.readLine()) != null && line.trim().length() > 0){
            // The value is what follows the first colon, without the spaces around it.
            String [] header = line.split(":", 2);
            if (header.length == 2) {
               headers.put(header[0], header[1].trim());
            }
        }
        return headers;
    }

    private int readStatusCode(BufferedReader reader) throws IOException {
        String firstLine = reader.readLine();
        // For "HTTP/1.1 200 OK", components[1] is "200".
        String [] components = firstLine.split(" ");
        return Integer.parseInt(components[1]);
    }

    public String getBody() {
        return body;
    }
}
