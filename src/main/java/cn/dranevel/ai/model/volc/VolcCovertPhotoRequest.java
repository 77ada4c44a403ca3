/*
 * Photo-restoration request: Base64 images in a list that starts empty, plus the ifColor flag.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.Jsonable;

import java.util.ArrayList;
import java.util.List;

/**
 * 老照片修复请求数据
 */
public class VolcCovertPhotoRequest extends Jsonable {

    public List<String> binaryDataBase64 = new ArrayList<>();

    public int ifColor; // 1：有色彩（对原图中的有色彩区域进行着色、去除模糊）；0：无色彩（去除模糊）。
}
