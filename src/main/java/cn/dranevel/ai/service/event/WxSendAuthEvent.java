/*
 * Holds a reference to a WeChat SendAuth response.
 */
package cn.dranevel.ai.service.event;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WxSendAuthEvent {

    public WxSendAuthEvent(SendAuth.Resp resp){
        this.resp = resp;
    }

    public SendAuth.Resp resp;

}
