/*
 * Declares the backend HTTP endpoints as a Retrofit interface that AHHttpApiFactory turns into a
 * proxy. Every method returns an unexecuted Call<ResponseBody>, so callers run it with execute or
 * enqueue and parse the raw body themselves, for instance into the model classes. Most calls take
 * a header map built per request, and POST bodies arrive as ready-made RequestBody objects.
 */
package cn.dranevel.ai.repository;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HttpApi {

    /**
     * Paths starting with a slash are resolved against the host of the base URL, replacing any
     * path the base URL has. Header map values are sent as their toString(), and Retrofit throws
     * on a null map or a null key.
     */
    @POST("/v1/login/pwd")
    Call<ResponseBody> pwdLogin(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @POST("/v1/login/wechat")
    Call<ResponseBody> login(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @GET("/v1/app/upgrade")
    Call<ResponseBody> appUpgrade(@HeaderMap Map<String, Object> header);

    @POST("/v1/pay/prepay/wechat/app")
    Call<ResponseBody> orderInfoWechat(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @GET("/v1/pay/point/modes")
    Call<ResponseBody> payModes(@HeaderMap Map<String, Object> header);

    @GET("/v1/user/profile")
    Call<ResponseBody> userProfile(@HeaderMap Map<String, Object> header);

    /**
     * Paged listing: categoryId, pageNum and pageSize go out as query parameters in decimal text,
     * e.g. ?categoryId=3&pageNum=1&pageSize=20.
     */
    @GET("/v1/image/templates")
    Call<ResponseBody> volcImageTemplateList(@HeaderMap Map<String, Object> header, @Query("categoryId") int categoryId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("/v1/video/templates")
    Call<ResponseBody> volcVideoTemplateList(@HeaderMap Map<String, Object> header, @Query("categoryId") int categoryId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    @POST
    Call<ResponseBody> yjAi(@Url String url, @HeaderMap Map<String, String> header, @QueryMap Map<String, String> query);

    @POST("/v1/volc/visual/jpcartoon")
    Call<ResponseBody> volcJpcartoon(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @POST("/v1/volc/visual/potraiteffect")
    Call<ResponseBody> volcPotraiteffect(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @POST("/v1/volc/visual/goodssegment")
    Call<ResponseBody> volcGoodssegment(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @POST("/v1/volc/visual/faceswap")
    Call<ResponseBody> volcFaceswap(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @POST("/v1/volc/visual/facefusionmoviesubmittask")
    Call<ResponseBody> volcFacefusionmoviesubmittask(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @POST("/v1/volc/visual/facefusionmoviegetresult")
    Call<ResponseBody> volcFacefusionmoviegetresult(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @POST("/v1/volc/visual/emoticonedit")
    Call<ResponseBody> volcEmoticonedit(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @POST("/v1/volc/visual/enhancephotov2")
    Call<ResponseBody> volcEnhancephotov2(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @POST("/v1/volc/visual/img2video3d")
    Call<ResponseBody> volcImg2video3d(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @POST("/v1/volc/visual/convertphotov2")
    Call<ResponseBody> volcConvertPhotov2(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    /**
     * Same paging scheme as the template lists, without a category.
     */
    @GET("/v1/user/creations")
    Call<ResponseBody> yjCreationList(@HeaderMap Map<String, Object> header, @Query("pageNum") int pageNum, @Query("pageSize")  int pageSize);

    /**
     * Sends no headers, unlike most calls here.
     */
    @GET("/v1/yjai/draw/selector")
    Call<ResponseBody> yjDrawSelector();

    @POST("/v1/yjai/put/task")
    Call<ResponseBody> yjPutTask(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    @GET("/v1/yjai/task/detail")
    Call<ResponseBody> yjTaskDetail(@HeaderMap Map<String, Object> header, @Query("uuid") String uuid);

    /**
     * The uuid is URL-encoded and substituted for {uuid} in the path.
     */
    @DELETE("/v1/user/creation/{uuid}")
    Call<ResponseBody> yjDeleteCreation(@HeaderMap Map<String, Object> header, @Path("uuid") String uuid);

    /**
     * Both values become query parameters; a null value leaves that parameter out.
     */
    @GET("/v1/upload/token")
    Call<ResponseBody> uploadToken(@HeaderMap Map<String, Object> header, @Query("fileType") String fileType, @Query("filenameExtension") String filenameExtension);

    @POST("/v1/logoff")
    Call<ResponseBody> logoff(@HeaderMap Map<String, Object> header);

    /**
     * Takes no headers, like yjDrawSelector.
     */
    @GET("/v1/pay/point/consume/config")
    Call<ResponseBody> pointConsumeConfig();

    /**
     * Written without a leading slash, so Retrofit resolves it relative to the base URL's path
     * rather than the host root.
     */
    @POST("v1/refresh/token")
    Call<ResponseBody> refreshToken(@HeaderMap Map<String, Object> header, @Body RequestBody body);

}
