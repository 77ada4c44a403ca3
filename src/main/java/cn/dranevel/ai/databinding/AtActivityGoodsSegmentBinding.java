/*
 * Resolves the eight required views of the at_activity_goods_segment layout, including a
 * FlowLayout, a PhotoView and the nested title binding, and holds them as final fields. Callers
 * get an instance from inflate or bind. Both paths end in bind, which either returns a fully
 * populated binding or throws before construction.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

import com.luck.picture.lib.photoview.PhotoView;
import com.nex3z.flowlayout.FlowLayout;

public final class AtActivityGoodsSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * Declared as the library FlowLayout, so the lookup for R.id.flMethodList fails with a cast
   * error if the layout uses another class there.
   */
  @NonNull
  public final FlowLayout flMethodList;

  @NonNull
  public final AhBaseTitleViewBinding include;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final PhotoView ivPhotoResult;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Stores views that are already checked; bind is its only caller.
   */
  private AtActivityGoodsSegmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull FlowLayout flMethodList, @NonNull AhBaseTitleViewBinding include,
      @NonNull ImageView ivImage, @NonNull PhotoView ivPhotoResult, @NonNull ImageView ivSave,
      @NonNull LinearLayout llAddImage, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.flMethodList = flMethodList;
    this.include = include;
    this.ivImage = ivImage;
    this.ivPhotoResult = ivPhotoResult;
    this.ivSave = ivSave;
    this.llAddImage = llAddImage;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivityGoodsSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityGoodsSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. When attachToParent is true the
    // root is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.at_activity_goods_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityGoodsSegmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Every null result jumps past the return to the error code below, carrying the current id.
    // The order here matches the field order, so earlier views are always checked first.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.flMethodList;
      FlowLayout flMethodList = rootView.findViewById(id);
      if (flMethodList == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Bound immediately; the nested binding wraps a view that lies inside rootView's tree.
      AhBaseTitleViewBinding binding_include = AhBaseTitleViewBinding.bind(include);

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPhotoResult;
      PhotoView ivPhotoResult = rootView.findViewById(id);
      if (ivPhotoResult == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.llAddImage;
      LinearLayout llAddImage = rootView.findViewById(id);
      if (llAddImage == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes rootView is this layout's root.
      return new AtActivityGoodsSegmentBinding((LinearLayout) rootView, btnCommit, flMethodList,
          binding_include, ivImage, ivPhotoResult, ivSave, llAddImage, tvEmpty);
    }
    // Example: with all views present except tvEmpty, id is R.id.tvEmpty, the last assignment
    // made, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
