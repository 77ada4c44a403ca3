/*
 * Request carrying the cartoon style name and the image as Base64.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.Jsonable;

/**
 * 人像二次元请求数据
 */
public class VolcCartoonRequest extends Jsonable {

    public String cartoonType; // 风格名称
    public String imageBase64;
}
