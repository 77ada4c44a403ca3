/*
 * Collects the views of the at_activity_enhance_photo layout into typed, non-null final fields.
 * Both inflate methods inflate the layout and delegate to bind, which checks each id in a fixed
 * order, wraps the included title in an AhBaseTitleViewBinding and passes everything to the
 * private constructor. Binding stops at the first id it cannot find and throws a
 * NullPointerException naming it.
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

public final class AtActivityEnhancePhotoBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final AhBaseTitleViewBinding include;

  /**
   * Declared as PhotoView, so bind throws ClassCastException if the layout uses another view class
   * for this id.
   */
  @NonNull
  public final PhotoView ivGeneralResult;

  @NonNull
  public final ImageView ivHDR;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivWB;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llIsHDR;

  @NonNull
  public final LinearLayout llIsWB;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only bind calls this private constructor, after it has ensured that each argument is non-null.
   */
  private AtActivityEnhancePhotoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull AhBaseTitleViewBinding include, @NonNull PhotoView ivGeneralResult,
      @NonNull ImageView ivHDR, @NonNull ImageView ivImage, @NonNull ImageView ivSave,
      @NonNull ImageView ivWB, @NonNull LinearLayout llAddImage, @NonNull LinearLayout llIsHDR,
      @NonNull LinearLayout llIsWB, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.include = include;
    this.ivGeneralResult = ivGeneralResult;
    this.ivHDR = ivHDR;
    this.ivImage = ivImage;
    this.ivSave = ivSave;
    this.ivWB = ivWB;
    this.llAddImage = llAddImage;
    this.llIsHDR = llIsHDR;
    this.llIsWB = llIsWB;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivityEnhancePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without container-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityEnhancePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only supplies matching layout params
    // here.
    View root = inflater.inflate(R.layout.at_activity_enhance_photo, parent, false);
    if (attachToParent) {
      // Attaches before bind runs, so a later missing-view exception leaves the root already in
      // parent; a null parent with true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityEnhancePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id holding the failed id; for example, if ivHDR is absent,
    // id equals R.id.ivHDR and the later lookups for ivImage onward never run.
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
      // The include view has already been checked for null, so only errors from the nested bind
      // itself escape from here.
      AhBaseTitleViewBinding binding_include = AhBaseTitleViewBinding.bind(include);

      id = R.id.ivGeneralResult;
      PhotoView ivGeneralResult = rootView.findViewById(id);
      if (ivGeneralResult == null) {
        break missingId;
      }

      id = R.id.ivHDR;
      ImageView ivHDR = rootView.findViewById(id);
      if (ivHDR == null) {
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

      id = R.id.ivWB;
      ImageView ivWB = rootView.findViewById(id);
      if (ivWB == null) {
        break missingId;
      }

      id = R.id.llAddImage;
      LinearLayout llAddImage = rootView.findViewById(id);
      if (llAddImage == null) {
        break missingId;
      }

      id = R.id.llIsHDR;
      LinearLayout llIsHDR = rootView.findViewById(id);
      if (llIsHDR == null) {
        break missingId;
      }

      id = R.id.llIsWB;
      LinearLayout llIsWB = rootView.findViewById(id);
      if (llIsWB == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a LinearLayout fails at
      // this cast.
      return new AtActivityEnhancePhotoBinding((LinearLayout) rootView, btnCommit, binding_include,
          ivGeneralResult, ivHDR, ivImage, ivSave, ivWB, llAddImage, llIsHDR, llIsWB, tvEmpty);
    }
    // The resource name replaces the raw number in the message, and only the first missing id in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
