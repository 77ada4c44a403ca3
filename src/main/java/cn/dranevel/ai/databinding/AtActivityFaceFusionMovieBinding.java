/*
 * Gives typed, non-null access to the views of the at_activity_face_fusion_movie layout. Both
 * inflate overloads build the view tree and pass it to bind. bind finds the twelve required
 * children, binds the nested title through AhBaseTitleViewBinding, and only then calls the private
 * constructor. An instance therefore exists only when every view was found, and its final fields
 * never change afterwards.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AtActivityFaceFusionMovieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final FrameLayout flVideoLayout;

  @NonNull
  public final AhBaseTitleViewBinding include;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivResultVideoPlay;

  @NonNull
  public final ImageView ivSaveToAlbum;

  @NonNull
  public final ImageView ivVideoResultCover;

  @NonNull
  public final ImageView ivVideoTemplateExample;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llAddVideo;

  @NonNull
  public final LinearLayout llTemplateOnline;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private AtActivityFaceFusionMovieBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull FrameLayout flVideoLayout, @NonNull AhBaseTitleViewBinding include,
      @NonNull ImageView ivImage, @NonNull ImageView ivResultVideoPlay,
      @NonNull ImageView ivSaveToAlbum, @NonNull ImageView ivVideoResultCover,
      @NonNull ImageView ivVideoTemplateExample, @NonNull LinearLayout llAddImage,
      @NonNull LinearLayout llAddVideo, @NonNull LinearLayout llTemplateOnline,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.flVideoLayout = flVideoLayout;
    this.include = include;
    this.ivImage = ivImage;
    this.ivResultVideoPlay = ivResultVideoPlay;
    this.ivSaveToAlbum = ivSaveToAlbum;
    this.ivVideoResultCover = ivVideoResultCover;
    this.ivVideoTemplateExample = ivVideoTemplateExample;
    this.llAddImage = llAddImage;
    this.llAddVideo = llAddVideo;
    this.llTemplateOnline = llTemplateOnline;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivityFaceFusionMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityFaceFusionMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned View is the layout root, not the parent.
    // A given parent only supplies the root's layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.at_activity_face_fusion_movie, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that holds all twelve ids in itself or its descendants. Each
   * lookup uses findViewById on it, and the result is cast to LinearLayout.
   */
  @NonNull
  public static AtActivityFaceFusionMovieBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried. Lookups run
    // in field order, so the first missing view stops all later ones.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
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
      // The include is bound as soon as it is found, so any failure inside
      // AhBaseTitleViewBinding.bind surfaces before ivImage and the later views are looked up.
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

      id = R.id.ivSaveToAlbum;
      ImageView ivSaveToAlbum = rootView.findViewById(id);
      if (ivSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.ivVideoResultCover;
      ImageView ivVideoResultCover = rootView.findViewById(id);
      if (ivVideoResultCover == null) {
        break missingId;
      }

      id = R.id.ivVideoTemplateExample;
      ImageView ivVideoTemplateExample = rootView.findViewById(id);
      if (ivVideoTemplateExample == null) {
        break missingId;
      }

      id = R.id.llAddImage;
      LinearLayout llAddImage = rootView.findViewById(id);
      if (llAddImage == null) {
        break missingId;
      }

      id = R.id.llAddVideo;
      LinearLayout llAddVideo = rootView.findViewById(id);
      if (llAddVideo == null) {
        break missingId;
      }

      id = R.id.llTemplateOnline;
      LinearLayout llTemplateOnline = rootView.findViewById(id);
      if (llTemplateOnline == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast throws ClassCastException when rootView
      // is not a LinearLayout.
      return new AtActivityFaceFusionMovieBinding((LinearLayout) rootView, btnCommit, flVideoLayout,
          binding_include, ivImage, ivResultVideoPlay, ivSaveToAlbum, ivVideoResultCover,
          ivVideoTemplateExample, llAddImage, llAddVideo, llTemplateOnline, tvEmpty);
    }
    // Example: if btnCommit and flVideoLayout are found but include is not, id equals R.id.include
    // here. The message then ends with that id's full name in package:id/include form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
