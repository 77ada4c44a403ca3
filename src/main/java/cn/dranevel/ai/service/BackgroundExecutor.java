package cn.dranevel.ai.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared pool for blocking work (downloads, Glide cache lookups). Results go back to the UI
 * through runOnUiThread or UiThreadExecutor.
 */
public class BackgroundExecutor {

    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

    private static final ThreadFactory THREAD_FACTORY = r -> {
        Thread thread = new Thread(r, "at-background-" + THREAD_COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    };

    /**
     * Up to 2 x CPU threads; idle threads end after 30 s. Tasks beyond that wait in the queue.
     */
    private static final ExecutorService EXECUTOR;

    static {
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors() * 2);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), THREAD_FACTORY);
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR = executor;
    }

    private BackgroundExecutor() {
    }

    /**
     * Runs runnable on a pool thread. An exception it throws is printed and does not kill the
     * pool.
     */
    public static void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                runnable.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
