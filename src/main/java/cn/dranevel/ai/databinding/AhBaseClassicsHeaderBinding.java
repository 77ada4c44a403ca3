/*
 * Binds the classics refresh header, whose views are inflated straight into a caller-given parent
 * instead of under a root of their own. inflate adds the layout to parent and then binds against
 * parent, so getRoot returns that parent and the three lookups search it and its descendants. bind
 * can also be called directly on any view that already contains the header's ids.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AhBaseClassicsHeaderBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView tvClassicsArrow;

  @NonNull
  public final ImageView tvClassicsProgress;

  @NonNull
  public final TextView tvClassicsTitle;

  private AhBaseClassicsHeaderBinding(@NonNull View rootView, @NonNull ImageView tvClassicsArrow,
      @NonNull ImageView tvClassicsProgress, @NonNull TextView tvClassicsTitle) {
    this.rootView = rootView;
    this.tvClassicsArrow = tvClassicsArrow;
    this.tvClassicsProgress = tvClassicsProgress;
    this.tvClassicsTitle = tvClassicsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only the two-argument form exists because the layout is always attached to the parent passed
   * in.
   */
  @NonNull
  public static AhBaseClassicsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite the annotation, so a null parent fails with a message naming the argument
    // instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ah_base_classics_header, parent);
    // bind gets the parent, not a separate root, because the two-argument inflate attaches the
    // layout to parent and the header views become its descendants.
    return bind(parent);
  }

  @NonNull
  public static AhBaseClassicsHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvClassicsArrow;
      ImageView tvClassicsArrow = rootView.findViewById(id);
      if (tvClassicsArrow == null) {
        break missingId;
      }

      id = R.id.tvClassicsProgress;
      ImageView tvClassicsProgress = rootView.findViewById(id);
      if (tvClassicsProgress == null) {
        break missingId;
      }

      id = R.id.tvClassicsTitle;
      TextView tvClassicsTitle = rootView.findViewById(id);
      if (tvClassicsTitle == null) {
        break missingId;
      }

      return new AhBaseClassicsHeaderBinding(rootView, tvClassicsArrow, tvClassicsProgress, tvClassicsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
