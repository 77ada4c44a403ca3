/*
 * Binds the tool fragment layout, whose root is itself a NestedScrollView holding twelve
 * LinearLayout entries, an action bar and two text views. inflate inflates
 * R.layout.at_fragment_tool detached, attaches it only on request and hands the root to bind. bind
 * looks up each child in field order and uses the root itself as the scrollView field instead of
 * searching for it. It throws a NullPointerException naming the first id it does not find.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

/**
 * Only bind creates instances, through the private constructor, and every field is final.
 */
public final class AtFragmentToolBinding implements ViewBinding {
  /**
   * The same object as scrollView, so getRoot and scrollView return one view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llCartoon;

  @NonNull
  public final LinearLayout llCartoon2;

  @NonNull
  public final LinearLayout llConvertPhoto;

  @NonNull
  public final LinearLayout llConvertPhoto2;

  @NonNull
  public final LinearLayout llEmoticonEdit;

  @NonNull
  public final LinearLayout llEnhancePhoto;

  @NonNull
  public final LinearLayout llFaceFusionMovie;

  @NonNull
  public final LinearLayout llFaceSwap;

  @NonNull
  public final LinearLayout llGoodsSegment;

  @NonNull
  public final LinearLayout llGoodsSegment2;

  @NonNull
  public final LinearLayout llImgToVideo3D;

  @NonNull
  public final LinearLayout llImgToVideo3D2;

  @NonNull
  public final RelativeLayout rlActionBar;

  /**
   * This is not a separate child: bind assigns the root itself here, so any change made through
   * either reference affects the same view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewBar;

  private AtFragmentToolBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llCartoon, @NonNull LinearLayout llCartoon2,
      @NonNull LinearLayout llConvertPhoto, @NonNull LinearLayout llConvertPhoto2,
      @NonNull LinearLayout llEmoticonEdit, @NonNull LinearLayout llEnhancePhoto,
      @NonNull LinearLayout llFaceFusionMovie, @NonNull LinearLayout llFaceSwap,
      @NonNull LinearLayout llGoodsSegment, @NonNull LinearLayout llGoodsSegment2,
      @NonNull LinearLayout llImgToVideo3D, @NonNull LinearLayout llImgToVideo3D2,
      @NonNull RelativeLayout rlActionBar, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvTitle, @NonNull TextView viewBar) {
    this.rootView = rootView;
    this.llCartoon = llCartoon;
    this.llCartoon2 = llCartoon2;
    this.llConvertPhoto = llConvertPhoto;
    this.llConvertPhoto2 = llConvertPhoto2;
    this.llEmoticonEdit = llEmoticonEdit;
    this.llEnhancePhoto = llEnhancePhoto;
    this.llFaceFusionMovie = llFaceFusionMovie;
    this.llFaceSwap = llFaceSwap;
    this.llGoodsSegment = llGoodsSegment;
    this.llGoodsSegment2 = llGoodsSegment2;
    this.llImgToVideo3D = llImgToVideo3D;
    this.llImgToVideo3D2 = llImgToVideo3D2;
    this.rlActionBar = rlActionBar;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AtFragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no addView runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtFragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a non-null parent only supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.at_fragment_tool, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtFragmentToolBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llCartoon;
      // Typed lookups cast their results, so a widget of the wrong type under an id throws
      // ClassCastException instead of reaching the missing-id report.
      LinearLayout llCartoon = rootView.findViewById(id);
      if (llCartoon == null) {
        break missingId;
      }

      id = R.id.llCartoon2;
      LinearLayout llCartoon2 = rootView.findViewById(id);
      if (llCartoon2 == null) {
        break missingId;
      }

      id = R.id.llConvertPhoto;
      LinearLayout llConvertPhoto = rootView.findViewById(id);
      if (llConvertPhoto == null) {
        break missingId;
      }

      id = R.id.llConvertPhoto2;
      LinearLayout llConvertPhoto2 = rootView.findViewById(id);
      if (llConvertPhoto2 == null) {
        break missingId;
      }

      id = R.id.llEmoticonEdit;
      LinearLayout llEmoticonEdit = rootView.findViewById(id);
      if (llEmoticonEdit == null) {
        break missingId;
      }

      id = R.id.llEnhancePhoto;
      LinearLayout llEnhancePhoto = rootView.findViewById(id);
      if (llEnhancePhoto == null) {
        break missingId;
      }

      id = R.id.llFaceFusionMovie;
      LinearLayout llFaceFusionMovie = rootView.findViewById(id);
      if (llFaceFusionMovie == null) {
        break missingId;
      }

      id = R.id.llFaceSwap;
      LinearLayout llFaceSwap = rootView.findViewById(id);
      if (llFaceSwap == null) {
        break missingId;
      }

      id = R.id.llGoodsSegment;
      LinearLayout llGoodsSegment = rootView.findViewById(id);
      if (llGoodsSegment == null) {
        break missingId;
      }

      id = R.id.llGoodsSegment2;
      LinearLayout llGoodsSegment2 = rootView.findViewById(id);
      if (llGoodsSegment2 == null) {
        break missingId;
      }

      id = R.id.llImgToVideo3D;
      LinearLayout llImgToVideo3D = rootView.findViewById(id);
      if (llImgToVideo3D == null) {
        break missingId;
      }

      id = R.id.llImgToVideo3D2;
      LinearLayout llImgToVideo3D2 = rootView.findViewById(id);
      if (llImgToVideo3D2 == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = rootView.findViewById(id);
      if (rlActionBar == null) {
        break missingId;
      }

      // The root serves as scrollView with no lookup and no null check. This cast runs before
      // tvTitle and viewBar are searched, so a root of another type throws ClassCastException even
      // if those ids are also missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBar;
      TextView viewBar = rootView.findViewById(id);
      if (viewBar == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the earlier one has passed, so the root
      // and scrollView are the same view.
      return new AtFragmentToolBinding((NestedScrollView) rootView, llCartoon, llCartoon2,
          llConvertPhoto, llConvertPhoto2, llEmoticonEdit, llEnhancePhoto, llFaceFusionMovie,
          llFaceSwap, llGoodsSegment, llGoodsSegment2, llImgToVideo3D, llImgToVideo3D2, rlActionBar,
          scrollView, tvTitle, viewBar);
    }
    // id holds the first lookup that failed. For example, if only viewBar is missing, every
    // earlier check passes and the message names viewBar. No id is ever recorded for scrollView,
    // so it can never be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
