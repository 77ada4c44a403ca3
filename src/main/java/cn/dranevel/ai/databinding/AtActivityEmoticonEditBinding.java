/*
 * Gives typed access to the views of the at_activity_emoticon_edit layout. Either inflate overload
 * inflates the layout and hands the root to bind, which can also be used directly on an existing
 * root. bind resolves each id in a fixed order and wraps the included title in an
 * AhBaseTitleViewBinding. It constructs the instance only when every view is found, so no public
 * field is ever null. The first missing id aborts the binding with a NullPointerException that
 * carries its resource name.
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

public final class AtActivityEmoticonEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * A nested binding over the included title view rather than a view, so title widgets are reached
   * as include's fields.
   */
  @NonNull
  public final AhBaseTitleViewBinding include;

  /**
   * Must be a PhotoView in the layout; any other class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final PhotoView ivEmoticonResult;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llEditTypeDudu;

  @NonNull
  public final LinearLayout llEditTypeShutup;

  @NonNull
  public final LinearLayout llEditTypeSmile;

  @NonNull
  public final LinearLayout llEditTypeUnhappy;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private and non-validating; bind is the only caller and has already checked each view for
   * null.
   */
  private AtActivityEmoticonEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull AhBaseTitleViewBinding include, @NonNull PhotoView ivEmoticonResult,
      @NonNull ImageView ivImage, @NonNull ImageView ivSave, @NonNull LinearLayout llAddImage,
      @NonNull LinearLayout llEditTypeDudu, @NonNull LinearLayout llEditTypeShutup,
      @NonNull LinearLayout llEditTypeSmile, @NonNull LinearLayout llEditTypeUnhappy,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.include = include;
    this.ivEmoticonResult = ivEmoticonResult;
    this.ivImage = ivImage;
    this.ivSave = ivSave;
    this.llAddImage = llAddImage;
    this.llEditTypeDudu = llEditTypeDudu;
    this.llEditTypeShutup = llEditTypeShutup;
    this.llEditTypeSmile = llEditTypeSmile;
    this.llEditTypeUnhappy = llEditTypeUnhappy;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivityEmoticonEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityEmoticonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater produce matching layout params, while the explicit false defers
    // attaching to the check below.
    View root = inflater.inflate(R.layout.at_activity_emoticon_edit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; since this runs before bind, a later
      // missing-view exception leaves the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityEmoticonEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // On any failed lookup the break skips the return, and id keeps the value of the id that was
    // not found, which the code after the block reports.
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
      // Errors from binding the included title propagate directly rather than through the
      // missing-view message.
      AhBaseTitleViewBinding binding_include = AhBaseTitleViewBinding.bind(include);

      id = R.id.ivEmoticonResult;
      PhotoView ivEmoticonResult = rootView.findViewById(id);
      if (ivEmoticonResult == null) {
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

      // The four llEditType views are looked up in the order Dudu, Shutup, Smile, Unhappy, so when
      // several are missing the earliest of these is the one named.
      id = R.id.llEditTypeDudu;
      LinearLayout llEditTypeDudu = rootView.findViewById(id);
      if (llEditTypeDudu == null) {
        break missingId;
      }

      id = R.id.llEditTypeShutup;
      LinearLayout llEditTypeShutup = rootView.findViewById(id);
      if (llEditTypeShutup == null) {
        break missingId;
      }

      id = R.id.llEditTypeSmile;
      LinearLayout llEditTypeSmile = rootView.findViewById(id);
      if (llEditTypeSmile == null) {
        break missingId;
      }

      id = R.id.llEditTypeUnhappy;
      LinearLayout llEditTypeUnhappy = rootView.findViewById(id);
      if (llEditTypeUnhappy == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the cast fails if the layout root is not a
      // LinearLayout.
      return new AtActivityEmoticonEditBinding((LinearLayout) rootView, btnCommit, binding_include,
          ivEmoticonResult, ivImage, ivSave, llAddImage, llEditTypeDudu, llEditTypeShutup,
          llEditTypeSmile, llEditTypeUnhappy, tvEmpty);
    }
    // getResourceName yields the full package:type/entry name, so the exception identifies the
    // view without a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
