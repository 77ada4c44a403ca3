/*
 * Holds the integer result code given to the constructor.
 */
package cn.dranevel.ai.service.event;

public class WxPayResultEvent {

    public WxPayResultEvent(int code){
        errCode = code;
    }

    public int errCode;


}
