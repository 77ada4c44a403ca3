/*
 * Response carrying a list of creation records, each parsed as a YJPutTaskData.
 */
package cn.dranevel.ai.model.yj;

import cn.dranevel.ai.model.BaseResponse;

import java.util.List;

public class YJAICreationListResponse extends BaseResponse {
    public List<YJPutTaskData> creations;
}
