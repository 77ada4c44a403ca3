package cn.dranevel.ai.helper;

import okhttp3.MediaType;

/**
 * App-wide constants shared by the view models and helpers.
 */
public class AHConstant {

    /**
     * Media type of every JSON request body the view models send.
     */
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * AES key and IV (16 ASCII characters each, so AES-128) of the encrypted template lists. The
     * backend encrypts with the same pair; see AESHelper.
     */
    public static final String AES_KEY = "dranevelAiKey016";
    public static final String AES_IV = "dranevelAiIv0016";

    private AHConstant() {
    }
}
