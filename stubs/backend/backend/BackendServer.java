// Stand-in for the app's backend HTTP server, which can't be had: a small in-memory replacement on the JDK's HttpServer.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers, under /api_v2/, the endpoints on the app's start path (shared/map/api.md E1, E3-E9, E15, E21), with
 * state seeded from seed.properties beside this class and kept in memory. It also serves what the replies point
 * at: /img/NAME.png (a tiny PNG), /page/* and /s/* (small HTML pages) and /download/* (a placeholder APK).
 *
 * Transport rules from api.md: JSON bodies are plain objects in raw UTF-8 with no backslash anywhere (string
 * values lose any '"' or '\' rather than being escaped), Content-Type "application/json; charset=utf-8", and the
 * "not registered" reply never contains "user". Absolute URLs in replies use the request's Host header, so they
 * reach this server by whatever name the client used. Binds to the loopback address only.
 *
 * Per-user endpoints (getBalance, server_time, getShareURL) need a known X-ApiToken, else 401. Global data
 * (configs, banners, alpha, big alpha, dianjoy) and checkupdate are served whatever the token.
 */
public class BackendServer {

    private static final String API = "/api_v2/";
    private static final String JSON = "application/json; charset=utf-8";

    /** One user: profile, token, money in cents, share state and the rounds already grabbed. */
    static final class User {
        String imei, id, name, photo, qq, occupation, promoCode, token;
        long balance, earnToday, totalEarn;
        boolean canShare = true;
        long shareTime;                                   // Unix seconds from which sharing is allowed
        final Set<Long> grabbedRounds = new HashSet<Long>(); // round starts this user has already opened
        long coins;                                       // task coins granted so far
        final Set<String> doneTasks = new HashSet<String>(); // keep-alive task ids and task page URLs rewarded
    }

    private static final class Reply {
        final int code;
        final String body;
        Reply(int code, String body) { this.code = code; this.body = body; }
    }

    private final int requestedPort;
    private final Map<String, User> usersByImei = new LinkedHashMap<String, User>();
    private final Map<String, User> usersByToken = new HashMap<String, User>();
    private final List<String[]> banners = new ArrayList<String[]>(); // {thumbnail, content}
    private final String configs, alpha, bigAlpha, ratio;
    private final List<String[]> bringAliveTasks = new ArrayList<String[]>(); // {task_id, name, package, download_url, description, coins}
    private int timeTaskCoins;
    private final byte[] png = makePng(8, 4, 0xD83A2E);
    private int[] roundHours;
    private int roundMinutes;
    private String latestVersion, latestLink;
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer(int port) {
        this.requestedPort = port;
        Properties p = new Properties();
        InputStream in = BackendServer.class.getResourceAsStream("seed.properties");
        if (in == null) throw new IllegalStateException("backend/seed.properties is not on the class path");
        try {
            try { p.load(new InputStreamReader(in, StandardCharsets.UTF_8)); } finally { in.close(); }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String key : new TreeSet<String>(p.stringPropertyNames())) {
            if (!key.startsWith("user.") || !key.endsWith(".id")) continue;
            String imei = key.substring(5, key.length() - 3), pre = "user." + imei + ".";
            User u = new User();
            u.imei = imei;
            u.id = p.getProperty(pre + "id");
            u.name = p.getProperty(pre + "name", "");
            u.photo = p.getProperty(pre + "photo", "img/avatar" + u.id + ".png");
            u.qq = p.getProperty(pre + "qq", "");
            u.occupation = p.getProperty(pre + "occupation", "");
            u.promoCode = p.getProperty(pre + "promo_code", "HB" + u.id);
            u.balance = cents(p.getProperty(pre + "balance", "0"));
            u.earnToday = cents(p.getProperty(pre + "earn_today", "0"));
            u.totalEarn = cents(p.getProperty(pre + "total_earn", "0"));
            u.token = p.getProperty(pre + "token", UUID.randomUUID().toString());
            usersByImei.put(imei, u);
            usersByToken.put(u.token, u);
        }
        for (int i = 1; p.getProperty("banner." + i + ".thumbnail") != null; i++) {
            banners.add(new String[] {p.getProperty("banner." + i + ".thumbnail"),
                    p.getProperty("banner." + i + ".content", "page/banner" + i + ".html")});
        }
        for (int i = 1; p.getProperty("bring_alive." + i + ".task_id") != null; i++) {
            String pre = "bring_alive." + i + ".";
            bringAliveTasks.add(new String[] {p.getProperty(pre + "task_id"), p.getProperty(pre + "name", ""),
                    p.getProperty(pre + "package", ""), p.getProperty(pre + "download_url", ""),
                    p.getProperty(pre + "description", ""), number(p, pre + "coins")});
        }
        timeTaskCoins = Integer.parseInt(number(p, "time_task.coins"));
        configs = p.getProperty("configs", "").trim();
        if (!configs.startsWith("{") || configs.indexOf('\\') >= 0) {
            throw new IllegalStateException("seed configs must be a JSON object without backslashes");
        }
        alpha = number(p, "alpha");
        bigAlpha = number(p, "big_alpha");
        ratio = number(p, "ratio");
        if (Double.parseDouble(ratio) == 0) throw new IllegalStateException("seed ratio must not be 0");
        String[] hours = p.getProperty("hongbao.hours", "10,12,18,21").split(",");
        int[] h = new int[hours.length];
        for (int i = 0; i < h.length; i++) h[i] = Integer.parseInt(hours[i].trim());
        setSchedule(h, Integer.parseInt(p.getProperty("hongbao.minutes", "30").trim()));
        setLatestVersion(p.getProperty("version.latest", ""), p.getProperty("version.link"));
    }

    // ------------------------------------------------------------------ lifecycle and accessors

    public synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** The bound port once started (the requested one before). */
    public synchronized int getPort() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + API;
    }

    /** Makes checkupdate offer {@code version}; a null/empty link serves download/hbhunter-VERSION.apk. */
    public synchronized void setLatestVersion(String version, String link) {
        latestVersion = version == null ? "" : version.trim();
        latestLink = link == null || link.trim().isEmpty() ? "download/hbhunter-" + latestVersion + ".apk" : link.trim();
    }

    /** Red-packet rounds start at these whole hours (local time) and last {@code minutes} minutes. */
    public synchronized void setSchedule(int[] hours, int minutes) {
        if (hours.length == 0 || minutes < 1 || minutes > 24 * 60) throw new IllegalArgumentException("bad schedule");
        int[] h = hours.clone();
        Arrays.sort(h);
        if (h[0] < 0 || h[h.length - 1] > 23) throw new IllegalArgumentException("hours must be 0-23");
        roundHours = h;
        roundMinutes = minutes;
    }

    /** Balance of the user with this IMEI as "0.00", or null when unknown. */
    public synchronized String userBalance(String imei) {
        User u = usersByImei.get(imei);
        return u == null ? null : yuan(u.balance);
    }

    /** Task coins granted so far to the user with this IMEI, or -1 when unknown. */
    public synchronized long userCoins(String imei) {
        User u = usersByImei.get(imei);
        return u == null ? -1 : u.coins;
    }

    /** Current API token of the user with this IMEI, or null when unknown. */
    public synchronized String userToken(String imei) {
        User u = usersByImei.get(imei);
        return u == null ? null : u.token;
    }

    public static void main(String[] args) {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.start();
        System.out.println(s.baseUrl());
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = readForm(ex);
            String root = "http://" + host(ex) + "/";
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png);
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        ("hbhunter placeholder apk " + path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/") || path.startsWith("/s/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body>"
                        + "<h1>红包猎人</h1><p>" + path.replaceAll("[<>&]", "") + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(API)) {
                Reply r;
                synchronized (this) {
                    r = api(ex.getRequestMethod(), path.substring(API.length()), form,
                            ex.getRequestHeaders().getFirst("X-ApiToken"), root);
                }
                if (r.body.indexOf('\\') >= 0) throw new IllegalStateException("backslash in reply");
                send(ex, r.code, JSON, r.body.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, JSON, "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JSON, "{\"error\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Reply api(String method, String ep, Map<String, String> form, String token, String root) {
        boolean get = "GET".equals(method), post = "POST".equals(method);
        if (post && ep.equals("versions/checkupdate.json")) return ok(checkUpdate(form.get("version"), root));
        if (post && ep.equals("users/isRegistered.json")) {
            User u = usersByImei.get(nz(form.get("imei")).trim());
            return ok(u == null ? "{\"registered\":false}" : registered(u, root));
        }
        if (get && ep.equals("configs.json")) return ok(configs);
        if (get && ep.equals("banners/getList.json")) return ok(bannersJson(root));
        if (get && ep.equals("users/getAlpha.json")) return ok("{\"data\":" + alpha + "}");
        if (get && ep.equals("users/getBigAlpha.json")) return ok("{\"data\":\"" + bigAlpha + "\"}");
        if (get && ep.equals("configs/dianjoy.json")) return ok("{\"ratio\":\"" + ratio + "\"}");
        boolean perUser = get && (ep.equals("users/getBalance.json") || ep.equals("users/server_time.json")
                || ep.equals("users/getShareURL.json") || ep.equals("tasks/bring_alive.json"))
                || post && (ep.equals("tasks/bring_alive_reward.json") || ep.equals("tasks/time_reward.json"));
        if (!perUser) return new Reply(404, "{\"error\":\"no such endpoint\"}");
        User u = token == null ? null : usersByToken.get(token.trim());
        if (u == null) return new Reply(401, "{\"error\":\"invalid token\"}");
        if (ep.equals("users/getBalance.json")) return ok("{" + money(u) + "}");
        if (ep.equals("users/server_time.json")) return ok("{" + timeBlock(u) + "}");
        if (ep.equals("tasks/bring_alive.json")) return ok(bringAliveJson(u, root));
        if (ep.equals("tasks/bring_alive_reward.json")) return ok(taskReward(u, nz(form.get("task_id"))));
        if (ep.equals("tasks/time_reward.json")) return ok(timeReward(u, nz(form.get("url")), form.get("seconds")));
        return ok("{\"data\":" + q(shareUrl(u, root)) + "}");
    }

    // ------------------------------------------------------------------ replies

    private String checkUpdate(String clientVersion, String root) {
        boolean newer = isNewer(latestVersion, clientVersion);
        return "{\"need_update\":\"" + newer + "\",\"new_version\":{\"version\":" + q(latestVersion)
                + ",\"download_link\":" + q(abs(root, latestLink)) + "}}";
    }

    private String registered(User u, String root) {
        return "{\"user\":{\"id\":" + q(u.id) + ",\"photo\":" + q(abs(root, u.photo)) + ",\"imei\":" + q(u.imei)
                + ",\"balance\":\"" + yuan(u.balance) + "\",\"name\":" + q(u.name) + ",\"qq\":" + q(u.qq)
                + ",\"occupation\":" + q(u.occupation) + ",\"promo_code\":" + q(u.promoCode) + "}"
                + ",\"token\":{\"token\":" + q(u.token) + "},\"banners\":" + bannersJson(root)
                + ",\"configs\":" + configs + ",\"share_url\":" + q(shareUrl(u, root))
                + "," + money(u) + "," + timeBlock(u) + "}";
    }

    private String bannersJson(String root) {
        StringBuilder b = new StringBuilder("[");
        for (String[] banner : banners) {
            if (b.length() > 1) b.append(',');
            b.append("{\"thumbnail\":").append(q(abs(root, banner[0])))
                    .append(",\"content\":").append(q(abs(root, banner[1]))).append('}');
        }
        return b.append(']').toString();
    }

    /** The keep-alive tasks this user has not been rewarded for. */
    private String bringAliveJson(User u, String root) {
        StringBuilder b = new StringBuilder("{\"tasks\":[");
        for (String[] t : bringAliveTasks) {
            if (u.doneTasks.contains(t[0])) continue;
            if (b.charAt(b.length() - 1) == '}') b.append(',');
            b.append("{\"task_id\":").append(q(t[0])).append(",\"name\":").append(q(t[1]))
                    .append(",\"package\":").append(q(t[2])).append(",\"download_url\":").append(q(abs(root, t[3])))
                    .append(",\"description\":").append(q(t[4])).append(",\"coins\":").append(t[5]).append('}');
        }
        return b.append("]}").toString();
    }

    /** Grants a keep-alive task's coins once per user; an unknown or already rewarded task gives 0. */
    private String taskReward(User u, String taskId) {
        for (String[] t : bringAliveTasks) {
            if (t[0].equals(taskId) && u.doneTasks.add(taskId)) {
                u.coins += Long.parseLong(t[5]);
                return "{\"coins\":" + t[5] + "}";
            }
        }
        return "{\"coins\":0}";
    }

    /** Grants the timed page's coins once per user and URL, when it was read for at least 30 seconds. */
    private String timeReward(User u, String url, String seconds) {
        boolean longEnough = seconds != null && seconds.matches("[0-9]{1,9}") && Integer.parseInt(seconds) >= 30;
        if (url.isEmpty() || !longEnough || !u.doneTasks.add("page:" + url)) return "{\"coins\":0}";
        u.coins += timeTaskCoins;
        return "{\"coins\":" + timeTaskCoins + "}";
    }

    private static String money(User u) {
        return "\"balance\":\"" + yuan(u.balance) + "\",\"earn_today\":\"" + yuan(u.earnToday)
                + "\",\"total_earn\":\"" + yuan(u.totalEarn) + "\"";
    }

    /** The flat server-time block (api.md 3a): its round always ends in the future. */
    private String timeBlock(User u) {
        long now = System.currentTimeMillis() / 1000;
        return "\"server_time\":\"" + now + "\",\"hongbao_time\":\"" + roundFor(u, now)
                + "\",\"blackout_minutes\":\"" + roundMinutes + "\",\"can_share\":\"" + u.canShare
                + "\",\"share_time\":\"" + Math.max(u.shareTime, now) + "\"";
    }

    /** Start of the round open now, else of the next one, skipping rounds this user has already grabbed. */
    private long roundFor(User u, long now) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = Instant.ofEpochSecond(now).atZone(zone).toLocalDate();
        for (int day = -1; day < 8; day++) {
            for (int hour : roundHours) {
                long start = today.plusDays(day).atTime(hour, 0).atZone(zone).toEpochSecond();
                if (start + 60L * roundMinutes > now && !u.grabbedRounds.contains(start)) return start;
            }
        }
        throw new IllegalStateException("no open round within a week");
    }

    private static String shareUrl(User u, String root) {
        return root + "s/" + u.promoCode;
    }

    private static Reply ok(String body) {
        return new Reply(200, body);
    }

    // ------------------------------------------------------------------ helpers

    /** True when {@code latest} is set, differs from {@code client} and is higher, compared number by number. */
    static boolean isNewer(String latest, String client) {
        if (latest == null || latest.isEmpty() || client == null || !client.matches(".*[0-9].*")
                || latest.equals(client.trim())) return false;
        String[] a = latest.split("\\."), b = client.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = part(a, i), y = part(b, i);
            if (x != y) return x > y;
        }
        return false;
    }

    private static long part(String[] parts, int i) {
        if (i >= parts.length) return 0;
        String digits = parts[i].trim().replaceAll("^([0-9]{0,9}).*$", "$1");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** A JSON string literal that needs no escapes: quotes become apostrophes, backslashes slashes. */
    private static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : nz(s).toCharArray()) b.append(c == '"' ? '\'' : c == '\\' ? '/' : c < 0x20 ? ' ' : c);
        return b.append('"').toString();
    }

    private static String abs(String root, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        return root + (url.startsWith("/") ? url.substring(1) : url);
    }

    private String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h != null && h.matches("[A-Za-z0-9.:\\-\\[\\]]+") ? h : "127.0.0.1:" + getPort();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static long cents(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    private static String yuan(long cents) {
        return String.format(Locale.US, "%s%d.%02d", cents < 0 ? "-" : "", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    private static String number(Properties p, String key) {
        String v = p.getProperty(key, "").trim();
        Double.parseDouble(v); // fails loudly on a bad seed
        return v;
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        Map<String, String> form = new HashMap<String, String>();
        String query = ex.getRequestURI().getRawQuery();
        for (String s : new String[] {query, body.toString("UTF-8")}) {
            if (s == null || s.isEmpty()) continue;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.put(k, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A w x h PNG filled with one RGB colour, built by hand (no java.desktop needed). */
    private static byte[] makePng(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < w; x++) z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
            z.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(png);
            d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
