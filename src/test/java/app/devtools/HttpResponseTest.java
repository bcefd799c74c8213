/*
 * Feeds raw HTTP responses to HttpResponse through an in-memory stream and checks how the body is
 * cut out.
 */
package app.devtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HttpResponseTest {
    private static HttpResponse read(String response) throws IOException {
        return new HttpResponse(new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void readsAMultiByteBodyByItsContentLength() throws IOException {
        String body = "[{\"title\":\"Grüße – 日本\"}]";
        int length = body.getBytes(StandardCharsets.UTF_8).length;
        // Content-Length counts UTF-8 bytes, and the body has multi-byte characters, so reading it
        // as a character count would take in part of "trailing". Both header forms, with and
        // without a space after the colon, are covered.
        HttpResponse response = read("HTTP/1.1 200 OK\r\nContent-Length:" + length + "\r\nContent-Type:application/json\r\n\r\n" + body + "trailing");
        assertEquals(body, response.getBody());
        assertEquals(body, read("HTTP/1.1 200 OK\r\nContent-Length: " + length + "\r\n\r\n" + body).getBody());
    }

    @Test
    public void hasNoBodyWithoutContentLength() throws IOException {
        // Without Content-Length the body is null even though bytes follow the blank line.
        assertNull(read("HTTP/1.1 200 OK\r\nContent-Type:application/json\r\n\r\n[]").getBody());
    }
}
