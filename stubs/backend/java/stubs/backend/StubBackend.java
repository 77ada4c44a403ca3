// Stand-in for the app's backend, which can't be had here. A loopback HTTP server (JDK
// com.sun.net.httpserver + Gson) that keeps real state in memory (State) and computes every answer
// from the request and that state. It also plays the Qiniu upload host (form upload at "/").
// Success = HTTP 200 + non-empty JSON; errors = non-2xx + {"message":..,"reason":..}.
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.zip.CRC32;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StubBackend {
    public final State state = new State();
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final Charset UTF8 = Charset.forName("UTF-8"), ISO = Charset.forName("ISO-8859-1");
    static final int IMAGE_TEMPLATES = 23, VIDEO_TEMPLATES = 13;
    static final String DRAW_KEY = "YJAI_PUT_TASK";
    static final List<String> TOOLS = List.of("jpcartoon", "potraiteffect", "faceswap", "emoticonedit", "convertphotov2",
            "enhancephotov2", "img2video3d", "goodssegment", "facefusionmoviesubmittask", "facefusionmoviegetresult");
    private final HttpServer server;
    private final ExecutorService pool;
    private final SecureRandom rnd = new SecureRandom();
    private final byte[] secret = new byte[32];
    private final JsonObject pointConfig, pointModes, selector;

    /** Thrown by handlers; becomes a non-2xx JSON error (extra: more fields for the body). */
    static final class Fail extends RuntimeException {
        final int status; final String reason; final JsonObject extra;
        Fail(int status, String message, String reason) { this(status, message, reason, new JsonObject()); }
        Fail(int status, String message, String reason, JsonObject extra) { super(message); this.status = status; this.reason = reason; this.extra = extra; }
    }
    final class Req {
        final HttpExchange ex; final String method, path; final Map<String, String> query = new HashMap<>(); final byte[] body;
        Req(HttpExchange ex) throws IOException {
            this.ex = ex; method = ex.getRequestMethod(); path = ex.getRequestURI().getRawPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) { int i = kv.indexOf('='); if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1))); }
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        }
        String header(String n) { return ex.getRequestHeaders().getFirst(n); }
        JsonObject json() {
            try { JsonElement e = JsonParser.parseString(new String(body, UTF8)); if (e.isJsonObject()) return e.getAsJsonObject(); } catch (RuntimeException ignored) { }
            throw new Fail(400, "请求参数错误", "BAD_REQUEST");
        }
        int intParam(String n, int def) {
            String v = query.get(n);
            try { return empty(v) ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw new Fail(400, "参数错误: " + n, "BAD_REQUEST"); }
        }
    }

    private StubBackend(int port) throws IOException {
        rnd.nextBytes(secret);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        pointConfig = JsonParser.parseString(data("point_config.json")).getAsJsonObject();
        pointModes = JsonParser.parseString(data("point_modes.json")).getAsJsonObject();
        selector = JsonParser.parseString(data("draw_selector.json").replace("{base}", baseUrl())).getAsJsonObject();
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stub-backend"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubBackend start(int port) {
        try { return new StubBackend(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public String uploadHost() { return "127.0.0.1:" + port(); }
    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] a) throws InterruptedException {
        System.out.println(start(a.length > 0 ? Integer.parseInt(a[0]) : 8899).baseUrl());
        Thread.currentThread().join();
    }

    /** Data files come from the class path ("/<name>"), else from stubs/backend/data/ (or -Dstub.data.dir). */
    private static String data(String name) throws IOException {
        try (InputStream in = StubBackend.class.getResourceAsStream("/" + name)) { if (in != null) return new String(in.readAllBytes(), UTF8); }
        return Files.readString(Path.of(System.getProperty("stub.data.dir", "stubs/backend/data"), name));
    }

    // --- dispatch

    private void handle(HttpExchange ex) {
        try (ex) {
            Req r = new Req(ex);
            try {
                Object out = route(r);
                if (out != null) send(ex, 200, out);
            } catch (Fail f) {
                f.extra.addProperty("message", f.getMessage()); f.extra.addProperty("reason", f.reason);
                send(ex, f.status, f.extra);
            } catch (RuntimeException e) {
                System.err.println("stub-backend: " + r.method + " " + r.path + ": " + e);
                send(ex, 500, obj("message", "服务器错误", "reason", "INTERNAL_ERROR"));
            }
        } catch (IOException ignored) { }
    }

    private Object route(Req r) throws IOException {
        String p = r.path, m = r.method;
        if (p.startsWith("/files/") && m.matches("GET|HEAD")) { sendFile(r, dec(p.substring(7))); return null; }
        if (p.startsWith("/aidraw/") && m.matches("GET|HEAD")) { sendFile(r, p.substring(1)); return null; }
        if (p.equals("/") && m.equals("POST")) return formUpload(r);
        if (p.matches("/(mkblk|bput|mkfile)/.*") && m.equals("POST")) return resumableUpload(r);
        if (p.startsWith("/v1/volc/visual/") && m.equals("POST") && TOOLS.contains(p.substring(16))) return volc(r, p.substring(16));
        if (p.startsWith("/v1/user/creation/") && m.equals("DELETE")) return deleteCreation(r, dec(p.substring(18)));
        switch (m + " " + p) {
            case "POST /v1/login/pwd": return loginPwd(r.json());
            case "POST /v1/login/wechat": return loginWechat(r.json());
            case "POST /v1/refresh/token": return refresh(r.json());
            case "GET /v1/user/profile": return profile(auth(r));
            case "POST /v1/logoff": state.deleteAccount(auth(r).userId); return obj("message", "注销成功");
            case "GET /v1/app/upgrade": return upgrade(r);
            case "GET /v1/pay/point/consume/config": return pointConfig;
            case "GET /v1/pay/point/modes": auth(r); return pointModes;
            case "POST /v1/pay/prepay/wechat/app": return prepay(r);
            case "GET /v1/upload/token": return uploadToken(r);
            case "GET /v1/image/templates": return templates(r, false);
            case "GET /v1/video/templates": return templates(r, true);
            case "GET /v1/yjai/draw/selector": return selector;
            case "POST /v1/yjai/put/task": return putTask(r);
            case "GET /v1/yjai/task/detail": return taskDetail(r);
            case "GET /v1/user/creations": return creations(r);
            default: throw new Fail(404, "接口不存在: " + m + " " + p, "NOT_FOUND");
        }
    }

    private void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] b = G.toJson(body).getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    // --- helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return o;
    }
    static String dec(String s) { return URLDecoder.decode(s.replace("+", "%2B"), UTF8); }
    static long now() { return System.currentTimeMillis() / 1000; }
    static boolean empty(String s) { return s == null || s.isBlank(); }
    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
    static double dbl(JsonObject o, String k, double def) { try { return Double.parseDouble(str(o, k).trim()); } catch (RuntimeException e) { return def; } }
    static int num(JsonObject o, String k, int def) { return (int) dbl(o, k, def); }
    static boolean bool(JsonObject o, String k) { String s = str(o, k); return "true".equalsIgnoreCase(s) || "1".equals(s); }
    static String hexOf(byte[] b) { StringBuilder sb = new StringBuilder(); for (byte x : b) sb.append(String.format("%02x", x)); return sb.toString(); }
    String hex(int n) { byte[] b = new byte[n]; rnd.nextBytes(b); return hexOf(b); }
    String fileUrl(String key) { return baseUrl() + "files/" + key; }
    void putFile(String key, byte[] b) { state.files.put(key, new State.StoredFile(b, contentType(key))); }
    byte[] hmac(String data) {
        try { Mac mac = Mac.getInstance("HmacSHA256"); mac.init(new SecretKeySpec(secret, "HmacSHA256")); return mac.doFinal(data.getBytes(UTF8)); }
        catch (GeneralSecurityException e) { throw new IllegalStateException(e); }
    }

    State.Account auth(Req r) {
        String t = r.header("Authorization");
        if (empty(t)) throw new Fail(401, "请先登录", "UNAUTHORIZED");
        State.Token tk = state.tokens.get(t.trim());
        if (tk == null) throw new Fail(401, "登录已失效，请重新登录", "TOKEN_INVALID");
        if (now() > tk.expireAt) throw new Fail(401, "登录已过期，请重新登录", "TOKEN_EXPIRED");
        State.Account a = state.accounts.get(tk.userId);
        if (a == null) throw new Fail(401, "账号不存在", "ACCOUNT_NOT_FOUND");
        return a;
    }

    /** The point cost of a key, read from point_config.json. */
    int cost(String key) {
        for (JsonElement e : pointConfig.getAsJsonArray("pointConsumeConfigs"))
            if (key.equals(str(e.getAsJsonObject(), "key"))) return num(e.getAsJsonObject(), "pointConsume", 0);
        throw new IllegalStateException("no cost configured for " + key);
    }
    void checkPoints(State.Account a, String key) {
        if (a.points < cost(key)) throw new Fail(402, "积分不足，需要" + cost(key) + "积分，当前" + a.points + "积分", "POINT_NOT_ENOUGH");
    }
    void charge(State.Account a, String key) { synchronized (state) { checkPoints(a, key); a.points -= cost(key); } }

    // --- accounts

    private JsonObject issueToken(int userId) {
        String at = "at_" + hex(20), rt = "rt_" + hex(20);
        long exp = now() + state.tokenLifetimeSeconds;
        state.tokens.put(at, new State.Token(userId, exp));
        state.refreshTokens.put(rt, userId);
        return obj("accessToken", at, "refreshToken", rt, "expireAt", exp);
    }

    private Object loginPwd(JsonObject b) {
        String mobile = Objects.toString(str(b, "mobile"), "").trim(), pwd = str(b, "password");
        if (!mobile.matches("\\+?[0-9]{5,15}")) throw new Fail(400, "请输入正确的手机号", "MOBILE_INVALID");
        if (empty(pwd)) throw new Fail(400, "请输入密码", "PASSWORD_REQUIRED");
        State.Account a;
        synchronized (state) {
            a = state.accountByMobile(mobile);
            if (a == null) { a = state.newAccount(); a.mobile = mobile; a.password = pwd; }
            else if (!pwd.equals(a.password)) throw new Fail(400, "密码错误", "PASSWORD_WRONG");
        }
        return obj("token", issueToken(a.userId));
    }

    private Object loginWechat(JsonObject b) {
        String code = str(b, "code");
        if (empty(code)) throw new Fail(400, "微信授权码不能为空", "CODE_REQUIRED");
        State.Account a;
        synchronized (state) {
            a = state.accountByWechatCode(code);
            if (a == null) { a = state.newAccount(); a.wechatCode = code; a.nickname = "微信用户" + a.userId; }
        }
        return obj("token", issueToken(a.userId));
    }

    private Object refresh(JsonObject b) {
        String rt = str(b, "refreshToken");
        Integer uid = empty(rt) ? null : state.refreshTokens.remove(rt);
        if (uid == null || !state.accounts.containsKey(uid)) throw new Fail(401, "刷新令牌无效，请重新登录", "REFRESH_TOKEN_INVALID");
        return issueToken(uid);
    }

    private Object profile(State.Account a) {
        return obj("userId", String.valueOf(a.userId), "nickname", a.nickname, "avatar", empty(a.avatar) ? fileUrl("avatar/" + a.userId + ".png") : a.avatar, "point", a.points);
    }

    /** App-Version may be a code ("102") or a name ("1.0.2"); both map to the digits joined: 102. */
    static int versionCode(String v) {
        String d = Objects.toString(v, "").replaceAll("[^0-9]", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d.substring(0, Math.min(9, d.length())));
    }
    private Object upgrade(Req r) {
        int cur = versionCode(r.header("App-Version")), latest = state.latestVersion;
        String ext = state.externalUpgradeUrl;
        return obj("appVersion", latest, "url", ext != null ? ext : fileUrl("apk/app-" + latest + ".apk"), "isUpgrade", cur < latest, "isExternal", ext != null,
                "msg", cur < latest ? "发现新版本 " + latest + "，当前版本 " + cur : "已是最新版本");
    }

    // --- pay (billing stand-in: answers unpaid, never credits)

    private Object prepay(Req r) {
        State.Account a = auth(r);
        int id = num(r.json(), "point_mode_id", -1);
        boolean known = false;
        for (JsonElement e : pointModes.getAsJsonArray("pointModes")) known |= num(e.getAsJsonObject(), "id", -2) == id;
        if (!known) throw new Fail(400, "套餐不存在", "POINT_MODE_NOT_FOUND");
        State.Order ord = new State.Order();
        ord.prepayId = "wx" + now() + hex(8); ord.userId = a.userId; ord.pointModeId = id;
        state.orders.put(ord.prepayId, ord);
        // WeChat Pay's app payment signs these six fields with the merchant's API key appended to
        // the string. Here the sign is an HMAC-SHA256 under this server's per-run random secret,
        // so nothing outside this process can verify it, and the order this creates is never
        // marked paid.
        String appId = "wxstubapp0000000", partner = "1900000000", nonce = hex(16), ts = String.valueOf(now());
        String sign = hexOf(hmac("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + ord.prepayId + "&timestamp=" + ts)).toUpperCase();
        return obj("appId", appId, "partnerId", partner, "prepayId", ord.prepayId, "package", "Sign=WXPay", "nonceStr", nonce, "timestamp", ts, "sign", sign);
    }

    // --- uploads (Qiniu stand-in) and files

    private Object uploadToken(Req r) {
        State.Account a = auth(r);
        String type = r.query.getOrDefault("fileType", "").replaceAll("[^A-Za-z0-9_-]", "");
        String ext = r.query.getOrDefault("filenameExtension", "").replaceAll("[^A-Za-z0-9]", "").toLowerCase();
        if (ext.length() > 8) throw new Fail(400, "文件扩展名无效", "BAD_EXTENSION");
        State.UploadToken ut = new State.UploadToken();
        ut.userId = a.userId; ut.deadline = now() + 3600;
        ut.key = (type.isEmpty() ? "temporary" : type) + "/" + hex(12) + "." + (ext.isEmpty() ? "jpg" : ext);
        Base64.Encoder u = Base64.getUrlEncoder();
        String policy = u.encodeToString(obj("scope", "stub-bucket:" + ut.key, "deadline", ut.deadline).toString().getBytes(UTF8));
        // Qiniu signs the put policy with HMAC-SHA1 under the account's secret key. Here it is
        // HMAC-SHA256 under a random secret made per server start, and checkUploadToken never
        // checks the signature or the policy: it only looks the whole token up in
        // state.uploadTokens and compares its deadline.
        String token = "stubak:" + u.encodeToString(hmac(policy)) + ":" + policy;   // Qiniu layout ak:sign:policy
        state.uploadTokens.put(token, ut);
        return obj("uploadToken", token, "domain", baseUrl() + "files/", "filename", ut.key);
    }

    private State.UploadToken checkUploadToken(String token) {
        State.UploadToken ut = token == null ? null : state.uploadTokens.get(token.trim());
        if (ut == null) throw qiniuFail(401, "bad token");
        if (now() > ut.deadline) throw qiniuFail(401, "expired token");
        return ut;
    }
    static Fail qiniuFail(int status, String error) { return new Fail(status, error, "QINIU_" + status, obj("error", error)); }

    private JsonObject stored(Req r, String key, byte[] bytes, String type) {
        state.files.put(key, new State.StoredFile(bytes, type != null && type.matches("(image|video)/.*") ? type : contentType(key)));
        r.ex.getResponseHeaders().set("X-Reqid", hex(8));   // the Qiniu SDK takes a 200 without it for a hijacked answer
        // The hash is the plain URL-safe base64 of the SHA-1 of the whole file. Qiniu's etag
        // differs: for files up to 4 MB it puts a 0x16 byte before the SHA-1, and for larger files
        // it hashes the SHA-1s of the 4 MB blocks, so a client that checks the hash against
        // Qiniu's algorithm will see a mismatch.
        return obj("hash", sha1(bytes), "key", key, "fsize", bytes.length);
    }

    /** Qiniu form upload: multipart parts token, key, file (other parts ignored). */
    private Object formUpload(Req r) {
        Map<String, String[]> parts = multipart(r.body, r.header("Content-Type"));
        State.UploadToken ut = checkUploadToken(parts.containsKey("token") ? parts.get("token")[0] : null);
        String key = parts.containsKey("key") ? new String(parts.get("key")[0].getBytes(ISO), UTF8) : ut.key;
        if (!key.equals(ut.key)) throw qiniuFail(403, "key doesn't match with scope");
        String[] file = parts.get("file");
        if (file == null) throw qiniuFail(400, "file is empty");
        return stored(r, key, file[0].getBytes(ISO), file[1]);
    }

    /** Qiniu resumable upload v1 (mkblk / bput / mkfile), which the SDK uses for big files. */
    private Object resumableUpload(Req r) {
        String h = Objects.toString(r.header("Authorization"), "");
        State.UploadToken ut = checkUploadToken(h.startsWith("UpToken ") ? h.substring(8) : null);
        String[] seg = r.path.substring(1).split("/");
        if (seg[0].equals("mkfile")) {
            String key = ut.key;
            for (int i = 2; i + 1 < seg.length; i += 2) if (seg[i].equals("key")) key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), UTF8);
            if (!key.equals(ut.key)) throw qiniuFail(403, "key doesn't match with scope");
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String ctx : new String(r.body, UTF8).split(",")) {
                ByteArrayOutputStream blk = state.uploadBlocks.remove(ctx.trim());
                if (blk == null) throw qiniuFail(400, "invalid ctx");
                all.writeBytes(blk.toByteArray());
            }
            if (!seg[1].equals(String.valueOf(all.size()))) throw qiniuFail(400, "file size mismatch");
            // Qiniu's mkfile path can carry a mimeType segment that sets the stored type. This
            // stub ignores it and passes null, so the content type comes only from the key's
            // extension through contentType.
            return stored(r, key, all.toByteArray(), null);
        }
        // Qiniu's mkblk path gives the block size, /bput adds the next chunk offset, and each
        // Qiniu answer returns a new ctx. This stub reads neither number: each bput body is
        // appended to the block, and the ctx made by mkblk stays the same for every later chunk of
        // that block.
        String ctx = seg[0].equals("mkblk") ? "ctx_" + hex(12) : seg.length > 1 ? seg[1] : "";
        if (seg[0].equals("mkblk")) state.uploadBlocks.put(ctx, new ByteArrayOutputStream());
        ByteArrayOutputStream blk = state.uploadBlocks.get(ctx);
        if (blk == null) throw qiniuFail(701, "invalid ctx");
        blk.writeBytes(r.body);
        CRC32 crc = new CRC32(); crc.update(r.body);
        r.ex.getResponseHeaders().set("X-Reqid", hex(8));
        return obj("ctx", ctx, "checksum", sha1(r.body), "crc32", crc.getValue(), "offset", blk.size(), "host", "http://" + uploadHost(), "expired_at", ut.deadline);
    }

    /** name -> {content as ISO-8859-1 text (byte for byte), the part's content type}. */
    static Map<String, String[]> multipart(byte[] body, String ct) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(Objects.toString(ct, ""));
        if (!bm.find()) throw qiniuFail(400, "not multipart");
        Map<String, String[]> parts = new HashMap<>();
        for (String part : new String(body, ISO).split("--" + Pattern.quote(bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (n.find()) parts.put(n.group(1), new String[]{part.substring(h + 4, Math.max(h + 4, part.length() - 2)), t.find() ? t.group(1) : null});
        }
        return parts;
    }
    static String sha1(byte[] b) {
        try { return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(b)); } catch (GeneralSecurityException e) { throw new IllegalStateException(e); }
    }
    static String contentType(String key) {
        String e = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
        switch (e) {
            case "png": case "gif": case "webp": return "image/" + e;
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    /** A stored file, or one made on first request (posters, avatars, templates, mode previews, the apk). */
    State.StoredFile file(String key) {
        State.StoredFile f = state.files.get(key);
        if (f != null) return f;
        if (key.equals("apk/app-" + state.latestVersion + ".apk")) return new State.StoredFile(state.latestApk, contentType(key));
        byte[] b = null;
        Matcher m;
        if ((m = Pattern.compile("poster/([\\w-]+)\\.png").matcher(key)).matches()) b = Media.png(Media.picture(256, 256, Media.hash(m.group(1))));
        else if ((m = Pattern.compile("avatar/(\\d{1,9})\\.png").matcher(key)).matches() && state.accounts.containsKey(Integer.parseInt(m.group(1))))
            b = Media.png(Media.picture(128, 128, Integer.parseInt(m.group(1)) * 7919));
        else if ((m = Pattern.compile("aidraw/Img2Video3D_([0-4])\\.gif").matcher(key)).matches()) b = Media.modeGif(Integer.parseInt(m.group(1)));
        else if ((m = Pattern.compile("tpl/(image|video)/(\\d{1,3})(_thumb|_cover|)\\.(png|mp4)").matcher(key)).matches())
            b = templateFile(m.group(1).equals("video"), Integer.parseInt(m.group(2)), m.group(3) + "." + m.group(4));
        if (b == null) return null;
        putFile(key, b);
        return state.files.get(key);
    }

    private void sendFile(Req r, String key) throws IOException {
        State.StoredFile f = file(key);
        if (f == null) throw new Fail(404, "文件不存在", "FILE_NOT_FOUND");
        int len = f.bytes.length, start = 0, end = len - 1, status = 200;
        Matcher rg = Pattern.compile("bytes=(\\d{0,9})-(\\d{0,9})").matcher(Objects.toString(r.header("Range"), ""));
        if (rg.matches() && !(rg.group(1) + rg.group(2)).isEmpty()) {
            if (rg.group(1).isEmpty()) start = Math.max(0, len - Integer.parseInt(rg.group(2)));
            else { start = Integer.parseInt(rg.group(1)); if (!rg.group(2).isEmpty()) end = Math.min(end, Integer.parseInt(rg.group(2))); }
            if (start > end) { r.ex.getResponseHeaders().set("Content-Range", "bytes */" + len); throw new Fail(416, "范围无效", "RANGE_NOT_SATISFIABLE"); }
            status = 206;
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        }
        r.ex.getResponseHeaders().set("Content-Type", f.contentType);
        r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (r.method.equals("HEAD")) {
            r.ex.getResponseHeaders().set("Content-Length", String.valueOf(end - start + 1));
            r.ex.sendResponseHeaders(status, -1);
        } else {
            r.ex.sendResponseHeaders(status, end - start + 1);
            r.ex.getResponseBody().write(f.bytes, start, end - start + 1);
        }
    }

    /** Bytes behind a URL: this server's own /files/ directly, anything else fetched (5 s timeout). */
    byte[] fetch(String url) {
        try {
            URI u = URI.create(url.trim());
            if (u.getPort() == port() && u.getRawPath().startsWith("/files/")) {
                State.StoredFile f = file(dec(u.getRawPath().substring(7)));
                return f == null ? null : f.bytes;
            }
            HttpURLConnection c = (HttpURLConnection) u.toURL().openConnection();
            c.setConnectTimeout(5000); c.setReadTimeout(5000);
            try (InputStream in = c.getInputStream()) { return c.getResponseCode() == 200 ? in.readAllBytes() : null; }
        } catch (Exception e) { return null; }
    }

    // --- photo tools

    private static BufferedImage need(BufferedImage img) { if (img == null) throw new Fail(400, "输入图片损坏", "60106"); return img; }
    private static BufferedImage img(JsonObject b, String k) {
        JsonElement e = b.get(k);
        if (e != null && e.isJsonArray()) e = e.getAsJsonArray().isEmpty() ? null : e.getAsJsonArray().get(0);
        return need(e == null || !e.isJsonPrimitive() ? null : Media.decodeB64(e.getAsString()));
    }
    private BufferedImage imgOrUrl(JsonObject b, String b64Key, String urlKey) {
        return !empty(str(b, b64Key)) ? img(b, b64Key) : need(empty(str(b, urlKey)) ? null : Media.decode(fetch(str(b, urlKey))));
    }
    private static JsonObject algo(int code) { return obj("statusCode", code, "statusMessage", "Success"); }

    /** Every tool checks the balance first and deducts its cost (VOLC_VISUAL_<TOOL>) only after success. */
    private Object volc(Req r, String tool) {
        State.Account a = auth(r);
        JsonObject b = r.json(), o;
        if (tool.equals("facefusionmoviegetresult")) return fusionResult(a, b);
        String key = "VOLC_VISUAL_" + tool.toUpperCase();
        checkPoints(a, key);
        switch (tool) {
            case "jpcartoon": o = obj("image", Media.b64(Media.png(Media.cartoon(img(b, "imageBase64"), str(b, "cartoonType"))))); break;
            case "potraiteffect": o = obj("image", Media.b64(Media.png(Media.portrait(img(b, "imageBase64"), str(b, "type"), num(b, "returnType", 1))))); break;
            case "faceswap": o = obj("image", Media.b64(Media.png(Media.faceSwap(imgOrUrl(b, "imageBase64", "imageUrl"), imgOrUrl(b, "templateBase64", "templateUrl"))))); break;
            case "emoticonedit": o = obj("image", Media.b64(Media.png(Media.emoticon(img(b, "image_base64"), num(b, "service_choice", 0))))); break;
            case "convertphotov2":
                o = obj("binaryDataBase64", List.of(Media.b64(Media.jpg(Media.convertPhoto(img(b, "binaryDataBase64"), num(b, "ifColor", 0) == 1)))), "algorithmBaseResp", algo(0));
                break;
            case "enhancephotov2": {
                BufferedImage out = Media.enhance(img(b, "binaryDataBase64"), bool(b, "enableHdr"), (float) dbl(b, "hdrStrength", 1), bool(b, "enableWb"), str(b, "resolutionBoundary"));
                byte[] enc = num(b, "resultFormat", 1) == 1 ? Media.jpg(out) : Media.png(out);
                o = obj("binaryDataBase64", List.of(Media.b64(enc)), "algorithmBaseResp", algo(0));
                break;
            }
            case "img2video3d": {
                JsonObject spec = b.has("renderSpec") && b.get("renderSpec").isJsonObject() ? b.getAsJsonObject("renderSpec") : new JsonObject();
                int frames = Math.max(4, Math.min(30, num(spec, "frameNum", 90) / 9)), fps = Math.max(1, num(spec, "fps", 30) / 3);
                o = obj("binaryDataBase64", List.of(Media.b64(Media.mp4(img(b, "binaryDataBase64"), frames, fps, num(spec, "mode", 0)))), "algorithmBaseResp", algo(20000));
                break;
            }
            case "goodssegment": {
                String k = "segment/" + hex(12) + ".png";
                putFile(k, Media.png(Media.segment(img(b, "imageBase64"), str(b, "method"))));
                o = obj("imgUrl", fileUrl(k));
                break;
            }
            default: o = fusionSubmit(a, b);
        }
        charge(a, key);
        return o;
    }

    // --- face fusion

    private JsonObject fusionSubmit(State.Account a, JsonObject b) {
        String img = str(b, "imageUrl"), vid = str(b, "videoUrl");
        if (empty(img) || empty(vid)) throw new Fail(400, "请提供图片和视频地址", "BAD_REQUEST");
        need(Media.decode(fetch(img)));
        byte[] v = fetch(vid);
        if (v == null || v.length == 0) throw new Fail(400, "视频无法获取", "VIDEO_UNAVAILABLE");
        State.FusionTask t = new State.FusionTask();
        t.taskId = hex(16); t.userId = a.userId; t.imageUrl = img; t.videoUrl = vid; t.enableFaceBeautify = bool(b, "enableFaceBeautify");
        state.fusionTasks.put(t.taskId, t);
        return obj("taskId", t.taskId);
    }

    /** Successive polls answer in_queue, generating, then done (respData = {"video_url":..} as a string). */
    private Object fusionResult(State.Account a, JsonObject b) {
        State.FusionTask t = state.fusionTasks.get(Objects.toString(str(b, "taskId"), ""));
        if (t == null || t.userId != a.userId) throw new Fail(404, "任务不存在或已过期", "not_found", obj("status", "not_found"));
        synchronized (t) {
            if (t.polls++ < 2) return obj("taskId", t.taskId, "status", t.polls == 1 ? "in_queue" : "generating", "respData", "{}");
            if (t.resultKey == null) {
                t.resultKey = "results/fusion_" + t.taskId + ".mp4";
                putFile(t.resultKey, Media.mp4(need(Media.decode(fetch(t.imageUrl))), 10, 10, t.enableFaceBeautify ? 2 : 0));
            }
        }
        return obj("taskId", t.taskId, "status", "done", "respData", obj("video_url", fileUrl(t.resultKey)).toString());
    }

    // --- templates

    static int templateRatio(boolean video, int i) { return video ? (i * 3 + 1) % 5 : i % 5; }
    static int templateCategory(int i) { return i % 3 + 1; }

    /** suffix: ".png" / "_thumb.png" for image templates, ".mp4" / "_cover.png" for video ones. */
    private byte[] templateFile(boolean video, int i, String suffix) {
        if (i < 1 || i > (video ? VIDEO_TEMPLATES : IMAGE_TEMPLATES) || !(video ? "|.mp4|_cover.png|" : "|.png|_thumb.png|").contains("|" + suffix + "|")) return null;
        int rt = templateRatio(video, i), seed = (video ? 5000 : 1000) + i * 37;
        int[] sz = Media.ratioSize(rt, suffix.equals(".png") ? 720 : 240);
        BufferedImage pic = Media.picture(sz[0], sz[1], seed);
        return suffix.equals(".mp4") ? Media.mp4(pic, 10, 10, i % 3) : Media.png(pic);
    }

    /** Paged by pageNum (first page 1) and pageSize; categoryId 0 = all; AES-encrypted like the app expects. */
    private Object templates(Req r, boolean video) {
        if (state.templatesNeedAuth) auth(r);
        int cat = r.intParam("categoryId", 0), page = Math.max(1, r.intParam("pageNum", 1)), size = Math.max(1, Math.min(50, r.intParam("pageSize", 10)));
        List<JsonObject> all = new ArrayList<>();
        for (int i = 1; i <= (video ? VIDEO_TEMPLATES : IMAGE_TEMPLATES); i++) {
            if (cat > 0 && templateCategory(i) != cat) continue;
            String base = "tpl/" + (video ? "video/" : "image/") + i;
            all.add(obj("ratioType", templateRatio(video, i), "imagePath", video ? "" : fileUrl(base + ".png"), "thumbImagePath", video ? "" : fileUrl(base + "_thumb.png"),
                    "videoPath", video ? fileUrl(base + ".mp4") : "", "videoCoverPath", video ? fileUrl(base + "_cover.png") : ""));
        }
        List<JsonObject> items = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return obj("encrypted", Media.aesEncrypt(obj("templates", items).toString()));
    }

    // --- drawing

    private State.DrawTask ownTask(State.Account a, String uuid) {
        State.DrawTask t = empty(uuid) ? null : state.tasks.get(uuid);
        if (t == null || t.userId != a.userId) throw new Fail(404, "作品不存在", "NOT_FOUND");
        return t;
    }

    private Object putTask(Req r) {
        State.Account a = auth(r);
        JsonObject b = r.json();
        String prompt = str(b, "prompt");
        if (empty(prompt)) throw new Fail(400, "请输入描述词", "PROMPT_REQUIRED");
        charge(a, DRAW_KEY);
        State.DrawTask t = new State.DrawTask();
        t.userId = a.userId; t.createdAt = System.nanoTime(); t.uuid = UUID.randomUUID().toString();
        t.textPrompt = prompt.trim(); t.style = str(b, "style"); t.engine = str(b, "engine");
        int ratio = num(b, "ratio", 2);                       // the imageSizes value = the app's ratioType
        t.ratioType = ratio >= 0 && ratio <= 4 ? ratio : 2;
        t.guidenceScale = (float) dbl(b, "guidence_scale", 7.5);
        double is = dbl(b, "initStrength", 0);
        t.initStrength = (int) Math.round(is <= 1 ? is * 100 : is);
        t.initImagePath = Objects.toString(str(b, "initImage"), "");
        t.steps = "1".equals(str(b, "stepsMode")) ? 50 : 25;
        t.isLastLayerSkip = bool(b, "isLastLayerSkip"); t.enableFaceEnhance = bool(b, "enableFaceEnhance");
        t.perTaskTime = 6; t.score = cost(DRAW_KEY);
        state.tasks.put(t.uuid, t);
        return t;
    }

    /** Each call advances status 0 -> 2 -> 1; at 1 the picture (colour from the prompt, size from the ratio) exists. */
    private Object taskDetail(Req r) {
        State.DrawTask t = ownTask(auth(r), r.query.get("uuid"));
        synchronized (t) {
            if (t.status == 0) { t.status = 2; t.progress = 50; }
            else if (t.status == 2) {
                int[] big = Media.ratioSize(t.ratioType, 512), small = Media.ratioSize(t.ratioType, 256);
                BufferedImage img = Media.picture(big[0], big[1], Media.hash(t.textPrompt + "|" + t.style + "|" + t.engine));
                putFile("draw/" + t.uuid + ".png", Media.png(img));
                putFile("draw/" + t.uuid + "_thumb.png", Media.png(Media.scale(img, small[0], small[1])));
                t.imagePath = fileUrl("draw/" + t.uuid + ".png"); t.thumbImagePath = fileUrl("draw/" + t.uuid + "_thumb.png");
                t.status = 1; t.progress = 100;
            }
        }
        return t;
    }

    private Object creations(Req r) {
        State.Account a = auth(r);
        int page = Math.max(1, r.intParam("pageNum", 1)), size = Math.max(1, Math.min(50, r.intParam("pageSize", 10)));
        List<State.DrawTask> all = state.tasksOf(a.userId);
        return obj("creations", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
    }

    private Object deleteCreation(Req r, String uuid) {
        State.DrawTask t = ownTask(auth(r), uuid);
        state.tasks.remove(t.uuid);
        state.files.remove("draw/" + t.uuid + ".png");
        state.files.remove("draw/" + t.uuid + "_thumb.png");
        return obj("message", "删除成功");
    }
}
