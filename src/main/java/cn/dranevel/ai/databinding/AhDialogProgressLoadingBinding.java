/*
 * Wraps a loading dialog layout that exposes no child views, only its LinearLayout root, so bind
 * just checks and casts the view it is given.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AhDialogProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AhDialogProgressLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhDialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhDialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added to it directly.
    View root = inflater.inflate(R.layout.ah_dialog_progress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhDialogProgressLoadingBinding bind(@NonNull View rootView) {
    // With no id lookups, this check is the only failure that names its cause; a root that isn't a
    // LinearLayout still fails with ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AhDialogProgressLoadingBinding((LinearLayout) rootView);
  }
}
