/*
 * Full-screen in-app browser, opened through forward with a URL and an optional title. onCreate
 * reads both extras, sets up the web view and loads the URL. If a title was passed it goes in the
 * action bar; otherwise the page's own title fills the bar once received. Link clicks stay inside
 * the same web view, a progress bar tracks loading, and Back walks the page history before closing
 * the screen.
 */
package cn.dranevel.ai.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dranevel.ai.databinding.AtActivityWebviewBinding;

public class AHWebViewActivity extends Hilt_AHWebViewActivity<AtActivityWebviewBinding> {

    private static final String TAG = "AHWebViewActivity";

    public static final String EXTRA_KEY = "WEB_URL";

    public static final String EXTRA_TITLE = "extraTitle";

    private String extraUrl;
    private String extraTitle;

    /**
     * Starts the browser without a fixed title, so the action bar shows the page title instead.
     */
    public static void forward(Context context, String url) {
        Intent intent = new Intent(context, AHWebViewActivity.class);
        intent.putExtra(EXTRA_KEY, url);
        context.startActivity(intent);
    }

    public static void forward(Context context, String title, String url) {
        Intent intent = new Intent(context, AHWebViewActivity.class);
        intent.putExtra(EXTRA_KEY, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            extraUrl = getIntent().getStringExtra(EXTRA_KEY);
            extraTitle = getIntent().getStringExtra(EXTRA_TITLE);
        }
        // The toolbar back control closes the screen directly, without walking the page history as
        // the system Back does.
        vb.include.llBack.setOnClickListener(v -> this.finish());
        if (TextUtils.isEmpty(extraUrl)) {
            this.finish();
        }
        initWebViewSetting();
        vb.webView.loadUrl(extraUrl);
        if (!TextUtils.isEmpty(extraTitle)) {
            vb.include.tvActionBarTitle.setText(extraTitle);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        vb.webView.getSettings().setJavaScriptEnabled(true);
        // Pages are fetched from the network rather than served from the local cache.
        vb.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        vb.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Open another url and jump to Webview's internal kernel to load in the current webview
                view.loadUrl(url);
                // Returning true tells the web view the load was handled here, so the link is not
                // passed to another app.
                return true;
            }
        });
        vb.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title passed in by the caller takes priority over the page title.
                if (!TextUtils.isEmpty(extraTitle)) {
                    return;
                }
                // get .html title, set to action bar title.
                if (!TextUtils.isEmpty(title)) {
                    vb.include.tvActionBarTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d(TAG, "onProgressChanged " + newProgress);
                // The bar hides at 100 and shows again on any lower value, so it reappears when a
                // new page starts loading.
                if (newProgress == 100) {
                    vb.progressBar.setVisibility(View.GONE);
                } else {
                    vb.progressBar.setVisibility(View.VISIBLE);
                    vb.progressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // make sure the web page can go back.
        // don't directly return to the main page
        if (vb.webView.canGoBack()) {
            vb.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Inflates this screen's layout; the web view, progress bar and action bar views used above
     * are reached through vb.
     */
    @Override
    protected AtActivityWebviewBinding getViewBinding() {
        return AtActivityWebviewBinding.inflate(getLayoutInflater());
    }
}
