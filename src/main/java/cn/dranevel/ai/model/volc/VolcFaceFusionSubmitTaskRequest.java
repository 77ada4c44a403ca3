/*
 * Face-fusion submit request naming the video and image by URL, with a beautify flag.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.Jsonable;

public class VolcFaceFusionSubmitTaskRequest extends Jsonable {

    public String videoUrl;
    public String imageUrl;
    public boolean enableFaceBeautify;
}
