/*
 * Binds the four views of the at_activity_draw_detail layout, which has no included title and so
 * no nested binding. Inflation goes through bind, which finds each id in order and builds the
 * instance only when all four are found; otherwise it throws a NullPointerException naming the
 * first missing id.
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

import com.luck.picture.lib.photoview.PhotoView;

public final class AtActivityDrawDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSaveToAlbum;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final PhotoView pvPic;

  /**
   * Private; instances come only from bind, which has already ensured that no argument is null.
   */
  private AtActivityDrawDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llSaveToAlbum, @NonNull LinearLayout llShare,
      @NonNull PhotoView pvPic) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llSaveToAlbum = llSaveToAlbum;
    this.llShare = llShare;
    this.pvPic = pvPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivityDrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityDrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the root is attached below, and true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.at_activity_draw_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityDrawDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and a break leaves id set to the one that failed; for example,
    // if llBack and llSaveToAlbum exist but llShare does not, the message names llShare.
    missingId: {
      id = R.id.llBack;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llSaveToAlbum;
      LinearLayout llSaveToAlbum = rootView.findViewById(id);
      if (llSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.pvPic;
      PhotoView pvPic = rootView.findViewById(id);
      if (pvPic == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise this cast throws.
      return new AtActivityDrawDetailBinding((LinearLayout) rootView, llBack, llSaveToAlbum,
          llShare, pvPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
