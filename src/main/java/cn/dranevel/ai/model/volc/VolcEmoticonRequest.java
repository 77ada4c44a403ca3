/*
 * Emoticon request with a Base64 image and an integer service choice.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.Jsonable;

public class VolcEmoticonRequest extends Jsonable {

    public String image_base64;

    public int service_choice;

}
