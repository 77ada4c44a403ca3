/*
 * Performs blocking HTTP calls on the injected OkHttp client and returns response bodies as
 * strings. GET and POST each try once and log the result and elapsed time. On any exception they
 * try a second time and return null only if both attempts fail. POST sends a JSON body when the
 * map holds only the entity marker, otherwise a multipart form. Downloads stream to a file and
 * post a progress event to the default EventBus after each read.
 */
package cn.dranevel.ai.repository

import android.util.Log

import cn.dranevel.ai.BuildConfig
import cn.dranevel.ai.service.event.DownloadProgressEvent

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

/**
 * 网络请求接口类
 */
@Singleton
class OkHttpHandler @Inject constructor() {
    /**
     * Dagger fills this after construction with the singleton client from AppModule, and any call
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mHttpClient: OkHttpClient

    /**
     * The status code is never checked, so an error page's body counts as a successful result.
     * Only exceptions, such as timeouts or failed connections, trigger the retry.
     */
    fun httpGet(url:String):String?
    {
        val startTime = System.currentTimeMillis()
        var urlTemp = url

        try {
            // Adds ver=VERSION_CODE as the first or an extra query parameter, e.g. "a?x=1" becomes
            // "a?x=1&ver=102".
            val separator = if (urlTemp.contains("?")) "&" else "?"
            urlTemp = "${urlTemp}${separator}ver=${BuildConfig.VERSION_CODE}"
            Log.d(TAG, "httpGet: $urlTemp")

            val result = httpGetInternal(urlTemp)

            Log.d(TAG, "httpGet result: $result")
            val endTime = System.currentTimeMillis()

            Log.d(TAG, "httpGet cost time: ${(endTime - startTime).toDouble()/1000}s")

            return result
        }catch (e:Exception){
            Log.d(TAG, "httpGet exception: ${e.message}")
            Log.d(TAG, "httpGet retry: $urlTemp")
        }

        try {
            val retryStartTime = System.currentTimeMillis()
            // The retry uses the original url, so it goes out without the ver parameter.
            val retry = httpGetInternal(url)

            Log.d(TAG, "httpGet retry result: $retry")
            val retryEndTime = System.currentTimeMillis()

            Log.d(TAG, "httpGet retry cost time: ${(retryEndTime - retryStartTime).toDouble()/1000}s")
            return retry
        }catch (e:Exception){
            Log.d(TAG, "httpGet retry exception: ${e.message}")
        }


        return null
    }

    fun httpPost(url:String,post:HashMap<String,*>):String?
    {
        val startTime = System.currentTimeMillis()
        try {
            Log.d(TAG, "httpPost: $url")

            val result = httpPostInternal(url,post)

            Log.d(TAG, "httpPost result: $result")
            val endTime = System.currentTimeMillis()

            Log.d(TAG, "httpPost cost time: ${(endTime - startTime).toDouble()/1000}s")

            return result
        }catch (e:Exception){
            Log.d(TAG, "httpPost exception: ${e.message}")
            Log.d(TAG, "httpPost retry: $url")
        }

        try {
            val retryStartTime = System.currentTimeMillis()
            val retry = httpPostInternal(url,post)

            Log.d(TAG, "httpPost retry result: $retry")
            val retryEndTime = System.currentTimeMillis()

            Log.d(TAG, "httpPost retry cost time: ${(retryEndTime - retryStartTime).toDouble()/1000}s")
            return retry
        }catch (e:Exception){
            Log.d(TAG, "httpPost retry exception: ${e.message}")
        }


        return null
    }

    /**
     * Wrapping the text as the only map entry makes httpPostInternal send it as application/json
     * instead of a form.
     */
    fun httpPost(url:String,json:String):String?
    {
        Log.d(TAG, "httpPost json: $json")
        val post = HashMap<String,String>()
        post[POST_ENTITY] = json
        return httpPost(url,post)
    }

    /**
     * Unlike the GET and POST methods, exceptions from execute, reading or writing propagate to
     * the caller. It succeeds only when the bytes written equal the declared length: a
     * 1000000-byte response that delivers 1000000 bytes returns true, while an unknown length of
     * -1 always returns false.
     */
    fun httpDownload(url: String, target:File):Boolean{
        val req = Request.Builder()
            .url(url)
            .build()
        val res = mHttpClient.newCall(req).execute()
        if (!res.isSuccessful) {
            res.close()
            return false
        }
        val total = res.body!!.contentLength()
        val inputStream = res.body!!.byteStream()
        val os = FileOutputStream(target)
        var bytesWritten = 0L
        val buf = ByteArray(30 * 1024)
        var byteCount: Int
        // One event object is reused, so each post carries the same instance with mProgress
        // updated to the running total.
        var progressEvent = DownloadProgressEvent()
        progressEvent.mTotal = total
        try {
            while (inputStream.read(buf).also { byteCount = it } != -1) {
                bytesWritten += byteCount
                Log.d(TAG, "http download progress $bytesWritten total $total")
                os.write(buf, 0, byteCount)
                progressEvent.mProgress = bytesWritten
                EventBus.getDefault().post(progressEvent)
            }
            os.flush()
        } finally {
            os.close()
            inputStream.close()
        }
        if (bytesWritten == total)
        {
            return true
        }
        return false
    }

    private fun httpGetInternal(url: String):String
    {
        val request = Request.Builder()
            .url(url)
            .build()

        val response =  mHttpClient.newCall(request).execute()
        val body = response.body
        val result = body?.string()
        body?.close()
        return result ?: ""
    }

    private fun httpPostInternal(url:String,post:HashMap<String,*>):String
    {
        // Chooses JSON only for a single entry keyed by POST_ENTITY. Any other map, including one
        // that also holds that key, becomes multipart.
        val requestBody = if (post.size == 1 && post.containsKey(POST_ENTITY)) {
            val json = post[POST_ENTITY]

            RequestBody.create(JSON_TYPE, json as String)
        } else {
            getRequestBody(post)
        }

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val response = mHttpClient.newCall(request).execute()
        val body = response.body!!
        return body.string()
    }

    /**
     * Files become file parts named by their file name, with no media type. Every other value is
     * cast to String, so a value of another type throws. An empty map throws too, since OkHttp
     * refuses a multipart body with no parts.
     */
    private fun getRequestBody(post: HashMap<String, *>): RequestBody {
        val builder: MultipartBody.Builder =
            MultipartBody.Builder().setType(MultipartBody.FORM)
        for (key in post.keys) {
            val item = post[key]
            if (item is File) {
                builder.addFormDataPart(
                    key, item.getName(),
                    RequestBody.create(null, item)
                )
                continue
            }
            builder.addFormDataPart(key, item as String)
        }
        return builder.build()
    }


    companion object {
        private const val POST_ENTITY = "%entity"

        const val TAG:String = "OkHttpHandler"
        const val CONNECT_TIME_OUT:Long = 60
        const val READ_TIME_OUT:Long = 60
        const val WRITE_TIME_OUT:Long = 60

        val JSON_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
    }
}
