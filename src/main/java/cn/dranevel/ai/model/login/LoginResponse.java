/*
 * Login response that carries the user's token data in a nested UserTokenData.
 */
package cn.dranevel.ai.model.login;

import cn.dranevel.ai.model.BaseResponse;

public class LoginResponse extends BaseResponse {

    public UserTokenData token;
}
