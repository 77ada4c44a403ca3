/*
 * Binds the at_login_pwd_activity layout: a LinearLayout root, a login Button, two EditText fields
 * and an included sub-layout. The sub-layout is exposed as its own AhBaseTitleViewBinding rather
 * than as a plain View. bind finds each child in order and fails on the first absent one.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AtLoginPwdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMobileLogin;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  /**
   * A nested binding built from the view whose ID is include. Its own fields are resolved by
   * AhBaseTitleViewBinding.bind, not by this class.
   */
  @NonNull
  public final AhBaseTitleViewBinding include;

  private AtLoginPwdActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnMobileLogin,
      @NonNull EditText etMobile, @NonNull EditText etPassword,
      @NonNull AhBaseTitleViewBinding include) {
    this.rootView = rootView;
    this.btnMobileLogin = btnMobileLogin;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.include = include;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtLoginPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtLoginPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.at_login_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtLoginPwdActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnMobileLogin;
      Button btnMobileLogin = rootView.findViewById(id);
      if (btnMobileLogin == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      // The included layout's root is found by the ID given to the include tag. Only after it is
      // confirmed non-null is it passed to the nested bind. Any exception that call throws is not
      // caught here and reaches the caller as it stands.
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      AhBaseTitleViewBinding binding_include = AhBaseTitleViewBinding.bind(include);

      return new AtLoginPwdActivityBinding((LinearLayout) rootView, btnMobileLogin, etMobile,
          etPassword, binding_include);
    }
    // Shared failure path for all four lookups. id holds whichever one broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
