// Stand-in for the app's backend, which can't be had here: all in-memory state of StubBackend.
// Fields are public so test code (never the server's clients) can inspect or change them,
// e.g. credit points or expire a token by setting its expireAt.
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class State {
    public static final class Account {
        public int userId;
        public String mobile, password, wechatCode, nickname, avatar;   // avatar null = a generated picture
        public int points;            // new accounts start with 0
        public long createdAt;
    }
    public static final class Token {
        public int userId;
        public long expireAt;         // epoch seconds; expired when now > expireAt
        public Token(int userId, long expireAt) { this.userId = userId; this.expireAt = expireAt; }
    }
    public static final class StoredFile {
        public final byte[] bytes; public final String contentType;
        public StoredFile(byte[] bytes, String contentType) { this.bytes = bytes; this.contentType = contentType; }
    }
    public static final class UploadToken {
        public int userId; public String key; public long deadline;
    }
    /** A drawing task; field names match the app's task JSON. */
    public static final class DrawTask {
        public transient int userId;
        public transient long createdAt;
        public String engine, textPrompt, initImagePath, style, uuid, imagePath = "", thumbImagePath = "", checkSafeMessage = "";
        public float guidenceScale;
        public boolean isLastLayerSkip, enableFaceEnhance;
        public int ratioType, steps, initStrength, perTaskTime, score, status, progress;
    }
    public static final class FusionTask {
        public String taskId, videoUrl, imageUrl; public boolean enableFaceBeautify;
        public int userId, polls;     // polls: 0 -> in_queue, 1 -> generating, >=2 -> done
        public String resultKey;
    }
    public static final class Order {
        public String prepayId; public int userId, pointModeId; public boolean paid; // never set to true here
    }

    /** Access-token lifetime in seconds (tests may shorten it). */
    public volatile long tokenLifetimeSeconds = 7200;
    /** Latest app version code the upgrade check compares App-Version with, and its apk. */
    public volatile int latestVersion = 103;
    public volatile byte[] latestApk = Media.fakeApk(103);
    /** When set, the upgrade answers isExternal with this url (an update outside the app) instead of the apk. */
    public volatile String externalUpgradeUrl = null;
    /** Template lists answer without a login unless this is set. */
    public volatile boolean templatesNeedAuth = false;

    public final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, Token> tokens = new ConcurrentHashMap<>();          // accessToken -> user
    public final Map<String, Integer> refreshTokens = new ConcurrentHashMap<>(); // refreshToken -> userId
    public final Map<String, DrawTask> tasks = new ConcurrentHashMap<>();        // uuid -> task
    public final Map<String, FusionTask> fusionTasks = new ConcurrentHashMap<>();
    public final Map<String, UploadToken> uploadTokens = new ConcurrentHashMap<>();
    public final Map<String, StoredFile> files = new ConcurrentHashMap<>();       // key (under /files/) -> bytes
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    public final Map<String, java.io.ByteArrayOutputStream> uploadBlocks = new ConcurrentHashMap<>(); // resumable upload ctx
    public int nextUserId = 10001;

    public synchronized Account accountByMobile(String mobile) {
        for (Account a : accounts.values()) if (mobile != null && mobile.equals(a.mobile)) return a;
        return null;
    }
    public synchronized Account accountByWechatCode(String code) {
        for (Account a : accounts.values()) if (code != null && code.equals(a.wechatCode)) return a;
        return null;
    }
    /** Test helper: marks every access token of a user as expired. */
    public synchronized void expireTokens(int userId) {
        for (Token t : tokens.values()) if (t.userId == userId) t.expireAt = 0;
    }
    public synchronized Account newAccount() {
        Account a = new Account();
        a.userId = nextUserId++;
        a.createdAt = System.currentTimeMillis();
        a.nickname = "用户" + a.userId;
        accounts.put(a.userId, a);
        return a;
    }
    public synchronized void deleteAccount(int userId) {
        accounts.remove(userId);
        tokens.values().removeIf(t -> t.userId == userId);
        refreshTokens.values().removeIf(u -> u == userId);
        tasks.values().removeIf(t -> t.userId == userId);
        fusionTasks.values().removeIf(t -> t.userId == userId);
    }
    public List<DrawTask> tasksOf(int userId) {
        List<DrawTask> l = new ArrayList<>();
        for (DrawTask t : tasks.values()) if (t.userId == userId) l.add(t);
        l.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return l;
    }
}
