/*
 * Requests the available point modes, and an order for a chosen mode, through the injected
 * HttpApi. Each call returns a new MutableLiveData that receives exactly one value: the parsed
 * body on 200, the parsed error body on other statuses, code -1 with the failure message when no
 * response arrives, or null if reading or parsing throws. Results come from a Retrofit callback
 * and are delivered with postValue. Both fields are set by field injection after construction, so
 * neither method works before then.
 */
package cn.dranevel.ai.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.dranevel.ai.helper.AHConstant;
import cn.dranevel.ai.model.Jsoner;
import cn.dranevel.ai.model.pay.OrderInfoResponse;
import cn.dranevel.ai.model.pay.PayRequest;
import cn.dranevel.ai.model.pay.PointModesResponse;
import cn.dranevel.ai.repository.HttpApi;
import cn.dranevel.ai.repository.pref.AccountPref;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VMPay extends ViewModel {
    /**
     * Dagger builds instances through VMPay_Factory with this constructor and injects the fields
     * afterwards.
     */
    @Inject
    public VMPay() {
    }

    /**
     * Written by VMPay_MembersInjector; null until injection has run.
     */
    @Inject
    HttpApi httpApi;
    @Inject
    AccountPref accountPref;

    /**
     * The auth headers are read from AccountPref when the call is built, so a later change to them
     * does not affect a call already made.
     */
    public MutableLiveData<PointModesResponse> modes() {
        Call<ResponseBody> call = httpApi.payModes(accountPref.getAuthHeaders());
        android.util.Log.d("OkHttpHandler", call.request().url().toString());
        MutableLiveData<PointModesResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    PointModesResponse pointModesResponse;
                    if (response.code() == 200 && response.body() != null) {
                        String responseString = response.body().string();
                        android.util.Log.d("OkHttpHandler", responseString);
                        pointModesResponse = Jsoner.getInstance().fromJson(responseString, PointModesResponse.class);
                    } else if (response.errorBody() != null) {
                        String responseString = response.errorBody().string();
                        android.util.Log.d("OkHttpHandler", responseString);
                        pointModesResponse = Jsoner.getInstance().fromJson(responseString, PointModesResponse.class);
                    } else {
                        pointModesResponse = new PointModesResponse();
                        pointModesResponse.message = response.message();
                    }
                    // The HTTP status replaces any code parsed from the JSON. If parsing returned
                    // null, this throws and the catch posts null instead.
                    pointModesResponse.code = response.code();
                    data.postValue(pointModesResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String localMessage = t.getLocalizedMessage();
                android.util.Log.d("OkHttpHandler", "" + localMessage);
                PointModesResponse pointModesResponse = new PointModesResponse();
                pointModesResponse.message = localMessage;
                // -1 can never be an HTTP status, so observers can tell "no response" apart from
                // any server reply.
                pointModesResponse.code = -1;
                data.postValue(pointModesResponse);
            }
        });
        return data;
    }

    /**
     * Only point_mode_id is set on the request, so every other PayRequest field goes out with its
     * default value.
     */
    public MutableLiveData<OrderInfoResponse> orderInfoWechat(int pointModeId) {
        PayRequest payRequest = new PayRequest();
        payRequest.point_mode_id = pointModeId;
        // The JSON string from PayRequest.toJson becomes the request body, tagged with the media
        // type held in AHConstant.JSON_TYPE.
        RequestBody requestBody = RequestBody.create(AHConstant.JSON_TYPE, payRequest.toJson());
        Call<ResponseBody> call = httpApi.orderInfoWechat(accountPref.getAuthHeaders(), requestBody);
        android.util.Log.d("OkHttpHandler", call.request().url().toString());
        MutableLiveData<OrderInfoResponse> data = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    OrderInfoResponse orderInfoResponse;
                    if (response.code() == 200 && response.body() != null) {
                        String responseString = response.body().string();
                        android.util.Log.d("OkHttpHandler", responseString);
                        orderInfoResponse = Jsoner.getInstance().fromJson(responseString, OrderInfoResponse.class);
                    } else if (response.errorBody() != null) {
                        String responseString = response.errorBody().string();
                        android.util.Log.d("OkHttpHandler", responseString);
                        orderInfoResponse = Jsoner.getInstance().fromJson(responseString, OrderInfoResponse.class);
                    } else {
                        orderInfoResponse = new OrderInfoResponse();
                        orderInfoResponse.message = response.message();
                    }
                    // A server status such as 400 overwrites whatever code the error JSON carried,
                    // so observers always compare against the HTTP status.
                    orderInfoResponse.code = response.code();
                    data.postValue(orderInfoResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    data.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String localMessage = t.getLocalizedMessage();
                android.util.Log.d("OkHttpHandler", "" + localMessage);
                OrderInfoResponse orderInfoResponse = new OrderInfoResponse();
                orderInfoResponse.message = localMessage;
                // Marks a transport failure with -1, keeping the failure text as the message for
                // display.
                orderInfoResponse.code = -1;
                data.postValue(orderInfoResponse);
            }
        });
        return data;
    }
}
