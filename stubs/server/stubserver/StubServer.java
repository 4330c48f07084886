// Stand-in for the app's backend: answers every path the app's request classes call, from
// in-memory state, on 127.0.0.1 (wire format: the JSON envelope that APIResponse parses).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {
    interface Route {
        Object handle(Call c);
    }

    /** Ends a request with a non-success envelope: result "error" or "login". */
    static final class Reply extends RuntimeException {
        final String result;

        Reply(String result, String message) {
            super(message);
            this.result = result;
        }
    }

    static final long DAY = 24L * 3600 * 1000;

    private final HttpServer http;
    private final List<String[]> patterns = new ArrayList<>();
    private final List<Route> handlers = new ArrayList<>();
    final Random random = new Random();
    final Map<String, Model.User> sessions = new HashMap<>();
    final List<Model.User> users = new ArrayList<>();
    final List<Model.Product> products = new ArrayList<>();
    final List<Model.Lot> lots = new ArrayList<>();
    final List<Model.Txn> txns = new ArrayList<>();
    final List<Model.Redeem> redeems = new ArrayList<>();
    final List<Model.Wait> waits = new ArrayList<>();
    final List<Model.Trade> trades = new ArrayList<>();
    final Map<String, Model.Order> orders = new HashMap<>();
    final Map<String, Model.Certify> certifies = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private String captcha;
    int latestVersionCode = 1;
    String latestVersionName = "1.0";
    private long nextId = 1000;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        ProductRoutes.register(this);
        MoneyRoutes.register(this);
        HoldingRoutes.register(this);
        HoldingRoutes.seed(this);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    /** The base URL the app's setting takes, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code "sent" to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The captcha the server accepts now (the one in the last captcha image). */
    public synchronized String lastCaptcha() {
        if (captcha == null) newCaptcha();
        return captcha;
    }

    /** Marks a recharge order paid, as the payment gateway would; only then the balance rises. */
    public synchronized boolean markPaid(String transId) {
        return MoneyRoutes.markPaid(this, transId);
    }

    /** What the upgrade check offers. */
    public synchronized void setLatestVersion(int versionCode, String versionName) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
    }

    // ---- routing

    void on(String pattern, Route route) {
        patterns.add(pattern.split("/"));
        handlers.add(route);
    }

    private Route match(String path, Map<String, String> params) {
        String[] parts = path.split("/");
        for (int i = 0; i < patterns.size(); i++) {
            String[] pattern = patterns.get(i);
            if (pattern.length != parts.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int j = 0; j < parts.length && ok; j++) {
                if (pattern[j].startsWith("{")) vars.put(pattern[j].substring(1, pattern[j].length() - 1), parts[j]);
                else ok = pattern[j].equals(parts[j]);
            }
            if (ok) {
                params.putAll(vars);
                return handlers.get(i);
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        Call c = new Call(this);
        Object content = null;
        String result = "success", message = null;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            readParams(ex.getRequestURI().getRawQuery(), c.params);
            readParams(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), c.params);
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";\\s*")) {
                    if (part.startsWith("JSESSIONID=")) c.session = part.substring(11);
                }
            }
            synchronized (this) {
                c.user = sessions.get(c.session);
                Route route = match(path, c.params);
                if (route != null) content = route.handle(c);
                else if (!path.startsWith("dr/") && !path.startsWith("api/")) content = ProductRoutes.page(c, path);
                else throw new Reply("error", "not found: " + path);
            }
        } catch (Reply r) {
            result = r.result;
            message = r.getMessage();
        } catch (RuntimeException e) {
            result = "error";
            message = "server error: " + e;
        }
        if (c.newSession != null) ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + c.newSession + "; Path=/");
        byte[] body;
        if (c.rawBody != null && result.equals("success")) {
            body = c.rawBody;
            ex.getResponseHeaders().add("Content-Type", c.rawType);
        } else {
            Map<String, Object> envelope = obj("result", result, "message", message, "content", content);
            body = json(envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Query strings and form bodies; "?" also separates, since the app appends "?user=" to any URL. */
    private static void readParams(String text, Map<String, String> into) {
        if (text == null || text.isEmpty() || text.startsWith("{")) return;
        for (String pair : text.split("[&?]")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- one request

    static final class Call {
        final StubServer server;
        final Map<String, String> params = new HashMap<>();
        String session, newSession, rawType;
        Model.User user;
        byte[] rawBody;

        Call(StubServer server) {
            this.server = server;
        }

        Model.User user() {
            if (user == null) throw new Reply("login", "请先登录");
            return user;
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        double num(String key) {
            try {
                return Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                throw fail("参数错误：" + key);
            }
        }

        long lng(String key) {
            return (long) num(key);
        }

        void login(Model.User u) {
            if (session != null) server.sessions.remove(session);
            newSession = Long.toHexString(server.random.nextLong() & Long.MAX_VALUE);
            server.sessions.put(newSession, u);
            user = u;
        }

        Object raw(String type, byte[] body) {
            rawType = type;
            rawBody = body;
            return null;
        }
    }

    static Reply fail(String message) {
        return new Reply("error", message);
    }

    // ---- shared state helpers

    synchronized long nextId() {
        return ++nextId;
    }

    String newCaptcha() {
        captcha = String.format("%04d", random.nextInt(10000));
        return captcha;
    }

    /** An empty captcha passes only where the caller allows it (a resend). */
    void checkCaptcha(String given) {
        if (!given.equalsIgnoreCase(lastCaptcha())) throw fail("图形验证码错误");
    }

    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw fail("短信验证码错误");
    }

    Model.User userByLogin(String loginId) {
        for (Model.User u : users) {
            if (u.name.equalsIgnoreCase(loginId) || u.phone.equals(loginId)) return u;
        }
        return null;
    }

    Model.Product product(long id) {
        for (Model.Product p : products) if (p.id == id) return p;
        throw fail("产品不存在");
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String date(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    static double r2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** Items page of a list: zero-based page, or one-based when oneBased. */
    static <T> List<T> page(List<T> all, Call c, boolean oneBased, int defaultSize) {
        int size = c.params.containsKey("pageSize") ? (int) c.num("pageSize") : defaultSize;
        int page = c.params.containsKey("page") ? (int) c.num("page") - (oneBased ? 1 : 0) : 0;
        int from = Math.max(0, Math.min(all.size(), page * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(size, 0))));
    }

    // ---- JSON and images

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            String sep = "";
            for (Object o : (Collection<?>) v) {
                sb.append(sep);
                write(sb, o);
                sep = ",";
            }
            sb.append(']');
        } else if (v instanceof Double || v instanceof Float) {
            sb.append(BigDecimal.valueOf(((Number) v).doubleValue()).stripTrailingZeros().toPlainString());
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            sb.append('"');
            for (char ch : v.toString().toCharArray()) {
                if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                else sb.append(ch);
            }
            sb.append('"');
        }
    }

    /** A grey PNG; with text, its digits drawn as seven-segment figures. */
    static byte[] png(String digits) {
        int w = digits.isEmpty() ? 48 : digits.length() * 20 + 8, h = digits.isEmpty() ? 48 : 36;
        byte[] raw = new byte[h * (w + 1)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) raw[y * (w + 1) + 1 + x] = (byte) 0xdd;
        }
        int[] masks = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        // segments a..g as x0, y0, x1, y1 inside a 20x30 cell
        int[][] seg = {{3, 2, 16, 4}, {14, 3, 16, 15}, {14, 15, 16, 27}, {3, 26, 16, 28}, {3, 15, 5, 27}, {3, 3, 5, 15}, {3, 14, 16, 16}};
        for (int i = 0; i < digits.length(); i++) {
            int mask = masks[digits.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((mask & (1 << s)) == 0) continue;
                for (int y = seg[s][1]; y <= seg[s][3]; y++) {
                    for (int x = seg[s][0]; x <= seg[s][2]; x++) raw[(y + 3) * (w + 1) + 1 + 4 + i * 20 + x] = 0x20;
                }
            }
        }
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
                z.write(raw);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(head);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 0, 0, 0, 0});
            chunk(out, "IHDR", head.toByteArray());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
