package cn.dranevel.ai.service;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Delayed tasks on the main thread, grouped by id so a screen can cancel its own (e.g. polling
 * under "atThreadTask").
 */
public class UiThreadExecutor {

    private static Handler sHandler;

    /**
     * One token per id: every task of that id is posted with it, so removing the token's
     * callbacks cancels them all.
     */
    private static final Map<String, Object> TOKENS = new HashMap<>();

    private UiThreadExecutor() {
    }

    /**
     * Runs task on the main thread after delayMs (0 = as soon as possible). id may be "".
     */
    public static void runTask(String id, Runnable task, long delayMs) {
        if (task == null) {
            return;
        }
        long uptime = SystemClock.uptimeMillis() + Math.max(0L, delayMs);
        handler().postAtTime(task, tokenFor(id), uptime);
    }

    /**
     * Cancels every pending task posted under id. A task already running is not interrupted.
     */
    public static void cancelAll(String id) {
        handler().removeCallbacksAndMessages(tokenFor(id));
    }

    /**
     * Built lazily and rebuilt if the main looper was replaced (as a test host may do).
     */
    private static synchronized Handler handler() {
        Looper main = Looper.getMainLooper();
        if (sHandler == null || sHandler.getLooper() != main) {
            sHandler = new Handler(main);
        }
        return sHandler;
    }

    private static Object tokenFor(String id) {
        String key = id == null ? "" : id;
        synchronized (TOKENS) {
            Object token = TOKENS.get(key);
            if (token == null) {
                token = new Object();
                TOKENS.put(key, token);
            }
            return token;
        }
    }
}
