/*
 * Binds the empty-content view. The RelativeLayout root doubles as rlEmptyContent, and the only
 * child looked up is tvNoData. inflate and bind follow the same path as the other bindings, so an
 * inflated root without tvNoData raises a NullPointerException naming that id.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AhEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout rlEmptyContent;

  @NonNull
  public final TextView tvNoData;

  private AhEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlEmptyContent, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rlEmptyContent = rlEmptyContent;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ah_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken from the root before id is assigned. That is fine because the only break comes after
      // id is set to tvNoData, so id is always assigned when the error path reads it.
      RelativeLayout rlEmptyContent = (RelativeLayout) rootView;

      id = R.id.tvNoData;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new AhEmptyViewBinding((RelativeLayout) rootView, rlEmptyContent, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
