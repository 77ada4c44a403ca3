/*
 * Payment request naming the chosen point mode by its integer id.
 */
package cn.dranevel.ai.model.pay;

import cn.dranevel.ai.model.Jsonable;

public class PayRequest extends Jsonable {

    public int point_mode_id;
}
