/*
 * Face-swap response with the result image; reason starts as an empty string.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.BaseResponse;

public class VolcFaceSwapResponse extends BaseResponse {
    public String image;
    public String reason = "";
}
