/*
 * Keeps one process-wide Retrofit HttpApi proxy built on AHUrlConstant.API_URL with a Gson
 * converter, and rebuilds it when that URL changes.
 */
package cn.dranevel.ai.repository;

import android.text.TextUtils;
import android.util.Log;

import cn.dranevel.ai.helper.AHUrlConstant;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AHHttpApiFactory {

    private static final String TAG = "JLHttpApiFactory";
    /**
     * URL the cached proxy was built against, compared with AHUrlConstant.API_URL on each call.
     */
    private static String baseUrl;
    private static HttpApi instance = null;

    private AHHttpApiFactory() {

    }

    /**
     * Synchronized so concurrent first calls build only one proxy; the httpClient argument is used
     * only when a proxy is built, so later callers with another client get the cached one.
     */
    public synchronized static HttpApi getInstance(OkHttpClient httpClient) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = AHUrlConstant.API_URL;
        }
        Retrofit retrofit;
        // Example: a proxy was built for URL A; if API_URL now reads B, baseUrl differs, so a new
        // proxy for B replaces it.
        if (instance == null || !baseUrl.equals(AHUrlConstant.API_URL)) {
            Log.d("OkHttpHandler", "create http client url " + baseUrl);
            baseUrl = AHUrlConstant.API_URL;
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            instance = retrofit.create(HttpApi.class);
        }
        return instance;
    }

}
