/*
 * Holds seven required views from the at_activity_login layout as final fields beside the root
 * LinearLayout. There is no nested binding, so every lookup is a plain findViewById. Both inflate
 * and bind end in a single bind pass that either builds the binding or throws.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AtActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAgree;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llWeChatLogin;

  @NonNull
  public final TextView tvForwardPwdLogin;

  @NonNull
  public final TextView tvPrivacyContent;

  /**
   * Private, so each field is set once from views that bind has already found.
   */
  private AtActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAgree,
      @NonNull ImageView ivAgree, @NonNull ImageView ivAppIcon, @NonNull ImageView ivBack,
      @NonNull LinearLayout llWeChatLogin, @NonNull TextView tvForwardPwdLogin,
      @NonNull TextView tvPrivacyContent) {
    this.rootView = rootView;
    this.flAgree = flAgree;
    this.ivAgree = ivAgree;
    this.ivAppIcon = ivAppIcon;
    this.ivBack = ivBack;
    this.llWeChatLogin = llWeChatLogin;
    this.tvForwardPwdLogin = tvForwardPwdLogin;
    this.tvPrivacyContent = tvPrivacyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent; the caller attaches getRoot itself, for example through
   * setContentView.
   */
  @NonNull
  public static AtActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView separately keeps the returned View equal to
    // the layout root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.at_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root whose subtree contains all seven ids; each id is searched with
   * findViewById from rootView.
   */
  @NonNull
  public static AtActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Seven sequential checks share one exit: any null breaks here with id naming the failed view,
    // so later ids are not searched.
    missingId: {
      id = R.id.flAgree;
      FrameLayout flAgree = rootView.findViewById(id);
      if (flAgree == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      ImageView ivAgree = rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llWeChatLogin;
      LinearLayout llWeChatLogin = rootView.findViewById(id);
      if (llWeChatLogin == null) {
        break missingId;
      }

      id = R.id.tvForwardPwdLogin;
      TextView tvForwardPwdLogin = rootView.findViewById(id);
      if (tvForwardPwdLogin == null) {
        break missingId;
      }

      id = R.id.tvPrivacyContent;
      TextView tvPrivacyContent = rootView.findViewById(id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast fails for a root that is not
      // a LinearLayout.
      return new AtActivityLoginBinding((LinearLayout) rootView, flAgree, ivAgree, ivAppIcon, ivBack,
          llWeChatLogin, tvForwardPwdLogin, tvPrivacyContent);
    }
    // Example: if flAgree, ivAgree and ivAppIcon are found but ivBack is missing, id is
    // R.id.ivBack and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
