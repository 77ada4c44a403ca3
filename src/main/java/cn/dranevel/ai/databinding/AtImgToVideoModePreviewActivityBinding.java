/*
 * Binds the at_img_to_video_mode_preview_activity layout, a LinearLayout root holding an
 * ImageView, a LinearLayout and a TextView. It follows the same inflate-then-bind path as the
 * other bindings: the inflate overloads create the view tree and bind resolves and checks the
 * three children before building the instance.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AtImgToVideoModePreviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvActionBarTitle;

  private AtImgToVideoModePreviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGif, @NonNull LinearLayout llBack,
      @NonNull TextView tvActionBarTitle) {
    this.rootView = rootView;
    this.ivGif = ivGif;
    this.llBack = llBack;
    this.tvActionBarTitle = tvActionBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtImgToVideoModePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtImgToVideoModePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached even when a parent is given. Adding it afterwards keeps the
    // inflated layout root as the value handed to bind.
    View root = inflater.inflate(R.layout.at_img_to_video_mode_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtImgToVideoModePreviewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in field order. The first null breaks out with id still set to that
    // view's ID, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.ivGif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tvActionBarTitle;
      TextView tvActionBarTitle = rootView.findViewById(id);
      if (tvActionBarTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires the layout's root to be a
      // LinearLayout.
      return new AtImgToVideoModePreviewActivityBinding((LinearLayout) rootView, ivGif, llBack,
          tvActionBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
