/*
 * Binds the media preview layout to typed fields. inflate reads R.layout.at_activity_media_preview
 * without attaching it, adds the result to a parent only when asked, and then passes the root to
 * bind. bind looks up six child views by id and builds the holder from them. A missing child makes
 * bind throw a NullPointerException that names the first absent id, and a root that is not a
 * RelativeLayout makes it throw a ClassCastException.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

import com.luck.picture.lib.photoview.PhotoView;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is final
 * and set once.
 */
public final class AtActivityMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoLayout;

  @NonNull
  public final ImageView ivResultVideoPlay;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PhotoView pvPic;

  @NonNull
  public final VideoView videoView;

  private AtActivityMediaPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoLayout, @NonNull ImageView ivResultVideoPlay,
      @NonNull LinearLayout llBack, @NonNull ProgressBar progressBar, @NonNull PhotoView pvPic,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.flVideoLayout = flVideoLayout;
    this.ivResultVideoPlay = ivResultVideoPlay;
    this.llBack = llBack;
    this.progressBar = progressBar;
    this.pvPic = pvPic;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater does not apply the root's own layout params from XML, and
    // the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the addView below is the only way the root
    // gets attached; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.at_activity_media_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityMediaPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flVideoLayout;
      // The typed findViewById casts its result to FrameLayout, so a view of another type under
      // this id throws ClassCastException instead of taking the missing-id path.
      FrameLayout flVideoLayout = rootView.findViewById(id);
      if (flVideoLayout == null) {
        break missingId;
      }

      id = R.id.ivResultVideoPlay;
      ImageView ivResultVideoPlay = rootView.findViewById(id);
      if (ivResultVideoPlay == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pvPic;
      PhotoView pvPic = rootView.findViewById(id);
      if (pvPic == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a RelativeLayout, even
      // though all six children were found.
      return new AtActivityMediaPreviewBinding((RelativeLayout) rootView, flVideoLayout,
          ivResultVideoPlay, llBack, progressBar, pvPic, videoView);
    }
    // This line is reached only by a break, and id still holds the first lookup that failed. For
    // example, if pvPic is absent, the message ends with its resource name in package:id/pvPic
    // form, and videoView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
