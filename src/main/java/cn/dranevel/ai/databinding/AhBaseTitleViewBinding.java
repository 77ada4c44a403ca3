/*
 * Binds the shared title bar. bind looks up the back area and two text views by id under a
 * RelativeLayout root, which also serves as the action bar field.
 * AhActivityRefreshCommonListBinding and AtAboutActivityBinding call bind on their included title
 * view, so changing this layout's ids changes what those screens require.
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
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AhBaseTitleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final TextView tvActionBarTitle;

  @NonNull
  public final TextView tvDone;

  /**
   * bind passes the same object as both rootView and rlActionBar.
   */
  private AhBaseTitleViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlActionBar, @NonNull TextView tvActionBarTitle,
      @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rlActionBar = rlActionBar;
    this.tvActionBarTitle = tvActionBarTitle;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhBaseTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhBaseTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ah_base_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhBaseTitleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first missing id; for example, if both
    // tvActionBarTitle and tvDone are absent, the exception names only tvActionBarTitle.
    missingId: {
      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      // The action bar is the root itself, so it has no lookup and no missing-id case; a root of
      // another type throws ClassCastException here.
      RelativeLayout rlActionBar = (RelativeLayout) rootView;

      id = R.id.tvActionBarTitle;
      TextView tvActionBarTitle = rootView.findViewById(id);
      if (tvActionBarTitle == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      return new AhBaseTitleViewBinding((RelativeLayout) rootView, llBack, rlActionBar,
          tvActionBarTitle, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
