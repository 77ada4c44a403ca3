/*
 * Binds a drawing list item: a picture and a progress text under a RelativeLayout root. inflate
 * creates the ah_my_drawing_item_view tree, and bind finds ivPic first and tvProgress second,
 * stopping at the first one that is absent.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AhMyDrawingItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found anywhere under the root by findViewById, so it need not be a direct child.
   */
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvProgress;

  private AhMyDrawingItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPic, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhMyDrawingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhMyDrawingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; it receives the view only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ah_my_drawing_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhMyDrawingItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If ivPic is missing, tvProgress is never looked up, so only one missing id is reported per
    // call.
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new AhMyDrawingItemViewBinding((RelativeLayout) rootView, ivPic, tvProgress);
    }
    // The resource name makes the message readable; for example, an item missing tvProgress
    // reports that id's name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
