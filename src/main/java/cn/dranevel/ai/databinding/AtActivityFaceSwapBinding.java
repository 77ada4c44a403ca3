/*
 * Binds the at_activity_face_swap layout to ten typed view fields, one of them a PhotoView from
 * com.luck.picture.lib and one a nested AhBaseTitleViewBinding. Inflation goes through inflate,
 * which defers to bind. bind resolves every child before the private constructor runs, so a
 * constructed binding never holds a null view.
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

public final class AtActivityFaceSwapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final AhBaseTitleViewBinding include;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as PhotoView rather than ImageView, so the view under R.id.ivFaceSwapResult must be that
   * class or a subclass, because the lookup result is assigned to this type directly.
   */
  @NonNull
  public final PhotoView ivFaceSwapResult;

  @NonNull
  public final ImageView ivSaveToAlbum;

  @NonNull
  public final ImageView ivTemplateExample;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llTemplateLocal;

  @NonNull
  public final LinearLayout llTemplateOnline;

  @NonNull
  public final TextView tvEmpty;

  private AtActivityFaceSwapBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull AhBaseTitleViewBinding include, @NonNull ImageView ivAvatar,
      @NonNull PhotoView ivFaceSwapResult, @NonNull ImageView ivSaveToAlbum,
      @NonNull ImageView ivTemplateExample, @NonNull LinearLayout llAddImage,
      @NonNull LinearLayout llTemplateLocal, @NonNull LinearLayout llTemplateOnline,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.include = include;
    this.ivAvatar = ivAvatar;
    this.ivFaceSwapResult = ivFaceSwapResult;
    this.ivSaveToAlbum = ivSaveToAlbum;
    this.ivTemplateExample = ivTemplateExample;
    this.llAddImage = llAddImage;
    this.llTemplateLocal = llTemplateLocal;
    this.llTemplateOnline = llTemplateOnline;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller places getRoot into a hierarchy
   * itself.
   */
  @NonNull
  public static AtActivityFaceSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityFaceSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only shapes the root's layout params and
    // the return value is the root itself, never the parent.
    View root = inflater.inflate(R.layout.at_activity_face_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's root LinearLayout, or any LinearLayout whose subtree holds all ten ids;
   * any other root type fails the cast when the instance is built.
   */
  @NonNull
  public static AtActivityFaceSwapBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so on break it names exactly the view that was missing
    // and nothing after it is searched.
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
      // The title view is wrapped right away, and the nested binding, not the raw View, is what
      // gets stored.
      AhBaseTitleViewBinding binding_include = AhBaseTitleViewBinding.bind(include);

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFaceSwapResult;
      PhotoView ivFaceSwapResult = rootView.findViewById(id);
      if (ivFaceSwapResult == null) {
        break missingId;
      }

      id = R.id.ivSaveToAlbum;
      ImageView ivSaveToAlbum = rootView.findViewById(id);
      if (ivSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.ivTemplateExample;
      ImageView ivTemplateExample = rootView.findViewById(id);
      if (ivTemplateExample == null) {
        break missingId;
      }

      id = R.id.llAddImage;
      LinearLayout llAddImage = rootView.findViewById(id);
      if (llAddImage == null) {
        break missingId;
      }

      id = R.id.llTemplateLocal;
      LinearLayout llTemplateLocal = rootView.findViewById(id);
      if (llTemplateLocal == null) {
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

      return new AtActivityFaceSwapBinding((LinearLayout) rootView, btnCommit, binding_include,
          ivAvatar, ivFaceSwapResult, ivSaveToAlbum, ivTemplateExample, llAddImage, llTemplateLocal,
          llTemplateOnline, tvEmpty);
    }
    // Example: if ivAvatar is found but ivFaceSwapResult is not, id holds R.id.ivFaceSwapResult
    // and the exception text ends with that entry's package:id/ivFaceSwapResult name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
