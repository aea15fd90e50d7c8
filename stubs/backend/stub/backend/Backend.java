/*
 * Stand-in for the app's backend (/elearnning/...) and, beside it, the welvirex server (/xlzxop/...),
 * which can't be had here. One in-process HTTP server on 127.0.0.1; its data lives in memory, seeded
 * from the JSON files in stubs/backend/data. The session cookie set at login tells who calls.
 * Answers have the form the app reads: {"rcode": "0000" on success, "desc": message, "data": ...}.
 * Run alone with: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stub.backend.Backend
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class Backend {

    public static final String SUCCESS = "0000";
    public static final String FAIL = "9999";

    /** One route: answers a call with the object written back as JSON. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** The parts of the backend a group of routes brings: its routes and its seed data. */
    public interface Routes {
        void register(Backend backend);

        void reset(Backend backend);
    }

    private static Backend shared;

    public final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Routes> groups = new ArrayList<>();
    final Map<String, User> sessions = new HashMap<>();

    public List<User> users;
    public final List<Map<String, Object>> ledger = new ArrayList<>();
    /** The course catalog (data/courses.json) and the courses users own, with their study state. */
    public List<JsonObject> courses;
    public List<JsonObject> personCourses;

    public Backend(int port) throws IOException {
        groups.add(new PersonRoutes());
        groups.add(new AccountRoutes());
        groups.add(new AuthRoutes());
        groups.add(new TaskRoutes());
        groups.add(new MallRoutes());
        groups.add(new WelvirexRoutes());
        groups.add(new TaxiRoutes());
        groups.add(new TrainRoutes());
        groups.add(new CourseRoutes());
        groups.add(new StudyRoutes());
        for (Routes group : groups) {
            group.register(this);
        }
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
    }

    /**
     * The backend of this JVM, started once on a free port; the app's server settings point at it,
     * and its SDK settings at the welvirex stand-in's first institution.
     */
    public static synchronized Backend shared() {
        if (shared == null) {
            try {
                shared = new Backend(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("elearnning.server", shared.url() + "elearnning/");
            System.setProperty("welvirex.server", shared.url() + "xlzxop/");
            JsonObject institution = shared.<JsonObject>load("welvirex.json", JsonObject.class)
                    .getAsJsonArray("institutions").get(0).getAsJsonObject();
            System.setProperty("welvirex.orgId", institution.get("insId").getAsString());
            System.setProperty("welvirex.operatorId", institution.get("operId").getAsString());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seed data, and no one logged in. */
    public synchronized Backend reset() {
        sessions.clear();
        ledger.clear();
        users = load("users.json", new TypeToken<List<User>>() {}.getType());
        courses = load("courses.json", new TypeToken<List<JsonObject>>() {}.getType());
        personCourses = load("person_courses.json", new TypeToken<List<JsonObject>>() {}.getType());
        for (Routes group : groups) {
            group.reset(this);
        }
        return this;
    }

    /** Registers a route; returns the one it replaces, if any. */
    public Route route(String path, Route route) {
        return routes.put(path, route);
    }

    public <T> T load(String name, Type type) {
        InputStream in = Backend.class.getResourceAsStream("/backend/" + name);
        if (in == null) {
            throw new IllegalStateException("no data file " + name);
        }
        return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
    }

    public User user(String userName) {
        for (User u : users) {
            if (u.userName.equals(userName)) {
                return u;
            }
        }
        return null;
    }

    public JsonObject course(int courseId) {
        for (JsonObject c : courses) {
            if (c.get("courseId").getAsInt() == courseId) {
                return c;
            }
        }
        return null;
    }

    public synchronized String login(User user) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, user);
        return session;
    }

    /**
     * Debits the user's credits for a purchase after checking the trade password and the balance,
     * and records it in the ledger. Returns null when paid, else the reason it was refused.
     */
    public synchronized String pay(User user, String tradePassword, double amount, String desc) {
        if (user.tradePassword == null || !user.tradePassword.equals(tradePassword)) {
            return "交易密码错误";
        }
        if (amount > user.balance) {
            return "学分余额不足";
        }
        record(user, -amount, desc);
        return null;
    }

    /** Changes the user's balance and writes the change into the ledger. */
    public synchronized void record(User user, double amount, String desc) {
        user.balance += amount;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("personId", user.personId);
        r.put("amount", amount);
        r.put("balance", user.balance);
        r.put("desc", desc);
        r.put("createTime", now());
        ledger.add(0, r);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static Map<String, Object> ok(Object data) {
        return answer(SUCCESS, "成功", data);
    }

    public static Map<String, Object> fail(String desc) {
        return answer(FAIL, desc, null);
    }

    public static Map<String, Object> answer(String rcode, String desc, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rcode", rcode);
        m.put("desc", desc);
        m.put("data", data);
        return m;
    }

    /** One page of a list: pageIndex counts from 0. */
    public static Map<String, Object> page(List<?> all, int pageIndex, int pageSize) {
        Map<String, Object> m = new LinkedHashMap<>();
        int from = Math.min(all.size(), pageIndex * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        m.put("list", new ArrayList<>(all.subList(from, to)));
        m.put("total", all.size());
        m.put("pageIndex", pageIndex);
        m.put("pageSize", pageSize);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/(elearnning|xlzxop)/", "");
        Object answer;
        int status = 200;
        try {
            Route route = routes.get(path);
            if (route == null) {
                status = 404;
                answer = fail("no such path " + path);
            } else {
                Call call = new Call(this, ex);
                synchronized (this) {
                    answer = route.handle(call);
                }
                if (call.newSession != null) {
                    ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + call.newSession + "; Path=/");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail(String.valueOf(e));
        }
        byte[] body = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        boolean html = answer instanceof String && ((String) answer).startsWith("<");
        ex.getResponseHeaders().add("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its params (query and form), raw body and caller. */
    public static class Call {
        public final Map<String, String> params = new HashMap<>();
        /** The file parts of a multipart body, in order. */
        public final List<Part> files = new ArrayList<>();
        public final byte[] body;
        public final String contentType;
        private final Backend backend;
        private final HttpExchange exchange;
        String newSession;

        Call(Backend backend, HttpExchange ex) throws IOException {
            this.backend = backend;
            this.exchange = ex;
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            body = buf.toByteArray();
            parse(ex.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(text());
            } else if (contentType.startsWith("multipart/")) {
                multipart(contentType.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
            }
        }

        private void multipart(String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2; // past the boundary and its CRLF
                int next = indexOf(body, delimiter, start);
                if (next < 0 || start >= body.length) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String name = headers.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=")) {
                    files.add(new Part(name, headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"), content));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            outer:
            for (int i = from; i <= data.length - part.length; i++) {
                for (int j = 0; j < part.length; j++) {
                    if (data[i + j] != part[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                params.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonElement json() {
            return backend.gson.fromJson(text(), JsonElement.class);
        }

        public String param(String key) {
            return params.get(key);
        }

        public int intParam(String key, int def) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (RuntimeException e) {
                return def;
            }
        }

        public String method() {
            return exchange.getRequestMethod();
        }

        /** The logged-in caller, or null. */
        public User user() {
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String c : cookies.split(";\\s*")) {
                    if (c.startsWith("JSESSIONID=")) {
                        return backend.sessions.get(c.substring("JSESSIONID=".length()));
                    }
                }
            }
            return null;
        }

        public void startSession(User user) {
            newSession = backend.login(user);
        }
    }

    /** One file of a multipart body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final byte[] content;

        Part(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("port", "8086"));
        Backend backend = new Backend(port);
        System.out.println("backend stand-in on " + backend.url() + "elearnning/ and " + backend.url() + "xlzxop/");
    }
}
