// Stand-in for the Modrinth API and CurseForge's downloads (not those sites): serves a folder of jars on
// loopback, laid out as the README says. Arguments: FOLDER PORT (0 takes any free port).
package repository;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class ModRepository {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Path.of(args[0]), Integer.parseInt(args[1]));
        System.out.println("serving " + args[0] + " at http://localhost:" + server.getAddress().getPort());
    }

    public static HttpServer start(Path folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // Query parameters are ignored, while Modrinth's version listing filters by the
            // loaders and game_versions given there.
            String path = exchange.getRequestURI().getPath();
            String[] p = path.split("/");
            try {
                if (p.length == 5 && p[1].equals("v2") && p[4].equals("version")) {
                    // File URLs point back at this server under /files/, where Modrinth links to
                    // its own file host.
                    String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
                    send(exchange, new Gson().toJson(versions(folder, p[3], base)).getBytes());
                } else if (p.length == 8 && p[1].equals("api") && p[7].equals("download")) {
                    Path jar = jars(folder.resolve("curseforge").resolve(p[4]).resolve(p[6])).get(0);
                    exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + jar.getFileName() + "\"");
                    send(exchange, Files.readAllBytes(jar));
                } else if (path.startsWith("/files/")) {
                    send(exchange, Files.readAllBytes(folder.resolve(path.substring("/files/".length()))));
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
            } catch (Exception e) {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    private static List<Object> versions(Path folder, String project, String base) throws Exception {
        List<Object> versions = new ArrayList<>();
        for (Path gameVersion : list(folder.resolve("modrinth").resolve(project)))
            for (Path loader : list(gameVersion)) {
                List<Object> files = new ArrayList<>();
                for (Path jar : jars(loader)) {
                    byte[] sha512 = MessageDigest.getInstance("SHA-512").digest(Files.readAllBytes(jar));
                    files.add(Map.of("url", base + folder.relativize(jar),
                            "hashes", Map.of("sha512", HexFormat.of().formatHex(sha512))));
                }
                versions.add(Map.of("game_versions", List.of(gameVersion.getFileName().toString()),
                        "loaders", List.of(loader.getFileName().toString()), "files", files));
            }
        return versions;
    }

    private static List<Path> list(Path folder) throws IOException {
        try (Stream<Path> files = Files.list(folder)) {
            return files.sorted().toList();
        }
    }

    private static List<Path> jars(Path folder) throws IOException {
        return list(folder).stream().filter(f -> f.toString().endsWith(".jar")).toList();
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }
}
