/*
 * Face-fusion poll response with a status string, a reason and respData kept as a raw string. The
 * nested Data type has a single video_url field and is not referenced by this class.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.BaseResponse;
import cn.dranevel.ai.model.Jsonable;

public class VolcFaceFusionGetResultResponse extends BaseResponse {

    public String respData;
    public String reason;
    public String status; // 任务状态，可以为如下几种值： - in_queue: 任务视频文件排队中； - generating:视频生成中； - done:视频生成完毕； - not_found:任务不存在，或已经过期，请重试； - expired:任务已经过期，请重试； - fail:任务失败，请重试。

    public static class Data extends Jsonable {
        public String video_url;
    }
}
