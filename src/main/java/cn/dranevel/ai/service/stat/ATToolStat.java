/*
 * Records home-screen tool clicks as analytics events through MobclickAgent.
 */
package cn.dranevel.ai.service.stat;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ATToolStat {

    /**
     * Each label is the value reported under the click key.
     */
    public static final String LABEL_ATCartoon = "ATCartoonActivity";
    public static final String LABEL_ATCovertPhoto = "ATCovertPhotoActivity";
    public static final String LABEL_ATImgToVideo3D = "ATImgToVideo3DActivity";
    public static final String LABEL_ATGoodsSegment = "ATGoodsSegmentActivity";
    public static final String LABEL_ATEnhancePhoto = "ATEnhancePhotoActivity";
    public static final String LABEL_ATEmoticonEdit = "ATEmoticonEditActivity";
    public static final String LABEL_ATFaceFusionMovie = "ATFaceFusionMovieActivity";
    public static final String LABEL_ATFaceSwap = "ATFaceSwapActivity";

    private static final String EVENT_ID = "home";
    /**
     * Sends the event "home" with a single map entry keyed "click"; for example, click(ctx,
     * LABEL_ATFaceSwap) reports click = ATFaceSwapActivity. Any exception raised while building or
     * sending the event is caught and ignored, so the caller carries on.
     */
    public static void click(Context context, String label) {
        try {
            HashMap<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("click", label);
            MobclickAgent.onEvent(context, EVENT_ID, eventMap);
        }catch (Exception e){}
    }

}
