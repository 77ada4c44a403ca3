/*
 * Response holding the access token, refresh token and expiry, with the expiry kept as a string.
 */
package cn.dranevel.ai.model.login;

import cn.dranevel.ai.model.BaseResponse;

/**
 * 用户登录信息
 */
public class UserTokenData extends BaseResponse {

    public String accessToken;

    public String refreshToken;

    public String expireAt;
}
