/*
 * Face-swap request in which every field starts non-null: the four image strings empty and version
 * "2.0".
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.Jsonable;

/**
 * 换脸请求数据
 */
public class VolcFaceSwapRequest extends Jsonable {

    public String imageBase64 = "";
    public String imageUrl = "";
    public String templateUrl = "";
    public String templateBase64 = "";
    public String version = "2.0";
}
