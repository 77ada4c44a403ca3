/*
 * Maps the at_activity_img_to_video_3d layout onto eleven typed fields, mixing platform widgets
 * such as VideoView and ProgressBar with a library FlowLayout and a nested AhBaseTitleViewBinding.
 * inflate creates the tree and hands it to bind. bind checks the children one by one and
 * constructs the binding only when none is absent. getRoot then returns the LinearLayout that
 * contains them.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

import com.nex3z.flowlayout.FlowLayout;

public final class AtActivityImgToVideo3dBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final FlowLayout flModeList;

  @NonNull
  public final FrameLayout flVideoLayout;

  @NonNull
  public final AhBaseTitleViewBinding include;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivResultVideoPlay;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * A platform VideoView found under R.id.videoView; like every field here it is non-null once the
   * binding exists.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private AtActivityImgToVideo3dBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull FlowLayout flModeList, @NonNull FrameLayout flVideoLayout,
      @NonNull AhBaseTitleViewBinding include, @NonNull ImageView ivImage,
      @NonNull ImageView ivResultVideoPlay, @NonNull ImageView ivSave,
      @NonNull LinearLayout llAddImage, @NonNull ProgressBar progressBar,
      @NonNull TextView tvEmpty, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.flModeList = flModeList;
    this.flVideoLayout = flVideoLayout;
    this.include = include;
    this.ivImage = ivImage;
    this.ivResultVideoPlay = ivResultVideoPlay;
    this.ivSave = ivSave;
    this.llAddImage = llAddImage;
    this.progressBar = progressBar;
    this.tvEmpty = tvEmpty;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating detached with no parent; the root gets no parent-generated layout
   * params.
   */
  @NonNull
  public static AtActivityImgToVideo3dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityImgToVideo3dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so this returns the layout root rather
    // than parent. Attaching, if asked for, is a separate addView.
    View root = inflater.inflate(R.layout.at_activity_img_to_video_3d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView's subtree must contain all eleven ids and rootView itself must be a LinearLayout, or
   * bind throws.
   */
  @NonNull
  public static AtActivityImgToVideo3dBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block acts as an early exit: a null result breaks out with id unchanged,
    // skipping every later lookup and the return.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.flModeList;
      FlowLayout flModeList = rootView.findViewById(id);
      if (flModeList == null) {
        break missingId;
      }

      id = R.id.flVideoLayout;
      FrameLayout flVideoLayout = rootView.findViewById(id);
      if (flVideoLayout == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The raw include view is not kept; only its AhBaseTitleViewBinding is passed to the
      // constructor.
      AhBaseTitleViewBinding binding_include = AhBaseTitleViewBinding.bind(include);

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivResultVideoPlay;
      ImageView ivResultVideoPlay = rootView.findViewById(id);
      if (ivResultVideoPlay == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new AtActivityImgToVideo3dBinding((LinearLayout) rootView, btnCommit, flModeList,
          flVideoLayout, binding_include, ivImage, ivResultVideoPlay, ivSave, llAddImage,
          progressBar, tvEmpty, videoView);
    }
    // Example: if every lookup through progressBar succeeds but tvEmpty is null, id is
    // R.id.tvEmpty and videoView is never searched. The message carries tvEmpty's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
