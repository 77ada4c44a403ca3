/*
 * Image-enhancement request whose list starts empty. jpgQuality starts at 100 and hdrStrength at
 * 1, while the booleans start false, resultFormat at 0 and resolutionBoundary at null.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.Jsonable;

import java.util.ArrayList;
import java.util.List;

/**
 * 画质增强请求数据
 */
public class VolcEnhancePhotoRequest extends Jsonable {

    public List<String> binaryDataBase64 = new ArrayList<>();

    public boolean enableHdr; // 是否启用HDR
    public int jpgQuality = 100;// 编码图片质量，范围为0~100，数字越大画质越好。
    public String resolutionBoundary; // 可选“720”、“1080”、“4k”，默认为“720”。
    public boolean enableWb; // 是否自动白平衡
    public float hdrStrength = 1f; // HDR调整力度 0-1
    public int resultFormat; // 1-jpg 2-png 4-webp
}
