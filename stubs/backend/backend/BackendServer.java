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
 * Answers the app's API under /api_v2/ (start path and login, red-packet rounds and shares, profile, earnings,
 * withdraws, feedback, invites, tasks, install records, the WeChat accounts to follow), with state seeded from
 * seed.properties beside this class and kept in memory. It also plays WeChat's servers for the login: the
 * OAuth API (/sns/oauth2/access_token, /sns/userinfo) and WXLogin's user-info service
 * (/EyePlanServer/WxInfoService), for the seed's WeChat accounts; a code is "ACCOUNT.NONCE" as the WeChat SDK
 * stand-in makes it, and is good once. And it serves what the replies point at: /img/NAME.png (a tiny PNG),
 * /page/* and /s/* (small HTML pages) and /download/* (a placeholder APK, to GET).
 *
 * JSON bodies are plain objects in raw UTF-8 with no backslash anywhere (string values have '"' and '\'
 * replaced rather than escaped), except users/hongbao.json and users/shared.json, whose object is sent as a
 * JSON string (its quotes escaped), Content-Type "application/json; charset=utf-8", and the "not registered"
 * reply never contains "user". Absolute URLs in replies use the request's Host header, so they reach this
 * server by whatever name the client used. Per-user endpoints need a known X-ApiToken, else 401; global data
 * (configs, banners, alpha, big alpha, dianjoy, wechat_list) and checkupdate are served whatever the token.
 * Binds to the loopback address only.
 */
public class BackendServer {

    private static final String API = "/api_v2/";
    private static final String JSON = "application/json; charset=utf-8";

    /** One user: profile, token, money in cents, share state and the rounds already grabbed. */
    static final class User {
        String imei, id, name, photo, qq, occupation, promoCode, token;
        String username, gender, dob, phone;
        long balance, earnToday, totalEarn;
        LocalDate earnDay = LocalDate.now();              // the day earnToday counts; a new day starts at 0
        long earnApp, earnInvite, earnHongbao;            // earnings by source, in cents
        final List<Withdraw> withdraws = new ArrayList<Withdraw>(); // oldest first
        final List<String> feedback = new ArrayList<String>();
        boolean canShare = true;
        long shareTime;                                   // Unix seconds from which sharing is allowed
        final Set<Long> grabbedRounds = new HashSet<Long>(); // round starts this user has already opened
        long coins;                                       // task coins granted so far
        final Set<String> doneTasks = new HashSet<String>(); // keep-alive task ids and task page URLs rewarded
        final Map<String, Integer> highPriceStatus = new HashMap<String, Integer>(); // task id -> status
        int invitesLeft;                                  // invites left on inviteDay; a new day starts at the quota
        LocalDate inviteDay = LocalDate.now();
        final Map<String, Long> installs = new LinkedHashMap<String, Long>(); // app_id -> Unix seconds recorded
    }

    /** One withdraw request; status "10" processing, "20" paid, "30" failed (amount refunded). */
    static final class Withdraw {
        String type, target, realName, status;
        long amount, created;
    }

    private static final class Reply {
        final int code;
        final String body;
        final boolean asString; // sent as a JSON string literal
        Reply(int code, String body) { this(code, body, false); }
        Reply(int code, String body, boolean asString) { this.code = code; this.body = body; this.asString = asString; }
    }

    private final int requestedPort;
    private final Map<String, User> usersByImei = new LinkedHashMap<String, User>();
    private final Map<String, User> usersByToken = new HashMap<String, User>();
    private final Map<String, String[]> wxAccounts = new HashMap<String, String[]>(); // account -> {nickname, head, unionid}
    private final Set<String> usedWxCodes = new HashSet<String>();
    private final Map<String, String> wxTokens = new HashMap<String, String>();        // access token -> account
    private final List<String[]> banners = new ArrayList<String[]>(); // {thumbnail, content}
    private final List<String[]> wechatAccounts = new ArrayList<String[]>(); // {name, wechat, description, logo, price}
    private final int inviteDaily;
    private final long inviteReward;                      // cents per invited friend
    private final String configs, bigAlpha, ratio;
    private String alpha;
    private final List<String[]> bringAliveTasks = new ArrayList<String[]>(); // {task_id, name, package, download_url, description, coins}
    private int timeTaskCoins;
    private final List<String[]> highPriceTasks = new ArrayList<String[]>(); // {task_id, name, package, download_url, status, description, reason}
    private final byte[] png = makePng(8, 4, 0xD83A2E);
    private int[] roundHours;
    private int roundMinutes;
    private final Map<Long, List<Object[]>> grabs = new HashMap<Long, List<Object[]>>(); // round start -> {User, cents, time}
    private final int shareMinutes;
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
            u.invitesLeft = Integer.parseInt(p.getProperty(pre + "invites_left", p.getProperty("invite.daily", "0")).trim());
            u.username = p.getProperty(pre + "username", "hb" + u.id);
            u.gender = p.getProperty(pre + "gender", "");
            u.dob = p.getProperty(pre + "dob", "");
            u.phone = p.getProperty(pre + "phone", "");
            u.earnApp = cents(p.getProperty(pre + "earn_app", "0"));
            u.earnInvite = cents(p.getProperty(pre + "earn_invite", "0"));
            u.earnHongbao = cents(p.getProperty(pre + "earn_hongbao", "0"));
            for (int i = 1; p.getProperty(pre + "withdraw." + i) != null; i++) {
                String[] f = p.getProperty(pre + "withdraw." + i).split(",", -1); // type,target,real_name,amount,status,created
                Withdraw w = new Withdraw();
                w.type = f[0].trim();
                w.target = f[1].trim();
                w.realName = f[2].trim();
                w.amount = cents(f[3]);
                w.status = f[4].trim();
                w.created = Long.parseLong(f[5].trim());
                u.withdraws.add(w);
            }
            usersByImei.put(imei, u);
            usersByToken.put(u.token, u);
        }
        for (String key : p.stringPropertyNames()) {
            if (!key.startsWith("wx.") || !key.endsWith(".nickname")) continue;
            String account = key.substring(3, key.length() - 9), pre = "wx." + account + ".";
            wxAccounts.put(account, new String[] {p.getProperty(key), p.getProperty(pre + "headimgurl", "img/wx.png"),
                    p.getProperty(pre + "unionid")});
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
        for (int i = 1; p.getProperty("wechat." + i + ".name") != null; i++) {
            String pre = "wechat." + i + ".";
            wechatAccounts.add(new String[] {p.getProperty(pre + "name"), p.getProperty(pre + "wechat", ""),
                    p.getProperty(pre + "description", ""), p.getProperty(pre + "logo", ""), number(p, pre + "price")});
        }
        inviteDaily = Integer.parseInt(p.getProperty("invite.daily", "0").trim());
        inviteReward = cents(p.getProperty("invite.reward", "0"));
        for (int i = 1; p.getProperty("high_price." + i + ".task_id") != null; i++) {
            String pre = "high_price." + i + ".";
            highPriceTasks.add(new String[] {p.getProperty(pre + "task_id"), p.getProperty(pre + "name", ""),
                    p.getProperty(pre + "package", ""), p.getProperty(pre + "download_url", ""),
                    number(p, pre + "status"), p.getProperty(pre + "description", ""), p.getProperty(pre + "reason", "")});
        }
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
        shareMinutes = Integer.parseInt(p.getProperty("share.minutes", "60").trim());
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

    /** The server's root, where it plays WeChat's hosts. */
    public String rootUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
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

    /** Lets the user with this IMEI share for a reward, or not (the server's can_share). */
    public synchronized void setCanShare(String imei, boolean canShare) {
        usersByImei.get(imei).canShare = canShare;
    }

    /** Status of a high-price task for the user with this IMEI (10 held, 20/60 open, 30 in review, 40 rejected, 50 done). */
    public synchronized int highPriceStatus(String imei, String taskId) {
        return statusOf(usersByImei.get(imei), taskId);
    }

    /** Current API token of the user with this IMEI, or null when unknown. */
    public synchronized String userToken(String imei) {
        User u = usersByImei.get(imei);
        return u == null ? null : u.token;
    }

    /** Sets the balance of the user with this IMEI, in yuan (as an operator would). */
    public synchronized void setUserBalance(String imei, String yuan) {
        usersByImei.get(imei).balance = cents(yuan);
    }

    /** The withdraw requests of the user with this IMEI, oldest first, as "type,target,real_name,amount,status". */
    public synchronized List<String> userWithdraws(String imei) {
        List<String> out = new ArrayList<String>();
        for (Withdraw w : usersByImei.get(imei).withdraws) {
            out.add(w.type + "," + w.target + "," + w.realName + "," + yuan(w.amount) + "," + w.status);
        }
        return out;
    }

    /** The feedback texts the user with this IMEI has sent, oldest first. */
    public synchronized List<String> userFeedback(String imei) {
        return new ArrayList<String>(usersByImei.get(imei).feedback);
    }

    /** The profile of the user with this IMEI as users/profile.json gives it. */
    public synchronized String userProfile(String imei) {
        return profile(usersByImei.get(imei));
    }

    /** Makes users/getAlpha.json answer {@code value} (a number). */
    public synchronized void setAlpha(String value) {
        alpha = String.valueOf(Double.parseDouble(value));
    }

    /** The app ids whose install was recorded for the user with this IMEI, oldest first. */
    public synchronized List<String> installRecords(String imei) {
        User u = usersByImei.get(imei);
        return u == null ? Collections.<String>emptyList() : new ArrayList<String>(u.installs.keySet());
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = readForm(ex);
            String root = "http://" + host(ex) + "/";
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png);
            } else if (path.startsWith("/download/") && "GET".equals(ex.getRequestMethod())) {
                send(ex, 200, "application/vnd.android.package-archive",
                        ("hbhunter placeholder apk " + path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/") || path.startsWith("/s/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body>"
                        + "<h1>红包猎人</h1><p>" + path.replaceAll("[<>&]", "") + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(API) || path.startsWith("/sns/") || path.startsWith("/EyePlanServer/")) {
                Reply r;
                synchronized (this) {
                    r = path.startsWith(API) ? api(ex.getRequestMethod(), path.substring(API.length()), form,
                            ex.getRequestHeaders().getFirst("X-ApiToken"), root) : weChat(path, form, root);
                }
                if (r.body.indexOf('\\') >= 0) throw new IllegalStateException("backslash in reply");
                String body = r.asString ? "\"" + r.body.replace("\"", "\\\"") + "\"" : r.body;
                send(ex, r.code, JSON, body.getBytes(StandardCharsets.UTF_8));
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
        if (post && ep.equals("users/register.json")) return ok(register(form, root));
        if (get && ep.equals("configs.json")) return ok(configs);
        if (get && ep.equals("banners/getList.json")) return ok(bannersJson(root));
        if (get && ep.equals("users/getAlpha.json")) return ok("{\"data\":" + alpha + "}");
        if (get && ep.equals("users/getBigAlpha.json")) return ok("{\"data\":\"" + bigAlpha + "\"}");
        if (get && ep.equals("configs/dianjoy.json")) return ok("{\"ratio\":\"" + ratio + "\"}");
        if (post && (ep.equals("users/hongbao.json") || ep.equals("users/shared.json"))) {
            User u = token == null ? null : usersByToken.get(token.trim());
            if (u == null) return new Reply(401, "{\"error\":\"invalid token\"}");
            // these two replies are JSON objects sent as a JSON string, which HttpUtil.postWithToken unwraps
            return new Reply(200, (ep.equals("users/hongbao.json") ? hongbao(u, root) : shared(u)), true);
        }
        if (get && ep.equals("applications/wechat_list.json")) return ok(wechatListJson(root));
        // applications/addRecord.json: one install record per user and app id; "true" only for a new one.
        if (post && ep.equals("applications/addRecord.json")) {
            User u = token == null ? null : usersByToken.get(token.trim());
            if (u == null) return new Reply(401, "{\"error\":\"invalid token\"}");
            String app = nz(form.get("app_id")).trim();
            boolean added = !app.isEmpty() && !u.installs.containsKey(app);
            if (added) u.installs.put(app, System.currentTimeMillis() / 1000);
            return ok("{\"success\":\"" + added + "\"}");
        }
        boolean perUser = get && (ep.equals("users/getBalance.json") || ep.equals("users/server_time.json")
                || ep.equals("users/getShareURL.json") || ep.equals("members/counter.json") || ep.equals("users/earn_stat.json")
                || ep.equals("withdraws/records.json") || ep.equals("tasks/bring_alive.json")
                || ep.equals("tasks/high_price.json")) || (get || post) && ep.equals("users/profile.json")
                || post && (ep.equals("withdraws/add.json") || ep.equals("feedbacks/add.json")
                || ep.equals("tasks/bring_alive_reward.json") || ep.equals("tasks/time_reward.json")
                || ep.equals("tasks/high_price_grab.json"));
        if (!perUser) return new Reply(404, "{\"error\":\"no such endpoint\"}");
        User u = token == null ? null : usersByToken.get(token.trim());
        if (u == null) return new Reply(401, "{\"error\":\"invalid token\"}");
        if (ep.equals("users/earn_stat.json")) return ok(earnStat(u));
        if (ep.equals("withdraws/records.json")) return ok(records(u));
        if (ep.equals("withdraws/add.json")) return withdraw(u, form);
        if (ep.equals("feedbacks/add.json")) return feedback(u, form);
        if (ep.equals("users/profile.json")) return post ? editProfile(u, form) : ok(profile(u));
        if (ep.equals("users/getBalance.json")) return ok("{" + money(u) + "}");
        if (ep.equals("users/server_time.json")) return ok("{" + timeBlock(u) + "}");
        if (ep.equals("tasks/bring_alive.json")) return ok(bringAliveJson(u, root));
        if (ep.equals("tasks/bring_alive_reward.json")) return ok(taskReward(u, nz(form.get("task_id"))));
        if (ep.equals("tasks/time_reward.json")) return ok(timeReward(u, nz(form.get("url")), form.get("seconds")));
        if (ep.equals("members/counter.json")) {
            if (!LocalDate.now().equals(u.inviteDay)) {
                u.inviteDay = LocalDate.now();
                u.invitesLeft = inviteDaily;
            }
            return ok("{\"counter\":\"" + u.invitesLeft + "\",\"amount\":\"" + yuan(inviteReward) + "\"}");
        }
        if (ep.equals("tasks/high_price.json")) return ok(highPriceJson(u, root));
        if (ep.equals("tasks/high_price_grab.json")) return ok(grab(u, nz(form.get("task_id"))));
        return ok("{\"data\":" + q(shareUrl(u, root)) + "}");
    }

    /** WeChat's OAuth API and WXLogin's user-info service; errors as WeChat gives them (errcode, errmsg). */
    private Reply weChat(String path, Map<String, String> form, String root) {
        if (!path.equals("/sns/userinfo") && !path.equals("/sns/oauth2/access_token")
                && !path.equals("/EyePlanServer/WxInfoService")) return new Reply(404, "{\"errcode\":404,\"errmsg\":\"not found\"}");
        if (path.equals("/sns/userinfo")) {
            String account = wxTokens.get(nz(form.get("access_token")));
            if (account == null || !("o_" + account).equals(form.get("openid"))) return wxError(40001, "invalid credential");
            return ok(wxUser(account, wxAccounts.get(account)[0], root));
        }
        String code = nz(form.get("code")), account = code.contains(".") ? code.substring(0, code.lastIndexOf('.')) : "";
        if (!wxAccounts.containsKey(account) || !usedWxCodes.add(code)) return wxError(40029, "invalid code");
        if (path.equals("/EyePlanServer/WxInfoService")) {
            // This service sends the nickname's UTF-8 bytes as ISO-8859-1 characters; WXLogin's handler turns them back.
            String nickname = new String(wxAccounts.get(account)[0].getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
            return ok(wxUser(account, nickname, root));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        wxTokens.put(token, account);
        return ok("{\"access_token\":" + q(token) + ",\"expires_in\":7200,\"openid\":" + q("o_" + account)
                + ",\"scope\":\"snsapi_userinfo\"" + unionId(wxAccounts.get(account)[2]) + "}");
    }

    private String wxUser(String account, String nickname, String root) {
        String[] a = wxAccounts.get(account);
        return "{\"openid\":" + q("o_" + account) + ",\"nickname\":" + q(nickname) + ",\"headimgurl\":"
                + q(abs(root, a[1])) + unionId(a[2]) + "}";
    }

    /** An account that is bound to no open platform has no union id, and WeChat leaves the key out. */
    private static String unionId(String unionId) {
        return unionId == null ? "" : ",\"unionid\":" + q(unionId);
    }

    private static Reply wxError(int code, String message) {
        return ok("{\"errcode\":" + code + ",\"errmsg\":" + q(message) + "}");
    }

    // ------------------------------------------------------------------ replies

    /** users/register.json: the user of this IMEI, made if new, with the given name and photo and a fresh token. */
    private String register(Map<String, String> form, String root) {
        String imei = nz(form.get("imei")).trim();
        User u = usersByImei.get(imei);
        if (u == null) {
            long id = 1000;
            for (User other : usersByImei.values()) id = Math.max(id, Long.parseLong(other.id));
            u = new User();
            u.imei = imei;
            u.id = String.valueOf(id + 1);
            u.qq = "";
            u.occupation = "";
            u.promoCode = "HB" + u.id;
            usersByImei.put(imei, u);
        } else {
            usersByToken.remove(u.token);
        }
        u.name = nz(form.get("name"));
        u.photo = nz(form.get("photo")).isEmpty() ? "img/avatar" + u.id + ".png" : form.get("photo");
        u.token = UUID.randomUUID().toString();
        usersByToken.put(u.token, u);
        return "{" + login(u, root) + "}";
    }

    private String checkUpdate(String clientVersion, String root) {
        boolean newer = isNewer(latestVersion, clientVersion);
        return "{\"need_update\":\"" + newer + "\",\"new_version\":{\"version\":" + q(latestVersion)
                + ",\"download_link\":" + q(abs(root, latestLink)) + "}}";
    }

    private static String earnStat(User u) {
        return "{\"earn_app\":\"" + yuan(u.earnApp) + "\",\"earn_invite\":\"" + yuan(u.earnInvite)
                + "\",\"earn_hongbao\":\"" + yuan(u.earnHongbao) + "\",\"earn_total\":\""
                + yuan(u.earnApp + u.earnInvite + u.earnHongbao) + "\"}";
    }

    /** The user's withdraw requests, newest first, as the bare array withdraws/records.json answers. */
    private static String records(User u) {
        StringBuilder b = new StringBuilder("[");
        for (int i = u.withdraws.size() - 1; i >= 0; i--) {
            if (b.length() > 1) b.append(',');
            b.append(withdrawJson(u.withdraws.get(i), i + 1));
        }
        return b.append(']').toString();
    }

    private static String withdrawJson(Withdraw w, int id) {
        return "{\"id\":\"" + id + "\",\"type\":" + q(w.type) + ",\"target\":" + q(w.target) + ",\"status\":"
                + q(w.status) + ",\"amount\":\"" + yuan(w.amount) + "\",\"created\":\"" + w.created + "\"}";
    }

    /** withdraws/add.json: a known channel, a target and a positive amount within the balance, which it deducts. */
    private static Reply withdraw(User u, Map<String, String> form) {
        String type = nz(form.get("type")).trim(), target = nz(form.get("target")).trim();
        long amount;
        try {
            amount = cents(nz(form.get("amount")));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (!type.matches("10|20|30") || target.isEmpty() || amount <= 0) {
            return new Reply(400, "{\"error\":\"bad withdraw request\"}");
        }
        if (amount > u.balance) return new Reply(400, "{\"error\":\"balance too low\"}");
        Withdraw w = new Withdraw();
        w.type = type;
        w.target = target;
        w.realName = nz(form.get("real_name")).trim();
        w.amount = amount;
        w.status = "10";
        w.created = System.currentTimeMillis() / 1000;
        u.withdraws.add(w);
        u.balance -= amount;
        return ok("{\"record\":" + withdrawJson(w, u.withdraws.size()) + "}");
    }

    private static Reply feedback(User u, Map<String, String> form) {
        String content = nz(form.get("content")).trim();
        if (content.isEmpty()) return new Reply(400, "{\"error\":\"empty content\"}");
        u.feedback.add(content);
        return ok("{\"status\":\"success\"}");
    }

    private static String profile(User u) {
        return "{\"id\":" + q(u.id) + ",\"username\":" + q(u.username) + ",\"name\":" + q(u.name)
                + ",\"qq\":" + q(u.qq) + ",\"gender\":" + q(u.gender) + ",\"dob\":" + q(u.dob)
                + ",\"phone\":" + q(u.phone) + ",\"occupation\":" + q(u.occupation)
                + ",\"promo_code\":" + q(u.promoCode) + ",\"balance\":\"" + yuan(u.balance)
                + "\",\"total_earn\":\"" + yuan(u.totalEarn) + "\"}";
    }

    /** POST users/profile.json: one field per request; gender is 1 or 2, dob a real yyyy-MM-dd date, the rest not empty. */
    private static Reply editProfile(User u, Map<String, String> form) {
        for (String key : new String[] {"gender", "dob", "occupation", "name", "qq", "phone"}) {
            if (!form.containsKey(key)) continue;
            String v = nz(form.get(key)).trim();
            boolean valid = key.equals("gender") ? v.matches("[12]") : key.equals("dob") ? isDate(v) : !v.isEmpty();
            if (!valid) return new Reply(400, "{\"error\":\"bad " + key + "\"}");
            if (key.equals("gender")) u.gender = v;
            else if (key.equals("dob")) u.dob = v;
            else if (key.equals("occupation")) u.occupation = v;
            else if (key.equals("name")) u.name = v;
            else if (key.equals("qq")) u.qq = v;
            else u.phone = v;
            return ok(profile(u));
        }
        return new Reply(400, "{\"error\":\"nothing to change\"}");
    }

    private static boolean isDate(String s) {
        try {
            return s.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}") && LocalDate.parse(s) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private String registered(User u, String root) {
        return "{" + login(u, root) + ",\"banners\":" + bannersJson(root)
                + ",\"configs\":" + configs + ",\"share_url\":" + q(shareUrl(u, root))
                + "," + money(u) + "," + timeBlock(u) + "}";
    }

    /** The login block of users/isRegistered.json and users/register.json: user and token. */
    private static String login(User u, String root) {
        return "\"user\":{\"id\":" + q(u.id) + ",\"photo\":" + q(abs(root, u.photo)) + ",\"imei\":" + q(u.imei)
                + ",\"balance\":\"" + yuan(u.balance) + "\",\"name\":" + q(u.name) + ",\"qq\":" + q(u.qq)
                + ",\"occupation\":" + q(u.occupation) + ",\"promo_code\":" + q(u.promoCode) + "}"
                + ",\"token\":{\"token\":" + q(u.token) + "}";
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

    private String wechatListJson(String root) {
        StringBuilder b = new StringBuilder("{\"list\":[");
        for (String[] a : wechatAccounts) {
            if (b.charAt(b.length() - 1) != '[') b.append(',');
            b.append("{\"name\":").append(q(a[0])).append(",\"wechat\":").append(q(a[1]))
                    .append(",\"description\":").append(q(a[2])).append(",\"logo\":").append(q(abs(root, a[3])))
                    .append(",\"price\":\"").append(a[4]).append("\"}");
        }
        return b.append("]}").toString();
    }

    /** Grants a keep-alive task's coins once per user; an unknown or already rewarded task gives 0. */
    private String taskReward(User u, String taskId) {
        for (String[] t : bringAliveTasks) {
            if (t[0].equals(taskId) && u.doneTasks.add(taskId)) return payCoins(u, Long.parseLong(t[5]));
        }
        return "{\"coins\":0}";
    }

    /** Grants the timed page's coins once per user and URL, when it was read for at least 30 seconds. */
    private String timeReward(User u, String url, String seconds) {
        boolean longEnough = seconds != null && seconds.matches("[0-9]{1,9}") && Integer.parseInt(seconds) >= 30;
        if (url.isEmpty() || !longEnough || !u.doneTasks.add("page:" + url)) return "{\"coins\":0}";
        return payCoins(u, timeTaskCoins);
    }

    /** Grants task coins, counted as task earnings (earn_app) too, in yuan through the points-per-yuan ratio. */
    private String payCoins(User u, long coins) {
        u.coins += coins;
        u.earnApp += Math.round(coins * 100 / Double.parseDouble(ratio));
        return "{\"coins\":" + coins + "}";
    }

    /** The high-price tasks with this user's status; a rejected task's description is the reason. */
    private String highPriceJson(User u, String root) {
        StringBuilder b = new StringBuilder("{\"tasks\":[");
        for (String[] t : highPriceTasks) {
            int status = statusOf(u, t[0]);
            if (b.charAt(b.length() - 1) == '}') b.append(',');
            b.append("{\"task_id\":").append(q(t[0])).append(",\"name\":").append(q(t[1]))
                    .append(",\"package\":").append(q(t[2])).append(",\"download_url\":").append(q(abs(root, t[3])))
                    .append(",\"status\":").append(status).append(",\"description\":").append(q(status == 40 ? t[6] : t[5]))
                    .append(",\"cancel_text\":\"再想想\",\"ok_text\":\"抢任务\"}");
        }
        return b.append("]}").toString();
    }

    /** Grab: an open (20, 60) or rejected (40) task becomes held (10) and gives 0; a held one gives 1; else 2. */
    private String grab(User u, String taskId) {
        int status = statusOf(u, taskId);
        if (status == 20 || status == 60 || status == 40) {
            u.highPriceStatus.put(taskId, 10);
            return "{\"status\":0}";
        }
        return "{\"status\":" + (status == 10 ? 1 : 2) + "}";
    }

    private int statusOf(User u, String taskId) {
        for (String[] t : highPriceTasks) {
            if (t[0].equals(taskId)) {
                Integer s = u.highPriceStatus.get(taskId);
                return s != null ? s : Integer.parseInt(t[4]);
            }
        }
        return -1;
    }

    private static String money(User u) {
        return "\"balance\":\"" + yuan(u.balance) + "\",\"earn_today\":\"" + yuan(earnToday(u))
                + "\",\"total_earn\":\"" + yuan(u.totalEarn) + "\"";
    }

    /** The flat server-time block (users/server_time.json and the login replies): its round always ends in the future. */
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

    /** users/hongbao.json: opens this user's packet of the round open now; no "amount" when there is none to open. */
    private String hongbao(User u, String root) {
        long now = System.currentTimeMillis() / 1000, start = roundFor(u, now);
        if (start > now) {
            boolean opened = u.grabbedRounds.stream().anyMatch(s -> s <= now && now < s + 60L * roundMinutes);
            return "{\"error\":\"" + (opened ? "already opened this round" : "no round open") + "\"}";
        }
        long cents = 10 + Math.floorMod(Objects.hash(u.id, start), 191); // 0.10 to 2.00 yuan
        List<Object[]> round = grabs.computeIfAbsent(start, k -> new ArrayList<Object[]>());
        StringBuilder others = new StringBuilder("[");
        for (Object[] g : round) {
            User o = (User) g[0];
            if (others.length() > 1) others.append(',');
            others.append("{\"amount\":\"").append(yuan((Long) g[1])).append("\",\"created\":\"").append(g[2])
                    .append("\",\"name\":").append(q(o.name)).append(",\"photo\":").append(q(abs(root, o.photo))).append('}');
        }
        round.add(new Object[] {u, cents, now});
        u.grabbedRounds.add(start);
        earn(u, cents, true);
        String created = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .format(Instant.ofEpochSecond(now).atZone(ZoneId.systemDefault()));
        return "{\"amount\":\"" + yuan(cents) + "\",\"user\":{\"created\":\"" + created + "\",\"balance\":\""
                + yuan(u.balance) + "\",\"name\":" + q(u.name) + ",\"photo\":" + q(abs(root, u.photo)) + "},\"others\":"
                + others.append(']') + "}";
    }

    /** users/shared.json: rewards one share per share period and moves the share time on. */
    private String shared(User u) {
        long now = System.currentTimeMillis() / 1000;
        if (!u.canShare || now < u.shareTime) return "{\"error\":\"not share time\"}";
        long cents = 10 + Math.floorMod(Objects.hash(u.id, now / 60), 91); // 0.10 to 1.00 yuan
        earn(u, cents, false);
        u.shareTime = now + 60L * shareMinutes;
        return "{\"amount\":\"" + yuan(cents) + "\"}";
    }

    /** Pays a red packet (earn_hongbao) or a share reward (counted with invites, earn_invite). */
    private static void earn(User u, long cents, boolean hongbao) {
        u.balance += cents;
        u.earnToday = earnToday(u) + cents;
        u.totalEarn += cents;
        if (hongbao) u.earnHongbao += cents;
        else u.earnInvite += cents;
    }

    /** Today's earnings, restarting at 0 on a new day. */
    private static long earnToday(User u) {
        if (!LocalDate.now().equals(u.earnDay)) {
            u.earnDay = LocalDate.now();
            u.earnToday = 0;
        }
        return u.earnToday;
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
