/*
 * Shows a home-page grid of tool entries and turns each tap into a logged click followed by the
 * launch of the matching tool screen. onCreateView inflates the binding; onViewCreated then caches
 * the host activity, sizes the status-bar spacer, reveals two extra entries for one channel and
 * wires the listeners. The cached activity and the binding are shared by every listener and by the
 * public onPageSelected, which checks first whether onViewCreated has run, since the activity
 * field is only filled there.
 */
package cn.dranevel.ai.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import cn.dranevel.ai.databinding.AtFragmentToolBinding;
import cn.dranevel.ai.helper.ATChannelManagerHelper;
import cn.dranevel.ai.service.stat.ATToolStat;
import cn.dranevel.ai.ui.ATMainActivity;
import cn.dranevel.ai.ui.home.volc.ATCartoonActivity;
import cn.dranevel.ai.ui.home.volc.ATCovertPhotoActivity;
import cn.dranevel.ai.ui.home.volc.ATEmoticonEditActivity;
import cn.dranevel.ai.ui.home.volc.ATEnhancePhotoActivity;
import cn.dranevel.ai.ui.home.volc.ATFaceFusionMovieActivity;
import cn.dranevel.ai.ui.home.volc.ATFaceSwapActivity;
import cn.dranevel.ai.ui.home.volc.ATGoodsSegmentActivity;
import cn.dranevel.ai.ui.home.volc.ATImgToVideo3DActivity;

import com.blankj.utilcode.util.BarUtils;

public class ATToolFragment extends Fragment {

    /**
     * Filled in onViewCreated and null until then, which is what onPageSelected tests; the cast
     * throws if the fragment is hosted by any other activity.
     */
    private ATMainActivity mActivity;

    AtFragmentToolBinding vb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        vb = AtFragmentToolBinding.inflate(inflater, container, false);
        return vb.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActivity = (ATMainActivity) getActivity();
        // Gives the top spacer view the status bar height in pixels, so the content starts below
        // the bar.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        vb.viewBar.setHeight(statusBarHeight);

        // Only an exact, case-sensitive match of the channel string reveals the face swap and face
        // fusion movie entries; for any other channel their visibility stays as the layout sets
        // it.
        String channel = ATChannelManagerHelper.getChannel(mActivity);
        if (channel.equals("guanwang")) {
            vb.llFaceSwap.setVisibility(View.VISIBLE);
            vb.llFaceFusionMovie.setVisibility(View.VISIBLE);
        }

        setClickListener();
        loadAllContent();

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
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * Each listener logs the click under a screen name, then starts that screen from the cached
     * activity. Several screens have two entries, such as llCartoon and llCartoon2, and both log
     * the same name, so the stat cannot tell them apart.
     */
    private void setClickListener() {
        vb.llGoodsSegment2.setOnClickListener(v-> {
            ATToolStat.click(mActivity, "ATGoodsSegmentActivity");
            ATGoodsSegmentActivity.forward(mActivity);
        });

        vb.llImgToVideo3D2.setOnClickListener(v -> {
            ATToolStat.click(mActivity, "ATImgToVideo3DActivity");
            ATImgToVideo3DActivity.forward(mActivity);
        });

        vb.llCartoon2.setOnClickListener(v -> {
            ATToolStat.click(mActivity, "ATCartoonActivity");
            ATCartoonActivity.forward(mActivity);
        });

        vb.llConvertPhoto2.setOnClickListener(v -> {
            ATToolStat.click(mActivity, "ATCovertPhotoActivity");
            ATCovertPhotoActivity.forward(mActivity);
        });

        vb.llFaceSwap.setOnClickListener(v -> {
            ATToolStat.click(mActivity, "ATFaceSwapActivity");
            ATFaceSwapActivity.forward(mActivity);
        });

        vb.llFaceFusionMovie.setOnClickListener(v -> {
            ATToolStat.click(mActivity, "ATFaceFusionMovieActivity");
            ATFaceFusionMovieActivity.forward(mActivity);
        });

        vb.llCartoon.setOnClickListener(v -> {
            ATToolStat.click(mActivity, "ATCartoonActivity");
            ATCartoonActivity.forward(mActivity);
        });

        vb.llEmoticonEdit.setOnClickListener(v -> {
            ATToolStat.click(mActivity, "ATEmoticonEditActivity");
            ATEmoticonEditActivity.forward(mActivity);
        });

        vb.llConvertPhoto.setOnClickListener(v -> {
            ATToolStat.click(mActivity, "ATCovertPhotoActivity");
            ATCovertPhotoActivity.forward(mActivity);
        });

        vb.llGoodsSegment.setOnClickListener(v -> {
            ATToolStat.click(mActivity, "ATGoodsSegmentActivity");
            ATGoodsSegmentActivity.forward(mActivity);
        });

        vb.llImgToVideo3D.setOnClickListener(v -> {
            ATToolStat.click(mActivity, "ATImgToVideo3DActivity");
            ATImgToVideo3DActivity.forward(mActivity);
        });

        vb.llEnhancePhoto.setOnClickListener(v -> {
            ATToolStat.click(mActivity, "ATEnhancePhotoActivity");
            ATEnhancePhotoActivity.forward(mActivity);
        });
    }

    /**
     * With backTop true the scroll view jumps to its top after loadAllContent; with false the
     * position is kept.
     */
    public void onPageSelected(boolean backTop) {
        if (mActivity == null) {
            return;
        }
        loadAllContent();

        if (backTop) {
            vb.scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    private void loadAllContent() {

    }



}
