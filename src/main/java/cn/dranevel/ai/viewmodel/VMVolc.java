/*
 * Wraps a set of image and video processing HTTP endpoints for the UI as asynchronous LiveData
 * results. Each public method follows the same path: build a JSON body or query, get a Retrofit
 * call from the injected HttpApi with auth headers from AccountPref, log it, enqueue it, and
 * return an empty LiveData at once. The callback later posts exactly one response object whose
 * code field holds the HTTP status, or -1 (-101 for the portrait effect) for a transport failure;
 * most methods post null when reading or parsing fails. The template list alone decrypts its
 * successful payload with AESHelper before parsing.
 */
package cn.dranevel.ai.viewmodel;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.dranevel.ai.helper.AESHelper;
import cn.dranevel.ai.helper.AHConstant;
import cn.dranevel.ai.model.EncryptedData;
import cn.dranevel.ai.model.Jsoner;
import cn.dranevel.ai.model.volc.VolcCartoonRequest;
import cn.dranevel.ai.model.volc.VolcCartoonResponse;
import cn.dranevel.ai.model.volc.VolcCovertPhotoRequest;
import cn.dranevel.ai.model.volc.VolcCovertPhotoResponse;
import cn.dranevel.ai.model.volc.VolcEmoticonRequest;
import cn.dranevel.ai.model.volc.VolcEmoticonResponse;
import cn.dranevel.ai.model.volc.VolcEnhancePhotoRequest;
import cn.dranevel.ai.model.volc.VolcEnhancePhotoResponse;
import cn.dranevel.ai.model.volc.VolcFaceFusionGetResultRequest;
import cn.dranevel.ai.model.volc.VolcFaceFusionGetResultResponse;
import cn.dranevel.ai.model.volc.VolcFaceFusionSubmitTaskRequest;
import cn.dranevel.ai.model.volc.VolcFaceFusionSubmitTaskResponse;
import cn.dranevel.ai.model.volc.VolcFaceSwapRequest;
import cn.dranevel.ai.model.volc.VolcFaceSwapResponse;
import cn.dranevel.ai.model.volc.VolcGoodsSegmentRequest;
import cn.dranevel.ai.model.volc.VolcGoodsSegmentResponse;
import cn.dranevel.ai.model.volc.VolcImgToVideo3DRequest;
import cn.dranevel.ai.model.volc.VolcImgToVideo3DResponse;
import cn.dranevel.ai.model.volc.VolcPotraitEffectRequest;
import cn.dranevel.ai.model.volc.template.VolcTemplateListResponse;
import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;

import com.blankj.utilcode.util.LogUtils;

import org.jetbrains.annotations.NotNull;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class holds no per-request state; each call creates its own LiveData, so concurrent requests
 * never share a result holder.
 */
public class VMVolc extends ViewModel {
    /**
     * Filled by the injector after construction; every request method dereferences it at once, so
     * a call made before injection fails with a NullPointerException.
     */
    @Inject
    HttpApi httpApi;
    /**
     * Supplies the auth headers; each method reads them when it builds its call, so a header
     * change applies to the next request only.
     */
    @Inject
    AccountPref accountPref;

    @Inject
    public VMVolc() {
    }


    /**
     * 二次元漫画
     */
    public MutableLiveData<VolcCartoonResponse> volcCartoon(
            @NonNull VolcCartoonRequest request) {

        // Serialises the request with request.toJson() under AHConstant.JSON_TYPE; any request
        // field the serialiser skips never reaches the server.
        RequestBody requestBody = RequestBody.create(AHConstant.JSON_TYPE, request.toJson());
        // Creating the Call sends nothing yet; the network work starts only at enqueue below.
        Call<ResponseBody> call = httpApi.volcJpcartoon(accountPref.getAuthHeaders(), requestBody);
        // call.request() builds the request for logging without executing it, so the URL can be
        // logged before the call is queued.
        Log.d("OkHttpHandler", call.request().url().toString());
        Log.d("OkHttpHandler", "request data => " + request.cartoonType);


        // Returned empty; observers see a value only after one of the callbacks posts, and each
        // path below posts exactly once.
        final MutableLiveData<VolcCartoonResponse> data = new MutableLiveData<>();
        // enqueue runs the call asynchronously, so this method returns before any response exists.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    VolcCartoonResponse r;
                    // Success needs both a 200 status and a body; any other 2xx status, or a 200
                    // with no body, takes the error branch instead.
                    if (response.code() == 200 && response.body() != null) {
                        // string() reads and consumes the body stream, so it is kept in a local
                        // and used for both logging and parsing.
                        String string = response.body().string();
                        Log.d("OkHttpHandler", string);
                        r = Jsoner.getInstance().fromJson(string, VolcCartoonResponse.class);
                    } else {

                        // Non-200 replies are parsed with the same model, so a server error JSON
                        // can fill message and other fields just like a success.
                        if (response.errorBody() != null) {
                            String string = response.errorBody().string();
                            Log.d("OkHttpHandler", string);
                            r = Jsoner.getInstance().fromJson(string, VolcCartoonResponse.class);
                        } else {
                            // With no error body to parse, the HTTP reason phrase becomes the
                            // message, e.g. "Not Found" for a 404.
                            r = new VolcCartoonResponse();
                            r.message = response.message();
                        }
                    }
                    // Overwrites any code parsed from the JSON with the HTTP status, so callers
                    // compare against 200 rather than a server-side code; if parsing produced null
                    // this assignment throws and the catch below runs.
                    r.code = response.code();
                    data.postValue(r);
                } catch (Exception e) {
                    // A read or parse exception posts null, so observers must treat null as a
                    // distinct failure from a non-200 code.
                    e.printStackTrace();
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                // The localized message can be null; the "" + below turns it into the text "null"
                // for the log, while r.message keeps the raw null.
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                VolcCartoonResponse r = new VolcCartoonResponse();
                // -1 can never be an HTTP status, so it marks a request that got no response at
                // all, such as a timeout or a DNS failure.
                r.code = -1;
                r.message = message;
                data.postValue(r);
            }
        });

        return data;
    }


    /**
     * 提交人脸融合任务
     */
    public MutableLiveData<VolcFaceFusionSubmitTaskResponse> volcFaceFusion(
            @NonNull VolcFaceFusionSubmitTaskRequest request) {

        // The body carries the whole submit request; its result arrives in the LiveData below, not
        // from this call.
        RequestBody requestBody = RequestBody.create(AHConstant.JSON_TYPE, request.toJson());
        Call<ResponseBody> call = httpApi.volcFacefusionmoviesubmittask(accountPref.getAuthHeaders(), requestBody);
        Log.d("OkHttpHandler", call.request().url().toString());
        // The whole request JSON is logged here, while volcCartoon logs one field.
        Log.d("OkHttpHandler", "request data => " + request.toJson());


        // Posts one VolcFaceFusionSubmitTaskResponse whose code is 200, another HTTP status, or
        // -1, or else null if parsing fails.
        final MutableLiveData<VolcFaceFusionSubmitTaskResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    VolcFaceFusionSubmitTaskResponse r;
                    // Same 200-with-body test as volcCartoon; only this branch is treated as a
                    // successful submission.
                    if (response.code() == 200 && response.body() != null) {
                        String string = response.body().string();
                        Log.d("OkHttpHandler", string);
                        r = Jsoner.getInstance().fromJson(string, VolcFaceFusionSubmitTaskResponse.class);
                    } else {

                        if (response.errorBody() != null) {
                            String string = response.errorBody().string();
                            Log.d("OkHttpHandler", string);
                            r = Jsoner.getInstance().fromJson(string, VolcFaceFusionSubmitTaskResponse.class);
                        } else {
                            r = new VolcFaceFusionSubmitTaskResponse();
                            r.message = response.message();
                        }
                    }
                    // The HTTP status replaces any code field in the submit reply.
                    r.code = response.code();
                    data.postValue(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                String message = t.getLocalizedMessage();
                // The transport error text is logged, then returned to the caller in r.message
                // with code -1.
                Log.d("OkHttpHandler", "" + message);
                VolcFaceFusionSubmitTaskResponse r = new VolcFaceFusionSubmitTaskResponse();
                r.code = -1;
                r.message = message;
                data.postValue(r);
            }
        });

        // The returned LiveData is new for each call, so every submission must be observed on its
        // own.
        return data;
    }

    /**
     * 获取人脸融合任务结果
     */
    public MutableLiveData<VolcFaceFusionGetResultResponse> volcFaceFusionMovieGetResult(
            @NonNull String taskId) {

        // The caller passes only the task id; the request object is built here and no other field
        // is set.
        VolcFaceFusionGetResultRequest request = new VolcFaceFusionGetResultRequest();
        // taskId is annotated @NonNull and is copied into the request without a check; it goes
        // into the body exactly as given.
        request.taskId = taskId;


        // Serialised after taskId is set, so the body includes the id.
        RequestBody requestBody = RequestBody.create(AHConstant.JSON_TYPE, request.toJson());
        Call<ResponseBody> call = httpApi.volcFacefusionmoviegetresult(accountPref.getAuthHeaders(),
                requestBody);
        Log.d("OkHttpHandler", call.request().url().toString());
        Log.d("OkHttpHandler", "request data => " + request.toJson());


        final MutableLiveData<VolcFaceFusionGetResultResponse> data = new MutableLiveData<>();
        // Each call makes one query; the method itself never repeats or waits, so any polling
        // until the task finishes is up to the caller.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    VolcFaceFusionGetResultResponse r;
                    if (response.code() == 200 && response.body() != null) {
                        String string = response.body().string();
                        Log.d("OkHttpHandler", string);
                        r = Jsoner.getInstance().fromJson(string, VolcFaceFusionGetResultResponse.class);
                    } else {

                        if (response.errorBody() != null) {
                            String string = response.errorBody().string();
                            Log.d("OkHttpHandler", string);
                            r = Jsoner.getInstance().fromJson(string, VolcFaceFusionGetResultResponse.class);
                        } else {
                            r = new VolcFaceFusionGetResultResponse();
                            r.message = response.message();
                        }
                    }
                    // The code reflects the HTTP status of this query only, not whether the fusion
                    // task has finished.
                    r.code = response.code();
                    data.postValue(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                // A transport failure gives code -1 with the error text, the same as the other
                // endpoints.
                VolcFaceFusionGetResultResponse r = new VolcFaceFusionGetResultResponse();
                r.code = -1;
                r.message = message;
                data.postValue(r);
            }
        });

        return data;
    }


    /**
     * 人像换脸
     */
    public MutableLiveData<VolcFaceSwapResponse> volc_face_swap(
            @NonNull VolcFaceSwapRequest request) {

        // Response handling matches volcCartoon: a 200 parses the body, other statuses parse
        // errorBody, and -1 marks transport failures.
        RequestBody requestBody = RequestBody.create(AHConstant.JSON_TYPE, request.toJson());
        // The whole request JSON is logged below, as in the face-fusion methods.
        Call<ResponseBody> call = httpApi.volcFaceswap(accountPref.getAuthHeaders(),
                requestBody);
        Log.d("OkHttpHandler", call.request().url().toString());
        Log.d("OkHttpHandler", "request data => " + request.toJson());


        // One holder per call, posted once by whichever callback runs.
        final MutableLiveData<VolcFaceSwapResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    VolcFaceSwapResponse r;
                    if (response.code() == 200 && response.body() != null) {
                        String string = response.body().string();
                        Log.d("OkHttpHandler", string);
                        r = Jsoner.getInstance().fromJson(string, VolcFaceSwapResponse.class);
                    } else {

                        if (response.errorBody() != null) {
                            String string = response.errorBody().string();
                            Log.d("OkHttpHandler", string);
                            r = Jsoner.getInstance().fromJson(string, VolcFaceSwapResponse.class);
                        } else {
                            r = new VolcFaceSwapResponse();
                            r.message = response.message();
                        }
                    }
                    // The HTTP status overwrites the parsed code here too.
                    r.code = response.code();
                    data.postValue(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a read or parse exception observers receive null rather than a response
                    // object.
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                VolcFaceSwapResponse r = new VolcFaceSwapResponse();
                r.code = -1;
                r.message = message;
                data.postValue(r);
            }
        });

        return data;
    }


    /**
     * 表情包编辑
     */
    public MutableLiveData<VolcEmoticonResponse> volc_emoticon_edit(
            @NonNull VolcEmoticonRequest request) {

        // Response handling matches volcCartoon: a 200 parses the body, other statuses parse
        // errorBody, and -1 marks transport failures.
        RequestBody requestBody = RequestBody.create(AHConstant.JSON_TYPE, request.toJson());
        // Same header and JSON-body setup as the other POST endpoints, sent to the emoticon edit
        // endpoint.
        Call<ResponseBody> call = httpApi.volcEmoticonedit(accountPref.getAuthHeaders(), requestBody);
        Log.d("OkHttpHandler", call.request().url().toString());
        Log.d("OkHttpHandler", "request data => " + request.toJson());


        final MutableLiveData<VolcEmoticonResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    VolcEmoticonResponse r;
                    // Only a 200 status with a body is parsed as a normal result.
                    if (response.code() == 200 && response.body() != null) {
                        String string = response.body().string();
                        Log.d("OkHttpHandler", string);
                        r = Jsoner.getInstance().fromJson(string, VolcEmoticonResponse.class);
                    } else {

                        if (response.errorBody() != null) {
                            String string = response.errorBody().string();
                            Log.d("OkHttpHandler", string);
                            r = Jsoner.getInstance().fromJson(string, VolcEmoticonResponse.class);
                        } else {
                            r = new VolcEmoticonResponse();
                            r.message = response.message();
                        }
                    }
                    // The parsed code is replaced by the HTTP status, for example 500 when the
                    // server fails.
                    r.code = response.code();
                    data.postValue(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                // A transport failure yields a fresh response with code -1.
                VolcEmoticonResponse r = new VolcEmoticonResponse();
                r.code = -1;
                r.message = message;
                data.postValue(r);
            }
        });

        // Returned before the network call finishes.
        return data;
    }


    /**
     * 模板列表（返回数据经 AES 加密）
     */
    public LiveData<VolcTemplateListResponse> templateList(int page, boolean isVideo) {
        // The page size is fixed at 10 here; callers choose only the page number.
        int count = 10;
        Call<ResponseBody> call;
        // isVideo picks which list endpoint is called; both get the same arguments, so their
        // paging behaves the same.
        if (isVideo) {
            // The second argument is always 0 and page is passed through unchanged; no bounds
            // check is made on page.
            call = httpApi.volcVideoTemplateList(accountPref.getAuthHeaders(), 0, page, count);
        } else {
            call = httpApi.volcImageTemplateList(accountPref.getAuthHeaders(), 0, page, count);
        }
        // This endpoint takes no JSON body, so only the URL, which holds the query values, is
        // logged.
        Log.d("OkHttpHandler", call.request().url().toString());

        // The method returns this as read-only LiveData, unlike the other methods, which return
        // MutableLiveData.
        final MutableLiveData<VolcTemplateListResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    VolcTemplateListResponse r;
                    // Only a successful reply is encrypted; the error branch below parses plain
                    // JSON.
                    if (response.code() == 200 && response.body() != null) {
                        String string = response.body().string();
                        Log.d("OkHttpHandler", string);
                        // The success body is first parsed as a wrapper whose encrypted field
                        // holds the real payload.
                        EncryptedData encryptedData = Jsoner.getInstance().fromJson(string,
                                EncryptedData.class);
                        // Decryption is done here on the callback's thread; a wrong format or a
                        // missing encrypted field throws, and the catch then posts null.
                        String decrypt = AESHelper.decrypt(encryptedData.encrypted);
                        // The decrypted JSON is logged in full before being parsed.
                        Log.d("OkHttpHandler", "decrypt data => " + decrypt);
                        // The decrypted text is parsed as the template list; the wrapper itself is
                        // not passed on.
                        r = Jsoner.getInstance().fromJson(decrypt, VolcTemplateListResponse.class);
                    } else {

                        // Error bodies are parsed as the list model directly, with no decryption
                        // step.
                        if (response.errorBody() != null) {
                            String string = response.errorBody().string();
                            Log.d("OkHttpHandler", string);
                            r = Jsoner.getInstance().fromJson(string, VolcTemplateListResponse.class);
                        } else {
                            r = new VolcTemplateListResponse();
                            r.message = response.message();
                        }
                    }
                    // As elsewhere, the HTTP status replaces any parsed code, so a decrypted
                    // success always reports 200.
                    r.code = response.code();
                    data.postValue(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                String message = t.getLocalizedMessage();
                // This path logs through LogUtils rather than Log.d, and the message is passed
                // without the "" + prefix.
                LogUtils.d("OkHttpHandler", message);
                VolcTemplateListResponse rdata = new VolcTemplateListResponse();
                rdata.code = -1;
                // A null localized message is stored as is, so observers may see code -1 with a
                // null message.
                rdata.message = message;
                data.postValue(rdata);
            }
        });

        // Observers get exactly one post: a list, an error-coded object, or null.
        return data;
    }


    /**
     * 照片转换
     */
    public MutableLiveData<VolcCovertPhotoResponse> volcConvertPhotov2(
            @NonNull VolcCovertPhotoRequest request) {

        // Response handling matches volcCartoon; only the endpoint and model types differ.
        RequestBody requestBody = RequestBody.create(AHConstant.JSON_TYPE, request.toJson());
        // Sent with the same auth headers and JSON body pattern to the photo conversion endpoint.
        Call<ResponseBody> call = httpApi.volcConvertPhotov2(accountPref.getAuthHeaders(),
                requestBody);
        Log.d("OkHttpHandler", call.request().url().toString());
        // Only the ifColor field is logged, not the full request JSON.
        Log.d("OkHttpHandler", "request data => " + request.ifColor);


        final MutableLiveData<VolcCovertPhotoResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    VolcCovertPhotoResponse r;
                    // A 200 with a body is the only success path.
                    if (response.code() == 200 && response.body() != null) {
                        String string = response.body().string();
                        Log.d("OkHttpHandler", string);
                        r = Jsoner.getInstance().fromJson(string, VolcCovertPhotoResponse.class);
                    } else {

                        if (response.errorBody() != null) {
                            String string = response.errorBody().string();
                            Log.d("OkHttpHandler", string);
                            r = Jsoner.getInstance().fromJson(string, VolcCovertPhotoResponse.class);
                        } else {
                            r = new VolcCovertPhotoResponse();
                            r.message = response.message();
                        }
                    }
                    // The HTTP status overwrites the code parsed from the reply.
                    r.code = response.code();
                    data.postValue(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A read or parse exception posts null.
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                VolcCovertPhotoResponse r = new VolcCovertPhotoResponse();
                // A transport failure is marked with -1.
                r.code = -1;
                r.message = message;
                data.postValue(r);
            }
        });

        return data;
    }


    /**
     * 商品分割
     */
    public MutableLiveData<VolcGoodsSegmentResponse> volcGoodssegment(
            @NonNull VolcGoodsSegmentRequest request) {

        // Response handling matches volcCartoon; only the endpoint and model types differ.
        RequestBody requestBody = RequestBody.create(AHConstant.JSON_TYPE, request.toJson());
        // The segmentation request goes to its own endpoint with the shared headers.
        Call<ResponseBody> call = httpApi.volcGoodssegment(accountPref.getAuthHeaders(),
                requestBody);
        Log.d("OkHttpHandler", call.request().url().toString());
        // Logs request.method only; other fields of the request are not logged.
        Log.d("OkHttpHandler", "request data => " + request.method);


        final MutableLiveData<VolcGoodsSegmentResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    VolcGoodsSegmentResponse r;
                    // Same success test as the other endpoints.
                    if (response.code() == 200 && response.body() != null) {
                        String string = response.body().string();
                        Log.d("OkHttpHandler", string);
                        r = Jsoner.getInstance().fromJson(string, VolcGoodsSegmentResponse.class);
                    } else {

                        if (response.errorBody() != null) {
                            String string = response.errorBody().string();
                            Log.d("OkHttpHandler", string);
                            r = Jsoner.getInstance().fromJson(string, VolcGoodsSegmentResponse.class);
                        } else {
                            r = new VolcGoodsSegmentResponse();
                            r.message = response.message();
                        }
                    }
                    // The code always ends up as the HTTP status when a response arrived.
                    r.code = response.code();
                    data.postValue(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Observers must handle null for a body that could not be read or parsed.
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                VolcGoodsSegmentResponse r = new VolcGoodsSegmentResponse();
                // -1 marks that no HTTP response was received.
                r.code = -1;
                r.message = message;
                data.postValue(r);
            }
        });

        return data;
    }

    /**
     * 图生视频-3D画面
     */
    public MutableLiveData<VolcImgToVideo3DResponse> volcImg2video3d(
            @NonNull VolcImgToVideo3DRequest request) {

        // Response handling matches volcCartoon; only the endpoint and model types differ.
        RequestBody requestBody = RequestBody.create(AHConstant.JSON_TYPE, request.toJson());
        // The image-to-video request is sent with the shared auth headers.
        Call<ResponseBody> call = httpApi.volcImg2video3d(accountPref.getAuthHeaders(),
                requestBody);
        Log.d("OkHttpHandler", call.request().url().toString());
        // Reads request.renderSpec before the call is queued; a null renderSpec throws here, in
        // the caller's thread, and nothing is sent.
        Log.d("OkHttpHandler", "request data => " + request.renderSpec.toJson());


        final MutableLiveData<VolcImgToVideo3DResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    VolcImgToVideo3DResponse r;
                    // Only a 200 reply with a body is parsed as the result.
                    if (response.code() == 200 && response.body() != null) {
                        String string = response.body().string();
                        Log.d("OkHttpHandler", string);
                        r = Jsoner.getInstance().fromJson(string, VolcImgToVideo3DResponse.class);
                    } else {

                        if (response.errorBody() != null) {
                            String string = response.errorBody().string();
                            Log.d("OkHttpHandler", string);
                            r = Jsoner.getInstance().fromJson(string, VolcImgToVideo3DResponse.class);
                        } else {
                            r = new VolcImgToVideo3DResponse();
                            r.message = response.message();
                        }
                    }
                    // The HTTP status replaces the parsed code.
                    r.code = response.code();
                    data.postValue(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parsing failures post null.
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                VolcImgToVideo3DResponse r = new VolcImgToVideo3DResponse();
                // Transport failures post code -1.
                r.code = -1;
                r.message = message;
                data.postValue(r);
            }
        });

        return data;
    }

    /**
     * 人像特效
     */
    public MutableLiveData<VolcCartoonResponse> volcPotraiteffect(
            @NonNull VolcPotraitEffectRequest request) {

        RequestBody requestBody = RequestBody.create(AHConstant.JSON_TYPE, request.toJson());
        // Results use the VolcCartoonResponse model, the same one volcCartoon returns.
        Call<ResponseBody> call = httpApi.volcPotraiteffect(accountPref.getAuthHeaders(), requestBody);
        Log.d("OkHttpHandler", call.request().url().toString());
        // Only request.type is logged.
        Log.d("OkHttpHandler", "request data => " + request.type);


        // Shares the VolcCartoonResponse type, so observers can reuse the cartoon result handling
        // for this endpoint.
        final MutableLiveData<VolcCartoonResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    VolcCartoonResponse r;
                    // Success and error-body parsing follow the same rules as volcCartoon.
                    if (response.code() == 200 && response.body() != null) {
                        String string = response.body().string();
                        Log.d("OkHttpHandler", string);
                        r = Jsoner.getInstance().fromJson(string, VolcCartoonResponse.class);
                    } else {

                        if (response.errorBody() != null) {
                            String string = response.errorBody().string();
                            Log.d("OkHttpHandler", string);
                            r = Jsoner.getInstance().fromJson(string, VolcCartoonResponse.class);
                        } else {
                            r = new VolcCartoonResponse();
                            r.message = response.message();
                        }
                    }
                    // The HTTP status overwrites the parsed code, as in the other methods.
                    r.code = response.code();
                    data.postValue(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the other methods, a read or parse failure posts an object with code
                    // -101 and the HTTP reason phrase instead of null, so observers here never
                    // receive null.
                    data.postValue(getVolcCartoonResponseError(response.message()));
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                // Transport failures also use -101 here, not the -1 used by every other method, so
                // observers of this method tell both kinds of failure apart from HTTP codes by
                // that one value.
                data.postValue(getVolcCartoonResponseError(message));
            }
        });

        return data;
    }

    /**
     * Builds the error result for volcPotraiteffect; -101 is not an HTTP status, so it cannot be
     * confused with a real reply code.
     */
    @NonNull
    private VolcCartoonResponse getVolcCartoonResponseError(String message) {
        VolcCartoonResponse r = new VolcCartoonResponse();
        r.code = -101;
        r.message = message;
        return r;
    }


    /**
     * 图片增强
     */
    public MutableLiveData<VolcEnhancePhotoResponse> volcEnhancephotov2(
            @NonNull VolcEnhancePhotoRequest request) {

        // Response handling matches volcCartoon; only the endpoint and model types differ.
        RequestBody requestBody = RequestBody.create(AHConstant.JSON_TYPE, request.toJson());
        // The photo enhancement request is sent as JSON with the shared auth headers.
        Call<ResponseBody> call = httpApi.volcEnhancephotov2(accountPref.getAuthHeaders(), requestBody);
        Log.d("OkHttpHandler", call.request().url().toString());
        // Logs only the two flags, e.g. "hdr:true wb:false".
        Log.d("OkHttpHandler", "request data => hdr:" + request.enableHdr + " wb:" + request.enableWb);


        final MutableLiveData<VolcEnhancePhotoResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                try {
                    VolcEnhancePhotoResponse r;
                    // A 200 with a body is parsed as the enhancement result; anything else takes
                    // the error branch.
                    if (response.code() == 200 && response.body() != null) {
                        String string = response.body().string();
                        Log.d("OkHttpHandler", string);
                        r = Jsoner.getInstance().fromJson(string, VolcEnhancePhotoResponse.class);
                    } else {

                        if (response.errorBody() != null) {
                            String string = response.errorBody().string();
                            Log.d("OkHttpHandler", string);
                            r = Jsoner.getInstance().fromJson(string, VolcEnhancePhotoResponse.class);
                        } else {
                            r = new VolcEnhancePhotoResponse();
                            r.message = response.message();
                        }
                    }
                    // The HTTP status replaces the parsed code.
                    r.code = response.code();
                    data.postValue(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Posts null on a read or parse failure, unlike the -101 object used by
                    // volcPotraiteffect.
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                String message = t.getLocalizedMessage();
                Log.d("OkHttpHandler", "" + message);
                VolcEnhancePhotoResponse r = new VolcEnhancePhotoResponse();
                // -1 marks that the request never got an HTTP response.
                r.code = -1;
                r.message = message;
                data.postValue(r);
            }
        });

        // The caller observes this holder for the single result that the callback posts later.
        return data;
    }


}
