/*
 * Pull-to-refresh header for SmartRefreshLayout that shows an arrow, a progress drawable and a
 * status title. The constructor inflates its own layout and wires the inherited arrow, progress
 * and title views. onStateChanged then switches the title text and the arrow's rotation or
 * visibility as the refresh state moves. onFinish sets a success or failure title before the base
 * class finishes.
 */
package cn.dranevel.ai.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.dranevel.ai.R;

import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * refresh header custom.
 */
public class AHClassicsHeader extends ClassicsAbstract<AHClassicsHeader> implements RefreshHeader {

    /**
     * Title texts for the refresh states; onStateChanged and onFinish choose which one is shown.
     */
    protected String mTextPulling = "下拉可以刷新";
    protected String mTextRefreshing = "正在刷新...";
    protected String mTextLoading = "正在加载...";
    protected String mTextRelease = "释放立即刷新";
    protected String mTextFinish = "刷新完成";
    protected String mTextFailed = "刷新失败";
    protected String mTextSecondary = "释放进入二楼";

    public AHClassicsHeader(Context context) {
        this(context, null);
    }

    public AHClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.ah_base_classics_header, this);
        mArrowView = findViewById(R.id.tvClassicsArrow);
        mProgressView = findViewById(R.id.tvClassicsProgress);
        mTitleText = findViewById(R.id.tvClassicsTitle);

        mArrowDrawable = new ArrowDrawable();
        mArrowView.setImageDrawable(mArrowDrawable);
        mProgressDrawable = new ProgressDrawable();
        mProgressView.setImageDrawable(mProgressDrawable);
        mProgressView.animate().setInterpolator(null);
        // In the layout editor the header previews its refreshing look, with the refreshing text,
        // the arrow hidden and the progress view shown. At runtime it starts in the pulling look
        // with the progress view hidden.
        mTitleText.setText(isInEditMode() ? mTextRefreshing : mTextPulling);

        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The title is set before super.onFinish, and that call's return value is passed back
        // unchanged.
        if (success) {
            mTitleText.setText(mTextFinish);
        } else {
            mTitleText.setText(mTextFailed);
        }
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout,
                               @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        ImageView arrowView = mArrowView;
        // States not listed here leave the title and arrow as they were, so the finish or failure
        // text set by onFinish stays visible.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            // The arrow is hidden here and in Loading, and it becomes visible again only on None
            // or PullDownToRefresh.
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(mTextRefreshing);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                // Turns the arrow to the opposite direction while a release would start a refresh;
                // ReleaseToTwoLevel, None and PullDownToRefresh rotate it back to 0.
                arrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(mTextSecondary);
                arrowView.animate().rotation(0);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                mTitleText.setText(mTextLoading);
                break;
        }
    }

    @Override
    public AHClassicsHeader setAccentColor(int accentColor) {
        return super.setAccentColor(accentColor);
    }
}
