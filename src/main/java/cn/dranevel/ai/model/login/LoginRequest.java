/*
 * Login request body carrying the code, mobile and password fields.
 */
package cn.dranevel.ai.model.login;

import cn.dranevel.ai.model.Jsonable;

/**
 * 登录请求数据
 */
public class LoginRequest extends Jsonable {

    public String code;

    public String mobile;

    public String password;
}
