/*
 * Sends three HTTP calls through the injected HttpApi and hands each outcome either to AccountPref
 * or to a new MutableLiveData. Each method builds a Retrofit Call, logs the request URL, then
 * enqueues it. Results therefore arrive on a callback and reach the LiveData through postValue,
 * not setValue. The httpApi and accountPref fields are set by field injection after the empty
 * constructor runs, so no method works until injection has finished. Nothing is cached between
 * calls: each call to a LiveData-returning method gives a fresh instance that the caller must
 * observe.
 */
package cn.dranevel.ai.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.dranevel.ai.model.AppUpgradeResponse;
import cn.dranevel.ai.model.Jsoner;
import cn.dranevel.ai.model.upload.UploadTokenResponse;
import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VMCommon extends ViewModel {
    @Inject
    public VMCommon() {
    }

    /**
     * Written by VMCommon_MembersInjector, so it stays null between construction and injection.
     */
    @Inject
    HttpApi httpApi;
    @Inject
    AccountPref accountPref;

    /**
     * Saves the raw 200 body in AccountPref without parsing it. A non-200 status, a null body or a
     * transport failure leaves the stored value unchanged, and the caller gets nothing back to
     * observe.
     */
    public void pointConsumeConfig() {
        Call<ResponseBody> call = httpApi.pointConsumeConfig();
        android.util.Log.d("OkHttpHandler", call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        // ResponseBody.string() consumes the stream and can be read only once, so
                        // the same string is both logged and saved.
                        String responseString = response.body().string();
                        android.util.Log.d("OkHttpHandler", responseString);
                        accountPref.savePointConsumeConfig(responseString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                android.util.Log.d("OkHttpHandler", "" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * The returned LiveData receives exactly one value per call, null if reading or parsing the
     * response throws. On 200 it holds the parsed body, on other statuses the parsed error body, and
     * on transport failure code -1 with the failure message.
     */
    public MutableLiveData<UploadTokenResponse> uploadTokenTemporary(String extension) {
        // A null or empty extension falls back to jpg: null or "" sends jpg, while "png" passes
        // through unchanged.
        String ext = TextUtils.isEmpty(extension) ? "jpg" : extension;
        // The token kind is fixed to temporary, and the auth headers are read from AccountPref at
        // call time rather than captured earlier.
        Call<ResponseBody> call = httpApi.uploadToken(accountPref.getAuthHeaders(), "temporary", ext);
        android.util.Log.d("OkHttpHandler", call.request().url().toString());
        // Created before enqueue so the anonymous callback can capture it and post into it later
        // from the network thread.
        MutableLiveData<UploadTokenResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    UploadTokenResponse uploadTokenResponse;
                    if (response.code() == 200 && response.body() != null) {
                        String responseString = response.body().string();
                        android.util.Log.d("OkHttpHandler", responseString);
                        uploadTokenResponse = Jsoner.getInstance().fromJson(responseString, UploadTokenResponse.class);
                    } else if (response.errorBody() != null) {
                        String responseString = response.errorBody().string();
                        android.util.Log.d("OkHttpHandler", responseString);
                        uploadTokenResponse = Jsoner.getInstance().fromJson(responseString, UploadTokenResponse.class);
                    } else {
                        // Reached when there is no usable body, for example a 200 whose body is
                        // null; the HTTP reason phrase becomes the message.
                        uploadTokenResponse = new UploadTokenResponse();
                        uploadTokenResponse.message = response.message();
                    }
                    // The HTTP status overwrites any code parsed from the JSON, so observers see
                    // 401 rather than a code from the body. If parsing produced null, this
                    // dereference throws and the catch below posts null.
                    uploadTokenResponse.code = response.code();
                    data.postValue(uploadTokenResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String localMessage = t.getLocalizedMessage();
                android.util.Log.d("OkHttpHandler", "" + localMessage);
                UploadTokenResponse uploadTokenResponse = new UploadTokenResponse();
                // -1 is never an HTTP status, so it tells observers the request got no response at
                // all.
                uploadTokenResponse.code = -1;
                uploadTokenResponse.message = localMessage;
                data.postValue(uploadTokenResponse);
            }
        });
        return data;
    }

    /**
     * Unlike uploadTokenTemporary, this LiveData receives a value only on a 200 with a body that
     * reads and parses. On other statuses, transport failure or an exception, an observer gets no
     * callback.
     */
    public MutableLiveData<AppUpgradeResponse> appUpgrade() {
        MutableLiveData<AppUpgradeResponse> result = new MutableLiveData<>();
        Call<ResponseBody> call = httpApi.appUpgrade(accountPref.getAuthHeaders());
        android.util.Log.d("OkHttpHandler", call.request().url().toString());
        // Only the header names from keySet are logged, not their values; getAuthHeaders is called
        // a second time here.
        android.util.Log.d("OkHttpHandler", "request headers -> " + accountPref.getAuthHeaders().keySet());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        String responseString = response.body().string();
                        android.util.Log.d("OkHttpHandler", responseString);
                        AppUpgradeResponse appUpgradeResponse = Jsoner.getInstance().fromJson(responseString, AppUpgradeResponse.class);
                        // Whatever fromJson returns is posted as is, with no status code added.
                        result.postValue(appUpgradeResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                android.util.Log.d("OkHttpHandler", "" + t.getLocalizedMessage());
            }
        });
        return result;
    }
}
