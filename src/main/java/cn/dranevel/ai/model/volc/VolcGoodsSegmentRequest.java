/*
 * Goods-segmentation request with a Base64 image and a method string.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.Jsonable;

/**
 * 商品分割请求数据
 */
public class VolcGoodsSegmentRequest extends Jsonable {

    public String imageBase64;
    public String method;
}
