/*
 * Response with the user's id, nickname, avatar and integer point balance.
 */
package cn.dranevel.ai.model.login;

import cn.dranevel.ai.model.BaseResponse;

public class UserProfile extends BaseResponse {

    public String userId;

    public String nickname;

    public String avatar;

    public int point; // 积分
}
