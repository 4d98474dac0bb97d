package com.zenlavex.homemate.core;

import android.content.Context;

import com.loopj.android.http.Base64;
import com.zenlavex.homemate.util.PhoneUtil;
import com.zenlavex.homemate.util.StringUtil;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * 使用PBE加密算法。
 */
public class PbeCipher {

    /**
     * Pbe算法
     */
    public static final String ALGORITHM = "PBEWITHMD5andDES";

    public static final int ITERATION_COUNT = 100;


    /**
     * 生成salt字节数组，取种子字符串的前20个字符
     *
     * @return salt
     * @throws Exception
     */
    public static byte[] generateSalt() throws Exception {
        String seed = "PBEWITHMD5andDESQqRzVeEOw1Y" + new SecureRandom().toString();
        seed = seed.substring(0, 20);
        return seed.getBytes();
    }

    /**
     * 使用设备id加密明文，返回加密密文
     *
     * @param plainText The plain text.
     * @return Return the cipher text encrypted by phone id, or a default password if phone id is empty.
     * If encrypt failed, return empty string.
     */
    public static String encryptWithDevice(Context context, String plainText) {
        String phoneId = PhoneUtil.getDeviceID(context);
        // 口令与秘钥
        String password = StringUtil.isEmpty(phoneId) ? "VeEQqRzOw2Y=" : phoneId;
        //加密
        try {
            byte[] salt = generateSalt();
            byte[] cipherText = encryptBytes(plainText.getBytes(), password, salt);
            String result = new String(Base64.encode(cipherText, Base64.DEFAULT), "UTF-8");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 转换密钥
     *
     * @param password
     * @return key
     * @throws Exception
     */
    private static Key createKey(String password) throws Exception {
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray());
        SecretKeyFactory skf = SecretKeyFactory.getInstance(ALGORITHM);
        return skf.generateSecret(keySpec);
    }

    /**
     * 使用PBE密码加密
     *
     * @param plainData the plain data.
     * @param password  password
     * @param salt      salt
     * @return cipher data
     * @throws Exception
     */
    public static byte[] encryptBytes(byte[] plainData, String password, byte[] salt) throws Exception {
        Key key = createKey(password);
        PBEParameterSpec paramSpec = new PBEParameterSpec(salt, ITERATION_COUNT);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
        byte[] result = cipher.doFinal(plainData);
        return result;
    }

    /**
     * 使用设备id解密密文，返回明文
     *
     * @param cipherText The cipher text
     * @return return the decrypt text after via device id, if failed, return empty string.
     */
    public static String decryptWithDevice(Context context, String cipherText) {
        String phoneId = PhoneUtil.getDeviceID(context);
        // 口令与秘钥
        String password = StringUtil.isEmpty(phoneId) ? "VeEQqRzOw2Y=" : phoneId;
        //解密
        String result = "";
        try {
            byte[] salt = generateSalt();
            Key key = createKey(password);
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, ITERATION_COUNT);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
            byte[] cipherText_bs = Base64.decode(cipherText.getBytes("UTF-8"), Base64.DEFAULT);
            result = new String(cipher.doFinal(cipherText_bs), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
