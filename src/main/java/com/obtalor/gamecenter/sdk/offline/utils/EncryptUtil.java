/*
 * Encrypts a string with AES/ECB/PKCS5Padding under the UTF-8 bytes of the configured encryptKey
 * and returns Base64 without line breaks.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.util.Base64;

import com.obtalor.sdk.base.config.GameBaseConfig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    /** AES/ECB/PKCS5Padding，密钥取自 SDK 配置，Base64 输出；失败返回 "" */
    public static String encrypt(String s) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // AES needs a 16-, 24- or 32-byte key; any other length makes init throw, and "" is
            // returned.
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(GameBaseConfig.getInstance().getEncryptKey().getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(c.doFinal(s.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("EncryptUtil", "encrypt " + e);
            return "";
        }
    }
}
