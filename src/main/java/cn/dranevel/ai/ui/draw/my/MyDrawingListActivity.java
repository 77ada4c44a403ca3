/*
 * Lists the user's drawings page by page in a two-column staggered grid and keeps unfinished ones
 * current by polling. loadContent asks VMYj for a page, and updateListViews either replaces or
 * appends the adapter data and advances pageIndex. On a refresh, checkTask starts a two-second
 * loop that queries each task with status 0 or 2 and patches the matching row through
 * showTaskDetailFinish. Tapping a finished item (status 1) opens the detail screen, and a long
 * press offers delete or view. The loop is keyed by "atThreadTask" and is cancelled before each
 * restart and in onDestroy.
 */
package cn.dranevel.ai.ui.draw.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AhActivityRefreshCommonListBinding;
import cn.dranevel.ai.model.BaseResponse;
import cn.dranevel.ai.model.yj.YJAICreationListResponse;
import cn.dranevel.ai.model.yj.YJPutTaskData;
import cn.dranevel.ai.repository.db.AHAiDrawDao;
import cn.dranevel.ai.service.UiThreadExecutor;
import cn.dranevel.ai.ui.base.BaseBinderLoadMoreAdapter;
import cn.dranevel.ai.ui.base.StaggeredGridSpaceItemDecoration;
import cn.dranevel.ai.ui.draw.detail.ATDrawDetailActivity;
import cn.dranevel.ai.viewmodel.VMYj;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * 我的作品列表
 */
public class MyDrawingListActivity extends Hilt_MyDrawingListActivity {

    private VMYj vmYj;
    private BaseBinderLoadMoreAdapter mAdapter;

    public static void forward(Context context) {
        Intent intent = new Intent(context, MyDrawingListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set by MyDrawingListActivity_MembersInjector.injectAiDrawDao.
     */
    @Inject
    AHAiDrawDao aiDrawDao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vmYj = new ViewModelProvider(this).get(VMYj.class);
        initActionBar();
        initAdapter();
        initLoadMore();
        // The first load counts as a refresh, which resets pageIndex to 1 and starts the status
        // polling.
        loadContent(true);
        setOnItemClickListener();
    }

    private void checkTask(List<YJPutTaskData> list) {
        try {
            // Cancelling first keeps only one poll loop alive when the list is refreshed again.
            UiThreadExecutor.cancelAll("atThreadTask");
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    LogUtils.d("run");
                    // A task counts as unfinished when its status is 0 or 2, and each such task
                    // triggers a new detail query on every pass.
                    boolean showTask = false;
                    for (YJPutTaskData datum : list) {
                        if (datum.status == 0 || datum.status == 2) {
                            showTask = true;
                            //查询未完成任务的详情
                            vmYj.show_task_detail(datum.uuid).observe(MyDrawingListActivity.this, MyDrawingListActivity.this::showTaskDetailFinish);
                        }
                    }

                    // The runnable reschedules itself under the same tag only while some task is
                    // still unfinished, so the loop stops on the first pass that finds none.
                    if (showTask) {
                        UiThreadExecutor.runTask("atThreadTask", this, 2000L);
                    }
                }
            };
            // The first pass runs two seconds after the refresh.
            UiThreadExecutor.runTask("atThreadTask", runnable, 2000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initActionBar() {
        vb.include.tvActionBarTitle.setText("我的作品");
        vb.include.llBack.setOnClickListener(v -> finish());
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initAdapter() {
        mAdapter = new BaseBinderLoadMoreAdapter();
        mAdapter.addItemBinder(YJPutTaskData.class, new MyDrawingListBinder());
        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
        // columns to close gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        vb.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        vb.recyclerView.addItemDecoration(new StaggeredGridSpaceItemDecoration(SizeUtils.dp2px(12f)));
        ((DefaultItemAnimator) Objects.requireNonNull(vb.recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        vb.recyclerView.setAdapter(mAdapter);
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Lets load-more fire even when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            //加载下一页
            loadContent(false);
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setOnItemClickListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            YJPutTaskData data = (YJPutTaskData) mAdapter.getItem(position);
            // Only status 1 is treated as finished and opens the detail screen; every other status
            // shows an in-progress toast.
            if (data.status == 1) {
                ATDrawDetailActivity.forward(MyDrawingListActivity.this, data.uuid);
            } else {
                ToastUtils.showLong("正在绘画中");
            }
        });

        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            YJPutTaskData data = (YJPutTaskData) mAdapter.getItem(position);
            showOperateListDialog(data);
            // Returning true consumes the long press, so the regular click does not also fire.
            return true;
        });

        vb.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadContent(true);
            // The refresh indicator closes after a fixed 1000 ms, not when the page arrives.
            refreshLayout.finishRefresh(1000);
        });
    }

    /**
     * 显示长按弹出框
     */
    private void showOperateListDialog(YJPutTaskData data) {
        final String[] stringItems = {"删除", "查看"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(stringItems, (dialog, which) -> {
            // The chosen label is looked up by index and matched by its text, so the switch cases
            // must equal the array entries exactly.
            String item = stringItems[which];
            switch (item) {
                case "删除":
                    deleteDraw(data);
                    break;
                case "查看":
                    if (data.status == 1) {
                        ATDrawDetailActivity.forward(MyDrawingListActivity.this, data.uuid);
                    } else {
                        ToastUtils.showLong("正在绘画中");
                    }
                    break;
            }
        });
        builder.setNegativeButton(getString(R.string.ps_cancel), null);
        builder.create().show();
    }

    /**
     * 删除创作
     */
    private void deleteDraw(YJPutTaskData data) {
        // The row is removed only after the server's answer arrives in deleteFinish.
        vmYj.deleteCreation(data.uuid).observe(this, response -> deleteFinish(response, data));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void deleteFinish(BaseResponse response, YJPutTaskData data) {
        // A null response is ignored without any message.
        if (response == null) {
            return;
        }
        // Any code other than 200 is shown together with the server message, and the row stays in
        // place.
        if (response.code != 200) {
            ToastUtils.showLong(response.message + " " + response.code);
        } else {
            ToastUtils.showLong("删除成功");
            mAdapter.remove(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The next page to request: reset to 1 on refresh, then advanced after each non-empty page.
     */
    private int pageIndex = 1;

    /**
     * 查询列表
     */
    private void loadContent(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        //初始化数据
        vmYj.creationList(pageIndex).observe(this, response -> updateListViews(response, isRefresh));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateListViews(YJAICreationListResponse response, boolean isRefresh) {
        if (response == null || response.creations == null || response.creations.size() == 0) {
            // An empty answer while loading more ends paging. An empty answer on refresh, or when
            // there are no rows yet, clears the list and shows the empty view.
            if (mAdapter.getData().size() != 0 && !isRefresh) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                //没有数据
                mAdapter.setList(new ArrayList<>());
                mAdapter.setEmptyView(R.layout.ah_empty_view);
            }
        } else {
            if (isRefresh) {
                // After a refresh has loaded page 1, the next request is page 2, and each further
                // page adds one; for example, loading page 2 sets pageIndex to 3.
                pageIndex = 2;
                mAdapter.setList(response.creations);
                checkTask(response.creations);
            } else {
                pageIndex = pageIndex + 1;
                mAdapter.addData(response.creations);
            }
            // A page with fewer than 10 items is taken as the last one, so a full page of exactly
            // 10 allows one more request, which may come back empty.
            if (response.creations.size() < 10) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showTaskDetailFinish(YJPutTaskData data) {
        if (data == null || TextUtils.isEmpty(data.uuid)) {
            return;
        }
        // Finds the row by uuid with a linear scan; a row no longer in the list, for example one
        // deleted in the meantime, is skipped.
        int position = -1;
        YJPutTaskData putTaskData = null;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            YJPutTaskData yjPutTaskData = (YJPutTaskData) mAdapter.getItem(i);
            if (yjPutTaskData.uuid.equals(data.uuid)) {
                position = i;
                putTaskData = yjPutTaskData;
                break;
            }
        }
        if (position >= 0 && putTaskData != null) {
            // Only the status and the two image paths are copied onto the existing item, and only
            // that one row is rebound.
            putTaskData.status = data.status;
            putTaskData.thumbImagePath = data.thumbImagePath;
            putTaskData.imagePath = data.imagePath;
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling loop so it does not keep querying after the screen is gone.
        UiThreadExecutor.cancelAll("atThreadTask");
    }

    @NonNull
    @Override
    protected AhActivityRefreshCommonListBinding getViewBinding() {
        return AhActivityRefreshCommonListBinding.inflate(getLayoutInflater());
    }
}
