package cn.dranevel.ai.ui.draw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AhYjStyleItemViewBinding;
import cn.dranevel.ai.databinding.AtFragmentDrawBinding;
import cn.dranevel.ai.helper.AHUrlConstant;
import cn.dranevel.ai.helper.GlideHelper;
import cn.dranevel.ai.helper.PictureSelectorUtils;
import cn.dranevel.ai.model.upload.UploadTokenResponse;
import cn.dranevel.ai.model.yj.YJAIGetDrawSelectorResponse;
import cn.dranevel.ai.model.yj.YJAIPutTaskRequest;
import cn.dranevel.ai.model.yj.YJImageSize;
import cn.dranevel.ai.model.yj.YJPutTaskData;
import cn.dranevel.ai.model.yj.YJStyleDetail;
import cn.dranevel.ai.model.yj.YJSystemPrompt;
import cn.dranevel.ai.ui.ATMainActivity;
import cn.dranevel.ai.ui.draw.my.MyDrawingListActivity;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Drawing tab. Shows the draw selector (style groups and styles, image sizes, system prompts),
 * takes a prompt and an optional guide image, and submits a drawing task. A submitted task is
 * followed in My works.
 */
public class ATDrawingFragment extends Fragment {

    private ATMainActivity mActivity;

    AtFragmentDrawBinding vb;

    /**
     * The selector currently shown: the cached one first, then the fresh one from the server.
     */
    private YJAIGetDrawSelectorResponse mSelector;

    private String mCurrentGroup;
    private YJStyleDetail mCurrentStyle;
    private YJImageSize mCurrentSize;

    /**
     * Local path of the guide image. Set only after the picked file passes the 5M check.
     */
    private String mImagePath;

    private BaseBinderAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vb = AtFragmentDrawBinding.inflate(inflater, container, false);
        return vb.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast assumes this fragment is only hosted by ATMainActivity, whose view models and
        // prefs are used below.
        mActivity = (ATMainActivity) getActivity();

        // viewBar takes the status bar's height so the content below it starts under the system
        // bar.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        vb.viewBar.setHeight(statusBarHeight);

        initAdapter();
        setClickListener();
        updateGuideImageView();

        // The cached selector is shown at once, then replaced by the server's when it arrives.
        YJAIGetDrawSelectorResponse cache = mActivity.otherPref.getYjaiGetDrawSelector();
        if (cache != null) {
            showSelector(cache);
        }
        loadSelector(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Late callbacks check vb and skip their view updates once the view is gone.
        vb = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setClickListener() {
        vb.tvMyDrawList.setOnClickListener(v -> MyDrawingListActivity.forward(mActivity));

        // The picker's result comes back to this fragment's onActivityResult with request code
        // 188.
        vb.llAddImage.setOnClickListener(v -> PictureSelectorUtils.forwardChooseOfImageSingle(this));

        vb.ivClose.setOnClickListener(v -> {
            mImagePath = null;
            updateGuideImageView();
        });

        vb.btnCommit.setOnClickListener(v -> clickGeneral());
    }

    /**
     * Styles of the current group in a 4-column grid. The recyclerView sits inside the
     * NestedScrollView, so it does not scroll by itself.
     */
    private void initAdapter() {
        mAdapter = new BaseBinderAdapter();
        mAdapter.addItemBinder(YJStyleDetail.class, new StyleBinder());
        vb.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        vb.recyclerView.setNestedScrollingEnabled(false);
        vb.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCurrentStyle = (YJStyleDetail) mAdapter.getItem(position);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * get_draw_selector4 saves the raw JSON to otherPref itself on success, so only the views are
     * updated here. showError is true when the tab was opened with nothing to show.
     */
    private void loadSelector(boolean showError) {
        mActivity.vmYj.get_draw_selector4().observe(this, response -> loadSelectorFinish(response, showError));
    }

    private void loadSelectorFinish(YJAIGetDrawSelectorResponse response, boolean showError) {
        if (response == null || response.code != 200) {
            // A failed refresh keeps whatever is already shown (the cached selector, if any).
            LogUtils.d("draw selector failed " + (response == null ? "" : response.message + " " + response.code));
            if (showError && isSelectorEmpty()) {
                ToastUtils.showLong(response == null ? "请检查一下网络" : "" + response.message);
            }
            return;
        }
        showSelector(response);
    }

    private boolean isSelectorEmpty() {
        return mSelector == null || mSelector.styleDetails == null || mSelector.styleDetails.isEmpty();
    }

    /**
     * Keeps the current group, style and size when the new selector still has them (matched by
     * value), otherwise falls back to the first of each.
     */
    private void showSelector(YJAIGetDrawSelectorResponse selector) {
        mSelector = selector;
        if (mSelector.styleDetails == null) mSelector.styleDetails = new ArrayList<>();
        if (mSelector.imageSizes == null) mSelector.imageSizes = new ArrayList<>();
        if (mSelector.systemPrompts == null) mSelector.systemPrompts = new ArrayList<>();

        List<String> groups = getGroupNames();
        if (mCurrentGroup == null || !groups.contains(mCurrentGroup)) {
            mCurrentGroup = groups.isEmpty() ? null : groups.get(0);
        }

        YJStyleDetail style = null;
        if (mCurrentStyle != null) {
            for (YJStyleDetail detail : mSelector.styleDetails) {
                if (TextUtils.equals(detail.value, mCurrentStyle.value) && TextUtils.equals(detail.engine, mCurrentStyle.engine)) {
                    style = detail;
                    break;
                }
            }
        }
        if (style == null) {
            List<YJStyleDetail> groupStyles = getGroupStyles(mCurrentGroup);
            style = groupStyles.isEmpty() ? null : groupStyles.get(0);
        }
        mCurrentStyle = style;

        YJImageSize size = null;
        if (mCurrentSize != null) {
            for (YJImageSize imageSize : mSelector.imageSizes) {
                if (imageSize.value == mCurrentSize.value) {
                    size = imageSize;
                    break;
                }
            }
        }
        if (size == null && !mSelector.imageSizes.isEmpty()) {
            size = mSelector.imageSizes.get(0);
        }
        mCurrentSize = size;

        if (vb == null) {
            return;
        }
        updateGroupView();
        updateStyleListView();
        updateImageSizeView();
        updateSystemPromptView();
    }

    /**
     * Distinct group names in the order they first appear. A missing name counts as "".
     */
    private List<String> getGroupNames() {
        Set<String> names = new LinkedHashSet<>();
        for (YJStyleDetail detail : mSelector.styleDetails) {
            names.add(detail.groupName == null ? "" : detail.groupName);
        }
        return new ArrayList<>(names);
    }

    private List<YJStyleDetail> getGroupStyles(String group) {
        List<YJStyleDetail> list = new ArrayList<>();
        if (mSelector == null || group == null) {
            return list;
        }
        for (YJStyleDetail detail : mSelector.styleDetails) {
            String name = detail.groupName == null ? "" : detail.groupName;
            if (name.equals(group)) {
                list.add(detail);
            }
        }
        return list;
    }

    /**
     * One label per group. Tapping a group only filters the grid: the selected style stays
     * selected even when it belongs to another group.
     */
    private void updateGroupView() {
        try {
            vb.flGroupTag.removeAllViews();
            for (String group : getGroupNames()) {
                TextView label = buildLabel(group, group.equals(mCurrentGroup));
                vb.flGroupTag.addView(label);
                label.setOnClickListener(v -> {
                    mCurrentGroup = group;
                    updateGroupView();
                    updateStyleListView();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateStyleListView() {
        mAdapter.setList(getGroupStyles(mCurrentGroup));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One label per image size, matched by value; the highlighted one goes out as the ratio.
     */
    private void updateImageSizeView() {
        try {
            vb.flImageSize.removeAllViews();
            for (YJImageSize size : mSelector.imageSizes) {
                boolean selected = mCurrentSize != null && mCurrentSize.value == size.value;
                TextView label = buildLabel(size.text, selected);
                vb.flImageSize.addView(label);
                label.setOnClickListener(v -> {
                    mCurrentSize = size;
                    updateImageSizeView();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One label per system prompt. A system prompt is a whole description, so tapping one
     * replaces the prompt with its value (its text when the value is empty).
     */
    private void updateSystemPromptView() {
        try {
            vb.flSystemPrompts.removeAllViews();
            for (YJSystemPrompt prompt : mSelector.systemPrompts) {
                TextView label = buildLabel(prompt.text, false);
                vb.flSystemPrompts.addView(label);
                label.setOnClickListener(v -> {
                    String content = TextUtils.isEmpty(prompt.value) ? prompt.text : prompt.value;
                    vb.etPrompt.setText(content == null ? "" : content);
                    vb.etPrompt.setSelection(vb.etPrompt.getText().length());
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same label look as the tool screens: blue frame when selected, gray otherwise.
     */
    private TextView buildLabel(String content, boolean selected) {
        TextView label = new TextView(mActivity);
        label.setText(content);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine();
        label.setMinWidth(SizeUtils.dp2px(60f));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        int padding_hor = SizeUtils.dp2px(8f);
        int padding_ver = SizeUtils.dp2px(6f);
        label.setPadding(padding_hor, padding_ver, padding_hor, padding_ver);
        if (selected) {
            label.setTextColor(getResources().getColor(R.color.blue));
            label.setBackgroundResource(R.drawable.ah_bg_blue_s1px_r5dp);
        } else {
            label.setTextColor(getResources().getColor(R.color.ah_gray_999999));
            label.setBackgroundResource(R.drawable.ah_bg_gray_s1px_r5dp);
        }
        return label;
    }

    /**
     * With a guide image, ivImage shows it and ivClose removes it. Without one ivImage shows the
     * add icon and ivClose is hidden.
     */
    private void updateGuideImageView() {
        if (TextUtils.isEmpty(mImagePath)) {
            vb.ivImage.setImageResource(R.drawable.ah_ic_add);
            vb.ivImage.setVisibility(View.VISIBLE);
            vb.ivClose.setVisibility(View.GONE);
        } else {
            vb.ivImage.setImageBitmap(ImageUtils.getBitmap(new File(mImagePath)));
            vb.ivImage.setVisibility(View.VISIBLE);
            vb.ivClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in the order the tool screens use: login, then prompt. A guide image is
     * uploaded first and the task is submitted from the upload callback.
     */
    private void clickGeneral() {
        if (!mActivity.accountPref.isLogin()) {
            ATLoginActivity.forward(mActivity);
            return;
        }

        String prompt = vb.etPrompt.getText().toString().trim();
        if (TextUtils.isEmpty(prompt)) {
            ToastUtils.showLong("请输入描述词");
            return;
        }

        YJAIPutTaskRequest request = new YJAIPutTaskRequest();
        request.prompt = prompt;
        // With no selector loaded yet these stay empty and the server's refusal is shown.
        if (mCurrentSize != null) {
            request.ratio = String.valueOf(mCurrentSize.value);
        }
        if (mCurrentStyle != null) {
            request.style = mCurrentStyle.value;
            request.engine = mCurrentStyle.engine;
        }
        request.isLastLayerSkip = "false";
        request.enableFaceEnhance = "false";

        mActivity.showLoadingDialog();

        if (TextUtils.isEmpty(mImagePath)) {
            putTask(request);
        } else {
            // The strength goes with the guide image only.
            request.initStrength = String.valueOf(vb.sbBar.getProgress());
            uploadFile(mImagePath, request);
        }
    }

    /**
     * A temporary upload token is requested for the file's extension, e.g. "jpg".
     */
    private void uploadFile(String path, YJAIPutTaskRequest request) {
        String imgExtension = FileUtils.getFileExtension(path);
        mActivity.vmCommon.uploadTokenTemporary(imgExtension).observe(this, response -> uploadFileFinish(response, path, request));
    }

    private void uploadFileFinish(UploadTokenResponse response, String path, YJAIPutTaskRequest request) {
        if (null == response) {
            mActivity.dismissLoadingDialog();
            ToastUtils.showLong("请检查一下网络");
            return;
        }
        if (response.code != 200) {
            mActivity.dismissLoadingDialog();
            ToastUtils.showLong(response.message + " " + response.code);
            return;
        }

        UploadManager uploadManager = new UploadManager(AHUrlConstant.uploadConfiguration());
        // Uploads to Qiniu under the token's filename. The public URL is response.domain followed
        // directly by the returned key.
        uploadManager.put(path, response.filename, response.uploadToken, (key, info, res) -> {
            LogUtils.d(key + " " + info.isOK());
            if (info.isOK()) {
                request.initImage = response.domain + key;
                putTask(request);
            } else {
                mActivity.dismissLoadingDialog();
                ToastUtils.showLong(info.error);
            }
        }, null);
    }

    private void putTask(YJAIPutTaskRequest request) {
        mActivity.vmYj.put_task(request).observe(this, this::putTaskFinish);
    }

    /**
     * On success the new task is followed in My works, which polls it until it is done.
     */
    private void putTaskFinish(YJPutTaskData response) {
        mActivity.dismissLoadingDialog();
        if (response == null) {
            ToastUtils.showLong("请检查一下网络");
            return;
        }
        if (response.code != 200) {
            ToastUtils.showLong("" + response.message);
            return;
        }
        MyDrawingListActivity.forward(mActivity);
    }

    /**
     * This can be called before onViewCreated, and then does nothing. Otherwise the selector is
     * reloaded only when there is none to show.
     */
    public void onPageSelected() {
        if (vb == null || mActivity == null) {
            return;
        }
        LogUtils.d("onPageSelected");
        if (isSelectorEmpty()) {
            loadSelector(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: request code of the picture selector
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            forwardAlbumResult(data);
        }
    }

    private void forwardAlbumResult(Intent data) {
        // Only the first selected item is used.
        ArrayList<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
        if (medias.size() == 0) {
            return;
        }

        LocalMedia localMedia = medias.get(0);
        // The compressed copy is preferred, with the real path as the fallback when it is empty.
        String path = localMedia.getCompressPath();
        if (TextUtils.isEmpty(path)) {
            path = localMedia.getRealPath();
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        // 5 * 1024 * 1024 = 5,242,880 bytes. A refused file leaves the previous guide image.
        if (file.length() > 5 * 1024 * 1024) {
            ToastUtils.showLong("图片最大5M");
            return;
        }

        LogUtils.d("path: " + path + " size " + FileUtils.getSize(file));
        mImagePath = path;
        if (vb != null) {
            updateGuideImageView();
        }
    }

    /**
     * Style cell: poster, name, and the selected one framed in blue with its check mark shown.
     */
    private class StyleBinder extends QuickViewBindingItemBinder<YJStyleDetail, AhYjStyleItemViewBinding> {

        @Override
        public AhYjStyleItemViewBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
            return AhYjStyleItemViewBinding.inflate(layoutInflater, parent, false);
        }

        @Override
        public void convert(@NonNull BinderVBHolder<AhYjStyleItemViewBinding> holder, YJStyleDetail data) {
            AhYjStyleItemViewBinding binding = holder.getViewBinding();
            // Square posters, four to a row: a quarter of the screen minus the gaps.
            int size = ScreenUtils.getAppScreenWidth() / 4 - SizeUtils.dp2px(12f);
            ViewGroup.LayoutParams params = binding.ivPic.getLayoutParams();
            params.height = size;
            binding.ivPic.setLayoutParams(params);

            if (!TextUtils.isEmpty(data.poster)) {
                GlideHelper.loadImageByRadius8dp(getContext(), data.poster, binding.ivPic);
            } else {
                binding.ivPic.setImageResource(R.drawable.ps_image_placeholder);
            }
            binding.tvTitle.setText(data.text);

            boolean selected = data == mCurrentStyle;
            if (selected) {
                binding.getRoot().setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                binding.ivSelect.setImageResource(R.mipmap.at_checkbox_oval_ic);
                binding.ivSelect.setVisibility(View.VISIBLE);
            } else {
                binding.getRoot().setBackgroundResource(R.color.transparent);
                binding.ivSelect.setVisibility(View.GONE);
            }
        }
    }
}
