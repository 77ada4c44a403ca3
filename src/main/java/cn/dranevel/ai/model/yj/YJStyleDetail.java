/*
 * One style option, tagged with its engine and groupName, plus text, value and poster.
 */
package cn.dranevel.ai.model.yj;

import cn.dranevel.ai.model.Jsonable;

public class YJStyleDetail extends Jsonable {
    public String engine;
    public String groupName;
    public String text;
    public String value;
    public String poster;
}
