/*
 * Holds typed references to the main screen's views. inflate builds the view tree from the
 * ah_activity_main layout and hands its root to bind, which looks up the tab strip and the pager
 * by id and stores them with the root. A caller can either inflate through this class or pass an
 * already inflated root to bind. Either way the fields are set once and never change.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.dranevel.ai.R;
import cn.dranevel.ai.ui.ATMainTabStrip;

/**
 * 主页面
 */
public final class AhActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ATMainTabStrip homeTab;

  @NonNull
  public final ViewPager vpPager;

  /**
   * Private so that bind, after all its lookups succeed, is the only way to obtain an instance.
   */
  private AhActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ATMainTabStrip homeTab,
      @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.homeTab = homeTab;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // returning the layout's own root; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.ah_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set to the id that failed, so the message below
    // names the exact missing view.
    missingId: {
      id = R.id.homeTab;
      ATMainTabStrip homeTab = rootView.findViewById(id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.vpPager;
      ViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      return new AhActivityMainBinding((RelativeLayout) rootView, homeTab, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
