/*
 * Caches references to the views of the at_activity_cartoon layout so a screen can use them
 * without repeated lookups. Both inflate methods end in bind, and bind can also be called directly
 * on a root that was already inflated. bind looks up each required id in a fixed order and wraps
 * the included title subtree in its own AhBaseTitleViewBinding. It then hands every result to the
 * private constructor, so all public fields are non-null once an instance exists. The first id
 * that cannot be found stops the lookups and raises a NullPointerException naming that id.
 */
package cn.dranevel.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dranevel.ai.R;

import com.luck.picture.lib.photoview.PhotoView;

public final class AtActivityCartoonBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the view it receives to this type; getRoot returns
   * this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * This is a nested binding built from the view with id include, not a view itself, so the title
   * views are reached through it rather than through fields of this class.
   */
  @NonNull
  public final AhBaseTitleViewBinding include;

  /**
   * Typed as PhotoView rather than ImageView, so bind fails with a ClassCastException if the
   * layout places a different view class under this id.
   */
  @NonNull
  public final PhotoView ivCartoonResult;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivJpcartoon;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivhkcartoon;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llAmcartoon;

  @NonNull
  public final LinearLayout llAngel;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llBopucartoon;

  @NonNull
  public final LinearLayout llClassicCartoon;

  @NonNull
  public final LinearLayout llDcartoonr;

  @NonNull
  public final LinearLayout llDemon;

  @NonNull
  public final LinearLayout llFamous;

  @NonNull
  public final LinearLayout llHkcartoon;

  @NonNull
  public final LinearLayout llJpcartoon;

  @NonNull
  public final LinearLayout llPixar;

  @NonNull
  public final LinearLayout llTccartoon;

  @NonNull
  public final LinearLayout llUkiyoecartoon;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so bind is the only way to create an instance; it stores the arguments unchecked and
   * relies on bind having already rejected each missing view.
   */
  private AtActivityCartoonBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull AhBaseTitleViewBinding include, @NonNull PhotoView ivCartoonResult,
      @NonNull ImageView ivImage, @NonNull ImageView ivJpcartoon, @NonNull ImageView ivSave,
      @NonNull ImageView ivhkcartoon, @NonNull LinearLayout llAddImage,
      @NonNull LinearLayout llAmcartoon, @NonNull LinearLayout llAngel,
      @NonNull LinearLayout llAvatar, @NonNull LinearLayout llBopucartoon,
      @NonNull LinearLayout llClassicCartoon, @NonNull LinearLayout llDcartoonr,
      @NonNull LinearLayout llDemon, @NonNull LinearLayout llFamous,
      @NonNull LinearLayout llHkcartoon, @NonNull LinearLayout llJpcartoon,
      @NonNull LinearLayout llPixar, @NonNull LinearLayout llTccartoon,
      @NonNull LinearLayout llUkiyoecartoon, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.include = include;
    this.ivCartoonResult = ivCartoonResult;
    this.ivImage = ivImage;
    this.ivJpcartoon = ivJpcartoon;
    this.ivSave = ivSave;
    this.ivhkcartoon = ivhkcartoon;
    this.llAddImage = llAddImage;
    this.llAmcartoon = llAmcartoon;
    this.llAngel = llAngel;
    this.llAvatar = llAvatar;
    this.llBopucartoon = llBopucartoon;
    this.llClassicCartoon = llClassicCartoon;
    this.llDcartoonr = llDcartoonr;
    this.llDemon = llDemon;
    this.llFamous = llFamous;
    this.llHkcartoon = llHkcartoon;
    this.llJpcartoon = llJpcartoon;
    this.llPixar = llPixar;
    this.llTccartoon = llTccartoon;
    this.llUkiyoecartoon = llUkiyoecartoon;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivityCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to generate layout params from, so the root comes back
    // detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // left to the check below, and passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.at_activity_cartoon, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if a required view is missing the exception is
      // thrown with the root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityCartoonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call, leaving id set to
    // the id that failed; for example, if btnCommit is found but include is not, id equals
    // R.id.include at the break and the message names that id.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Any exception raised while binding the included subtree leaves bind directly, without
      // going through the missing-view message at the end.
      AhBaseTitleViewBinding binding_include = AhBaseTitleViewBinding.bind(include);

      id = R.id.ivCartoonResult;
      PhotoView ivCartoonResult = rootView.findViewById(id);
      if (ivCartoonResult == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivJpcartoon;
      ImageView ivJpcartoon = rootView.findViewById(id);
      if (ivJpcartoon == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivhkcartoon;
      ImageView ivhkcartoon = rootView.findViewById(id);
      if (ivhkcartoon == null) {
        break missingId;
      }

      id = R.id.llAddImage;
      LinearLayout llAddImage = rootView.findViewById(id);
      if (llAddImage == null) {
        break missingId;
      }

      id = R.id.llAmcartoon;
      LinearLayout llAmcartoon = rootView.findViewById(id);
      if (llAmcartoon == null) {
        break missingId;
      }

      id = R.id.llAngel;
      LinearLayout llAngel = rootView.findViewById(id);
      if (llAngel == null) {
        break missingId;
      }

      id = R.id.llAvatar;
      LinearLayout llAvatar = rootView.findViewById(id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.llBopucartoon;
      LinearLayout llBopucartoon = rootView.findViewById(id);
      if (llBopucartoon == null) {
        break missingId;
      }

      // The resource id is spelled llClassic_cartoon, unlike the field name, so search the layout
      // for that spelling when editing this view.
      id = R.id.llClassic_cartoon;
      LinearLayout llClassicCartoon = rootView.findViewById(id);
      if (llClassicCartoon == null) {
        break missingId;
      }

      id = R.id.llDcartoonr;
      LinearLayout llDcartoonr = rootView.findViewById(id);
      if (llDcartoonr == null) {
        break missingId;
      }

      id = R.id.llDemon;
      LinearLayout llDemon = rootView.findViewById(id);
      if (llDemon == null) {
        break missingId;
      }

      id = R.id.llFamous;
      LinearLayout llFamous = rootView.findViewById(id);
      if (llFamous == null) {
        break missingId;
      }

      id = R.id.llHkcartoon;
      LinearLayout llHkcartoon = rootView.findViewById(id);
      if (llHkcartoon == null) {
        break missingId;
      }

      id = R.id.llJpcartoon;
      LinearLayout llJpcartoon = rootView.findViewById(id);
      if (llJpcartoon == null) {
        break missingId;
      }

      id = R.id.llPixar;
      LinearLayout llPixar = rootView.findViewById(id);
      if (llPixar == null) {
        break missingId;
      }

      id = R.id.llTccartoon;
      LinearLayout llTccartoon = rootView.findViewById(id);
      if (llTccartoon == null) {
        break missingId;
      }

      id = R.id.llUkiyoecartoon;
      LinearLayout llUkiyoecartoon = rootView.findViewById(id);
      if (llUkiyoecartoon == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException, after all lookups have already succeeded.
      return new AtActivityCartoonBinding((LinearLayout) rootView, btnCommit, binding_include,
          ivCartoonResult, ivImage, ivJpcartoon, ivSave, ivhkcartoon, llAddImage, llAmcartoon,
          llAngel, llAvatar, llBopucartoon, llClassicCartoon, llDcartoonr, llDemon, llFamous,
          llHkcartoon, llJpcartoon, llPixar, llTccartoon, llUkiyoecartoon, tvEmpty);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; when several views are absent, only the first one in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
