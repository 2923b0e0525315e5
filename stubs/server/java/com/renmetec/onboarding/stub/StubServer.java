/*
 * Stand-in, on loopback, for the servers the app talks to and that can't be had here: the
 * onboarding backend (api/...), the document upload service (/api/filemanager/...), the KYC service
 * (/video-id-kyc/api/1.0/fetchKYCInfo) and the IFSC lookup service (POST /api/v1/{ifscCode}).
 * The app reaches it through the onboarding.server setting, which replaces the scheme and host of
 * every base URL and keeps the paths. Users, lists, KYC records, bank branches and the in-progress
 * employees come from stub-data.json; issued tokens, employees and uploaded files are kept in memory.
 */
package com.renmetec.onboarding.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public class StubServer {

    /** Items per page of every paged list; the app's PaginationScrollListener asks for more once 50 are held. */
    public static final int PAGE_SIZE = 50;

    private static StubServer shared;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    /** Issued tokens and the user each belongs to. */
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> employees = new LinkedHashMap<>();
    /** Stored uploads in arrival order; the bytes are kept apart, by file id. */
    private final List<Map<String, Object>> uploads = new ArrayList<>();
    private final Map<String, byte[]> fileBytes = new HashMap<>();
    private int nextEmployeeId = 1;
    private int nextFileId = 1;

    /** Starts the server of this JVM once, points the onboarding.server setting at it, returns its URL. */
    public static synchronized String startShared() {
        if (shared == null) {
            try {
                shared = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        System.setProperty("onboarding.server", shared.url());
        return shared.url();
    }

    public static synchronized StubServer shared() {
        return shared;
    }

    public StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        // The in-progress employees served from the start; those onboarded later take the next ids.
        for (JsonElement e : data.getAsJsonArray("employees")) {
            store(e.getAsJsonObject().deepCopy());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The uploads stored for an employee: id, documentType, fingerIndex, categoryId, subCategoryId, fileName, contentType, size, downloadUrl. */
    public synchronized List<Map<String, Object>> files(String employeeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : uploads) {
            if (f.get("employeeId").equals(employeeId)) out.add(new LinkedHashMap<>(f));
        }
        return out;
    }

    /** A stored employee as a JSON map, or null. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> employee(String id) {
        JsonObject e = employees.get(id);
        return e == null ? null : gson.fromJson(e, Map.class);
    }

    /** Stores an employee as POST api/employees/v2 does; returns its id. */
    public synchronized String addEmployee(Map<String, Object> employee) {
        return store(gson.toJsonTree(employee).getAsJsonObject()).get("id").getAsString();
    }

    // ---- HTTP plumbing

    /** A request as the routes see it: method, path segments, query, headers, body. */
    private static class Req {
        String method, path, contentType, auth, ifscKey;
        String[] seg;
        Map<String, String> query = new HashMap<>();
        byte[] body;

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        int page() {
            String p = query.get("page");
            return p == null || p.isEmpty() ? 0 : Integer.parseInt(p);
        }
    }

    /** A reply: a status and a JSON value, or raw bytes with their content type. */
    private static class Reply {
        final int status;
        final Object body;
        final String type;

        Reply(int status, Object body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, body, "application/json; charset=utf-8");
    }

    private static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return json(status, o);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.seg = r.path.replaceAll("^/+|/+$", "").split("/");
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) r.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            r.ifscKey = ex.getRequestHeaders().getFirst("DY-X-Authorization");
            r.body = readAll(ex.getRequestBody());
            synchronized (this) {
                reply = route(r);
            }
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
        }
        byte[] out = reply.body instanceof byte[] ? (byte[]) reply.body
                : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(Req r) {
        String[] s = r.seg;
        int n = s.length;
        boolean get = r.method.equals("GET"), post = r.method.equals("POST");
        if (post && r.path.equals("/video-id-kyc/api/1.0/fetchKYCInfo")) return kyc(r);
        if (get && n == 2 && s[0].equals("files")) return download(s[1]);
        if (n < 2 || !s[0].equals("api")) return error(404, "no such path");
        String a = s[1];
        // Calls the app makes without a token.
        if (post && n == 3 && a.equals("auth") && s[2].equals("login")) return login(r);
        if (post && n == 3 && a.equals("token") && s[2].equals("refresh")) return refresh(r);
        if (post && n == 3 && a.equals("v1")) return ifsc(r, s[2]);
        if (post && n == 6 && a.equals("filemanager") && s[2].equals("v2")) {
            JsonObject category = find(data.getAsJsonArray("documentCategories"), "id", s[4]);
            if (category == null) return error(404, "no such document category");
            return upload(r, s[3], category.get("code").getAsString(), s[4], s[5], null);
        }
        if (post && n == 4 && a.equals("filemanager")) {
            String finger = r.query.get("fingerIndex");
            return upload(r, s[2], s[3], null, null, finger == null ? null : Integer.valueOf(finger));
        }
        // Calls made through createServiceWithAuth: known routes need an issued access token.
        Supplier<Reply> h = null;
        if (get && n == 3 && a.equals("filemanager")) h = () -> json(200, listFiles(s[2]));
        else if (get && n == 3 && a.equals("states") && s[2].equals("list")) h = () -> json(200, data.get("states"));
        else if (get && n == 4 && a.equals("districts") && s[2].equals("list"))
            h = () -> json(200, filter(data.getAsJsonArray("districts"), "stateId", s[3]));
        else if (get && n == 4 && a.equals("cities") && s[2].equals("list"))
            h = () -> json(200, filter(data.getAsJsonArray("cities"), "districtId", s[3]));
        else if (get && n == 2 && (a.equals("designations") || a.equals("languages"))) {
            JsonObject o = new JsonObject();
            o.add("items", data.get(a));
            h = () -> json(200, o);
        } else if (get && n == 2 && (a.equals("sites") || a.equals("religions") || a.equals("castes")))
            h = () -> json(200, paged(byName(data.getAsJsonArray(a), r.query.get("q")), r.page()));
        else if (get && n == 2 && a.equals("documentcategories")) h = () -> {
            List<JsonElement> items = byName(data.getAsJsonArray("documentCategories"), r.query.get("q"));
            items.sort((x, y) -> Integer.compare(id(x), id(y)) * ("true".equals(r.query.get("descending")) ? -1 : 1));
            return json(200, paged(items, r.page()));
        };
        else if (get && n == 4 && a.equals("documentsubcategories") && s[2].equals("list"))
            h = () -> json(200, filter(data.getAsJsonArray("documentSubCategories"), "categoryId", s[3]));
        else if (post && n == 3 && a.equals("employees") && s[2].equals("v2"))
            h = () -> json(200, store(gson.fromJson(r.text(), JsonObject.class)));
        else if (get && n == 2 && a.equals("employees")) h = () -> json(200, employeePage(r.query.get("q"), r.page()));
        if (h == null) return error(404, "no such path");
        String token = r.auth != null && r.auth.startsWith("Bearer ") ? r.auth.substring(7) : null;
        if (token == null || !accessTokens.containsKey(token)) return error(401, "missing or unknown access token");
        return h.get();
    }

    // ---- Backend

    private Reply login(Req r) {
        JsonObject body = gson.fromJson(r.text(), JsonObject.class);
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (body != null && user.get("userName").equals(body.get("userName"))
                    && user.get("password").equals(body.get("password"))) {
                JsonObject out = issueTokens(user.get("userName").getAsString());
                JsonObject profile = new JsonObject();
                profile.add("userName", user.get("userName"));
                profile.add("name", user.get("name"));
                out.add("userProfile", profile);
                return json(200, out);
            }
        }
        return error(401, "wrong user name or password");
    }

    private Reply refresh(Req r) {
        JsonObject body = gson.fromJson(r.text(), JsonObject.class);
        JsonElement given = body == null ? null : body.get("refreshToken");
        String userName = given == null || given.isJsonNull() ? null : refreshTokens.remove(given.getAsString());
        if (userName == null) return error(401, "unknown refresh token");
        JsonObject out = issueTokens(userName);
        out.add("currentLocationId", find(data.getAsJsonArray("users"), "userName", userName).get("currentLocationId"));
        return json(200, out);
    }

    /** New random tokens for a user: {accessToken: {token}, refreshToken}. */
    private JsonObject issueTokens(String userName) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, userName);
        refreshTokens.put(refresh, userName);
        JsonObject token = new JsonObject();
        token.addProperty("token", access);
        JsonObject out = new JsonObject();
        out.add("accessToken", token);
        out.addProperty("refreshToken", refresh);
        return out;
    }

    /** Keeps an employee under its id, a new one unless it names a stored employee; the stored JSON is the answer. */
    private JsonObject store(JsonObject e) {
        JsonElement id = e.get("id");
        String key = id != null && !id.isJsonNull() && employees.containsKey(id.getAsString())
                ? id.getAsString() : String.valueOf(nextEmployeeId++);
        e.addProperty("id", key);
        if (!e.has("code")) e.addProperty("code", String.format(Locale.ROOT, "EMP%04d", Integer.parseInt(key)));
        employees.put(key, e);
        return e;
    }

    /** Stored employees whose name or code contains q, as {pageNumber, pageSize, totalItems, items: [{id, name, code}]}. */
    private JsonObject employeePage(String q, int page) {
        List<JsonElement> hits = new ArrayList<>();
        for (JsonObject e : employees.values()) {
            JsonObject item = new JsonObject();
            item.add("id", e.get("id"));
            item.add("name", e.get("name"));
            item.add("code", e.get("code"));
            if (contains(item, "name", q) || contains(item, "code", q)) hits.add(item);
        }
        return paged(hits, page);
    }

    // ---- Uploads

    private Reply upload(Req r, String employeeId, String documentType, String categoryId, String subCategoryId, Integer fingerIndex) {
        String ct = r.contentType == null ? "" : r.contentType;
        int b = ct.indexOf("boundary=");
        if (!ct.startsWith("multipart/") || b < 0) return error(400, "multipart body expected");
        String boundary = ct.substring(b + 9).split(";")[0].replace("\"", "");
        byte[] body = r.body;
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] first = Arrays.copyOfRange(delimiter, 2, delimiter.length);
        // Each part: delimiter, CRLF, headers, blank line, content; the first part with a file name is kept.
        int at = indexOf(body, first, 0);
        while (at >= 0 && at + first.length + 2 <= body.length && body[at + first.length] != '-') {
            int headStart = at + first.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String fileName = headerParam(head, "filename");
            if (fileName != null) {
                String id = String.valueOf(nextFileId++);
                String partType = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) partType = line.substring(13).trim();
                }
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("id", id);
                f.put("employeeId", employeeId);
                f.put("documentType", documentType);
                f.put("fingerIndex", fingerIndex);
                f.put("categoryId", categoryId);
                f.put("subCategoryId", subCategoryId);
                f.put("fileName", fileName);
                f.put("contentType", partType == null ? "application/octet-stream" : partType);
                f.put("size", next - headEnd - 4);
                f.put("downloadUrl", "/files/" + id);
                fileBytes.put(id, Arrays.copyOfRange(body, headEnd + 4, next));
                uploads.add(f);
                return json(200, f);
            }
            at = next + 2;
        }
        return error(400, "no file part in the upload");
    }

    /** The stored files of an employee as EmpImageModel JSON (documentType, downloadUrl, and the upload's other fields). */
    private List<Map<String, Object>> listFiles(String employeeId) {
        List<Map<String, Object>> out = files(employeeId);
        for (Map<String, Object> f : out) f.values().removeIf(v -> v == null);
        return out;
    }

    private Reply download(String id) {
        byte[] bytes = fileBytes.get(id);
        if (bytes == null) return error(404, "no such file");
        String type = "application/octet-stream";
        for (Map<String, Object> f : uploads) if (f.get("id").equals(id)) type = (String) f.get("contentType");
        return new Reply(200, bytes, type);
    }

    // ---- KYC and IFSC

    /** Looks up headers.user_handle_value; kyc_info is the record as a JSON string. */
    private Reply kyc(Req r) {
        JsonObject body = gson.fromJson(r.text(), JsonObject.class);
        JsonObject headers = body == null || !body.has("headers") ? null : body.getAsJsonObject("headers");
        JsonElement handle = headers == null ? null : headers.get("user_handle_value");
        JsonObject record = handle == null || handle.isJsonNull() ? null
                : find(data.getAsJsonArray("kycRecords"), "userHandle", handle.getAsString());
        JsonObject status = new JsonObject();
        JsonObject out = new JsonObject();
        if (record == null) {
            status.addProperty("status", "FAIL");
            status.addProperty("code", "404");
            status.addProperty("message", "No KYC record for the user handle");
        } else {
            status.addProperty("status", "SUCCESS");
            status.addProperty("code", "000");
            status.addProperty("message", "KYC record found");
            JsonObject responseData = new JsonObject();
            responseData.addProperty("kyc_info", gson.toJson(record.get("kycInfo")));
            out.add("response_data", responseData);
        }
        out.add("response_status", status);
        return json(200, out);
    }

    private Reply ifsc(Req r, String code) {
        JsonObject ifsc = data.getAsJsonObject("ifsc");
        if (!ifsc.get("apiKey").getAsString().equals(r.ifscKey)) return error(401, "invalid api key");
        JsonObject branch = find(ifsc.getAsJsonArray("branches"), "ifsc", code.toUpperCase(Locale.ROOT));
        return branch == null ? error(404, "unknown IFSC code") : json(200, branch);
    }

    // ---- Helpers

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray filter(JsonArray items, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) out.add(e);
        }
        return out;
    }

    /** Items whose name contains q, ignoring case; all of them for an empty q. */
    private static List<JsonElement> byName(JsonArray items, String q) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : items) if (contains(e.getAsJsonObject(), "name", q)) out.add(e);
        return out;
    }

    private static boolean contains(JsonObject o, String key, String q) {
        if (q == null || q.isEmpty()) return true;
        JsonElement v = o.get(key);
        return v != null && !v.isJsonNull()
                && v.getAsString().toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
    }

    /** Page `page` (from 0) of the items: {pageNumber, pageSize, totalItems, items}. */
    private static JsonObject paged(List<JsonElement> items, int page) {
        JsonArray slice = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < Math.min(items.size(), (page + 1) * PAGE_SIZE); i++) slice.add(items.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("pageNumber", page);
        o.addProperty("pageSize", PAGE_SIZE);
        o.addProperty("totalItems", items.size());
        o.add("items", slice);
        return o;
    }

    private static int id(JsonElement e) {
        return Integer.parseInt(e.getAsJsonObject().get("id").getAsString());
    }

    /** A parameter of a part's Content-Disposition header, e.g. filename="42.jpg". */
    private static String headerParam(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
