package cn.dranevel.ai.model;

/**
 * Upgrade check reply. It carries its own msg as well as the inherited message field.
 */
public class AppUpgradeResponse extends BaseResponse {

    public int appVersion;

    public String url; // 更新地址

    public boolean isUpgrade; // 是否更新 true-更新 false-不更新

    public boolean isExternal; // 是否是站外地址，true-是，false-否

    public String msg; // 消息
}
