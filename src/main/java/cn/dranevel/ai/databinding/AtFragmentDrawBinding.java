/*
 * Binds the drawing fragment layout, a RelativeLayout root with fourteen child views: a commit
 * button, a prompt field, three FlowLayout groups, two images, an add-image container, a
 * RecyclerView, an action bar, a seek bar, a scroll view and two text views. inflate inflates
 * R.layout.at_fragment_draw detached, adds it to a parent only when asked, and then calls bind.
 * bind resolves the children in field order and stops at the first missing id, throwing a
 * NullPointerException that carries that id's resource name.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

import com.nex3z.flowlayout.FlowLayout;

/**
 * The private constructor leaves bind as the only way to get an instance, so every field refers to
 * a view that was confirmed present.
 */
public final class AtFragmentDrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etPrompt;

  /**
   * The three FlowLayout fields share one type, so only their ids tell them apart in bind.
   */
  @NonNull
  public final FlowLayout flGroupTag;

  @NonNull
  public final FlowLayout flImageSize;

  @NonNull
  public final FlowLayout flSystemPrompts;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final SeekBar sbBar;

  /**
   * This scroll view is a child found by id, not the root, which is a RelativeLayout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvMyDrawList;

  /**
   * Typed as a TextView; bind casts whatever view carries R.id.viewBar to that type, so a
   * different widget there throws ClassCastException.
   */
  @NonNull
  public final TextView viewBar;

  private AtFragmentDrawBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etPrompt, @NonNull FlowLayout flGroupTag, @NonNull FlowLayout flImageSize,
      @NonNull FlowLayout flSystemPrompts, @NonNull ImageView ivClose, @NonNull ImageView ivImage,
      @NonNull LinearLayout llAddImage, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlActionBar, @NonNull SeekBar sbBar,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvMyDrawList,
      @NonNull TextView viewBar) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etPrompt = etPrompt;
    this.flGroupTag = flGroupTag;
    this.flImageSize = flImageSize;
    this.flSystemPrompts = flSystemPrompts;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.llAddImage = llAddImage;
    this.recyclerView = recyclerView;
    this.rlActionBar = rlActionBar;
    this.sbBar = sbBar;
    this.scrollView = scrollView;
    this.tvMyDrawList = tvMyDrawList;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtFragmentDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the root's own layout params from XML, and
    // the result is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtFragmentDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the addView below is the only way the root
    // gets attached.
    View root = inflater.inflate(R.layout.at_fragment_draw, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtFragmentDrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCommit;
      // Each typed findViewById casts its result, so a view of another type under this id throws
      // ClassCastException rather than taking the missing-id path.
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etPrompt;
      EditText etPrompt = rootView.findViewById(id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.flGroupTag;
      FlowLayout flGroupTag = rootView.findViewById(id);
      if (flGroupTag == null) {
        break missingId;
      }

      id = R.id.flImageSize;
      FlowLayout flImageSize = rootView.findViewById(id);
      if (flImageSize == null) {
        break missingId;
      }

      id = R.id.flSystemPrompts;
      FlowLayout flSystemPrompts = rootView.findViewById(id);
      if (flSystemPrompts == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llAddImage;
      LinearLayout llAddImage = rootView.findViewById(id);
      if (llAddImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = rootView.findViewById(id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.sbBar;
      SeekBar sbBar = rootView.findViewById(id);
      if (sbBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvMyDrawList;
      TextView tvMyDrawList = rootView.findViewById(id);
      if (tvMyDrawList == null) {
        break missingId;
      }

      id = R.id.viewBar;
      TextView viewBar = rootView.findViewById(id);
      if (viewBar == null) {
        break missingId;
      }

      // All fourteen children are non-null here. The cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new AtFragmentDrawBinding((RelativeLayout) rootView, btnCommit, etPrompt, flGroupTag,
          flImageSize, flSystemPrompts, ivClose, ivImage, llAddImage, recyclerView, rlActionBar,
          sbBar, scrollView, tvMyDrawList, viewBar);
    }
    // Reached only through a break, with id set to the first lookup that failed. If etPrompt is
    // absent, for example, the message names etPrompt and none of the later twelve ids are
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
