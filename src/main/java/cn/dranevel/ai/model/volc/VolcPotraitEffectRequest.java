package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.Jsonable;

/**
 * 人像分割请求数据
 */
public class VolcPotraitEffectRequest extends Jsonable {

    public String imageBase64;

    public String type; // person,cloth & person,face & person,fullhead & person,clothhair & person,clothhairface
    /**
     * Set returnType to 1 or 2, and pick type from the listed values.
     */
    public int returnType; // 1-人像结果图像  2-带人像alpha通道的png，分割区域为白色，其他为透明
}
