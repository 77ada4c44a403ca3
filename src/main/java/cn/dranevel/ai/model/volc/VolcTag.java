/*
 * Label model pairing display text with a value. The two-argument constructor leaves previewGifUrl
 * null, and the three-argument one also sets it.
 */
package cn.dranevel.ai.model.volc;

import cn.dranevel.ai.model.Jsonable;

public class VolcTag extends Jsonable {

    public String text;
    public String value;
    public String previewGifUrl;

    public VolcTag(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public VolcTag(String text, String value, String previewGifUrl) {
        this.text = text;
        this.value = value;
        this.previewGifUrl = previewGifUrl;
    }
}
