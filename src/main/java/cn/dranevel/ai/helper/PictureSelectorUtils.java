/*
 * Static helpers that open the PictureSelector gallery to pick one image or one video, and open
 * its media previewer, all using one shared UI style. Each image overload differs only in its host
 * (Activity or Fragment) and request code, and each passes through forwardOpenGallery, which adds
 * Luban compression before the pick is returned. The video picker builds its own chain with no
 * compression but with duration and size filters. Results reach the host's activity-result path
 * under the request code used, so callers must match CHOOSE_REQUEST, their own code, or 71 for
 * video.
 */
package cn.dranevel.ai.helper;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.dranevel.ai.R;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class PictureSelectorUtils {

    /**
     * 打开相册选择单张图片（压缩后返回）
     *
     * @param picSelector
     * @param reqCode
     */
    private static void forwardOpenGallery(PictureSelector picSelector, int reqCode) {
        // Shared builder for every single-image pick: three thumbnails per row, at most one item,
        // Glide for loading, and the common style from getStyle. The selected file is compressed
        // first, and the result is delivered under reqCode.
        picSelector.openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(3)// 每行显示个数
                .setMaxSelectNum(1)
                .setCompressEngine((CompressFileEngine) (context, source, call) -> Luban.with(context).load(source).ignoreBy(100)
                        .setCompressListener(new OnNewCompressListener() {
                            // Nothing needs to happen when compression starts, so this is left
                            // empty.
                            @Override
                            public void onStart() {
                            }

                            // Hands the selector the absolute path of the compressed file as the
                            // replacement for the original source.
                            @Override
                            public void onSuccess(String source, File compressFile) {
                                // The callback may be null, so this check avoids a
                                // NullPointerException when no callback is given.
                                if (call != null) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            // On failure the callback still gets an answer for this source, with
                            // null in place of a compressed path.
                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch()
                )
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setSelectorUIStyle(getStyle())
                .forResult(reqCode);
    }

    /**
     * 图片选择单图(Activity)
     *
     * @param activity
     */
    public static void forwardChooseOfImageSingle(Activity activity) {
        // Uses the library's default CHOOSE_REQUEST code, so the Activity must check for that
        // code.
        PictureSelector picSelector = PictureSelector.create(activity);
        forwardOpenGallery(picSelector, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图片选择单图(Activity)
     *
     * @param activity
     */
    public static void forwardChooseOfImageSingle(Activity activity, int reqCode) {
        // Same as the overload above, but with a caller-chosen request code so that several
        // pickers in one Activity can be told apart.
        PictureSelector picSelector = PictureSelector.create(activity);
        forwardOpenGallery(picSelector, reqCode);
    }

    /**
     * 图片选择单图(Fragment)
     *
     * @param fragment
     */
    public static void forwardChooseOfImageSingle(Fragment fragment) {
        // The Fragment is the host here, so the result comes back to the Fragment rather than to
        // its Activity.
        PictureSelector picSelector = PictureSelector.create(fragment);
        forwardOpenGallery(picSelector, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 视频选择单个(Activity)
     *
     * @param activity
     */
    public static void forwardChooseOfVideoSingle(Activity activity) {
        // Single-video pick with no compression engine. Videos longer than 60 seconds are filtered
        // out, and the size cap is 50 * 1024 = 51200, which the library reads in KB (50 MB). The
        // request code is fixed at 71 rather than taken as a parameter.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())
                .setImageSpanCount(3)// 每行显示个数
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setFilterVideoMaxSecond(60)  // 60秒
                .setSelectMaxFileSize(50 * 1024)      // 50MB
                .setSelectorUIStyle(getStyle())
                .forResult(71);
    }

    /**
     * 图片预览
     *
     * @param activity
     */
    public static void mediaPreview(Activity activity, ArrayList<LocalMedia> list) {
        // Opens the previewer at the first item (index 0), with the delete option turned off.
        // Videos start playing on their own and pause and resume with the page.
        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .isAutoVideoPlay(true)
                .isVideoPauseResumePlay(true)
                .startActivityPreview(0, false, list);

    }

    /**
     * Builds a new style object on each call by filling the main list, title bar and bottom bar
     * styles and then attaching all three. Colours and strings come from app resources, and sizes
     * are converted from dp to pixels.
     */
    public static PictureSelectorStyle getStyle() {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        // 主界面风格
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setSelectNumberStyle(true);// 是否使用数字选择样式
        mainStyle.setPreviewSelectNumberStyle(false);// 预览界面选择风格（是否跟随样式）
        mainStyle.setPreviewDisplaySelectGallery(true);// 预览界面，是否显示已经选中的图片列表

        mainStyle.setSelectBackground(R.drawable.ps_default_num_selector);// 图片列表勾选样式
        mainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);// 预览界面勾选样式背景图
        mainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);// 底部完成
        mainStyle.setSelectNormalTextColor(ColorUtils.getColor(R.color.ps_color_53575e));// 底部完成下按钮文字颜色，未选择时的颜色
        mainStyle.setSelectNormalText(StringUtils.getString(R.string.ps_send));// 底部完成下按钮文字内容，未选择时的文字
        mainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);// 预览下方缩略图背景
        // dp2px scales by the screen density. For example, 52 dp at density 3.0 gives 156 px for
        // each thumbnail in the preview strip.
        mainStyle.setAdapterPreviewGalleryItemSize(SizeUtils.dp2px(52));// 预览下方缩略图大小

        mainStyle.setPreviewSelectText(StringUtils.getString(R.string.ps_select));// 预览界面的勾选按钮文字
        mainStyle.setPreviewSelectTextSize(14);
        mainStyle.setPreviewSelectTextColor(ColorUtils.getColor(R.color.ps_color_white));
        mainStyle.setPreviewSelectMarginRight(SizeUtils.dp2px(6));

        mainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);// 底部完成按钮背景
        mainStyle.setSelectText(StringUtils.getString(R.string.ps_send_num));// 底部完成按钮的文字
        mainStyle.setSelectTextColor(ColorUtils.getColor(R.color.ps_color_white));
        mainStyle.setMainListBackgroundColor(ColorUtils.getColor(R.color.ps_color_black));

        // These three flags set layout placement: the complete button sits against the top, the
        // preview select control against the bottom, and the grid spacing is not applied to the
        // outer edges.
        mainStyle.setCompleteSelectRelativeTop(true);
        mainStyle.setPreviewSelectRelativeBottom(true);
        mainStyle.setAdapterItemIncludeEdge(false);

        // 头部TitleBar 风格
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // With the cancel button hidden, the user leaves through the left back icon set below.
        titleBarStyle.setHideCancelButton(true);// 是否隐藏取消按钮
        titleBarStyle.setAlbumTitleRelativeLeft(true);// 相册标题是否局左边
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);// 相册父容器背景selector
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);// 相册标题右侧箭头
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_normal_back);

        // 底部NavBar 风格
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        // The bottom bar shows the preview text in grey while nothing is selected, and the
        // ps_preview_num text in white once items are selected.
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ColorUtils.getColor(R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(StringUtils.getString(R.string.ps_preview));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ColorUtils.getColor(R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(StringUtils.getString(R.string.ps_preview_num));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ColorUtils.getColor(R.color.ps_color_white));

        // The sub-styles only take effect once they are attached to selectorStyle here.
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(mainStyle);

        return selectorStyle;
    }

}
