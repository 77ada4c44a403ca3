/*
 * Caches the draw-selector response as raw JSON in its own preferences store and parses it back
 * into YJAIGetDrawSelectorResponse when read. The text is stored unchecked and only parsed on
 * read.
 */
package cn.dranevel.ai.repository.pref

import android.text.TextUtils
import cn.dranevel.ai.model.Jsoner
import cn.dranevel.ai.model.yj.YJAIGetDrawSelectorResponse
import com.blankj.utilcode.util.SPUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OtherPref @Inject constructor(){

    /**
     * Returns null when nothing is stored, the string is empty, or parsing throws; the exception
     * is swallowed silently.
     */
    fun getYjaiGetDrawSelector(): YJAIGetDrawSelectorResponse? {
        try {
            val json = SPUtils.getInstance(javaClass.name).getString(YJAI_GET_DRAW_SELECTOR_KEY)
            if (!TextUtils.isEmpty(json)) {
                return Jsoner.instance.fromJson(json, YJAIGetDrawSelectorResponse::class.java)
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun saveYjaiGetDrawSelector(json: String?) {
        // Written with apply, so the write lands asynchronously.
        SPUtils.getInstance(javaClass.name).put(YJAI_GET_DRAW_SELECTOR_KEY, json)
    }


    fun clear() {
        SPUtils.getInstance(javaClass.name).clear(true)
    }

    companion object {
        private const val YJAI_GET_DRAW_SELECTOR_KEY = "yjaiGetDrawSelector"
    }

}
