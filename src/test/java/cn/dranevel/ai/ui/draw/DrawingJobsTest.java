/*
 * Checks the drawing flow end to end under Robolectric: the 绘画 tab's selector and submit, the
 * paged and polled list of the user's works, the detail screen, and share, save and delete. Tests
 * seed accounts and works straight on the backend over HTTP with call, putTask and finish, then
 * drive the screens by clicks, long presses and scrolls. They advance the main looper with frame()
 * for layout and tick() for one polling period. main and listController hold the screens last
 * opened, which started and the list helpers read from. Results are checked on both sides: the
 * adapter's data and views, and backend.state's tasks, files and points.
 */
package cn.dranevel.ai.ui.draw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.*;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dranevel.ai.AppTestBase;
import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AhActivityRefreshCommonListBinding;
import cn.dranevel.ai.databinding.AhMyDrawingItemViewBinding;
import cn.dranevel.ai.databinding.AtActivityDrawDetailBinding;
import cn.dranevel.ai.helper.AHUrlConstant;
import cn.dranevel.ai.model.yj.YJPutTaskData;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.repository.pref.OtherPref;
import cn.dranevel.ai.ui.ATMainActivity;
import cn.dranevel.ai.ui.draw.detail.ATDrawDetailActivity;
import cn.dranevel.ai.ui.draw.my.MyDrawingListActivity;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import okhttp3.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.State;

/** The drawing jobs from the 绘画 tab: the tab, my works, detail, share, save, delete. */
@RunWith(RobolectricTestRunner.class)
public class DrawingJobsTest extends AppTestBase {
    /**
     * Holds the photos made for picking; each test gets a fresh folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The main activity last opened; started(Class) looks for the intents it launched.
     */
    private ATMainActivity main;
    /**
     * Kept so a test can close the list screen through pause, stop and destroy.
     */
    private ActivityController<MyDrawingListActivity> listController;

    // --- the drawing tab

    @Test
    public void tabShowsCachedSelectorThenServersAndSubmitsWithGuideImage() throws Exception {
        State.Account account = login("13900090001", "pw");
        // A new account has 0 points; 4 more pays for exactly one drawing, which is why the
        // account ends at 0 after the submit.
        account.points += 4;
        // A cached selector with the single group 缓存组, stored before launch so it can be seen
        // before the server's answer arrives.
        new OtherPref().saveYjaiGetDrawSelector("{\"styleDetails\":[{\"engine\":\"e\",\"groupName\":\"缓存组\",\"text\":\"缓存\",\"value\":\"c\"}]}");
        List<String> shownAtOnce = new ArrayList<>();
        // Only create() here, so the callback is registered before the drawing fragment creates
        // its view; a full setup would run past that moment.
        ActivityController<ATMainActivity> controller = Robolectric.buildActivity(ATMainActivity.class).create();
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle state) {
                if (f instanceof ATDrawingFragment) shownAtOnce.addAll(texts(((ATDrawingFragment) f).vb.flGroupTag));
            }
        }, false);
        main = controller.start().postCreate(null).resume().visible().get();
        ATDrawingFragment tab = drawingTab();
        assertEquals(List.of("缓存组"), shownAtOnce);
        // Then the server's three groups replace the cached one, and its selector, with 7 styles,
        // is the one stored.
        waitFor("server selector", () -> texts(tab.vb.flGroupTag).equals(List.of("通用", "二次元", "艺术")));
        assertEquals(7, new OtherPref().getYjaiGetDrawSelector().styleDetails.size());

        // Group 二次元 holds two styles; tapping the second must mark only that one.
        tab.vb.flGroupTag.getChildAt(1).performClick();
        frame();
        RecyclerView styles = tab.vb.recyclerView;
        assertEquals(2, styles.getAdapter().getItemCount());
        styles.findViewHolderForAdapterPosition(1).itemView.performClick();
        frame();
        for (int i = 0; i < 2; i++) {   // the tapped style is marked
            assertEquals(i == 1, styles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivSelect).isShown());
        }
        // The fifth size chip, 16:9, is sent as ratio type 3, and the slider's 60 below as
        // initStrength 60.
        tab.vb.flImageSize.getChildAt(4).performClick();   // 16:9
        tab.vb.flSystemPrompts.getChildAt(0).performClick();
        assertEquals("晨雾中的山谷，柔和光线", tab.vb.etPrompt.getText().toString());

        File photo = makePhoto(tmp.getRoot(), "guide.png", 64, 48);
        assertEquals(R.drawable.ah_ic_add, shadowOf(tab.vb.ivImage.getDrawable()).getCreatedFromResId());
        // pick goes through the add-image picker; afterwards ✕ shows, and tapping ✕ restores the
        // add icon without hiding the image view.
        pick(main, tab.vb.llAddImage, photo, "image/png");
        assertEquals(View.VISIBLE, tab.vb.ivClose.getVisibility());
        tab.vb.ivClose.performClick();
        assertTrue(tab.vb.ivImage.isShown());   // the add icon is back, only ✕ hides
        assertEquals(R.drawable.ah_ic_add, shadowOf(tab.vb.ivImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, tab.vb.ivClose.getVisibility());
        pick(main, tab.vb.llAddImage, photo, "image/png");
        tab.vb.sbBar.setProgress(60);
        tab.vb.btnCommit.performClick();

        waitFor("my works opened", () -> started(MyDrawingListActivity.class) != null);
        State.DrawTask task = backend.state.tasksOf(account.userId).get(0);
        // The stored task joins prompt, style value, engine, ratio type and strength; the uploaded
        // guide image is looked up by the path after /files/ and must match the photo byte for
        // byte.
        assertEquals("晨雾中的山谷，柔和光线 cyber_neon engine_anime 3 60",
                task.textPrompt + " " + task.style + " " + task.engine + " " + task.ratioType + " " + task.initStrength);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.state.files.get(task.initImagePath.split("/files/")[1]).bytes);
        assertEquals(0, account.points);
    }

    @Test
    public void commitChecksLoginThenPromptThenShowsRefusal() throws Exception {
        ATDrawingFragment tab = openTab();
        // Five size chips mean the selector has loaded.
        waitFor("selector", () -> tab.vb.flImageSize.getChildCount() == 5);
        tab.vb.etPrompt.setText("海边");
        // Logged out, commit opens login instead of sending; after login, a prompt of only spaces
        // is rejected before any request.
        tab.vb.btnCommit.performClick();
        assertNotNull(started(ATLoginActivity.class));

        State.Account account = login("13900090002", "pw");
        tab.vb.etPrompt.setText("  ");
        tab.vb.btnCommit.performClick();
        assertEquals("请输入描述词", latestToast());

        tab.vb.etPrompt.setText("海边");
        tab.vb.btnCommit.performClick();
        // The new account has 0 points, so the server refuses and its message is toasted; no list
        // opens and no task is stored.
        waitForToast("积分不足，需要4积分，当前0积分");
        assertNull(started(MyDrawingListActivity.class));
        assertTrue(backend.state.tasksOf(account.userId).isEmpty());
    }

    @Test
    public void refusalWithNoBodyClosesTheLoadingDialog() throws Exception {
        // Port 0 takes a free loopback port; every request gets 502 with no body (length -1).
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        down.createContext("/", ex -> { ex.sendResponseHeaders(502, -1); ex.close(); });
        down.start();
        // API_URL is static, so setting it points the app's API calls at this server.
        AHUrlConstant.API_URL = "http://127.0.0.1:" + down.getAddress().getPort() + "/";
        try {
            ATDrawingFragment tab = openTab();
            login("13900090012", "pw");
            tab.vb.etPrompt.setText("海边");
            tab.vb.btnCommit.performClick();
            waitForToast("请检查一下网络");
            // The refusal must close the loading dialog it opened rather than leave it showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // stop(0) closes the server at once, even when the test fails.
            down.stop(0);
        }
    }

    // --- my works

    @Test
    public void myWorksPagesAndPollsUnfinishedUntilDone() throws Exception {
        // 12 works make a full first page of 10 and a second page of 2; the second work listed by
        // tasksOf is set to status 3, timed out.
        State.Account account = seed("13900090003", 12);
        String timedOut = backend.state.tasksOf(account.userId).get(1).uuid;
        backend.state.tasks.get(timedOut).status = 3;
        MyDrawingListActivity list = openMyWorks();
        BaseBinderAdapter adapter = adapter(list);
        waitFor("first page", () -> adapter.getData().size() == 10);
        assertEquals("正在绘画中", item(list, 0).tvProgress.getText().toString());
        assertEquals("超时失败", item(list, 1).tvProgress.getText().toString());
        // Each picture is half the screen width less 18 dp wide, and its height follows the work's
        // ratio: for a width of 342 and ratio 0 (4:3), 342 * 3 / 4 = 256 by integer division.
        int width = ScreenUtils.getAppScreenWidth() / 2 - SizeUtils.dp2px(18f);
        for (int i = 0; i < 5; i++) {   // ratio types 0..4: 4:3, 3:4, 1:1, 16:9, 9:16
            int ratio = task(adapter, i).ratioType;
            assertEquals(width * new int[]{3, 4, 1, 9, 16}[ratio] / new int[]{4, 3, 1, 16, 9}[ratio], item(list, i).ivPic.getLayoutParams().height);
        }

        // Scrolling to the last item triggers load more; End means the short second page was the
        // last.
        recycler(list).scrollToPosition(adapter.getItemCount() - 1);
        waitFor("second page", () -> adapter.getData().size() == 12 && loadMore(adapter) == LoadMoreStatus.End);

        // One polling period per tick: after the first the unfinished works show 2 (drawing),
        // after the second 1 (done), while the timed-out one stays 3.
        tick();
        waitFor("drawing", () -> task(adapter, 0).status == 2);
        assertEquals(3, task(adapter, 1).status);
        assertEquals("正在绘画中", item(list, 0).tvProgress.getText().toString());
        tick();
        waitFor("done", () -> adapter.getData().subList(0, 10).stream().allMatch(o -> ((YJPutTaskData) o).status != 2));
        for (int i = 0; i < 10; i++) {
            YJPutTaskData t = task(adapter, i);
            assertEquals(i == 1 ? 3 : 1, t.status);
            // Done works carry the thumbnail path the backend builds from base URL and uuid; the
            // timed-out one has an empty path.
            assertEquals(i == 1 ? "" : backend.baseUrl() + "files/draw/" + t.uuid + "_thumb.png", t.thumbImagePath);   // merged by uuid
        }
        assertEquals(View.GONE, item(list, 0).tvProgress.getVisibility());
        waitFor("thumbnail", () -> item(list, 0).ivPic.getDrawable() instanceof BitmapDrawable);

        // a finished work is not queried again, and with none unfinished the polling has stopped
        backend.state.tasks.get(task(adapter, 0).uuid).thumbImagePath = "changed";
        tick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(task(adapter, 0).thumbImagePath.equals("changed"));
        // Nothing scheduled on the main looper later than now shows the polling has stopped.
        assertTrue(shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis());

        // pull to refresh brings a new work in
        String uuid = putTask(account, "新作品");
        ((AhActivityRefreshCommonListBinding) list.vb).refreshLayout.autoRefresh();
        // A refresh reloads the first page, so the new work leads and the count stays at the page
        // size of 10.
        waitFor("refreshed", () -> { frame(); return adapter.getData().size() == 10 && task(adapter, 0).uuid.equals(uuid); });
    }

    @Test
    public void pagingEndsOnEmptyPageNoWorksShowsEmptyViewAndPollingStopsOnClose() throws Exception {
        // Exactly 10 works fill the first page, so the second comes back empty and paging ends.
        seed("13900090004", 10);
        MyDrawingListActivity list = openMyWorks();
        BaseBinderAdapter adapter = adapter(list);
        waitFor("first page", () -> adapter.getData().size() == 10);
        recycler(list).scrollToPosition(adapter.getItemCount() - 1);
        waitFor("empty second page", () -> { frame(); return loadMore(adapter) == LoadMoreStatus.End; });
        assertEquals(10, adapter.getData().size());
        String uuid = task(adapter, 0).uuid;
        // Works advance through detail queries (see finish), so an unchanged status after two
        // ticks means the destroyed screen polled no more.
        int status = backend.state.tasks.get(uuid).status;
        assertTrue(status != 1);
        listController.pause().stop().destroy();   // closing the screen stops its polling
        tick();
        tick();
        assertEquals(status, backend.state.tasks.get(uuid).status);

        // A new user with no works: the adapter then holds only its empty view.
        seed("13900090005", 0);
        MyDrawingListActivity empty = openMyWorks();
        waitFor("empty view", () -> adapter(empty).hasEmptyView() && adapter(empty).getItemCount() == 1);
    }

    // --- detail, share, save, delete

    @Test
    public void finishedWorkOpensDetailUnfinishedToastsMissingImageCloses() throws Exception {
        // The finished work is listed second, behind the unfinished one put after it.
        State.Account account = seed("13900090006", 1);
        String done = finish(backend.state.tasksOf(account.userId).get(0).uuid);
        putTask(account, "未完成");
        MyDrawingListActivity list = openMyWorks();
        BaseBinderAdapter adapter = adapter(list);
        waitFor("list", () -> adapter.getData().size() == 2);

        // Both a tap and 查看 on an unfinished work only toast; neither starts the detail screen.
        tap(list, 0);
        assertEquals("正在绘画中", latestToast());
        longPressChoose(list, 0, 1);
        assertEquals("正在绘画中", latestToast());
        assertNull(started(list, ATDrawDetailActivity.class));
        tap(list, 1);
        // The detail intent carries the work's uuid as key_id.
        assertEquals(done, started(list, ATDrawDetailActivity.class).getStringExtra("key_id"));
        longPressChoose(list, 1, 1);
        Intent open = started(list, ATDrawDetailActivity.class);
        assertEquals(512, ((AtActivityDrawDetailBinding) openDetail(open).vb).pvPic.getDrawable().getIntrinsicWidth());

        // The same intent but for a still-drawing work: with no image the detail fetch fails,
        // toasts and closes the screen.
        Intent missing = new Intent(open).putExtra("key_id", putTask(account, "再画"));   // still drawing: no image yet
        ATDrawDetailActivity closed = Robolectric.buildActivity(ATDrawDetailActivity.class, missing).setup().get();
        waitFor("closed", closed::isFinishing);
        assertEquals("获取详情失败！", latestToast());
    }

    @Test
    public void shareWritesAlbumOnceAndSaveShowsThatFile() throws Exception {
        State.Account account = seed("13900090007", 1);
        finish(backend.state.tasksOf(account.userId).get(0).uuid);
        MyDrawingListActivity list = openMyWorks();
        waitFor("list", () -> adapter(list).getData().size() == 1);
        tap(list, 0);
        ATDrawDetailActivity detail = openDetail(started(list, ATDrawDetailActivity.class));
        AtActivityDrawDetailBinding vb = (AtActivityDrawDetailBinding) detail.vb;

        // Share first writes the image into DCIM/Pictures, then starts a chooser that wraps the
        // ACTION_SEND intent in EXTRA_INTENT.
        vb.llShare.performClick();
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);   // in the chooser
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM/Pictures");
        assertEquals(1, album.listFiles().length);
        File saved = album.listFiles()[0];
        assertTrue(saved.length() > 0);

        // Save reports that same file, and a second share adds none, so the album keeps one file.
        vb.llSaveToAlbum.performClick();
        assertEquals("已保存到相册路径：" + saved.getAbsolutePath(), latestToast());
        vb.llShare.performClick();
        assertEquals(1, album.listFiles().length);
    }

    @Test
    public void longPressDeleteRemovesWorkOrShowsRefusal() throws Exception {
        State.Account account = seed("13900090008", 3);
        String gone = finish(backend.state.tasksOf(account.userId).get(1).uuid);
        MyDrawingListActivity list = openMyWorks();
        BaseBinderAdapter adapter = adapter(list);
        waitFor("list", () -> adapter.getData().size() == 3);
        assertEquals(gone, task(adapter, 1).uuid);
        // Entry 0 of the long-press dialog deletes; the work leaves both the list and the backend.
        longPressChoose(list, 1, 0);
        assertNull(started(list, ATDrawDetailActivity.class));   // the long press is not also a tap
        waitForToast("删除成功");
        assertEquals(2, adapter.getData().size());
        assertFalse(backend.state.tasks.containsKey(gone));
        assertFalse(adapter.getData().stream().anyMatch(o -> ((YJPutTaskData) o).uuid.equals(gone)));

        // Removed on the backend only, so deleting it in the app gets a 404 whose message is
        // toasted, and the list stays as it was.
        backend.state.tasks.remove(task(adapter, 0).uuid);   // deleted elsewhere meanwhile
        longPressChoose(list, 0, 0);
        waitForToast("作品不存在 404");
        assertEquals(2, adapter.getData().size());
    }

    // --- helpers

    private ATDrawingFragment openTab() {
        main = Robolectric.buildActivity(ATMainActivity.class).setup().get();
        return drawingTab();
    }

    private ATDrawingFragment drawingTab() {
        // Page 1 is the drawing tab; idle() lets the pager attach its fragment, which is then
        // found among the attached fragments by type.
        main.vb.vpPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return (ATDrawingFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ATDrawingFragment).findFirst().get();
    }

    /** Logs in a new user with n works on the stand-in. */
    private State.Account seed(String mobile, int n) throws Exception {
        State.Account account = login(mobile, "pw");
        for (int i = 0; i < n; i++) putTask(account, "作品" + i);
        return account;
    }

    /** From the tab's 我的作品 to the list screen, as a user goes. */
    private MyDrawingListActivity openMyWorks() {
        // The click's intent is taken from main and used to build the list screen, so its extras
        // are the ones the app set.
        openTab().vb.tvMyDrawList.performClick();
        Intent intent = started(MyDrawingListActivity.class);
        listController = Robolectric.buildActivity(MyDrawingListActivity.class, intent).setup();
        frame();
        return listController.get();
    }

    /** A work put on the stand-in directly (ratio from the last letter), its points credited by the test. */
    private static String putTask(State.Account account, String prompt) throws Exception {
        // Each work costs 4 points on the backend, so they are credited first.
        account.points += 4;
        // The ratio is the prompt's last character code mod 5: 作品0 ends in '0', code 48, and 48 %
        // 5 = 3.
        String body = "{\"prompt\":\"" + prompt + "\",\"ratio\":" + prompt.charAt(prompt.length() - 1) % 5 + "}";
        return call("v1/yjai/put/task", RequestBody.create(body, MediaType.get("application/json"))).get("uuid").getAsString();
    }

    /** Two detail calls: the stand-in's task is then done. */
    private static String finish(String uuid) throws Exception {
        call("v1/yjai/task/detail?uuid=" + uuid, null);
        call("v1/yjai/task/detail?uuid=" + uuid, null);
        return uuid;
    }

    private static JsonObject call(String path, RequestBody post) throws Exception {
        // Sends the app's current Authorization header, so calls act as the logged-in user; a
        // missing header becomes the text null.
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path)
                .header("Authorization", Objects.toString(new AccountPref().getAuthHeaders().get("Authorization")));
        if (post != null) request.post(post);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // Any status other than 200 fails the test; the body is parsed as a JSON object.
            assertEquals(200, response.code());
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    private Intent started(Class<?> target) { return started(main, target); }

    /** The next started activity for target, skipping others (e.g. the picker). */
    private static Intent started(Activity from, Class<?> target) {
        // Each getNextStartedActivity call removes one intent, so intents for other screens are
        // dropped along the way, and null means none matched.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) return i;
        }
        return null;
    }

    /** The detail screen, once its full image shows. */
    private static ATDrawDetailActivity openDetail(Intent open) {
        ATDrawDetailActivity detail = Robolectric.buildActivity(ATDrawDetailActivity.class, open).setup().get();
        waitFor("full image", () -> ((AtActivityDrawDetailBinding) detail.vb).pvPic.getDrawable() != null);
        return detail;
    }

    /** Long-press an item (touch down, hold 1 s, up), then tap an entry of its dialog (0 删除, 1 查看). */
    private static void longPressChoose(MyDrawingListActivity list, int position, int entry) {
        // The item must be laid out, or there is no view holder. The gesture is a down, a
        // one-second hold on the looper past the long-press timeout, then an up at the same point;
        // the dialog's list click then picks the entry.
        View item = recycler(list).findViewHolderForAdapterPosition(position).itemView;
        long down = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        item.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(MyDrawingListActivity list, int position) {
        recycler(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Every child must be a TextView, or the cast fails.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) out.add(((TextView) group.getChildAt(i)).getText().toString());
        return out;
    }

    private static RecyclerView recycler(MyDrawingListActivity list) { return ((AhActivityRefreshCommonListBinding) list.vb).recyclerView; }

    private static BaseBinderAdapter adapter(MyDrawingListActivity list) { return (BaseBinderAdapter) recycler(list).getAdapter(); }

    private static YJPutTaskData task(BaseBinderAdapter adapter, int i) { return (YJPutTaskData) adapter.getData().get(i); }

    private static AhMyDrawingItemViewBinding item(MyDrawingListActivity list, int position) {
        // Scrolling and a frame first make sure the position has a bound view holder.
        recycler(list).scrollToPosition(position);
        frame();
        return AhMyDrawingItemViewBinding.bind(recycler(list).findViewHolderForAdapterPosition(position).itemView);
    }

    private static LoadMoreStatus loadMore(BaseBinderAdapter adapter) { return adapter.getLoadMoreModule().getLoadMoreStatus(); }

    /** Lets layout passes and short animations run. */
    private static void frame() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }

    /** One polling period of my works. */
    private static void tick() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); }
}
