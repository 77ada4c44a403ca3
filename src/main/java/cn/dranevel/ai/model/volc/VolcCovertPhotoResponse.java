/*
 * Photo-restoration response: Base64 images in a list that starts empty, plus a nested status code
 * and message in algorithmBaseResp, which stays null when absent.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.BaseResponse;
import cn.dranevel.ai.model.Jsonable;

import java.util.ArrayList;
import java.util.List;

public class VolcCovertPhotoResponse extends BaseResponse {

    public Data algorithmBaseResp;
    public List<String> binaryDataBase64 = new ArrayList<>();

    public static class Data extends Jsonable {
        public int statusCode;
        public String statusMessage;
    }

}
