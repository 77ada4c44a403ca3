package cn.dranevel.ai.helper;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

/**
 * Server addresses. All are settings: a Java system property overrides the production value, so
 * a run can point the app at another backend without changing code.
 */
public class AHUrlConstant {

    /**
     * Base URL of the API; must end with "/". Not final: AHHttpApiFactory rebuilds its HttpApi
     * when this changes.
     */
    public static String API_URL = System.getProperty("ai.api.url", "https://api.app.example/");

    /**
     * Base URL of the app's static files (the 3D-video mode previews); must end with "/".
     */
    public static String CDN_URL = System.getProperty("ai.cdn.url", "http://cdn.example/");

    /**
     * Host the Qiniu form upload goes to.
     */
    public static String UPLOAD_HOST = System.getProperty("ai.upload.host", "upload.qiniup.com");

    /**
     * Qiniu configuration with UPLOAD_HOST as its fixed zone, over http.
     */
    public static Configuration uploadConfiguration() {
        return new Configuration.Builder()
                .zone(new FixedZone(new String[]{UPLOAD_HOST}))
                .useHttps(false)
                .build();
    }

    private AHUrlConstant() {
    }
}
