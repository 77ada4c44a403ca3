/*
 * VMYj starts five HttpApi calls with Retrofit's enqueue: draw selector, task submission, creation
 * list, task detail and creation delete. Each returns its LiveData at once and fills it later from
 * the callback. All calls except get_draw_selector4 send accountPref.getAuthHeaders(), and only
 * that selector fetch writes to otherPref. Each body is read as raw text, logged, and parsed with
 * Jsoner into the result type, whose code is then set from the HTTP status. put_task and
 * deleteCreation also parse the error body of a non-200 reply. The other three build an empty
 * result that holds only the HTTP reason phrase.
 */
package cn.dranevel.ai.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.dranevel.ai.helper.AHConstant;
import cn.dranevel.ai.model.BaseResponse;
import cn.dranevel.ai.model.Jsoner;
import cn.dranevel.ai.model.yj.YJAICreationListResponse;
import cn.dranevel.ai.model.yj.YJAIGetDrawSelectorResponse;
import cn.dranevel.ai.model.yj.YJAIPutTaskRequest;
import cn.dranevel.ai.model.yj.YJPutTaskData;
import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;
import cn.dranevel.ai.repository.pref.OtherPref;

import java.util.Objects;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each request method returns a new LiveData that gets at most one value. code is -1 for a
 * transport failure and the HTTP status otherwise. If handling the response throws, null is
 * posted.
 */
public class VMYj extends ViewModel {
    /**
     * Set by field injection after the constructor runs, and used by every request method, so no
     * request may start before injection.
     */
    @Inject
    HttpApi httpApi;
    /**
     * Supplies the auth headers for every request except get_draw_selector4.
     */
    @Inject
    AccountPref accountPref;
    /**
     * Used only to store the raw JSON of a successfully parsed draw-selector reply.
     */
    @Inject
    OtherPref otherPref;

    @Inject
    public VMYj() {
    }

    /**
     * Fetches the draw selector without auth headers. For example, a 200 with a body yields the
     * parsed object with code 200, while a 404 yields a new empty object with code 404 and the
     * reason phrase as its message.
     */
    public LiveData<YJAIGetDrawSelectorResponse> get_draw_selector4() {
        Call<ResponseBody> call = httpApi.yjDrawSelector();
        // call.request() is available before enqueue, so the URL is logged before anything is
        // sent.
        Log.d("OkHttpHandler", call.request().url().toString());
        MutableLiveData<YJAIGetDrawSelectorResponse> liveData = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    YJAIGetDrawSelectorResponse results;
                    // A 200 with a null body falls to the else branch. It is then reported as code
                    // 200 carrying only the HTTP message.
                    if (response.code() == 200 && response.body() != null) {
                        // string() consumes the body stream, so it is read once into json and that
                        // string is reused for logging, parsing and storage.
                        String json = response.body().string();
                        Log.d("OkHttpHandler", json);
                        results = Jsoner.getInstance().fromJson(json, YJAIGetDrawSelectorResponse.class);
                        // The raw JSON is stored only after parsing succeeds. If fromJson throws,
                        // nothing is stored and null is posted.
                        otherPref.saveYjaiGetDrawSelector(json);
                    } else {
                        results = new YJAIGetDrawSelectorResponse();
                        results.message = response.message();
                    }
                    // The HTTP status replaces any code the parsed JSON carried. If fromJson
                    // returned null, this write throws and the catch posts null.
                    results.code = response.code();
                    // postValue hands the value to the main thread, whichever thread runs this
                    // callback.
                    liveData.postValue(results);
                } catch (Exception e) {
                    e.printStackTrace();
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The message can be null. The "" + prefix only keeps the log text non-null, and
                // results.message may still be null.
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                YJAIGetDrawSelectorResponse results = new YJAIGetDrawSelectorResponse();
                results.code = -1;
                results.message = message;
                liveData.postValue(results);
            }
        });
        return liveData;
    }

    /**
     * Sends data.toJson() as the body with the JSON media type from AHConstant. requireNonNull
     * throws before any call is built if that constant is null, and data must not be null.
     */
    public MutableLiveData<YJPutTaskData> put_task(YJAIPutTaskRequest data) {
        RequestBody body = RequestBody.create(Objects.requireNonNull(AHConstant.JSON_TYPE), data.toJson());
        Call<ResponseBody> call = httpApi.yjPutTask(accountPref.getAuthHeaders(), body);
        Log.d("OkHttpHandler", call.request().url().toString());
        Log.d("OkHttpHandler", "request data => " + data.toJson());
        MutableLiveData<YJPutTaskData> liveData = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    YJPutTaskData results;
                    if (response.code() == 200 && response.body() != null) {
                        String json = response.body().string();
                        Log.d("OkHttpHandler", json);
                        results = Jsoner.getInstance().fromJson(json, YJPutTaskData.class);
                    } else if (response.errorBody() != null) {
                        String json = response.errorBody().string();
                        Log.d("OkHttpHandler", json);
                        results = Jsoner.getInstance().fromJson(json, YJPutTaskData.class);
                    } else {
                        results = new YJPutTaskData();
                        results.message = response.message();
                    }
                    results.code = response.code();
                    liveData.postValue(results);
                } catch (Exception e) {
                    e.printStackTrace();
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                YJPutTaskData results = new YJPutTaskData();
                results.code = -1;
                results.message = message;
                liveData.postValue(results);
            }
        });
        return liveData;
    }

    /**
     * Requests page pageNo with a fixed page size of 10. pageNo is passed through with no range
     * check.
     */
    public LiveData<YJAICreationListResponse> creationList(int pageNo) {
        Call<ResponseBody> call = httpApi.yjCreationList(accountPref.getAuthHeaders(), pageNo, 10);
        Log.d("OkHttpHandler", call.request().url().toString());
        MutableLiveData<YJAICreationListResponse> liveData = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    YJAICreationListResponse results;
                    if (response.code() == 200 && response.body() != null) {
                        String json = response.body().string();
                        Log.d("OkHttpHandler", json);
                        results = Jsoner.getInstance().fromJson(json, YJAICreationListResponse.class);
                    } else {
                        results = new YJAICreationListResponse();
                        results.message = response.message();
                    }
                    results.code = response.code();
                    liveData.postValue(results);
                } catch (Exception e) {
                    e.printStackTrace();
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                YJAICreationListResponse results = new YJAICreationListResponse();
                results.code = -1;
                results.message = message;
                liveData.postValue(results);
            }
        });
        return liveData;
    }

    /**
     * Looks up one task by taskId and parses it into YJPutTaskData, the same type that put_task
     * returns. Unlike put_task, it ignores error bodies.
     */
    public MutableLiveData<YJPutTaskData> show_task_detail(String taskId) {
        Call<ResponseBody> call = httpApi.yjTaskDetail(accountPref.getAuthHeaders(), taskId);
        Log.d("OkHttpHandler", call.request().url().toString());
        MutableLiveData<YJPutTaskData> liveData = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    YJPutTaskData results;
                    if (response.code() == 200 && response.body() != null) {
                        String json = response.body().string();
                        Log.d("OkHttpHandler", json);
                        results = Jsoner.getInstance().fromJson(json, YJPutTaskData.class);
                    } else {
                        results = new YJPutTaskData();
                        results.message = response.message();
                    }
                    results.code = response.code();
                    liveData.postValue(results);
                } catch (Exception e) {
                    e.printStackTrace();
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                YJPutTaskData results = new YJPutTaskData();
                results.code = -1;
                results.message = message;
                liveData.postValue(results);
            }
        });
        return liveData;
    }

    /**
     * Deletes a creation by taskId and reports the outcome as a BaseResponse. As in put_task, a
     * non-200 reply with an error body is parsed for the server's message.
     */
    public MutableLiveData<BaseResponse> deleteCreation(String taskId) {
        Call<ResponseBody> call = httpApi.yjDeleteCreation(accountPref.getAuthHeaders(), taskId);
        Log.d("OkHttpHandler", call.request().url().toString());
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    BaseResponse results;
                    if (response.code() == 200 && response.body() != null) {
                        String json = response.body().string();
                        Log.d("OkHttpHandler", json);
                        results = Jsoner.getInstance().fromJson(json, BaseResponse.class);
                    } else if (response.errorBody() != null) {
                        String json = response.errorBody().string();
                        Log.d("OkHttpHandler", json);
                        results = Jsoner.getInstance().fromJson(json, BaseResponse.class);
                    } else {
                        results = new BaseResponse();
                        results.message = response.message();
                    }
                    // As elsewhere, the HTTP status overrides the code from the body, so a 200
                    // reply reports code 200 even if its JSON said otherwise.
                    results.code = response.code();
                    liveData.postValue(results);
                } catch (Exception e) {
                    e.printStackTrace();
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                BaseResponse results = new BaseResponse();
                results.code = -1;
                results.message = message;
                liveData.postValue(results);
            }
        });
        return liveData;
    }
}
