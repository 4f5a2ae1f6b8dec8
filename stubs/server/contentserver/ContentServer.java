/*
 * Stand-in for the app's content web server and token web service, which can't be reached here.
 * It serves a folder (stubs/content): a folder URL gets the index page a web server's directory
 * listing gives (a table: the parent directory row, then a row per file with icon, name link, last
 * modified, size and description cells), made from the folder's contents; a file URL gets its
 * bytes; a POST to webservice/webservice.php records the form field json's token in
 * webservice/tokens.txt and answers with a JSON status made from what it stored.
 * Start, from the project root: java stubs/server/contentserver/ContentServer.java [folder] [port];
 * as root it listens on 127.0.0.1 port 80, where the hosts file stubs/hosts points the app's hosts,
 * and serves the same over TLS on port 443 with the self-signed certificate for those hosts in
 * testhost.p12 (password testhost), which the tests take as their trust store.
 */

package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ContentServer {

    private static final Pattern TOKEN = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]*)\"");
    private static HttpServer running;

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/content"), args.length > 1 ? Integer.parseInt(args[1]) : 80);
        startTls(new File(args.length > 0 ? args[0] : "stubs/content"), 443);
        System.out.println("Serving on 127.0.0.1 port " + (args.length > 1 ? args[1] : "80") + ", and over TLS on port 443");
    }

    public static HttpServer start(File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(root, exchange));
        server.start();
        return server;
    }

    public static HttpsServer startTls(File root, int port) throws IOException {
        char[] password = "testhost".toCharArray();
        try (InputStream in = new FileInputStream("stubs/server/contentserver/testhost.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.createContext("/", exchange -> handle(root, exchange));
            server.start();
            return server;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts the server on ports 80 and 443 for this JVM's tests, unless it already runs there. */
    public static synchronized void serve() throws IOException {
        if (running == null) {
            try {
                running = start(new File("stubs/content"), 80);
                startTls(new File("stubs/content"), 443);
            } catch (BindException alreadyServing) {
                System.out.println("Port 80 is taken: using the server that runs there");
            }
        }
    }

    private static void handle(File root, HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        File file = new File(root, path);
        int status = 200;
        String type = "text/html; charset=utf-8";
        byte[] body;
        if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/webservice.php")) {
            body = recordToken(new File(file.getParentFile(), "tokens.txt"), exchange);
            type = "application/json";
        } else if (file.isDirectory()) {
            body = indexPage(path, file).getBytes(StandardCharsets.UTF_8);
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            type = path.endsWith(".png") ? "image/png" : path.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        } else {
            status = 404;
            body = "Not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String indexPage(String path, File folder) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringBuilder page = new StringBuilder("<html><head><title>Index of " + path + "</title></head><body>\n<h1>Index of " + path + "</h1>\n<table>\n")
                .append("<tr><th>&nbsp;</th><th>Name</th><th>Last modified</th><th>Size</th><th>Description</th></tr>\n")
                .append("<tr><td>[PARENTDIR]</td><td><a href=\"../\">Parent Directory</a></td><td>&nbsp;</td><td>-</td><td>&nbsp;</td></tr>\n");
        String[] names = folder.list();
        Arrays.sort(names);
        for (String name : names) {
            File entry = new File(folder, name);
            if (name.equals("tokens.txt")) {
                continue;
            }
            String shown = entry.isDirectory() ? name + "/" : name;
            page.append("<tr><td>").append(entry.isDirectory() ? "[DIR]" : "[IMG]").append("</td><td><a href=\"").append(shown).append("\">")
                    .append(shown).append("</a></td><td>").append(format.format(new Date(entry.lastModified()))).append("</td><td>")
                    .append(entry.isDirectory() ? "-" : entry.length()).append("</td><td>&nbsp;</td></tr>\n");
        }
        return page.append("</table>\n</body></html>\n").toString();
    }

    private static byte[] recordToken(File tokens, HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String json = "";
        for (String field : form.split("&")) {
            if (field.startsWith("json=")) {
                json = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
            }
        }
        Matcher matcher = TOKEN.matcher(json);
        if (!json.contains("\"add_token\"") || !matcher.find()) {
            return "{\"status\":\"error\",\"message\":\"no add_token request\"}".getBytes(StandardCharsets.UTF_8);
        }
        tokens.getParentFile().mkdirs();
        Files.write(tokens.toPath(), (matcher.group(1) + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        List<String> stored = Files.readAllLines(tokens.toPath());
        return ("{\"status\":\"success\",\"token\":\"" + stored.get(stored.size() - 1) + "\",\"count\":" + stored.size() + "}")
                .getBytes(StandardCharsets.UTF_8);
    }
}
