/*
 * Binds the main bottom tab bar. inflate builds ah_main_tab_view, and bind resolves eleven child
 * views by id: three ImageViews, three LinearLayouts and five TextViews. The lookups run one after
 * another and share one id variable, so the first view not found ends the block and its id is
 * named in the thrown NullPointerException. Nothing here sets text, images or visibility; callers
 * act on the exposed fields.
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

public final class AhMainTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDoctorWorkbench;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final LinearLayout llDraw;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMe;

  @NonNull
  public final TextView tvDoctorWorkbench;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvMeUnRead;

  @NonNull
  public final TextView tvWorkbenchUnRead;

  /**
   * Every argument comes from a successful lookup in bind, so none of the eleven fields or the
   * root is ever null.
   */
  private AhMainTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDoctorWorkbench, @NonNull ImageView ivHome, @NonNull ImageView ivMe,
      @NonNull LinearLayout llDraw, @NonNull LinearLayout llHome, @NonNull LinearLayout llMe,
      @NonNull TextView tvDoctorWorkbench, @NonNull TextView tvHome, @NonNull TextView tvMe,
      @NonNull TextView tvMeUnRead, @NonNull TextView tvWorkbenchUnRead) {
    this.rootView = rootView;
    this.ivDoctorWorkbench = ivDoctorWorkbench;
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.llDraw = llDraw;
    this.llHome = llHome;
    this.llMe = llMe;
    this.tvDoctorWorkbench = tvDoctorWorkbench;
    this.tvHome = tvHome;
    this.tvMe = tvMe;
    this.tvMeUnRead = tvMeUnRead;
    this.tvWorkbenchUnRead = tvWorkbenchUnRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhMainTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhMainTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params unless attachToParent is true, which then requires it
    // to be non-null.
    View root = inflater.inflate(R.layout.ah_main_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhMainTabViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step overwrites id before its lookup, so id still holds the failing id at a break; for
    // example, with ivMe absent, id equals R.id.ivMe and the eight later lookups never run.
    missingId: {
      id = R.id.ivDoctorWorkbench;
      ImageView ivDoctorWorkbench = rootView.findViewById(id);
      if (ivDoctorWorkbench == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMe;
      ImageView ivMe = rootView.findViewById(id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.llDraw;
      LinearLayout llDraw = rootView.findViewById(id);
      if (llDraw == null) {
        break missingId;
      }

      id = R.id.llHome;
      LinearLayout llHome = rootView.findViewById(id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.llMe;
      LinearLayout llMe = rootView.findViewById(id);
      if (llMe == null) {
        break missingId;
      }

      id = R.id.tvDoctorWorkbench;
      TextView tvDoctorWorkbench = rootView.findViewById(id);
      if (tvDoctorWorkbench == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvMe;
      TextView tvMe = rootView.findViewById(id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tvMeUnRead;
      TextView tvMeUnRead = rootView.findViewById(id);
      if (tvMeUnRead == null) {
        break missingId;
      }

      id = R.id.tvWorkbenchUnRead;
      TextView tvWorkbenchUnRead = rootView.findViewById(id);
      if (tvWorkbenchUnRead == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast requires the layout's top element
      // to be a LinearLayout.
      return new AhMainTabViewBinding((LinearLayout) rootView, ivDoctorWorkbench, ivHome, ivMe,
          llDraw, llHome, llMe, tvDoctorWorkbench, tvHome, tvMe, tvMeUnRead, tvWorkbenchUnRead);
    }
    // getResourceName gives the full name for the message, such as cn.dranevel.ai:id/tvMe.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, keeping bind's NonNull result and making a layout without
    // one of these ids fail on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
