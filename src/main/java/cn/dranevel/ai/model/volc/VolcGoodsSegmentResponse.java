/*
 * Goods-segmentation response with the result image URL; reason starts empty.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.BaseResponse;

public class VolcGoodsSegmentResponse extends BaseResponse {

    public String imgUrl;
    public String reason = "";
}
