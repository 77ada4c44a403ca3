/*
 * Polling request that identifies the face-fusion task by its taskId.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.Jsonable;

public class VolcFaceFusionGetResultRequest extends Jsonable {

    public String taskId;
}
