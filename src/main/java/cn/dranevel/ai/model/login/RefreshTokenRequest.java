/*
 * Request body carrying only the refresh token string.
 */
package cn.dranevel.ai.model.login;

import cn.dranevel.ai.model.Jsonable;

public class RefreshTokenRequest extends Jsonable {

    public String refreshToken;
}
