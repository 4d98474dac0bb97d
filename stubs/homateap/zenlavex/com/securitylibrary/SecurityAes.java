// Stand-in for the HomeMate security library's SecurityAes: AES/ECB/PKCS5 with a 16-byte key made from the given key (a built-in key when empty).
package homateap.zenlavex.com.securitylibrary;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecurityAes {
    private static final String DEFAULT_KEY = "homemate-default";

    private static SecretKeySpec keyOf(String key, boolean checkPasswordLen) {
        if (key == null || key.isEmpty()) {
            key = DEFAULT_KEY;
        }
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        if (checkPasswordLen && raw.length != 16) {
            if (raw.length > 16) {
                throw new IllegalArgumentException("key length " + raw.length);
            }
        }
        byte[] k = new byte[16];
        System.arraycopy(raw, 0, k, 0, Math.min(16, raw.length));
        return new SecretKeySpec(k, "AES");
    }

    public static byte[] encrypt(byte[] plain, String key, boolean checkPasswordLen) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key, checkPasswordLen));
        return cipher.doFinal(plain);
    }

    public static byte[] decrypt(byte[] encrypted, String key, boolean checkPasswordLen) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key, checkPasswordLen));
        return cipher.doFinal(encrypted);
    }
}
