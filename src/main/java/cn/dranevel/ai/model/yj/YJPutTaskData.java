/*
 * Record of one draw task: its settings, result image paths, score, status and progress.
 */
package cn.dranevel.ai.model.yj;

import cn.dranevel.ai.model.BaseResponse;

public class YJPutTaskData extends BaseResponse {

    public String engine;

    /**
     * A float here, while YJAIPutTaskRequest sends the same setting as a string.
     */
    public float guidenceScale;

    public boolean isLastLayerSkip;

    public String textPrompt;

    public int ratioType;

    public int steps;

    public String initImagePath;

    public int initStrength;

    public boolean enableFaceEnhance;

    public String style;

    public String uuid;

    public String imagePath;

    public String thumbImagePath;

    public int perTaskTime;

    public String checkSafeMessage;

    public int score;

    public int status;

    public int progress;

}
