package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the school's web service (https://service.example/API/*.php and
 * https://service.example/Uploads/...), which the app cannot reach here; for tests and the launcher.
 * It runs in-process on a free port of 127.0.0.1; the app's two prefixes are baseUrl() + "/API" and
 * baseUrl() + "/". It speaks the protocol the app's requests send (form-encoded POST fields, or a
 * query string) and its handlers read ({"status": true|false, "data": [...]}). Its state lives in
 * memory, loaded from the class path resource /seed.json (stubs/data/seed.json); answers come from
 * that state, and requests change it.
 * <pre>
 * Login.php       username, password        -> data [{ID, FullName, GUID, Gender, Section}], or status false
 * GetRequest.php  GUID, Req_ID              -> data: the child's rows of list Req_ID (LISTS below)
 * Seen.php        UID, IntentID, RID        -> recorded (seen())
 * SetRegID.php    GUID, RegID               -> stored for the child (regId()); the app sends "0" on sign-out
 * Chat.php        Chat_From (GUID), Chat_Text -> appended to the child's chat history (Req_ID 12)
 * Voting.php      Req_ID 3: GUID, Question_ID -> data [{Question_ID, Answer_ID}]: the child's vote on it
 *                 Req_ID 2: GUID, Question_ID, Answer_ID -> stores the child's vote (votes())
 *                 Req_ID 1: GUID, Answer_ID -> adds one to that answer's Votes count
 * GET /Uploads/{News,Advice,Note,Private_MSG}/file -> the file under stubs/data/Uploads
 * </pre>
 * A child is named by its GUID (its ID is accepted too). An unknown child, Req_ID or answer gets
 * {"status": false}.
 */
public final class StubServer implements HttpHandler {
    /** GetRequest.php's Req_ID: the name of the seed's list it answers. */
    private static final String[] LISTS = {null, "absence", "exams", "late", "quiz", "advice", "news",
            "notes", "messages", "questions", "answers", "marks", "chat"};

    private final JSONArray children;
    private final List<Map<String, String>> votes = new ArrayList<>();
    private final Map<String, String> regIds = new HashMap<>();
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    private StubServer(JSONObject seed) throws Exception {
        children = seed.getJSONArray("children");
        JSONArray seeded = seed.getJSONArray("votes");
        for (int i = 0; i < seeded.length(); i++) {
            votes.add(map(seeded.getJSONObject(i)));
        }
    }

    /** Loads /seed.json, binds 127.0.0.1 on a free port and starts serving. */
    public static StubServer start() {
        try {
            InputStream seed = StubServer.class.getResourceAsStream("/seed.json");
            StubServer stub = new StubServer(new JSONObject(new String(read(seed), StandardCharsets.UTF_8)));
            stub.pool = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stub-server");
                thread.setDaemon(true);
                return thread;
            });
            stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            stub.server.setExecutor(stub.pool);
            stub.server.createContext("/", stub);
            stub.server.start();
            return stub;
        } catch (Exception e) {
            throw new IllegalStateException("the stub server did not start", e);
        }
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Every form sent to an endpoint ("Login.php", "GetRequest.php", "Chat.php"...), in order. */
    public synchronized List<Map<String, String>> requests(String endpoint) {
        List<Map<String, String>> sent = requests.get(endpoint);
        return sent == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(sent);
    }

    /** The "seen" reports received, in order: UID, IntentID, RID. */
    public List<Map<String, String>> seen() {
        return requests("Seen.php");
    }

    /** A child's current rows of one list ("chat", "news", "answers"...; see LISTS). */
    public synchronized List<Map<String, String>> rows(String guid, String list) {
        List<Map<String, String>> rows = new ArrayList<>();
        try {
            JSONObject child = child(guid);
            JSONArray array = child == null ? new JSONArray() : child.getJSONArray(list);
            for (int i = 0; i < array.length(); i++) {
                rows.add(map(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("no list " + list, e);
        }
        return rows;
    }

    /** The stored votes, seeded and sent: GUID, Question_ID, Answer_ID. */
    public synchronized List<Map<String, String>> votes() {
        return new ArrayList<>(votes);
    }

    /** The RegID last sent for a child ("0" after a sign-out), or null if none was. */
    public synchronized String regId(String guid) {
        return regIds.get(guid);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/Uploads/") && !path.contains("..")) {
                InputStream file = StubServer.class.getResourceAsStream(path);
                if (file == null) {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(exchange, 200, type(path), read(file));
                }
                return;
            }
            Map<String, String> form = form(exchange);
            JSONObject answer = path.startsWith("/API/") ? answer(path.substring(5), form) : null;
            byte[] body = (answer == null ? status(false) : answer).toString().getBytes(StandardCharsets.UTF_8);
            reply(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8", body);
        } catch (Exception e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private synchronized JSONObject answer(String endpoint, Map<String, String> form) throws Exception {
        List<Map<String, String>> sent = requests.get(endpoint);
        if (sent == null) {
            requests.put(endpoint, sent = new ArrayList<>());
        }
        sent.add(form);
        JSONObject child;
        switch (endpoint) {
            case "Login.php":
                for (int i = 0; i < children.length(); i++) {
                    child = children.getJSONObject(i);
                    if (child.getString("username").equals(form.get("username"))
                            && child.getString("password").equals(form.get("password"))) {
                        JSONObject row = new JSONObject();
                        for (String key : new String[]{"ID", "FullName", "GUID", "Gender", "Section"}) {
                            row.put(key, child.getString(key));
                        }
                        return data(new JSONArray().put(row));
                    }
                }
                return status(false);
            case "GetRequest.php":
                child = child(form.get("GUID"));
                int list = number(form.get("Req_ID"));
                if (child == null || list < 1 || list >= LISTS.length) {
                    return status(false);
                }
                return data(child.getJSONArray(LISTS[list]));
            case "Seen.php":
                return status(child(form.get("UID")) != null);
            case "SetRegID.php":
                child = child(form.get("GUID"));
                if (child == null || form.get("RegID") == null) {
                    return status(false);
                }
                regIds.put(child.getString("GUID"), form.get("RegID"));
                return status(true);
            case "Chat.php":
                child = child(form.get("Chat_From"));
                if (child == null || form.get("Chat_Text") == null) {
                    return status(false);
                }
                child.getJSONArray("chat").put(new JSONObject()
                        .put("ChatText", form.get("Chat_Text"))
                        .put("ChatSend", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()))
                        .put("ChatFrom", child.getString("GUID")));
                return status(true);
            case "Voting.php":
                return vote(child(form.get("GUID")), form);
            default:
                return null;
        }
    }

    private JSONObject vote(JSONObject child, Map<String, String> form) throws Exception {
        if (child == null) {
            return status(false);
        }
        String guid = child.getString("GUID");
        JSONObject answer = null;
        JSONArray answers = child.getJSONArray("answers");
        for (int i = 0; i < answers.length(); i++) {
            if (answers.getJSONObject(i).getString("ID").equals(form.get("Answer_ID"))) {
                answer = answers.getJSONObject(i);
            }
        }
        switch (String.valueOf(form.get("Req_ID"))) {
            case "3":
                JSONArray chosen = new JSONArray();
                for (Map<String, String> vote : votes) {
                    if (vote.get("GUID").equals(guid) && vote.get("Question_ID").equals(form.get("Question_ID"))) {
                        chosen.put(new JSONObject().put("Question_ID", vote.get("Question_ID"))
                                .put("Answer_ID", vote.get("Answer_ID")));
                    }
                }
                return data(chosen);
            case "2":
                if (answer == null) {
                    return status(false);
                }
                String question = answer.getString("Questions_ID");
                for (Iterator<Map<String, String>> it = votes.iterator(); it.hasNext(); ) {
                    Map<String, String> vote = it.next();
                    if (vote.get("GUID").equals(guid) && vote.get("Question_ID").equals(question)) {
                        it.remove();
                    }
                }
                Map<String, String> vote = new LinkedHashMap<>();
                vote.put("GUID", guid);
                vote.put("Question_ID", question);
                vote.put("Answer_ID", answer.getString("ID"));
                votes.add(vote);
                return status(true);
            case "1":
                if (answer == null) {
                    return status(false);
                }
                answer.put("Votes", String.valueOf(Math.max(0, number(answer.optString("Votes"))) + 1));
                return status(true);
            default:
                return status(false);
        }
    }

    /** The child whose GUID (or ID) is key, or null. */
    private JSONObject child(String key) {
        try {
            for (int i = 0; key != null && i < children.length(); i++) {
                JSONObject child = children.getJSONObject(i);
                if (key.equals(child.getString("GUID")) || key.equals(child.getString("ID"))) {
                    return child;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("bad seed", e);
        }
        return null;
    }

    private static JSONObject status(boolean ok) {
        try {
            return new JSONObject().put("status", ok);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy, made under the lock, so that later changes do not race the reply's writing. */
    private static JSONObject data(JSONArray rows) throws Exception {
        return status(true).put("data", new JSONArray(rows.toString()));
    }

    private static Map<String, String> map(JSONObject row) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, row.isNull(key) ? null : String.valueOf(row.get(key)));
        }
        return map;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** The query string's and the form-encoded body's fields. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String type(String path) {
        String name = path.toLowerCase(Locale.US);
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
