/*
 * Stand-in for the backend's HTTPS: the app calls some endpoints over https on the API port (9001,
 * the same port as plain HTTP) and on the upload hosts (443). The stand-in's certificate is
 * stubs/tls.p12 (self-signed for the app's host names); the JVM trusts it through the same file
 * (surefire passes -Djavax.net.ssl.trustStore). Port 9001 gets a front that hands each connection
 * to the plain or the TLS server by its first byte (22 opens a TLS handshake).
 */
package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Tls {

    private Tls() {
    }

    /** The server's context from the keystore the JVM trusts, or null when none is given. */
    static SSLContext context() throws IOException {
        String path = System.getProperty("javax.net.ssl.trustStore");
        if (path == null) {
            return null;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        try (InputStream in = new FileInputStream(path)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    static HttpsServer server(SSLContext ctx, int port) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        return server;
    }

    /** Accepts on the port and pipes each connection to the plain port, or the TLS port when it opens with a handshake. */
    static ServerSocket front(int port, int plainPort, int tlsPort, ExecutorService executor) throws IOException {
        ServerSocket front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        executor.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    executor.execute(() -> route(client, plainPort, tlsPort, executor));
                } catch (IOException e) {
                    // closed
                }
            }
        });
        return front;
    }

    private static void route(Socket client, int plainPort, int tlsPort, ExecutorService executor) {
        try {
            int first = client.getInputStream().read();
            if (first < 0) {
                client.close();
                return;
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), first == 22 ? tlsPort : plainPort);
            server.getOutputStream().write(first);
            executor.execute(() -> pipe(client, server));
            pipe(server, client);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // either side closed
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }
}
