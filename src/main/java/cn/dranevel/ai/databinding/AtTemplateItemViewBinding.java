/*
 * Binds the at_template_item_view layout, a RelativeLayout root with a FrameLayout and three
 * ImageViews. inflate creates the tree and defers to bind, which finds each child by ID and builds
 * the instance. Callers can also bind an existing root, such as one they inflated themselves.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AtTemplateItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVideoFlag;

  private AtTemplateItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flSelect, @NonNull ImageView ivPic, @NonNull ImageView ivSelect,
      @NonNull ImageView ivVideoFlag) {
    this.rootView = rootView;
    this.flSelect = flSelect;
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
    this.ivVideoFlag = ivVideoFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtTemplateItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtTemplateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout parameters from it
    // while staying detached. It is only added when attachToParent is true.
    View root = inflater.inflate(R.layout.at_template_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtTemplateItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go flSelect, ivPic, ivSelect, ivVideoFlag. The first null leaves the block with id
    // set to that view's ID, so later views are never searched.
    missingId: {
      id = R.id.flSelect;
      FrameLayout flSelect = rootView.findViewById(id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivVideoFlag;
      ImageView ivVideoFlag = rootView.findViewById(id);
      if (ivVideoFlag == null) {
        break missingId;
      }

      // All four children were found. The root is cast to RelativeLayout, which throws a
      // ClassCastException for any other root type.
      return new AtTemplateItemViewBinding((RelativeLayout) rootView, flSelect, ivPic, ivSelect,
          ivVideoFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
