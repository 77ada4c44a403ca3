/*
 * Image-to-3D-video response: Base64 output in a list that starts empty, plus algorithmBaseResp,
 * whose statusCode counts as success from 20000 to 20010.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.BaseResponse;
import cn.dranevel.ai.model.Jsonable;

import java.util.ArrayList;
import java.util.List;

public class VolcImgToVideo3DResponse extends BaseResponse {

    public Data algorithmBaseResp;
    public List<String> binaryDataBase64 = new ArrayList<>();

    public static class Data extends Jsonable {
        public int statusCode; // 20000-20010：成功
        public String statusMessage;
    }

}
