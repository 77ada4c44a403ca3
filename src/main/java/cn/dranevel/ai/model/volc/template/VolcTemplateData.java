/*
 * One template entry: integer ratioType plus video, image, video-cover and thumbnail paths.
 */
package cn.dranevel.ai.model.volc.template;

import cn.dranevel.ai.model.Jsonable;

public class VolcTemplateData extends Jsonable {
    public int ratioType;
    public String videoPath;
    public String imagePath;
    public String videoCoverPath;
    public String thumbImagePath;
}
