/*
 * Lets a signed-in user pick one photo, choose one of thirteen style keys, have the photo redrawn
 * in that style, then view and save the result. The picker result reaches onActivityResult, and
 * forwardAlbumResult stores the checked path in mImagePath; each style tile sets mCartoonType and
 * redraws the highlight. The commit button runs clickGeneral, which encodes the photo to Base64
 * and sends it through one of two view-model calls chosen by the type's prefix. Both answers
 * arrive in generalFinish, which maps errors to toasts or hands the image to showCartoonPreview,
 * and saveToAlbum writes the kept bitmap to the gallery.
 */
package cn.dranevel.ai.ui.home.volc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import cn.dranevel.ai.R;
import cn.dranevel.ai.databinding.AtActivityCartoonBinding;
import cn.dranevel.ai.helper.ATMediaHelper;
import cn.dranevel.ai.helper.PictureSelectorUtils;
import cn.dranevel.ai.model.volc.VolcCartoonRequest;
import cn.dranevel.ai.model.volc.VolcCartoonResponse;
import cn.dranevel.ai.model.volc.VolcPotraitEffectRequest;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.ui.me.login.ATLoginActivity;
import cn.dranevel.ai.viewmodel.VMVolc;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The vb binding used throughout is not declared here; it comes from the superclass.
 */
@AndroidEntryPoint
public class ATCartoonActivity extends Hilt_ATCartoonActivity {

    /**
     * Set only by forwardAlbumResult after its checks pass; while it is null clickGeneral refuses
     * to send.
     */
    private String mImagePath;

    /**
     * Replaced on every successful response; while it is null saveToAlbum refuses to save.
     */
    private Bitmap cartoonResultBitmap;

    /**
     * Injected by Hilt; read for the login check in clickGeneral and for the cost shown on the
     * commit button.
     */
    @Inject
    AccountPref accountPref;

    private VMVolc vmVolc;


    /**
     * Values are sent as they stand. The nine starting with "pe_" go to the portrait effect call
     * without that prefix, e.g. "pe_pixar_plus" is sent as "pixar_plus"; the other four go to the
     * cartoon call. Each must stay final with a literal value, because updateCartoonTypeView uses
     * them as switch case labels.
     */
    private final String JPCARTOON_TYPE = "jpcartoon";
    private final String HKCARTOON_TYPE = "hkcartoon";
    private final String CLASSIC_CARTOON_TYPE = "classic_cartoon";
    private final String TCCARTOON_TYPE = "tccartoon";
    private final String PIXAR_TYPE = "pe_pixar_plus";
    private final String DCARTOONR_TYPE = "pe_3d_cartoon";
    private final String ANGEL_TYPE = "pe_angel_plus";
    private final String DEMON_TYPE = "pe_demon";
    private final String UKIYOECARTOON_TYPE = "pe_ukiyoe_cartoon";
    private final String BOPUCARTOON_TYPE = "pe_bopu_cartoon";
    private final String AMCARTOON_TYPE = "pe_amcartoon";
    private final String AVATAR_TYPE = "pe_avatar";
    private final String FAMOUS_TYPE = "pe_famous";

    /**
     * Starts on a real type, so a tile is highlighted from the first draw and the empty-type check
     * in clickGeneral does not fire.
     */
    private String mCartoonType = JPCARTOON_TYPE;

    public static void forward(Context context) {
        Intent intent = new Intent(context, ATCartoonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity, so the view model lasts across configuration changes of this
        // screen.
        vmVolc = new ViewModelProvider(this).get(VMVolc.class);

        // Runs before any tap can change state, drawing the button text and the default highlight
        // once.
        afterViews();

        vb.include.llBack.setOnClickListener(v -> super.onBackPressed());
        vb.include.tvActionBarTitle.setText("生成漫画");


        // Opens the single-image picker; the chosen file comes back through onActivityResult.
        vb.llAddImage.setOnClickListener(v -> {
            PictureSelectorUtils.forwardChooseOfImageSingle(this);
        });

        // Each style tile only records its type and redraws the highlight; nothing is sent until
        // the commit button.
        vb.llJpcartoon.setOnClickListener(v -> {
            mCartoonType = JPCARTOON_TYPE;
            updateCartoonTypeView();
        });

        vb.llHkcartoon.setOnClickListener(v -> {
            mCartoonType = HKCARTOON_TYPE;
            updateCartoonTypeView();
        });

        vb.llClassicCartoon.setOnClickListener(v -> {
            mCartoonType = CLASSIC_CARTOON_TYPE;
            updateCartoonTypeView();
        });

        vb.llTccartoon.setOnClickListener(v -> {
            mCartoonType = TCCARTOON_TYPE;
            updateCartoonTypeView();
        });

        vb.llPixar.setOnClickListener(v -> {
            mCartoonType = PIXAR_TYPE;
            updateCartoonTypeView();
        });

        vb.llDcartoonr.setOnClickListener(v -> {
            mCartoonType = DCARTOONR_TYPE;
            updateCartoonTypeView();
        });

        vb.llAngel.setOnClickListener(v -> {
            mCartoonType = ANGEL_TYPE;
            updateCartoonTypeView();
        });

        vb.llDemon.setOnClickListener(v -> {
            mCartoonType = DEMON_TYPE;
            updateCartoonTypeView();
        });

        vb.llUkiyoecartoon.setOnClickListener(v -> {
            mCartoonType = UKIYOECARTOON_TYPE;
            updateCartoonTypeView();
        });

        vb.llBopucartoon.setOnClickListener(v -> {
            mCartoonType = BOPUCARTOON_TYPE;
            updateCartoonTypeView();
        });

        vb.llAmcartoon.setOnClickListener(v -> {
            mCartoonType = AMCARTOON_TYPE;
            updateCartoonTypeView();
        });

        vb.llAvatar.setOnClickListener(v -> {
            mCartoonType = AVATAR_TYPE;
            updateCartoonTypeView();
        });

        vb.llFamous.setOnClickListener(v -> {
            mCartoonType = FAMOUS_TYPE;
            updateCartoonTypeView();
        });

        vb.ivSave.setOnClickListener(v -> saveToAlbum());

        vb.btnCommit.setOnClickListener(v -> clickGeneral());
    }

    /**
     * The cost is read under one fixed key whatever type is selected, and the method runs only
     * from afterViews, so the label does not change with the style. A value of 10 gives "开始生成 |
     * 消耗10积分"; 0 replaces the whole text with "开始生成 | 免费".
     */
    private void updateBtnView() {
        int pointConsumeValue = accountPref.getPointConsumeValue("VOLC_VISUAL_JPCARTOON");
        String greenText = "开始生成";
        greenText += " | 消耗" + pointConsumeValue + "积分";
        if (pointConsumeValue == 0) {
            greenText = "开始生成 | 免费";
        }
        vb.btnCommit.setText(greenText);
    }

    private void afterViews() {
        updateBtnView();
        updateCartoonTypeView();
    }

    /**
     * Clears all thirteen tiles first, then highlights the one matching mCartoonType; a type with
     * no case leaves none highlighted. A new type needs a tile, a clearing line and a case here.
     */
    private void updateCartoonTypeView() {
        vb.llJpcartoon.setBackgroundResource(R.color.transparent);
        vb.llHkcartoon.setBackgroundResource(R.color.transparent);
        vb.llClassicCartoon.setBackgroundResource(R.color.transparent);
        vb.llTccartoon.setBackgroundResource(R.color.transparent);
        vb.llPixar.setBackgroundResource(R.color.transparent);
        vb.llDcartoonr.setBackgroundResource(R.color.transparent);
        vb.llAngel.setBackgroundResource(R.color.transparent);
        vb.llDemon.setBackgroundResource(R.color.transparent);
        vb.llUkiyoecartoon.setBackgroundResource(R.color.transparent);
        vb.llBopucartoon.setBackgroundResource(R.color.transparent);
        vb.llAmcartoon.setBackgroundResource(R.color.transparent);
        vb.llAvatar.setBackgroundResource(R.color.transparent);
        vb.llFamous.setBackgroundResource(R.color.transparent);

        switch (mCartoonType) {
            case JPCARTOON_TYPE:
                vb.llJpcartoon.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
            case HKCARTOON_TYPE:
                vb.llHkcartoon.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
            case CLASSIC_CARTOON_TYPE:
                vb.llClassicCartoon.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
            case TCCARTOON_TYPE:
                vb.llTccartoon.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
            case PIXAR_TYPE:
                vb.llPixar.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
            case DCARTOONR_TYPE:
                vb.llDcartoonr.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
            case ANGEL_TYPE:
                vb.llAngel.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
            case DEMON_TYPE:
                vb.llDemon.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
            case UKIYOECARTOON_TYPE:
                vb.llUkiyoecartoon.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
            case BOPUCARTOON_TYPE:
                vb.llBopucartoon.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
            case AMCARTOON_TYPE:
                vb.llAmcartoon.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
            case AVATAR_TYPE:
                vb.llAvatar.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
            case FAMOUS_TYPE:
                vb.llFamous.setBackgroundResource(R.drawable.ah_bg_blue_s1dp_r5dp);
                break;
        }

    }

    /**
     * Checks run in order: not signed in opens the login screen, then a missing image or type
     * shows a toast; any of them returns before anything is encoded or sent.
     */
    private void clickGeneral() {

        if (!accountPref.isLogin()) {
            ATLoginActivity.forward(this);
            return;
        }

        if (TextUtils.isEmpty(mImagePath)) {
            ToastUtils.showLong("请先选择图片");
            return;
        }

        if (TextUtils.isEmpty(mCartoonType)) {
            ToastUtils.showLong("请选择漫画类型");
            return;
        }

        // The file was capped at 5 MB when picked, so the Base64 text is about a third larger than
        // that at most.
        String base64 = ATMediaHelper.imageToBase64(mImagePath);

        // Types prefixed with "pe_" go through the portrait effect API without the prefix
        if (mCartoonType.startsWith("pe_")) {
            VolcPotraitEffectRequest request = new VolcPotraitEffectRequest();
            request.imageBase64 = base64;
            // replace removes every "pe_" in the string; each constant holds it once, at the
            // start.
            request.type = mCartoonType.replace("pe_", "");
            request.returnType = 0;
            // The dialog opens before the request, and generalFinish closes it on every outcome,
            // including a null response.
            this.showLoadingDialog();
            // Both calls deliver a VolcCartoonResponse observed with this activity's lifecycle, so
            // results arriving after the activity is destroyed are not handled.
            vmVolc.volcPotraiteffect(request).observe(this, response -> generalFinish(response));
        } else {
            VolcCartoonRequest request = new VolcCartoonRequest();
            request.imageBase64 = base64;
            request.cartoonType = mCartoonType;
            this.showLoadingDialog();
            vmVolc.volcCartoon(request).observe(this, response -> generalFinish(response));
        }
    }

    /**
     * A null response is treated as a network failure. When code is not 200, a null reason counts
     * as an unknown one. If message is null, the default toast shows "null".
     */
    private void generalFinish(VolcCartoonResponse response) {
        this.dismissLoadingDialog();
        if (response == null) {
            ToastUtils.showLong("请检查一下网络");
            return;
        }

        if (response.code != 200) {
            // Mapping a null reason to "" is required, since a switch on a null string throws.
            // Three reason codes get their own toasts; any other falls to the server message.
            switch (response.reason == null ? "" : response.reason) {
                case "60102":
                    ToastUtils.showLong("图片中未找到人脸");
                    break;

                case "60106":
                    ToastUtils.showLong("输入图片损坏");
                    break;

                case "60208":
                    ToastUtils.showLong("图片包含敏感信息");
                    break;

                default:
                    ToastUtils.showLong("" + response.message);
                    break;
            }

            return;
        }

        showCartoonPreview(response);
    }

    private void showCartoonPreview(VolcCartoonResponse response) {
        try {

            // The result area is switched on before decoding, so a failed decode leaves it visible
            // but empty, with a toast.
            vb.ivCartoonResult.setVisibility(View.VISIBLE);
            vb.tvEmpty.setVisibility(View.GONE);

            // Assigned before the null check, so a failed decode also clears any earlier result
            // and saving is refused until the next success.
            cartoonResultBitmap = ATMediaHelper.base64ToImage(response.image);
            if (cartoonResultBitmap == null) {
                ToastUtils.showLong("保存图片失败！");
                return;
            }
            vb.ivCartoonResult.setImageBitmap(cartoonResultBitmap);

        } catch (Exception e) {
            ToastUtils.showLong("保存图片失败！");
        }
    }

    private void saveToAlbum() {
        try {
            if (cartoonResultBitmap == null) {
                ToastUtils.showLong("还未生成漫画，无法下载");
                return;
            }

            // Saved as JPEG under "Pictures". A null or missing file shows the failure toast.
            File file = ImageUtils.save2Album(cartoonResultBitmap, "Pictures", Bitmap.CompressFormat.JPEG);
            if (file == null || !file.exists()) {
                ToastUtils.showLong("保存图片失败！");
                return;
            }

            // The dialog shows the absolute path of the written file.
            showAlertDialog("已保存到相册\n保存路径：" + file.getAbsolutePath());

        } catch (Exception e) {
            ToastUtils.showLong("保存图片失败！");
        }
    }

    /**
     * The single button only closes the dialog; touching outside does not, while the back key
     * still does.
     */
    private void showAlertDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置提示框内容
        builder.setMessage(text);
        //设置右侧按钮
        builder.setNegativeButton(getString(R.string.ps_know), null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: request code of the picture selector
        if (resultCode == RESULT_OK && data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            forwardAlbumResult(data);
        }
    }

    /**
     * Only the first selected item is used. The compressed path is preferred, the real path is the
     * fallback, and the file must exist and be at most 5 * 1024 * 1024 = 5,242,880 bytes: exactly
     * that size passes, one byte more is refused with a toast. Every early return keeps the
     * earlier path and preview.
     */
    private void forwardAlbumResult(Intent data) {
        if (data == null) {
            return;
        }

        ArrayList<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
        if (medias.size() == 0) {
            return;
        }

        LocalMedia localMedia = medias.get(0);

        String path = localMedia.getCompressPath();
        if (TextUtils.isEmpty(path)) {
            path = localMedia.getRealPath();
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        if (file.length() > 5 * 1024 * 1024) {
            ToastUtils.showLong("文件最大5M");
            return;
        }
        // Stored only once the checks pass, so a refused file is never sent.
        mImagePath = path;

        LogUtils.d("path: " + mImagePath + " size " +FileUtils.getSize(file));
        // The preview is decoded from the file itself, not from the Base64 text sent later.
        vb.ivImage.setImageBitmap(ImageUtils.getBitmap(file));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Each call inflates a new binding from the activity's layout inflater, with no parent.
     */
    @Override
    protected AtActivityCartoonBinding getViewBinding() {
        return AtActivityCartoonBinding.inflate(getLayoutInflater());
    }
}
