/*
 * Image-to-3D-video request: Base64 images in a list that starts empty, plus render settings in
 * renderSpec, which stays null until assigned. In Data, the defaults frameNum 90 at fps 30 give 90
 * / 30 = 3 seconds, and useFlow starts at -1.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.Jsonable;

import java.util.ArrayList;
import java.util.List;

public class VolcImgToVideo3DRequest extends Jsonable {

    public List<String> binaryDataBase64 = new ArrayList<>();
    public Data renderSpec;

    public static class Data extends Jsonable {
        public int longSide = 960;
        public int frameNum = 90; // 视频长度，对应为 3秒、6秒、9秒视频： 90、180、270
        public int mode; //视频类型 0-标准 1-运镜 2 -特效
        public int fps = 30;// 帧速率，如果希望丝滑流畅请选择30，如果只是想看看效果则可以配置15甚至5
        public int useFlow = -1; // 0-视角之间保持空间连续性，1-视角之间保持光流连续性
    }
}
