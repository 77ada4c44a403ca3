/*
 * Keeps the signed-in account's state in a SharedPreferences store named after this class: tokens
 * and expiry, profile fields, point balance, a point-cost config JSON and the protocol-agreement
 * flag. Login and profile responses are written in through saveLoginTokenInfo and saveUserInfo,
 * and readers use the getters. Login state is derived only from whether a token is stored, so
 * getAuthHeaders and isLogin change as soon as a token is saved or clear runs. Most writes pass
 * true to SPUtils, which commits synchronously instead of applying in the background.
 */
package cn.dranevel.ai.repository.pref

import android.text.TextUtils
import cn.dranevel.ai.AHApp
import cn.dranevel.ai.BuildConfig
import cn.dranevel.ai.helper.ATChannelManagerHelper
import cn.dranevel.ai.model.Jsoner
import cn.dranevel.ai.model.login.UserProfile
import cn.dranevel.ai.model.login.UserTokenData
import cn.dranevel.ai.model.pay.PointConsumeConfigResponse
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountPref @Inject constructor(){


    /**
     * A stored empty string counts as signed out, since SPUtils returns "" for a missing key.
     */
    fun isLogin():Boolean{
        return !TextUtils.isEmpty(getToken())
    }

    fun userId(): String = SPUtils.getInstance(javaClass.name).getString(USERID_KEY)

    private fun saveUserId(userId: String?) {
        SPUtils.getInstance(javaClass.name).put(USERID_KEY, userId,true)
    }

    fun point(): Int = SPUtils.getInstance(javaClass.name).getInt(POINT_KEY, 0)

    private fun savePoint(point: Int) {
        SPUtils.getInstance(javaClass.name).put(POINT_KEY, point,true)
    }


    private fun getPointConsumeConfig(): String = SPUtils.getInstance(javaClass.name).getString(POINT_CONSUME_CONFIG_KEY, "")

    /**
     * Parses the stored JSON on every call and returns the cost of the first entry whose key
     * matches. A missing or empty config, a parse failure, a null result (the !! throws) or no
     * matching key all fall back to 1. For example, stored entries {a: 3} give 3 for "a" and 1 for
     * "b".
     */
    fun getPointConsumeValue(key: String): Int {
        try {
            val pointConsumeConfigs = Jsoner.instance.fromJson(getPointConsumeConfig(), PointConsumeConfigResponse::class.java)!!.pointConsumeConfigs
            for (config in pointConsumeConfigs) {
                if (config.key.equals(key))
                    return config.pointConsume
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 1
    }

    fun savePointConsumeConfig(json: String) {
        SPUtils.getInstance(javaClass.name).put(POINT_CONSUME_CONFIG_KEY, json,true)
    }


    fun userNick(): String = SPUtils.getInstance(javaClass.name).getString(USER_NICK_KEY)

    private fun saveUserNick(nick: String?) {
        SPUtils.getInstance(javaClass.name).put(USER_NICK_KEY, nick,true)
    }

    fun getFaceUrl(): String = SPUtils.getInstance(javaClass.name).getString(FACE_URL_KEY)

    private fun saveFaceUrl(faceUrl: String?) {
        SPUtils.getInstance(javaClass.name).put(FACE_URL_KEY, faceUrl,true)
    }

    private fun getToken(): String = SPUtils.getInstance(javaClass.name).getString(TOKEN_KEY)

    private fun saveToken(token: String?) {
        SPUtils.getInstance(javaClass.name).put(TOKEN_KEY, token,true)
    }

    fun getRefreshToken(): String = SPUtils.getInstance(javaClass.name).getString(REFRESHTOKEN_KEY)

    private fun saveRefreshToken(refreshToken: String?) {
        SPUtils.getInstance(javaClass.name).put(REFRESHTOKEN_KEY, refreshToken,true)
    }

    fun getExpireAt(): String = SPUtils.getInstance(javaClass.name).getString(EXPIREAT_KEY)

    /**
     * expireAt is read as epoch seconds, so the current millis are divided by 1000 before
     * comparing. For example, now = 1,700,000,000,500 ms gives 1,700,000,000 s, which is past an
     * expireAt of 1,699,999,999. An empty or non-numeric value cannot be parsed and is treated as
     * not expired.
     */
    fun isExpire(): Boolean =
        try {
            val expireAt = getExpireAt().toLong()
            TimeUtils.getNowMills() / 1000 > expireAt
        } catch (e: Exception) {
            false
        }

    private fun saveExpireAt(expireAt: String?) {
        SPUtils.getInstance(javaClass.name).put(EXPIREAT_KEY, expireAt,true)
    }

    fun isProtocolAgree(): Boolean =
        SPUtils.getInstance(javaClass.name).getBoolean(IS_PROTOCOL_AGREE_KEY, false)

    fun saveProtocolAgree(isAgree: Boolean) {
        // Unlike the other writes, this one is applied asynchronously.
        SPUtils.getInstance(javaClass.name).put(IS_PROTOCOL_AGREE_KEY, isAgree)
    }

    /**
     * Wipes every key in this store, including the protocol-agreement flag.
     */
    fun clear() {
        SPUtils.getInstance(javaClass.name).clear(true)
    }

    /**
     * Values are typed Any because App-Version is an Int. Authorization carries the raw token and
     * is added only while logged in.
     */
    fun getAuthHeaders(): Map<String, Any> {
        val headers = HashMap<String,Any>()
        headers["Client-Id"] = DeviceUtils.getUniqueDeviceId()
        headers["Client-Type"] = "android"
        headers["App-Channel"] = ATChannelManagerHelper.getChannel(AHApp.get())
        headers["App-Version"] = BuildConfig.VERSION_CODE
        if(isLogin()) {
            headers["Authorization"] = getToken()
        }
        return headers
    }

    /**
     * The three writes are separate commits, so an exception partway through can leave a new token
     * beside an old refresh token or expiry.
     */
    fun saveLoginTokenInfo(data: UserTokenData) {
        try {
            saveToken(data.accessToken)
            saveRefreshToken(data.refreshToken)
            saveExpireAt(data.expireAt)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null or empty id, nickname and avatar leave the previously stored values in place, while the
     * point balance is always overwritten.
     */
    fun saveUserInfo(userInfo: UserProfile) {
        userInfo.userId.takeIf { !TextUtils.isEmpty(it) }?.let { saveUserId(it) }
        userInfo.nickname.takeIf { !TextUtils.isEmpty(it) }?.let { saveUserNick(it) }
        userInfo.avatar.takeIf { !TextUtils.isEmpty(it) }?.let { saveFaceUrl(it) }
        savePoint(userInfo.point)
    }

    /**
     * These strings are the persisted key names, so renaming one makes values already stored under
     * it unreachable.
     */
    companion object {
        private const val USERID_KEY = "userId"
        private const val USER_NICK_KEY = "userNick"
        private const val FACE_URL_KEY = "faceUrl"
        private const val POINT_KEY = "poin"
        private const val POINT_CONSUME_CONFIG_KEY = "pointConsumeConfig"
        private const val TOKEN_KEY = "token"
        private const val REFRESHTOKEN_KEY = "refreshToken"
        private const val EXPIREAT_KEY = "expireAt"
        private const val IS_PROTOCOL_AGREE_KEY = "isProtocolAgree"
    }
}
