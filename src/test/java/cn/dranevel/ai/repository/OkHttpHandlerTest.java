/*
 * Tests OkHttpHandler's download and form post against a local MockWebServer. Each test queues one
 * canned response, calls the handler directly, then checks the written file, the return value or
 * the request the server received. Download progress comes back through EventBus to this class's
 * subscriber, which setUp registers before any call and tearDown unregisters.
 */
package cn.dranevel.ai.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.dranevel.ai.service.event.DownloadProgressEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download that the app update and the face-fusion save rest on. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpHandlerTest {
    private final MockWebServer server = new MockWebServer();
    private final List<Long> progress = new ArrayList<>();
    /**
     * Total reported by the latest progress event, compared with the body length.
     */
    private long total;
    private OkHttpHandler handler;

    @Subscribe
    public void onProgress(DownloadProgressEvent event) {
        progress.add(event.mProgress);
        total = event.mTotal;
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        handler = new OkHttpHandler();
        // The handler gets a plain client set directly, so its requests go to the local server.
        handler.mHttpClient = new OkHttpClient();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Test
    public void downloadWritesAllBytesAndReportsProgress() throws Exception {
        // 100 * 1024 = 102,400 bytes of a repeating 0..255 pattern (the byte cast wraps), large
        // enough to yield several progress events.
        byte[] apk = new byte[100 * 1024];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        File target = File.createTempFile("pdzn_", ".apk");

        assertTrue(handler.httpDownload(server.url("/app.apk").toString(), target));

        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        assertEquals(apk.length, total);
        // More than one event shows progress during the copy, not just at the end; the last one
        // must equal the full length.
        assertTrue(progress.size() > 1);
        assertEquals(apk.length, (long) progress.get(progress.size() - 1));
    }

    @Test
    public void downloadWithoutContentLengthIsNotComplete() throws Exception {
        // A chunked body (4-byte chunks) has no Content-Length, so all 12 bytes are written yet
        // the download counts as incomplete.
        server.enqueue(new MockResponse().setChunkedBody("partial body", 4));
        File target = File.createTempFile("pdzn_", ".apk");

        assertFalse(handler.httpDownload(server.url("/app.apk").toString(), target));
        assertEquals("partial body", new String(Files.readAllBytes(target.toPath())));
    }

    @Test
    public void downloadOfAnErrorStatusIsNotComplete() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        File target = File.createTempFile("pdzn_", ".apk");

        assertFalse(handler.httpDownload(server.url("/app.apk").toString(), target));
        // On an error status none of the body reaches the file.
        assertEquals(0, target.length());
    }

    @Test
    public void postOfSeveralFieldsIsSentAsAForm() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        HashMap<String, Object> post = new HashMap<>();
        post.put("mobile", "13700000001");
        post.put("name", "a");

        assertEquals("ok", handler.httpPost(server.url("/form").toString(), post));
        // Several fields go out as multipart form data.
        assertTrue(server.takeRequest().getHeader("Content-Type").startsWith("multipart/form-data"));
    }
}
