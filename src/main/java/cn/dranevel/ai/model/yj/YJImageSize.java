/*
 * One image-size option: an integer value with its text label.
 */
package cn.dranevel.ai.model.yj;

import cn.dranevel.ai.model.Jsonable;

public class YJImageSize extends Jsonable{
    public int value;
    public String text;
}
