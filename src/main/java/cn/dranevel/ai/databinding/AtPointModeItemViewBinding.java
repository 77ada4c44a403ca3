/*
 * Binds the at_point_mode_item_view layout, a RelativeLayout root with a pay Button and three
 * TextViews. It can be created fresh through inflate, or from an existing root through bind. With
 * each field final, an instance always describes the one view tree it was bound to.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AtPointModeItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final TextView tvDescr;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvPointAcquire;

  private AtPointModeItemViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPay,
      @NonNull TextView tvDescr, @NonNull TextView tvFee, @NonNull TextView tvPointAcquire) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.tvDescr = tvDescr;
    this.tvFee = tvFee;
    this.tvPointAcquire = tvPointAcquire;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtPointModeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtPointModeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent can be passed for layout parameters without attaching, which keeps the choice of
    // when to add the view with the caller.
    View root = inflater.inflate(R.layout.at_point_mode_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtPointModeItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups in a fixed order. For example, if only tvFee is absent, btnPay and tvDescr are
    // found, id becomes R.id.tvFee, the block is left, and the exception names tvFee.
    missingId: {
      id = R.id.btnPay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.tvDescr;
      TextView tvDescr = rootView.findViewById(id);
      if (tvDescr == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvPointAcquire;
      TextView tvPointAcquire = rootView.findViewById(id);
      if (tvPointAcquire == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A layout whose root has another type fails here with a
      // ClassCastException.
      return new AtPointModeItemViewBinding((RelativeLayout) rootView, btnPay, tvDescr, tvFee,
          tvPointAcquire);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
