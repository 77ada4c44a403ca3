/*
 * Binds the about screen. inflate builds at_about_activity, and bind resolves the included title
 * bar through AhBaseTitleViewBinding.bind, then llContactLayout and the tvLink, tvTel and
 * tvVersion texts. Every lookup is by id under the LinearLayout root and runs in that order. The
 * first missing id, including one inside the title bar, ends binding with a NullPointerException
 * naming it.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

/**
 * 关于页面
 */
public final class AtAboutActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested title bar binding; its own fields are reached through this object rather than through
   * findViewById on this root.
   */
  @NonNull
  public final AhBaseTitleViewBinding include;

  @NonNull
  public final LinearLayout llContactLayout;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvVersion;

  private AtAboutActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AhBaseTitleViewBinding include, @NonNull LinearLayout llContactLayout,
      @NonNull TextView tvLink, @NonNull TextView tvTel, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.include = include;
    this.llContactLayout = llContactLayout;
    this.tvLink = tvLink;
    this.tvTel = tvTel;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails in addView; with false, parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.at_about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtAboutActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The include is bound first, so a broken title bar is reported before any of this screen's
    // own ids are checked.
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // This call throws on its own if the included view lacks llBack, tvActionBarTitle or tvDone,
      // so control never returns to the break below in that case.
      AhBaseTitleViewBinding binding_include = AhBaseTitleViewBinding.bind(include);

      // id is set again only after the nested bind succeeds, so a later break names this layout's
      // id, not one from the title bar.
      id = R.id.llContactLayout;
      LinearLayout llContactLayout = rootView.findViewById(id);
      if (llContactLayout == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when the include and all four lookups succeed; the cast requires the layout's
      // top element to be a LinearLayout.
      return new AtAboutActivityBinding((LinearLayout) rootView, binding_include, llContactLayout,
          tvLink, tvTel, tvVersion);
    }
    // id here is always the last one assigned before the break; for example, with tvTel absent, it
    // names tvTel and tvVersion is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
