/*
 * Binds the views of the at_activity_covert_photo layout into typed final fields. The inflate
 * overloads inflate the layout and delegate to bind, which resolves each id in order, binds the
 * included title through AhBaseTitleViewBinding and calls the private constructor. A missing id
 * ends the lookups at once and is reported by name in a NullPointerException.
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

public final class AtActivityCovertPhotoBinding implements ViewBinding {
  /**
   * Holds the view bind was given, cast to LinearLayout; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final AhBaseTitleViewBinding include;

  @NonNull
  public final ImageView ivColor;

  /**
   * Declared as PhotoView, so the layout must use that class under this id or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView ivCovertPhotoResult;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llIsColor;

  @NonNull
  public final TextView tvEmpty;

  private AtActivityCovertPhotoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull AhBaseTitleViewBinding include, @NonNull ImageView ivColor,
      @NonNull PhotoView ivCovertPhotoResult, @NonNull ImageView ivImage, @NonNull ImageView ivSave,
      @NonNull LinearLayout llAddImage, @NonNull LinearLayout llIsColor,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.include = include;
    this.ivColor = ivColor;
    this.ivCovertPhotoResult = ivCovertPhotoResult;
    this.ivImage = ivImage;
    this.ivSave = ivSave;
    this.llAddImage = llAddImage;
    this.llIsColor = llIsColor;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivityCovertPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached and has no layout params
    // generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityCovertPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater only uses parent to create fitting layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.at_activity_covert_photo, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, and the root is attached before bind checks
      // its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityCovertPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block jumps past the return to the error code, with id still set to the
    // first id that was not found.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The included view is checked for null first, so a missing include is reported through the
      // message below rather than by the nested bind.
      AhBaseTitleViewBinding binding_include = AhBaseTitleViewBinding.bind(include);

      id = R.id.ivColor;
      ImageView ivColor = rootView.findViewById(id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivCovertPhotoResult;
      PhotoView ivCovertPhotoResult = rootView.findViewById(id);
      if (ivCovertPhotoResult == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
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

      id = R.id.llIsColor;
      LinearLayout llIsColor = rootView.findViewById(id);
      if (llIsColor == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast fails if the layout root is not a
      // LinearLayout.
      return new AtActivityCovertPhotoBinding((LinearLayout) rootView, btnCommit, binding_include,
          ivColor, ivCovertPhotoResult, ivImage, ivSave, llAddImage, llIsColor, tvEmpty);
    }
    // Only the first missing id in lookup order is named, even when more views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
