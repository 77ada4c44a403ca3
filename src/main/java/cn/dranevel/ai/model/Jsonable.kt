package cn.dranevel.ai.model

/**
 * json 基类
 */
open class Jsonable {
    /**
     * 输出json字符串
     *
     * @return json字符串
     */
    open fun toJson(): String {
        // Serializes the runtime subclass's fields through the shared Gson, without HTML escaping.
        return Jsoner.instance.toJson(this)
    }
}
