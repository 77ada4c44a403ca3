/*
 * Face-fusion submit response returning the taskId; reason starts empty.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.BaseResponse;

public class VolcFaceFusionSubmitTaskResponse extends BaseResponse {

    public String taskId;
    public String reason = "";
}
