// Stand-in web servers (not part of the mod): serves stubs/www on 127.0.0.1 for the https hosts the mod reads from.
package launcher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.concurrent.Executors;

/**
 * Plays the web servers the mod reads from (the update check on
 * updates.example, the curated lists on lists.example, screenshots and avatars on
 * static.planetminecraft.com, schematic downloads on s3.amazonaws.com). It serves a folder of
 * stand-in files over plain HTTP on 127.0.0.1 at an ephemeral port, one sub-folder per host
 * (stubs/www/&lt;host&gt;/&lt;path&gt;), and installs a handler for "https" URLs that sends a
 * request for a host with a sub-folder to http://127.0.0.1:&lt;port&gt;/&lt;host&gt;/&lt;path&gt; and every
 * other https URL to the JDK's own handler, so the URLs in the mod's code stay as written.
 */
public final class FileServer {

    private static HttpServer server;
    private static File root;

    private FileServer() {
    }

    /**
     * Starts the server over {@code folder} and routes the https hosts it has sub-folders for.
     * A second call in the same JVM (the handler factory can be set only once) serves the new
     * folder from the running server.
     *
     * @return the port on 127.0.0.1
     */
    public static synchronized int start(File folder) {
        root = folder.getAbsoluteFile();
        if (server == null) {
            try {
                // Made before the factory is set, so it keeps the JDK's https handler.
                URL jdkHttps = new URL("https://127.0.0.1/");
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", FileServer::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in file server");
                    t.setDaemon(true);
                    return t;
                }));
                // The dispatcher thread takes the daemon flag of the thread that starts it.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Routing(jdkHttps) : null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        return port();
    }

    public static int port() {
        return server.getAddress().getPort();
    }

    /** Whether requests for this host go to the stand-in folder. */
    static synchronized boolean serves(String host) {
        return root != null && !host.isEmpty() && new File(root, host).isDirectory();
    }

    /** GET /&lt;host&gt;/&lt;path&gt;: the file's bytes, or 404 when there is no such file. */
    private static void serve(HttpExchange ex) throws IOException {
        File base;
        synchronized (FileServer.class) {
            base = root;
        }
        File file = new File(base, ex.getRequestURI().getPath()).getCanonicalFile();
        boolean found = file.isFile() && file.getPath().startsWith(base.getCanonicalPath() + File.separator);
        try (ex) {
            if (!found) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The "https" handler: stand-in hosts to the local server, the rest to the JDK. */
    private static final class Routing extends URLStreamHandler {

        private final URL jdkHttps;

        Routing(URL jdkHttps) {
            this.jdkHttps = jdkHttps;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, null);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            if (serves(u.getHost())) {
                // The request goes over plain HTTP with no proxy, so no TLS takes place, unlike
                // the real https hosts.
                return new URL("http", "127.0.0.1", port(), "/" + u.getHost() + u.getFile()).openConnection(Proxy.NO_PROXY);
            }
            // Same protocol as the context, so the new URL takes the context's (the JDK's) handler.
            URL real = new URL(jdkHttps, u.toExternalForm());
            return p == null ? real.openConnection() : real.openConnection(p);
        }

        @Override
        protected int getDefaultPort() {
            return 443;
        }
    }
}
