/*
 * Stands in for Google Drive's REST API v3 (www.googleapis.com/drive/v3 and /upload/drive/v3), on this
 * machine. Only what the app's Drive client sends is served: files.list with a "name = '..' and
 * mimeType = '..'" query, files.create and files.update as resumable uploads (PATCH arrives as POST with
 * X-HTTP-Method-Override), and files.get with alt=media (Range aware). Files are kept in a local folder:
 * <id>.bin holds the content and <id>.json the metadata. Start it and point the Drive client's root URL
 * at getRootUrl() (BackupRestoreActivity reads it from the system property drive.root.url).
 */
package local.drive;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class DriveServer {

    private static final Pattern CONDITION = Pattern.compile("(\\w+)\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'");
    private static final Pattern RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)");

    private final File folder;
    private final Map<String, Upload> uploads = new HashMap<>();
    private HttpServer server;

    private static class Upload {
        String fileId;
        JsonObject metadata;
        ByteArrayOutputStream content = new ByteArrayOutputStream();
    }

    public DriveServer(File folder) {
        this.folder = folder;
    }

    public void start() throws IOException {
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, error(e.toString()));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Requests are served one at a time, and no Authorization header is read, whereas Drive
     * answers a request without a valid OAuth token with 401.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (override != null) method = override;
        String id = path.replaceFirst("^/(upload/)?drive/v3/files/?", "");
        if (path.startsWith("/drive/v3/files") && method.equals("GET")) {
            if (id.isEmpty()) send(exchange, 200, list(query.get("q")));
            else if (!new File(folder, id + ".json").exists()) send(exchange, 404, error("File not found: " + id));
            else if ("media".equals(query.get("alt"))) download(exchange, id);
            else send(exchange, 200, describe(id));
        } else if (path.startsWith("/upload/drive/v3/files") && query.containsKey("upload_id")) {
            receiveChunk(exchange, query.get("upload_id"));
        } else if (path.startsWith("/upload/drive/v3/files") && "resumable".equals(query.get("uploadType"))) {
            if (!id.isEmpty() && !new File(folder, id + ".json").exists()) {
                send(exchange, 404, error("File not found: " + id));
                return;
            }
            Upload upload = new Upload();
            upload.fileId = id.isEmpty() ? null : id;
            String body = new String(readBody(exchange), StandardCharsets.UTF_8);
            upload.metadata = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String uploadId = UUID.randomUUID().toString();
            uploads.put(uploadId, upload);
            exchange.getResponseHeaders().set("Location", getRootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            send(exchange, 200, new byte[0]);
        } else {
            send(exchange, 400, error("Not served: " + method + " " + path));
        }
    }

    private void receiveChunk(HttpExchange exchange, String uploadId) throws IOException {
        Upload upload = uploads.get(uploadId);
        if (upload == null) {
            send(exchange, 404, error("No upload session " + uploadId));
            return;
        }
        upload.content.write(readBody(exchange));
        String contentRange = exchange.getRequestHeaders().getFirst("Content-Range");
        Matcher range = contentRange == null ? null : RANGE.matcher(contentRange);
        if (range != null && range.matches() && Long.parseLong(range.group(2)) + 1 < Long.parseLong(range.group(3))) {
            exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.content.size() - 1));
            send(exchange, 308, new byte[0]);
            return;
        }
        uploads.remove(uploadId);
        String fileId = upload.fileId;
        JsonObject metadata;
        if (fileId == null) {
            fileId = UUID.randomUUID().toString().replace("-", "");
            metadata = new JsonObject();
            metadata.addProperty("createdTime", now());
        } else {
            metadata = readMetadata(fileId);
        }
        for (String key : upload.metadata.keySet()) metadata.add(key, upload.metadata.get(key));
        metadata.addProperty("id", fileId);
        metadata.addProperty("modifiedTime", now());
        Files.write(new File(folder, fileId + ".bin").toPath(), upload.content.toByteArray());
        Files.write(new File(folder, fileId + ".json").toPath(), metadata.toString().getBytes(StandardCharsets.UTF_8));
        send(exchange, 200, describe(fileId));
    }

    private void download(HttpExchange exchange, String id) throws IOException {
        byte[] content = Files.readAllBytes(new File(folder, id + ".bin").toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m == null || !m.matches() || content.length == 0) {
            send(exchange, 200, content);
            return;
        }
        int start = Integer.parseInt(m.group(1));
        int end = m.group(2).isEmpty() ? content.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), content.length - 1);
        byte[] part = new byte[Math.max(0, end - start + 1)];
        System.arraycopy(content, start, part, 0, part.length);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
        send(exchange, 206, part);
    }

    /**
     * All matches come back in one response, with every stored metadata field and no
     * nextPageToken, and the fields parameter is ignored; Drive pages its results and, unless
     * fields asks for more, lists only kind, id, name and mimeType.
     */
    private byte[] list(String q) throws IOException {
        Map<String, String> wanted = new HashMap<>();
        if (q != null) {
            // Only key = 'value' terms are read, and all of them must hold; any other term, such
            // as name contains 'x' or trashed = false, is skipped here, whereas Drive applies it
            // or rejects it.
            Matcher m = CONDITION.matcher(q);
            while (m.find()) wanted.put(m.group(1), m.group(2).replaceAll("\\\\(.)", "$1"));
        }
        JsonArray files = new JsonArray();
        File[] stored = folder.listFiles((dir, name) -> name.endsWith(".json"));
        for (File f : stored == null ? new File[0] : stored) {
            String id = f.getName().substring(0, f.getName().length() - 5);
            JsonObject file = JsonParser.parseString(new String(describe(id), StandardCharsets.UTF_8)).getAsJsonObject();
            boolean matches = true;
            for (Map.Entry<String, String> e : wanted.entrySet()) {
                matches &= file.has(e.getKey()) && file.get(e.getKey()).getAsString().equals(e.getValue());
            }
            if (matches) files.add(file);
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.add("files", files);
        return result.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] describe(String id) throws IOException {
        JsonObject file = readMetadata(id);
        file.addProperty("kind", "drive#file");
        file.addProperty("size", String.valueOf(new File(folder, id + ".bin").length()));
        return file.toString().getBytes(StandardCharsets.UTF_8);
    }

    private JsonObject readMetadata(String id) throws IOException {
        String json = new String(Files.readAllBytes(new File(folder, id + ".json").toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return in.readAllBytes();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        if (body.length > 0 && body[0] == '{') exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
    }
}
