/*
 * Binds the point modes layout, which has a LinearLayout root holding an included title bar, an
 * icon, two linear containers and a text view. inflate inflates R.layout.at_activity_point_modes
 * detached, attaches it only on request and hands the root to bind. bind checks each id in order,
 * wraps the included title view in its own AhBaseTitleViewBinding, and throws a
 * NullPointerException with the resource name of the first missing id.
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

public final class AtActivityPointModesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title view, built by AhBaseTitleViewBinding.bind from the view
   * found under R.id.include.
   */
  @NonNull
  public final AhBaseTitleViewBinding include;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout llModesLayout;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final TextView tvPoint;

  private AtActivityPointModesBinding(@NonNull LinearLayout rootView,
      @NonNull AhBaseTitleViewBinding include, @NonNull ImageView ivAppIcon,
      @NonNull LinearLayout llModesLayout, @NonNull LinearLayout llRecharge,
      @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.include = include;
    this.ivAppIcon = ivAppIcon;
    this.llModesLayout = llModesLayout;
    this.llRecharge = llRecharge;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivityPointModesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityPointModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attachment under this method's
    // control, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.at_activity_point_modes, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityPointModesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include;
      // Looked up as a plain View because only the included layout's own binding needs its
      // concrete type.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method, before
      // ivAppIcon is checked.
      AhBaseTitleViewBinding binding_include = AhBaseTitleViewBinding.bind(include);

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.llModesLayout;
      LinearLayout llModesLayout = rootView.findViewById(id);
      if (llModesLayout == null) {
        break missingId;
      }

      id = R.id.llRecharge;
      LinearLayout llRecharge = rootView.findViewById(id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new AtActivityPointModesBinding((LinearLayout) rootView, binding_include, ivAppIcon,
          llModesLayout, llRecharge, tvPoint);
    }
    // Only a break reaches here, so id names the first view that was not found. For example, when
    // llRecharge is missing, its name is reported and tvPoint is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
