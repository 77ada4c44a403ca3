/*
 * Runs the face swap, face fusion video, photo-to-3D-video, online template list and media preview
 * screens under Robolectric against the test backend. Tests read and change backend.state directly
 * for points, fusion tasks, stored files, token expiry and template auth. openList starts the
 * template list from a screen and stores the request in the started field, and choose needs that
 * field to hand the pick back, so the two run in that order. fusionTask waits until the backend
 * holds the account's task, and pollUntil advances the main looper 3 s at a time so the fusion
 * screen's timed polls run. Test files go in the app cache dir, and videos are copies of a
 * template the backend serves, so they are real mp4 data.
 */
package cn.dranevel.ai.ui.home.volc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.dranevel.ai.AppTestBase;
import cn.dranevel.ai.R;
import cn.dranevel.ai.ui.base.ATMediaPreviewActivity;
import cn.dranevel.ai.ui.base.BaseBinderLoadMoreAdapter;
import cn.dranevel.ai.ui.home.volc.modeprview.ATImgToVideoModePreviewActivity;
import cn.dranevel.ai.ui.home.volc.template.ATTemplateListActivity;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.util.DataSource;

import stubs.backend.State;

/** Face swap, face fusion, photo to 3D video, online templates and media preview, end to end. */
@RunWith(RobolectricTestRunner.class)
public class TemplateVideoToolsTest extends AppTestBase {

    private static File dir() { return RuntimeEnvironment.getApplication().getCacheDir(); }

    private static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    private static String dialogText() { return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString(); }

    private static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    /**
     * Set by openList and read by choose; choose must follow openList for the same screen.
     */
    private IntentForResult started;

    /** Opens the template list the screen starts for a result, once its first page is shown. */
    private ATTemplateListActivity openList(Activity screen, View opener) {
        opener.performClick();
        started = shadowOf(screen).getNextStartedActivityForResult();
        // 61 is the request code the screens use when they start the template list.
        assertEquals(61, started.requestCode);
        ATTemplateListActivity list = Robolectric.buildActivity(ATTemplateListActivity.class, started.intent).setup().get();
        RecyclerView rv = list.vb.recyclerView;
        // Waits until more than ten rows are counted and row 1 has a holder, meaning it is laid
        // out and choose can click inside it.
        waitFor("templates", () -> rv.getAdapter().getItemCount() > 10 && rv.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    /** Ticks a template, taps done and hands the result back to the screen. */
    private void choose(Activity screen, ATTemplateListActivity list, int position) {
        // flSelect is the tick box; tapping elsewhere on a row opens a preview instead, as the
        // paging test shows.
        list.vb.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.flSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done is disabled until a template is ticked.
        assertTrue(list.vb.include.tvDone.isEnabled());
        list.vb.include.tvDone.performClick();
        assertTrue(list.isFinishing());
        // Delivers the list's result code and intent to the screen; the two activities are built
        // separately, so Robolectric doesn't pass the result on by itself.
        shadowOf(screen).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** A real mp4 the user has (one the stand-in serves). */
    private static File makeVideo(String name) throws Exception {
        File file = new File(dir(), name);
        Request get = new Request.Builder().url(backend.baseUrl() + "files/tpl/video/1.mp4").build();
        try (Response r = new OkHttpClient().newCall(get).execute()) {
            // Writes the fetched bytes as they are, so the copy matches the served template.
            Files.write(file.toPath(), r.body().bytes());
        }
        return file;
    }

    /** A file of 5 * 1024 * 1024 + 1 bytes. */
    private static File tooBig(String name) throws Exception {
        File file = new File(dir(), name);
        // One byte over 5 MiB, sparse, so no data has to be written.
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) { f.setLength(5 * 1024 * 1024 + 1); }
        return file;
    }

    private static State.FusionTask fusionTask(State.Account account) {
        // The task appears only after the screen's asynchronous submit; findFirst returns the
        // first match if the account has several.
        waitFor("task", () -> backend.state.fusionTasks.values().stream().anyMatch(t -> t.userId == account.userId));
        return backend.state.fusionTasks.values().stream().filter(t -> t.userId == account.userId).findFirst().get();
    }

    /** Advances the clock 3 s (the polling interval) at a time until the condition holds. */
    private static void pollUntil(String what, BooleanSupplier done) {
        waitFor(what, () -> {
            // Each try moves virtual time on by one poll interval, so exactly one poll can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return done.getAsBoolean();
        });
    }

    @Test
    public void faceSwapWithOnlineTemplateShowsSavesAndPreviews() throws Exception {
        State.Account account = login("13900080001", "pw");
        ATFaceSwapActivity a = openFromTile(ATFaceSwapActivity.class, R.id.llFaceSwap);
        assertEquals("开始生成 | 消耗15积分", a.vb.btnCommit.getText().toString());
        pick(a, a.vb.llAddImage, makePhoto(dir(), "face.png", 200, 240), "image/png");
        a.vb.btnCommit.performClick();
        // With a photo but no template, commit stops at the template check.
        assertEquals("请选择模板图或者模板库选择", latestToast());

        choose(a, openList(a, a.vb.llTemplateOnline), 0);
        a.vb.btnCommit.performClick();
        // At 0 points the commit is refused, and the account keeps its balance.
        waitForToast("积分不足");                       // the purchase check: 0 points

        account.points += 15;
        a.vb.btnCommit.performClick();
        assertTrue(dialog().isShowing());               // loading
        waitFor("result", () -> a.vb.ivFaceSwapResult.getDrawable() != null);
        assertFalse(dialog().isShowing());
        // The 15 credited cover the 15-point price exactly.
        assertEquals(0, account.points);

        a.vb.ivSaveToAlbum.performClick();
        String saved = dialogText();
        assertTrue(saved, saved.startsWith("已保存到相册\n保存路径："));
        // The named file exists and holds data.
        assertTrue(new File(saved.substring(saved.indexOf('：') + 1)).length() > 0);

        a.vb.ivTemplateExample.performClick();
        Intent preview = next(a);
        // The example preview opens the template image as a still, not a video.
        assertEquals(backend.baseUrl() + "files/tpl/image/1.png", preview.getStringExtra("key_path"));
        assertFalse(preview.getBooleanExtra("key_is_video", true));
    }

    @Test
    public void faceFusionUploadsSubmitsPollsPlaysAndSaves() throws Exception {
        State.Account account = login("13900080002", "pw");
        ATFaceFusionMovieActivity a = openFromTile(ATFaceFusionMovieActivity.class, R.id.llFaceFusionMovie);
        assertEquals("开始生成 | 消耗30积分", a.vb.btnCommit.getText().toString());
        File photo = makePhoto(dir(), "face.png", 160, 200);
        pick(a, a.vb.llAddImage, photo, "image/png");
        a.vb.btnCommit.performClick();
        assertEquals("请选择模板", latestToast());
        File video = makeVideo("clip.mp4");
        // The frame must be registered for this path before the pick so the screen can make a
        // thumbnail, which the check after the pick confirms.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888));
        pick(a, a.vb.llAddVideo, video, "video/mp4");
        assertNotNull(a.vb.ivVideoTemplateExample.getDrawable());

        account.points += 30;
        a.vb.btnCommit.performClick();
        State.FusionTask task = fusionTask(account);
        // both files went up through the Qiniu SDK to the upload host, served at domain + key
        String domain = backend.baseUrl() + "files/";
        // Each upload is stored under its key, recovered by dropping the domain prefix from the
        // task's URL.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.state.files.get(task.imageUrl.substring(domain.length())).bytes);
        assertArrayEquals(Files.readAllBytes(video.toPath()), backend.state.files.get(task.videoUrl.substring(domain.length())).bytes);
        String result = "results/fusion_" + task.taskId + ".mp4";
        // Registered before polling ends so the cover can be taken from the result URL as soon as
        // it is answered.
        ShadowMediaMetadataRetriever.addFrame(domain + result, 1, Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888));

        pollUntil("cover", () -> a.vb.ivVideoResultCover.getDrawable() != null);
        // Nine more seconds is three more intervals; polls staying at 3 shows polling stopped at
        // done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(3, task.polls);                    // in_queue, generating, done, then no more
        assertEquals(View.VISIBLE, a.vb.flVideoLayout.getVisibility());
        assertFalse(dialog().isShowing());
        // 30 credited minus the 30-point price.
        assertEquals(0, account.points);

        a.vb.ivResultVideoPlay.performClick();
        Intent play = next(a);
        assertEquals(domain + result, play.getStringExtra("key_path"));
        assertTrue(play.getBooleanExtra("key_is_video", false));

        a.vb.ivSaveToAlbum.performClick();
        waitFor("saved", () -> dialog().findViewById(android.R.id.message) != null);
        File file = new File(dialogText().substring(dialogText().indexOf('：') + 1));
        // The video is saved to the app's own external Pictures dir, byte for byte the stored
        // result.
        assertEquals(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.getParentFile());
        assertArrayEquals(backend.state.files.get(result).bytes, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void imgToVideo3DPreviewsModeWritesPlaysAndSaves() throws Exception {
        State.Account account = login("13900080003", "pw");
        ATImgToVideo3DActivity a = openFromTile(ATImgToVideo3DActivity.class, R.id.llImgToVideo3D);
        assertEquals("开始生成 | 消耗20积分", a.vb.btnCommit.getText().toString());
        // Five mode chips. Tapping chip 1 colours it blue and starts its preview, checked next.
        assertEquals(5, a.vb.flModeList.getChildCount());
        a.vb.flModeList.getChildAt(1).performClick();
        assertEquals(a.getColor(R.color.blue), ((TextView) a.vb.flModeList.getChildAt(1)).getCurrentTextColor());
        Intent mode = next(a);
        ATImgToVideoModePreviewActivity gif = Robolectric.buildActivity(ATImgToVideoModePreviewActivity.class, mode).setup().get();
        assertFalse(gif.isFinishing());
        assertEquals("大角度运镜效果预览", gif.vb.tvActionBarTitle.getText().toString());
        // The mode preview loads an animated GIF.
        waitFor("mode GIF", () -> gif.vb.ivGif.getDrawable() instanceof GifDrawable);
        mode.removeExtra("key_url");                    // without a URL it closes itself
        assertTrue(Robolectric.buildActivity(ATImgToVideoModePreviewActivity.class, mode).setup().get().isFinishing());

        pick(a, a.vb.llAddImage, makePhoto(dir(), "p3d.png", 120, 90), "image/png");
        account.points += 20;
        a.vb.btnCommit.performClick();
        waitFor("video", () -> a.vb.flVideoLayout.getVisibility() == View.VISIBLE);
        File mp4 = new File(shadowOf(a.vb.videoView).getVideoPath());
        // Bytes 4 to 7 of an MP4 file are the "ftyp" box type, so this confirms an MP4 was
        // written.
        assertEquals("ftyp", new String(Files.readAllBytes(mp4.toPath()), 4, 4, "ISO-8859-1"));
        assertEquals(ShadowVideoView.START, shadowOf(a.vb.videoView).getCurrentVideoState());
        assertEquals(View.VISIBLE, a.vb.progressBar.getVisibility());
        a.vb.ivSave.performClick();
        assertEquals("视频已保存到相册\n保存路径：" + mp4.getAbsolutePath(), dialogText());

        // a failed write: the pictures folder can't hold files
        File pictures = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Replacing the Pictures folder with a plain file of the same name makes the next video
        // write fail.
        for (File f : pictures.listFiles()) f.delete();
        assertTrue(pictures.delete() && pictures.createNewFile());
        // Points are credited again so the failure comes from the write and not from the balance.
        account.points += 20;
        a.vb.btnCommit.performClick();
        waitForToast("转视频失败！");
    }

    @Test
    public void templateListPagesRefreshesPreviewsAndReturnsVideoTemplate() throws Exception {
        State.Account account = login("13900080004", "pw");
        ATFaceFusionMovieActivity fusion = Robolectric.buildActivity(ATFaceFusionMovieActivity.class).setup().get();
        ATTemplateListActivity list = openList(fusion, fusion.vb.llTemplateOnline);
        assertEquals("视频模板", list.vb.include.tvActionBarTitle.getText().toString());
        RecyclerView rv = list.vb.recyclerView;
        // Two columns in a staggered grid.
        assertEquals(2, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        BaseBinderLoadMoreAdapter adapter = (BaseBinderLoadMoreAdapter) rv.getAdapter();
        // The first page holds ten templates.
        assertEquals(10, adapter.getData().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the adapter's full-page check
        // Scrolling to the last row triggers load-more.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        // 13 is the first ten plus a second page of three.
        waitFor("second page", () -> adapter.getData().size() == 13);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus()); // 3 < 10
        list.vb.refreshLayout.autoRefresh();
        // A refresh replaces the data with the first page only.
        waitFor("refresh", () -> adapter.getData().size() == 10);

        // Back to the top so row 1 has a holder again.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the row body opens a preview and does not tick it, so Done stays disabled.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = next(list);
        assertEquals(backend.baseUrl() + "files/tpl/video/2.mp4", preview.getStringExtra("key_path"));
        assertTrue(preview.getBooleanExtra("key_is_video", false));
        assertFalse(list.vb.include.tvDone.isEnabled());
        choose(fusion, list, 1);

        // the chosen template is the fusion's video: only the photo is uploaded
        pick(fusion, fusion.vb.llAddImage, makePhoto(dir(), "t.png", 80, 80), "image/png");
        account.points += 30;
        fusion.vb.btnCommit.performClick();
        // The chosen template URL is used as the video directly, with no video upload.
        assertEquals(backend.baseUrl() + "files/tpl/video/2.mp4", fusionTask(account).videoUrl);
    }

    @Test
    public void mediaPreviewShowsImageAndTogglesVideo() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // false opens the path as an image.
        ATMediaPreviewActivity.forward(host, makePhoto(dir(), "pv.png", 60, 40).getAbsolutePath(), false);
        ATMediaPreviewActivity image = Robolectric.buildActivity(ATMediaPreviewActivity.class, next(host)).setup().get();
        assertEquals(View.GONE, image.vb.flVideoLayout.getVisibility());
        waitFor("image", () -> image.vb.pvPic.getDrawable() != null);

        String url = backend.baseUrl() + "files/tpl/video/3.mp4";
        ATMediaPreviewActivity.forward(host, url, true);
        ATMediaPreviewActivity video = Robolectric.buildActivity(ATMediaPreviewActivity.class, next(host)).setup().get();
        ShadowVideoView player = shadowOf(video.vb.videoView);
        assertEquals(url, player.getVideoPath());
        assertEquals(View.VISIBLE, video.vb.progressBar.getVisibility());
        // Calling the prepared listener directly stands in for the player getting ready; it hides
        // the spinner and starts playback.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, video.vb.progressBar.getVisibility());
        assertTrue(video.vb.videoView.isPlaying());
        // Tapping the video pauses it and shows the play button; tapping that button resumes.
        video.vb.flVideoLayout.performClick();
        assertFalse(video.vb.videoView.isPlaying());
        assertEquals(View.VISIBLE, video.vb.ivResultVideoPlay.getVisibility());
        video.vb.ivResultVideoPlay.performClick();
        assertTrue(video.vb.videoView.isPlaying());
        video.vb.llBack.performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void loginComesFirstAndRefusedPicksAreNotKept() throws Exception {
        ATFaceSwapActivity swap = Robolectric.buildActivity(ATFaceSwapActivity.class).setup().get();
        swap.vb.btnCommit.performClick();
        // Commit while logged out goes to login before any other check.
        assertEquals(ATLoginActivity.class.getName(), next(swap).getComponent().getClassName());
        login("13900080005", "pw");
        pick(swap, swap.vb.llAddImage, tooBig("big.jpg"), "image/jpeg");
        assertEquals("文件最大5M", latestToast());
        swap.vb.btnCommit.performClick();
        // The oversized photo was refused and not kept.
        assertEquals("请先选择图片", latestToast());
        pick(swap, swap.vb.llAddImage, makePhoto(dir(), "ok.png", 40, 40), "image/png");
        pick(swap, swap.vb.llTemplateLocal, tooBig("bigtpl.jpg"), "image/jpeg");
        swap.vb.btnCommit.performClick();
        // An oversized local template is refused the same way, so commit still asks for one.
        assertEquals("请选择模板图或者模板库选择", latestToast());

        ATFaceFusionMovieActivity fusion = Robolectric.buildActivity(ATFaceFusionMovieActivity.class).setup().get();
        File video = makeVideo("fast.mp4");
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 64, 64);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 60);
        // Registers a 60 fps track for this file so the screen's frame-rate check reads it.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()), format, new byte[16]);
        pick(fusion, fusion.vb.llAddVideo, video, "video/mp4");
        // Over 30 fps is refused with the rate in the toast.
        assertEquals("帧率大于30fps，当前帧率60fps", latestToast());
        fusion.vb.btnCommit.performClick();
        assertEquals("请选择模板", latestToast());
        pick(fusion, fusion.vb.llAddVideo, makeVideo("ok.mp4"), "video/mp4");
        pick(fusion, fusion.vb.llAddImage, tooBig("big2.jpg"), "image/jpeg");
        assertEquals("图片最大5M", latestToast());
        fusion.vb.btnCommit.performClick();
        // After a valid template, the oversized photo is refused and commit asks for a photo.
        assertEquals("请先选择图片", latestToast());

        ATImgToVideo3DActivity v3d = Robolectric.buildActivity(ATImgToVideo3DActivity.class).setup().get();
        pick(v3d, v3d.vb.llAddImage, tooBig("big3.jpg"), "image/jpeg");
        v3d.vb.btnCommit.performClick();
        // The 3D screen drops the oversized pick too, so commit asks for a photo.
        assertEquals("请先选择图片", latestToast());
    }

    @Test
    public void faceFusionErrorsCloseTheDialogAndStopPolling() throws Exception {
        State.Account account = login("13900080006", "pw");
        ATFaceFusionMovieActivity a = Robolectric.buildActivity(ATFaceFusionMovieActivity.class).setup().get();
        a.vb.llTemplateOnline.performClick();
        // A hand-made list result carrying key_data JSON with videoPath, so the list screen itself
        // is skipped.
        Intent template = new Intent().putExtra("key_data", "{\"videoPath\":\"" + backend.baseUrl() + "files/tpl/video/4.mp4\"}");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, template);
        pick(a, a.vb.llAddImage, makePhoto(dir(), "e.png", 64, 64), "image/png");
        account.points += 30;
        a.vb.btnCommit.performClick();
        State.FusionTask task = fusionTask(account);
        // With the task gone, the next poll gets an error.
        backend.state.fusionTasks.remove(task.taskId);
        pollUntil("error", () -> "生成失败 任务不存在或已过期".equals(latestToast()));
        assertFalse(dialog().isShowing());
        // Putting the task back shows whether polling resumes: any further poll would raise polls
        // above 0.
        backend.state.fusionTasks.put(task.taskId, task);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(0, task.polls);                    // no poll after the error

        backend.state.expireTokens(account.userId);     // the login lapsed meanwhile: no upload token
        a.vb.btnCommit.performClick();
        assertTrue(dialog().isShowing());
        waitForToast("登录已过期，请重新登录 401");
        // The expired token also closes the loading dialog.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void templateCellsAreSizedByRatioTypeAndARefusalShowsTheEmptyView() throws Exception {
        // key_from false opens the image template list, which the ratio heights below depend on.
        Intent images = new Intent(RuntimeEnvironment.getApplication(), ATTemplateListActivity.class).putExtra("key_from", false);
        RecyclerView rv = Robolectric.buildActivity(ATTemplateListActivity.class, images).setup().get().vb.recyclerView;
        waitFor("images", () -> rv.getAdapter().getItemCount() > 10 && rv.findViewHolderForAdapterPosition(4) != null);
        // Cell width is half the app screen width minus 18 dp.
        int width = ScreenUtils.getAppScreenWidth() / 2 - SizeUtils.dp2px(18);
        // image template i has ratioType i % 5: 1 -> 4/3, 2 -> square, 3 -> 9/16, 4 -> 16/9, 0 -> 3/4
        int[] heights = {width * 4 / 3, width, width * 9 / 16, width * 16 / 9, width * 3 / 4};
        for (int i = 0; i < 5; i++) {
            View pic = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivPic);
            assertEquals(width, pic.getLayoutParams().width);
            assertEquals("item " + i, heights[i], pic.getLayoutParams().height);
        }

        backend.state.templatesNeedAuth = true;         // not logged in: the list call is refused
        try {
            ATTemplateListActivity refused = Robolectric.buildActivity(ATTemplateListActivity.class, images).setup().get();
            BaseBinderLoadMoreAdapter adapter = (BaseBinderLoadMoreAdapter) refused.vb.recyclerView.getAdapter();
            // The refused list call ends with the adapter's empty view.
            waitFor("empty view", adapter::hasEmptyView);
        } finally {
            // Reset even on failure so later tests get templates without login.
            backend.state.templatesNeedAuth = false;
        }
    }
}
