/*
 * Binds the download progress layout, which exposes a progress bar and a percentage text view
 * under a LinearLayout root. inflate builds the view tree detached, adds it to the parent on
 * request and calls bind. bind finds both children and throws a NullPointerException with the
 * resource name of the first one missing.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AtDownloadActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvPercent;

  private AtDownloadActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtDownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so attachToParent stays false and no addView runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtDownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.at_download_activity, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtDownloadActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pbProgress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      // Both pbProgress and tvPercent are known to be non-null at this point. A root that is not a
      // LinearLayout throws ClassCastException.
      return new AtDownloadActivityBinding((LinearLayout) rootView, pbProgress, tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
