/*
 * Response listing point-consumption entries. Each nested Data entry pairs a key and a name with
 * its integer point cost.
 */
package cn.dranevel.ai.model.pay;

import cn.dranevel.ai.model.BaseResponse;
import cn.dranevel.ai.model.Jsonable;

import java.util.List;

public class PointConsumeConfigResponse extends BaseResponse {

    public List<Data> pointConsumeConfigs;


    public static class Data extends Jsonable {

        public String key;

        public String name;

        public int pointConsume; // 积分消耗
    }
}
