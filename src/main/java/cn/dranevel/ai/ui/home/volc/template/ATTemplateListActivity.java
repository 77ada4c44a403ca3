/*
 * Shows a paged, two-column staggered list of image or video templates, chosen by the launch flag.
 * Tapping a card opens a full preview, and tapping its select control marks it. Done returns the
 * marked template as JSON with RESULT_OK. pageIndex holds the next page to request: a first load
 * or a refresh resets it to 1, and each successful response advances it. The selection lives in
 * selectTemplateData, which the item binder reads on every bind to draw check marks. That is why
 * selecting redraws the whole list.
 */
package cn.dranevel.ai.ui.home.volc.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AhActivityRefreshCommonListBinding;
import cn.dranevel.ai.model.volc.template.VolcTemplateData;
import cn.dranevel.ai.model.volc.template.VolcTemplateListResponse;
import cn.dranevel.ai.service.UiThreadExecutor;
import cn.dranevel.ai.ui.base.ATMediaPreviewActivity;
import cn.dranevel.ai.ui.base.BaseBinderLoadMoreAdapter;
import cn.dranevel.ai.ui.base.StaggeredGridSpaceItemDecoration;
import cn.dranevel.ai.viewmodel.VMVolc;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ATTemplateListActivity extends Hilt_ATTemplateListActivity {
    /**
     * When the extra is absent, the default of false means image templates.
     */
    private boolean extraIsVideo = false;

    /**
     * One-based number of the next page to request.
     */
    private int pageIndex = 1;
    private VMVolc vmVolc;
    private BaseBinderLoadMoreAdapter mAdapter;

    private VolcTemplateData selectTemplateData;

    public static void forward(Activity context, boolean isVideoTemplate) {
        Intent intent = new Intent(context, ATTemplateListActivity.class);
        intent.putExtra("key_from", isVideoTemplate);
        // The caller receives request code 61 and, on success, the selected template's JSON under
        // "key_data".
        context.startActivityForResult(intent, 61);
    }

    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extraIsVideo = extras.getBoolean("key_from");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and extras must be ready before the later steps, since both the title and
        // loadContent depend on them.
        vmVolc = new ViewModelProvider(this).get(VMVolc.class);
        injectExtras_();
        initActionBar();
        initAdapter();
        initLoadMore();
        loadContent(true);
        setOnItemClickListener();
    }

    private void initActionBar() {
        if (extraIsVideo) {
            vb.include.tvActionBarTitle.setText("视频模板");
        } else {
            vb.include.tvActionBarTitle.setText("图片模板");
        }
        vb.include.tvDone.setVisibility(View.VISIBLE);
        // Done stays disabled until a template is selected.
        vb.include.tvDone.setEnabled(false);
        vb.include.tvDone.setBackgroundResource(R.drawable.ah_btn_blue_rect3);

        vb.include.llBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void initAdapter() {
        mAdapter = new BaseBinderLoadMoreAdapter();
        mAdapter.addItemBinder(VolcTemplateData.class, new ATTemplateListBinder(this));

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        vb.recyclerView.setLayoutManager(layoutManager);
        vb.recyclerView.addItemDecoration(new StaggeredGridSpaceItemDecoration(SizeUtils.dp2px(12)));
        DefaultItemAnimator animator = (DefaultItemAnimator) vb.recyclerView.getItemAnimator();
        // With change animations off, the full redraw after each selection doesn't cross-fade
        // every card. This assumes the list still uses its default animator, and requireNonNull
        // throws if it is absent.
        Objects.requireNonNull(animator).setSupportsChangeAnimations(false);
        vb.recyclerView.setAdapter(mAdapter);
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadContent(false));
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more is not triggered when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public VolcTemplateData getCurrentSelectData() {
        return selectTemplateData;
    }

    private void setOnItemClickListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VolcTemplateData data = (VolcTemplateData) mAdapter.getItem(position);
            // A video path takes priority over an image path. An item with neither path does
            // nothing on tap.
            if (!TextUtils.isEmpty(data.videoPath)) {
                ATMediaPreviewActivity.forward(this, data.videoPath, true);
            } else if (!TextUtils.isEmpty(data.imagePath)) {
                ATMediaPreviewActivity.forward(this, data.imagePath, false);
            }
        });

        mAdapter.addChildClickViewIds(R.id.flSelect);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int resId = view.getId();
            // A negative position means the item is no longer in the adapter, so the click is
            // ignored.
            if (position < 0) {
                return;
            }
            if (resId == R.id.flSelect) {
                selectTemplateData = (VolcTemplateData) mAdapter.getItem(position);
                vb.include.tvDone.setEnabled(true);
                // Every card is redrawn so the previous check mark clears and the new one appears.
                mAdapter.notifyDataSetChanged();
            }
        });

        vb.include.tvDone.setOnClickListener(v -> {
            if (selectTemplateData == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("key_data", selectTemplateData.toJson());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        vb.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadContent(true);
            // The refresh indicator is dismissed after one second, whether or not the response has
            // arrived.
            refreshLayout.finishRefresh(1000);
        });
    }

    private void loadContent(boolean isFirstPage) {
        if (isFirstPage) {
            pageIndex = 1;
        }
        // isFirstPage is captured in the observer, so each response is applied as a replace or an
        // append.
        vmVolc.templateList(pageIndex, extraIsVideo).observe(this, response ->
                updateListViews(response, isFirstPage));
    }

    private void updateListViews(VolcTemplateListResponse response, boolean isFirstPage) {
        // A null or empty page on the first load, or with an empty list, shows the empty view.
        // Otherwise it just ends load-more.
        if (response == null || response.templates == null || response.templates.size() == 0) {
            if (mAdapter.getData().size() == 0 || isFirstPage) {
                mAdapter.setList(new ArrayList<>());
                mAdapter.setEmptyView(R.layout.ah_empty_view);
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
            return;
        }

        if (isFirstPage) {
            // After page 1 the next request is page 2. Each later success increments it: page 2
            // arriving sets it to 3.
            pageIndex = 2;
            mAdapter.setList(response.templates);
        } else {
            pageIndex ++;
            mAdapter.addData(response.templates);
        }
        // A page shorter than 10 items is treated as the last; 7 items ends loading. A final page
        // of exactly 10 leads to one more request, whose empty result ends loading through the
        // branch above.
        if (response.templates.size() < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tasks queued under the "atThreadTask" tag when the screen goes away.
        UiThreadExecutor.cancelAll("atThreadTask");
    }

    @Override
    protected AhActivityRefreshCommonListBinding getViewBinding() {
        return AhActivityRefreshCommonListBinding.inflate(getLayoutInflater());
    }
}
