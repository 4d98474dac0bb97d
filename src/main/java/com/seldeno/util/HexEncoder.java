/*
 * Turns bytes into a lowercase hex string with exactly two digits per byte.
 */
package com.seldeno.util;

public class HexEncoder {
    public static String toHex(byte[] buf) {
        return toHex(buf, buf.length);
    }

    /**
     * Example: byte 5 gives "5", which is padded to "05". Byte -128 gives "ffffff80" through sign
     * extension and is cut to its last two characters, "80". count must not exceed buf.length.
     */
    public static String toHex(byte[] buf, int count) {
        StringBuilder builder = new StringBuilder(count * 2);
        for (int i = 0; i < count; i++) {
            String byteToHex = Integer.toHexString(buf[i]);
            if (byteToHex.length() == 1) {
                builder.append("0");
            } else if (byteToHex.length() > 2) {
                byteToHex = byteToHex.substring(byteToHex.length() - 2);
            }
            builder.append(byteToHex);
        }
        return builder.toString();
    }
}
