/*
 * Stand-in for the app's backend, which can't be had here. It serves the ApiInterface calls the
 * app makes, keeping its records in memory, on a port of this machine (127.0.0.1):
 *   alone:      mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stub.ApiServer -Dexec.arguments=8080
 *   in a test:  new ApiServer(0), a free port; point the app at url() with -Dapi.url.
 */
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    /** The field that holds each table's id; ids count up across all tables. */
    static final Map<String, String> ID = Map.of("user", "id_user", "agenda", "id_agenda", "materi", "id_materi",
            "laporan", "id_laporan", "testurin", "id_tes", "request", "id_req");

    final HttpServer http;
    final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    /** For each user, the first materi id that counts as new in its notifications. */
    final Map<String, Integer> unseenFrom = new HashMap<>();
    int next = 1;

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server at " + new ApiServer(Integer.parseInt(args[0])).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = (exchange.getRequestURI().getPath() + "/").substring(1).split("/");
        String action = path.length > 1 ? path[1] : "";
        Object answer = answer(path[0], action, exchange.getRequestMethod().equals("GET"), form(exchange));
        int code = answer == null ? 401 : answer instanceof String ? 404 : 200;
        byte[] body = new Gson().toJson(code == 200 ? answer : reply("failed", answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer's JSON, null for a wrong login, or a String for an unknown call. */
    Object answer(String table, String action, boolean get, Map<String, String> form) {
        List<Map<String, String>> users = rows("user");
        if (table.equals("user") && action.equals("login")) {
            for (Map<String, String> user : users) {
                if (user.get("username").equals(form.get("username")) && user.get("password").equals(form.get("password"))) {
                    return reply(user.get("role"), user.get("id_user"));
                }
            }
            return null;
        }
        if (table.equals("user") && action.equals("getName")) {
            Map<String, String> user = find(users, "id_user", form.get("id_user"));
            return user == null ? reply("failed", "") : reply("success", user.get("nama"));
        }
        if (table.equals("notifikasi")) {
            String id = form.get("id_user");
            if (action.equals("ubah")) {
                unseenFrom.put(id, next);
            }
            int count = 0;
            for (Map<String, String> materi : rows("materi")) {
                if (unseenFrom.containsKey(id) && Integer.parseInt(materi.get("id_materi")) >= unseenFrom.get(id)) {
                    count++;
                }
            }
            return reply("success", String.valueOf(count));
        }
        if (!ID.containsKey(table)) {
            return "unknown call " + table + "/" + action;
        }
        String idField = ID.get(table);
        List<Map<String, String>> rows = rows(table);
        if (get) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> row : rows) {
                list.add(withUser(table, row));
            }
            return reply("success", list);
        }
        if (action.isEmpty() || action.equals("video")) {
            Map<String, String> row = new LinkedHashMap<>(form);
            String id = String.valueOf(next++);
            row.put(idField, id);
            row.putIfAbsent("foto", "");
            if (table.equals("materi")) {
                row.put("tgl", LocalDate.now().toString());
            } else if (table.equals("request")) {
                row.put("tgl_req", LocalDate.now().toString());
            } else if (table.equals("laporan")) {
                row.putIfAbsent("foto_ktp", "");
            } else if (table.equals("user")) {
                unseenFrom.put(id, next);
            }
            rows.add(row);
            return reply("success", List.of(row));
        }
        if (table.equals("materi") && action.equals("get")) {
            List<Map<String, String>> newest = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0 && newest.size() < Integer.parseInt(form.get("jml")); i--) {
                newest.add(rows.get(i));
            }
            return reply("success", newest);
        }
        Map<String, String> row = find(rows, idField, form.get(idField));
        if (row == null) {
            return reply("failed", List.of());
        }
        if (action.startsWith("edit")) {
            row.putAll(form);
        } else if (action.startsWith("delete") || action.startsWith("hapus")) {
            rows.remove(row);
        } else if (!action.endsWith("Id") && !action.equals("getUser")) {
            return "unknown call " + table + "/" + action;
        }
        return reply("success", List.of(withUser(table, row)));
    }

    List<Map<String, String>> rows(String table) {
        return tables.computeIfAbsent(table, key -> new ArrayList<>());
    }

    static Map<String, String> find(List<Map<String, String>> rows, String field, String value) {
        for (Map<String, String> row : rows) {
            if (row.get(field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** A request row carries its requester's nama and foto. */
    Map<String, String> withUser(String table, Map<String, String> row) {
        Map<String, String> user = table.equals("request") ? find(rows("user"), "id_user", row.get("id_user")) : null;
        if (user == null) {
            return row;
        }
        Map<String, String> joined = new LinkedHashMap<>(row);
        joined.put("nama", user.get("nama"));
        joined.put("foto", user.get("foto"));
        return joined;
    }

    static Map<String, Object> reply(String status, Object result) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("result", result);
        return reply;
    }

    /** The fields of a form-encoded or multipart body; a file part gives its file name. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) {
                    continue;
                }
                String headers = part.substring(0, end);
                Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                String value = part.substring(end + 4, part.length() - 2);
                if (name.find()) {
                    form.put(name.group(1), file.find() ? file.group(1)
                            : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : body.split("&")) {
                String[] field = pair.split("=", 2);
                if (field.length == 2) {
                    form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }
}
