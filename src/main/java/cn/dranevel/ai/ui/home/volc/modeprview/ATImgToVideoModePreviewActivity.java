/*
 * Shows a named GIF preview in a centred window that is 80% of the screen width and 60% of its
 * height. The name and URL travel as intent extras. forward() writes them and injectExtras_ reads
 * them back. The extras must be read before afterViews(), because afterViews() closes the screen
 * when either value is missing or empty and otherwise fills the title and loads the GIF.
 */
package cn.dranevel.ai.ui.home.volc.modeprview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.dranevel.ai.databinding.AtImgToVideoModePreviewActivityBinding;
import cn.dranevel.ai.helper.GlideHelper;

import com.blankj.utilcode.util.ScreenUtils;

public class ATImgToVideoModePreviewActivity extends Hilt_ATImgToVideoModePreviewActivity {
    public String extraName;

    public String extraGifUrl;

    /**
     * The keys "key_name" and "key_url" must match the keys read in injectExtras_.
     */
    public static void forward(Context context, String name, String gifUrl) {
        Intent intent = new Intent(context, ATImgToVideoModePreviewActivity.class);
        intent.putExtra("key_name", name);
        intent.putExtra("key_url", gifUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectExtras_();
        Window window = getWindow();
        // Without a window, onCreate returns before the views are filled and before the back
        // control gets its listener.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The int cast truncates: a 1080 px wide, 2400 px tall screen gives 864 x 1440.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = (int) (ScreenUtils.getScreenHeight() * 0.6);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        afterViews();

        vb.llBack.setOnClickListener(v -> onBackPressed());
    }

    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extraName = extras.getString("key_name");
            extraGifUrl = extras.getString("key_url");
        }
    }

    private void afterViews() {
        // Both extras are required. If either is empty, the activity finishes before any view is
        // filled.
        if (TextUtils.isEmpty(extraGifUrl) || TextUtils.isEmpty(extraName)) {
            finish();
            return;
        }
        // The title is the template name followed by a fixed preview suffix.
        vb.tvActionBarTitle.setText(extraName + "效果预览");
        GlideHelper.loadImageAsGif(this, extraGifUrl, vb.ivGif);
    }

    @Override
    protected AtImgToVideoModePreviewActivityBinding getViewBinding() {
        return AtImgToVideoModePreviewActivityBinding.inflate(getLayoutInflater());
    }
}
