/*
 * One artist option: text, value, poster and imgWords strings.
 */
package cn.dranevel.ai.model.yj;

import cn.dranevel.ai.model.Jsonable;

public class YJStableArtist extends Jsonable {
    public String text;
    public String value;
    public String poster;
    public String imgWords;
}
