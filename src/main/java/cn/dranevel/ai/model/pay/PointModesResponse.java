/*
 * Response listing purchasable point modes. Each nested Data entry has an id, a fee as a string,
 * and integer acquired and reward points.
 */
package cn.dranevel.ai.model.pay;

import cn.dranevel.ai.model.BaseResponse;
import cn.dranevel.ai.model.Jsonable;

import java.util.List;

public class PointModesResponse extends BaseResponse {

    public List<Data> pointModes;

    public static class Data extends Jsonable {

        public int id;

        public String fee; // 费用

        public int pointAcquire; // 获得积分

        public int pointReward; // 奖励积分
    }

}
