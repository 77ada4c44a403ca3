/*
 * Wraps one shared Gson behind the instance singleton, so serialization and parsing everywhere use
 * the same settings.
 */
package cn.dranevel.ai.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.lang.reflect.Type

class Jsoner {
    private val mGson =
        GsonBuilder()
            .disableHtmlEscaping()
            .create()

    fun toJson(src:Any?):String
    {
        return mGson.toJson(src)
    }

    fun <T : Any?> fromJson(json: String?, typeOfT: Type?): T? {
        return mGson.fromJson(json, typeOfT)
    }
    fun <T> fromJson(json: String?, cls: Class<T>?): T? {
        return mGson.fromJson<T>(json, cls)
    }

    companion object {
        @JvmStatic
        val instance = Jsoner()
    }
}
