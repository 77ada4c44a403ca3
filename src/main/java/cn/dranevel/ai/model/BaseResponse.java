/*
 * Common code and message fields shared by the response models that extend it.
 */
package cn.dranevel.ai.model;

public class BaseResponse extends Jsonable {
    public int code;
    public String message;
}
