/*
 * A list row that shows one point-purchase option and reports a pay tap to the hosting
 * ATPointModesActivity. The constructors inflate the layout, and init then fills in the points and
 * fee labels, keeps the activity and option, and wires the pay button. init must run before the
 * button is tapped, because btnPay reads both stored fields.
 */
package cn.dranevel.ai.ui.me.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.dranevel.ai.databinding.AtPointModeItemViewBinding;
import cn.dranevel.ai.model.pay.PointModesResponse;

public class ATPointModeItemView extends LinearLayout {

    private final AtPointModeItemViewBinding vb;
    private ATPointModesActivity mActivity;
    private PointModesResponse.Data pointMode;

    public ATPointModeItemView(Context context) {
        this(context, null);
    }

    public ATPointModeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ATPointModeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as parent with attach true adds the inflated layout directly inside this
        // LinearLayout.
        vb = AtPointModeItemViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void init(ATPointModesActivity activity, PointModesResponse.Data pointMode) {
        this.mActivity = activity;
        this.pointMode = pointMode;
        // For example, pointAcquire 100 and fee 6 display as "100积分" and "￥6".
        vb.tvPointAcquire.setText(this.pointMode.pointAcquire + "积分");
        String feeText = "￥" + pointMode.fee;
        vb.tvFee.setText(feeText);
        vb.btnPay.setOnClickListener(v -> {
            btnPay();
        });
    }

    private void btnPay() {
        // Only the option's id goes back to the activity, which then requests the order for that
        // id.
        mActivity.itemClick(pointMode.id);
    }
}
