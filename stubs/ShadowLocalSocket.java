/*
 * Stand-in for the native part of android.net.LocalSocket, which Robolectric lacks: a Robolectric
 * shadow that connects over a Java SocketChannel to a Unix domain socket. Java has no abstract
 * socket names, so the socket's name becomes a file of that name in java.io.tmpdir.
 */
package stubs;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardSocketOptions;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.nio.file.Path;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocalSocket.class)
public class ShadowLocalSocket {
    private SocketChannel channel;

    static UnixDomainSocketAddress address(String name) {
        return UnixDomainSocketAddress.of(Path.of(System.getProperty("java.io.tmpdir"), name));
    }

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        // Only the name is used and the namespace is ignored, whereas Android resolves abstract,
        // reserved and filesystem names differently.
        channel = SocketChannel.open(address(endpoint.getName()));
    }

    @Implementation
    protected void setReceiveBufferSize(int size) throws IOException {
        channel.setOption(StandardSocketOptions.SO_RCVBUF, size);
    }

    @Implementation
    protected void setSendBufferSize(int size) throws IOException {
        channel.setOption(StandardSocketOptions.SO_SNDBUF, size);
    }

    @Implementation
    protected InputStream getInputStream() {
        return Channels.newInputStream(channel);
    }

    @Implementation
    protected OutputStream getOutputStream() {
        return Channels.newOutputStream(channel);
    }
}
