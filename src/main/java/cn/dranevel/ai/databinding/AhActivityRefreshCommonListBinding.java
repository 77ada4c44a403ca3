/*
 * Binds the refresh list screen. inflate builds the ah_activity_refresh_common_list tree, and bind
 * collects the included title bar, the RecyclerView and the SmartRefreshLayout, each looked up by
 * id under the root. The included title bar is wrapped through AhBaseTitleViewBinding.bind, so its
 * own children are resolved in the same pass. The first id that cannot be found stops the lookups
 * and raises a NullPointerException naming that id.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 刷新列表
 */
public final class AhActivityRefreshCommonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title bar; creating it fails if the title bar lacks any of its
   * required children.
   */
  @NonNull
  public final AhBaseTitleViewBinding include;

  /**
   * Same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private AhActivityRefreshCommonListBinding(@NonNull LinearLayout rootView,
      @NonNull AhBaseTitleViewBinding include, @NonNull LinearLayout llPage,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.include = include;
    this.llPage = llPage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AhActivityRefreshCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AhActivityRefreshCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root gets no layout params from a container; attachToParent true with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.ah_activity_refresh_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AhActivityRefreshCommonListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The found view goes to the nested bind, so a title bar missing llBack, tvActionBarTitle or
      // tvDone throws with that child's id rather than one of this layout's ids.
      AhBaseTitleViewBinding binding_include = AhBaseTitleViewBinding.bind(include);

      // llPage is the root itself, so it needs no lookup and cannot be missing; a root that isn't
      // a LinearLayout throws ClassCastException here.
      LinearLayout llPage = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new AhActivityRefreshCommonListBinding((LinearLayout) rootView, binding_include,
          llPage, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
