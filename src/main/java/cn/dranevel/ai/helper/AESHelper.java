package cn.dranevel.ai.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the app's fixed key and IV (AHConstant.AES_KEY / AES_IV), used for
 * the encrypted template lists.
 */
public class AESHelper {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private AESHelper() {
    }

    /**
     * Decodes base64 and decrypts it to UTF-8 text. Bad base64, a wrong key or bad padding throw;
     * the caller (VMVolc.templateList) catches Exception.
     */
    public static String decrypt(String base64) throws Exception {
        byte[] encrypted = Base64.decode(base64, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(), ivSpec());
        byte[] plain = cipher.doFinal(encrypted);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keySpec() {
        return new SecretKeySpec(AHConstant.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }

    private static IvParameterSpec ivSpec() {
        return new IvParameterSpec(AHConstant.AES_IV.getBytes(StandardCharsets.UTF_8));
    }
}
