/*
 * Request body for submitting a draw task, with every setting, numeric ones included, held as a
 * string.
 */
package cn.dranevel.ai.model.yj;

import cn.dranevel.ai.model.Jsonable;

public class YJAIPutTaskRequest extends Jsonable {
    /**
     * 提示词
     */
    public String prompt;
    /**
     * 图片尺寸
     */
    public String ratio;
    /**
     * 风格
     */
    public String style;
    /**
     * 引擎
     */
    public String engine;

    /**
     * guidence_scale, initImage and stepsMode carry defaults ("7.5", empty, "0"); the other fields
     * stay null until set.
     */
    public String guidence_scale = "7.5";

    public String initImage = "";

    public String initStrength;

    public String stepsMode = "0";

    public String isLastLayerSkip;

    public String enableFaceEnhance;
}
