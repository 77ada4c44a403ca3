/*
 * Response with the order parameters used to start a payment. Gson maps the JSON key "package"
 * onto packageValue, because package is a Java keyword.
 */
package cn.dranevel.ai.model.pay;

import cn.dranevel.ai.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class OrderInfoResponse extends BaseResponse {

    public String appId;

    public String partnerId;

    public String prepayId;

    @SerializedName("package")
    public String packageValue;

    public String nonceStr;

    public String timestamp;

    public String sign;
}
