/*
 * Response with the upload token, the image domain and the filename.
 */
package cn.dranevel.ai.model.upload;

import cn.dranevel.ai.model.BaseResponse;

public class UploadTokenResponse extends BaseResponse {

    public String uploadToken;

    public String domain; // 图片域名

    public String filename;
}
