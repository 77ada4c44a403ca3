/*
 * Holds typed references to the views of the at_fragment_user layout: a NestedScrollView root, one
 * ImageView, four LinearLayout rows and four TextViews. Both inflate overloads end in bind, which
 * looks up each view by ID and passes them all to the private constructor. Callers with an already
 * inflated root can call bind directly. The instance holds only these final references and no
 * other state.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

public final class AtFragmentUserBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llSetting;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so scrollView and getRoot()
   * return the same object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvVipInfo;

  @NonNull
  public final TextView viewBar;

  private AtFragmentUserBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llContact, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llRecharge, @NonNull LinearLayout llSetting,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvID, @NonNull TextView tvNickName,
      @NonNull TextView tvVipInfo, @NonNull TextView viewBar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llContact = llContact;
    this.llLogin = llLogin;
    this.llRecharge = llRecharge;
    this.llSetting = llSetting;
    this.scrollView = scrollView;
    this.tvID = tvID;
    this.tvNickName = tvNickName;
    this.tvVipInfo = tvVipInfo;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AtFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout's own root, which
    // bind needs. The parent is still passed so its layout parameters apply. When attachToParent
    // is true the root is added by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.at_fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtFragmentUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before calling findViewById, so a break leaves id holding
    // the first view that was not found. The order is fixed: if tvID and viewBar are both absent,
    // only tvID is reported.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llContact;
      LinearLayout llContact = rootView.findViewById(id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.llRecharge;
      LinearLayout llRecharge = rootView.findViewById(id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a NestedScrollView fails
      // here with a ClassCastException, not with the missing-ID message.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvID;
      TextView tvID = rootView.findViewById(id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvVipInfo;
      TextView tvVipInfo = rootView.findViewById(id);
      if (tvVipInfo == null) {
        break missingId;
      }

      id = R.id.viewBar;
      TextView viewBar = rootView.findViewById(id);
      if (viewBar == null) {
        break missingId;
      }

      return new AtFragmentUserBinding((NestedScrollView) rootView, ivAvatar, llContact, llLogin,
          llRecharge, llSetting, scrollView, tvID, tvNickName, tvVipInfo, viewBar);
    }
    // getResourceName gives the package:type/name form, so a missing tvID produces a message
    // ending in ":id/tvID".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
