/*
 * One system prompt, linked by artistId and engineId, with text and value.
 */
package cn.dranevel.ai.model.yj;

import cn.dranevel.ai.model.Jsonable;

public class YJSystemPrompt extends Jsonable {
    public String artistId;
    public String text;
    public String value;
    public String engineId;
}
