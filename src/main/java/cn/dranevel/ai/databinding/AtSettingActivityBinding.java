/*
 * Binds the at_setting_activity layout: a LinearLayout root, an included title sub-layout and four
 * LinearLayout rows. The inflate overloads build the tree and hand it to bind. bind resolves the
 * include first, wraps it in AhBaseTitleViewBinding, and then checks the four rows in order before
 * building the instance.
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

public final class AtSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the view with ID include, built by AhBaseTitleViewBinding.bind during
   * this class's bind.
   */
  @NonNull
  public final AhBaseTitleViewBinding include;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llCloseAccount;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llPrivacy;

  private AtSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AhBaseTitleViewBinding include, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llCloseAccount, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llPrivacy) {
    this.rootView = rootView;
    this.include = include;
    this.llAgreement = llAgreement;
    this.llCloseAccount = llCloseAccount;
    this.llLogout = llLogout;
    this.llPrivacy = llPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so the value passed to bind is always the
    // layout root, whatever attachToParent says.
    View root = inflater.inflate(R.layout.at_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtSettingActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The include is checked first, so a layout missing both it and a row reports the include.
      // Its nested bind runs before the rows are searched. A failure inside it therefore surfaces
      // before any row is checked.
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      AhBaseTitleViewBinding binding_include = AhBaseTitleViewBinding.bind(include);

      id = R.id.llAgreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.llCloseAccount;
      LinearLayout llCloseAccount = rootView.findViewById(id);
      if (llCloseAccount == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      // Only reached once every lookup succeeds. The root must be a LinearLayout for the cast to
      // hold.
      return new AtSettingActivityBinding((LinearLayout) rootView, binding_include, llAgreement,
          llCloseAccount, llLogout, llPrivacy);
    }
    // id names the first lookup that returned null, for example R.id.llLogout if the include,
    // llAgreement and llCloseAccount were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
