/*
 * Binds the wx_entry_activity layout, whose only exposed view is its LinearLayout root. With no
 * children to look up, bind just checks and casts the root.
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

public final class WxEntryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WxEntryActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxEntryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wx_entry_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxEntryActivityBinding bind(@NonNull View rootView) {
    // No ID lookups happen here, so a null root is rejected explicitly. The message is the literal
    // "rootView", not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws a ClassCastException here.
    return new WxEntryActivityBinding((LinearLayout) rootView);
  }
}
