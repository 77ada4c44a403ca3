/*
 * Runs the account network calls through the injected HttpApi: code-based login, mobile and
 * password login, profile fetch, token refresh and logoff, each sent with the auth headers from
 * AccountPref. Each method builds its request, logs the URL, enqueues the call and returns at once
 * a new MutableLiveData that later receives one posted value. The reply is normalised: a 200 body
 * or an error body is parsed into the result type and its code is replaced by the HTTP status. A
 * transport failure becomes code -1, and an exception while reading posts null. Only userProfile
 * writes back to AccountPref.
 */
package cn.dranevel.ai.viewmodel;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.dranevel.ai.helper.AHConstant;
import cn.dranevel.ai.model.BaseResponse;
import cn.dranevel.ai.model.Jsoner;
import cn.dranevel.ai.model.login.LoginRequest;
import cn.dranevel.ai.model.login.LoginResponse;
import cn.dranevel.ai.model.login.RefreshTokenRequest;
import cn.dranevel.ai.model.login.UserProfile;
import cn.dranevel.ai.model.login.UserTokenData;
import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VMUser extends ViewModel {
    /**
     * Set by field injection after the constructor runs, so it is still null inside the
     * constructor; every request method needs it set.
     */
    @Inject
    HttpApi httpApi;
    /**
     * Supplies the auth header map for every request, the stored refresh token, and the place
     * where a fetched profile is saved.
     */
    @Inject
    AccountPref accountPref;

    /**
     * Empty because both dependencies arrive by field injection once the instance exists.
     */
    @Inject
    public VMUser() {
    }

    /**
     * Sends the given code as a login request and returns a LiveData that receives one
     * LoginResponse. A new call and a new LiveData are made on every invocation, so callers must
     * observe the instance returned here.
     */
    public MutableLiveData<LoginResponse> wechatLogin(String code) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.code = code;
        // The request object is serialised to JSON and sent with the media type from AHConstant.
        RequestBody body = RequestBody.create(AHConstant.JSON_TYPE, loginRequest.toJson());
        Call<ResponseBody> loginCall = httpApi.login(accountPref.getAuthHeaders(), body);
        // request() can be read before enqueue; only the URL is logged, not the JSON body.
        Log.d("OkHttpHandler", loginCall.request().url().toString());
        final MutableLiveData<LoginResponse> loginResponse = new MutableLiveData<>();
        loginCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    LoginResponse loginRes;
                    // Only status 200 counts as success. Other 2xx replies have no error body, so
                    // they fall to the last branch: a 204 yields an empty LoginResponse with
                    // message from the status line and code 204.
                    if (response.code() == 200 && response.body() != null) {
                        // The body carries the login tokens, so it is not logged
                        String respJson = response.body().string();
                        // string() drains the body stream, so the body can be read only once.
                        loginRes = Jsoner.getInstance().fromJson(respJson, LoginResponse.class);
                    } else if (response.errorBody() != null) {
                        String errorJson = response.errorBody().string();
                        Log.d("OkHttpHandler", errorJson);
                        // Error JSON is parsed into the same type, so the server's error fields
                        // reach the observer in a LoginResponse.
                        loginRes = Jsoner.getInstance().fromJson(errorJson, LoginResponse.class);
                    } else {
                        loginRes = new LoginResponse();
                        loginRes.message = response.message();
                    }
                    // The HTTP status always overwrites any code parsed from the JSON; a 401 error
                    // body carrying its own code still posts code 401.
                    loginRes.code = response.code();
                    loginResponse.postValue(loginRes);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A read error, a parse error, or a parse that leaves loginRes null ends here,
                    // so observers must accept a null value.
                    loginResponse.postValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                String msg = t.getLocalizedMessage();
                // Concatenating with "" turns a null message into the text "null", since
                // getLocalizedMessage may return null.
                Log.d("OkHttpHandler", "" + msg);
                LoginResponse errRes = new LoginResponse();
                // -1 can never be an HTTP status, so observers can tell that no response arrived.
                errRes.code = -1;
                errRes.message = msg;
                loginResponse.postValue(errRes);
            }
        });
        return loginResponse;
    }

    /**
     * Same flow and result rules as wechatLogin, but the request carries mobile and password
     * instead of a code.
     */
    public MutableLiveData<LoginResponse> pwdLogin(String mobile, String password) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.mobile = mobile;
        loginRequest.password = password;
        RequestBody body = RequestBody.create(AHConstant.JSON_TYPE, loginRequest.toJson());
        Call<ResponseBody> pwdLoginCall = httpApi.pwdLogin(accountPref.getAuthHeaders(), body);
        // The password travels only in the body; just the URL is logged.
        Log.d("OkHttpHandler", pwdLoginCall.request().url().toString());
        final MutableLiveData<LoginResponse> loginResponse = new MutableLiveData<>();
        pwdLoginCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    LoginResponse loginRes;
                    if (response.code() == 200 && response.body() != null) {
                        // The body carries the login tokens, so it is not logged
                        String respJson = response.body().string();
                        loginRes = Jsoner.getInstance().fromJson(respJson, LoginResponse.class);
                    } else if (response.errorBody() != null) {
                        String errorJson = response.errorBody().string();
                        Log.d("OkHttpHandler", errorJson);
                        loginRes = Jsoner.getInstance().fromJson(errorJson, LoginResponse.class);
                    } else {
                        loginRes = new LoginResponse();
                        loginRes.message = response.message();
                    }
                    loginRes.code = response.code();
                    loginResponse.postValue(loginRes);
                } catch (Exception e) {
                    e.printStackTrace();
                    loginResponse.postValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                String msg = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + msg);
                LoginResponse errRes = new LoginResponse();
                errRes.code = -1;
                errRes.message = msg;
                loginResponse.postValue(errRes);
            }
        });
        return loginResponse;
    }

    /**
     * Fetches the current user's profile with the stored auth headers; the call has no body.
     */
    public MutableLiveData<UserProfile> userProfile() {
        Call<ResponseBody> userProfileCall = httpApi.userProfile(accountPref.getAuthHeaders());
        Log.d("OkHttpHandler", userProfileCall.request().url().toString());
        final MutableLiveData<UserProfile> userProfileResponse = new MutableLiveData<>();
        userProfileCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    UserProfile userProfile;
                    if (response.code() == 200 && response.body() != null) {
                        String respJson = response.body().string();
                        // Unlike the login and refresh paths, the full profile JSON is logged
                        // here.
                        Log.d("OkHttpHandler", respJson);
                        userProfile = Jsoner.getInstance().fromJson(respJson, UserProfile.class);
                        // The profile is saved only after a 200 reply; error replies and failures
                        // leave the stored profile unchanged.
                        accountPref.saveUserInfo(userProfile);
                    } else if (response.errorBody() != null) {
                        String errorJson = response.errorBody().string();
                        Log.d("OkHttpHandler", errorJson);
                        userProfile = Jsoner.getInstance().fromJson(errorJson, UserProfile.class);
                    } else {
                        userProfile = new UserProfile();
                        userProfile.message = response.message();
                    }
                    userProfile.code = response.code();
                    userProfileResponse.postValue(userProfile);
                } catch (Exception e) {
                    e.printStackTrace();
                    userProfileResponse.postValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                String msg = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + msg);
                UserProfile errRes = new UserProfile();
                errRes.code = -1;
                errRes.message = msg;
                userProfileResponse.postValue(errRes);
            }
        });
        return userProfileResponse;
    }

    /**
     * Sends the stored refresh token and returns a LiveData that receives one UserTokenData.
     */
    public MutableLiveData<UserTokenData> refreshToken() {
        RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest();
        refreshTokenRequest.refreshToken = accountPref.getRefreshToken();
        RequestBody body = RequestBody.create(AHConstant.JSON_TYPE, refreshTokenRequest.toJson());
        Call<ResponseBody> refreshTokenCall = httpApi.refreshToken(accountPref.getAuthHeaders(), body);
        Log.d("OkHttpHandler", refreshTokenCall.request().url().toString());
        final MutableLiveData<UserTokenData> refreshTokenResponse = new MutableLiveData<>();
        refreshTokenCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    UserTokenData tokenData;
                    if (response.code() == 200 && response.body() != null) {
                        // The body carries the new tokens, so it is not logged
                        String respJson = response.body().string();
                        tokenData = Jsoner.getInstance().fromJson(respJson, UserTokenData.class);
                    } else {
                        tokenData = new UserTokenData();
                    }
                    tokenData.code = response.code();
                    refreshTokenResponse.postValue(tokenData);
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshTokenResponse.postValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                String msg = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + msg);
                // Unlike the other methods, no message is set on a transport failure; only code -1
                // is posted.
                UserTokenData errRes = new UserTokenData();
                errRes.code = -1;
                refreshTokenResponse.postValue(errRes);
            }
        });
        return refreshTokenResponse;
    }

    /**
     * Calls logoff with the auth headers and returns a LiveData that receives one BaseResponse,
     * with the same result rules as the login methods.
     */
    public MutableLiveData<BaseResponse> logoff() {
        Map<String, Object> headers = accountPref.getAuthHeaders();
        // Logoff sends no RequestBody, so the JSON content type is put into the header map
        // instead.
        headers.put("Content-Type", "application/json");
        Call<ResponseBody> logoffCall = httpApi.logoff(headers);
        Log.d("OkHttpHandler", logoffCall.request().url().toString());
        final MutableLiveData<BaseResponse> logoffResponse = new MutableLiveData<>();
        logoffCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    BaseResponse baseRes;
                    if (response.code() == 200 && response.body() != null) {
                        String respJson = response.body().string();
                        Log.d("OkHttpHandler", respJson);
                        baseRes = Jsoner.getInstance().fromJson(respJson, BaseResponse.class);
                    } else if (response.errorBody() != null) {
                        String errorJson = response.errorBody().string();
                        Log.d("OkHttpHandler", errorJson);
                        baseRes = Jsoner.getInstance().fromJson(errorJson, BaseResponse.class);
                    } else {
                        baseRes = new BaseResponse();
                        baseRes.message = response.message();
                    }
                    baseRes.code = response.code();
                    logoffResponse.postValue(baseRes);
                } catch (Exception e) {
                    e.printStackTrace();
                    logoffResponse.postValue(null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                String msg = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + msg);
                BaseResponse errRes = new BaseResponse();
                errRes.code = -1;
                errRes.message = msg;
                logoffResponse.postValue(errRes);
            }
        });
        return logoffResponse;
    }
}
