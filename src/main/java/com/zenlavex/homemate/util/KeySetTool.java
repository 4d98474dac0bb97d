/*
 * Recognises security-related control actions and turns key ids into the button numbers shown as
 * labels. Each mapping method returns the mapped number as a decimal string and passes any
 * unmapped key id through unchanged, so 200 gives "200".
 */
package com.zenlavex.homemate.util;

/**
 * Key设置相关工具类
 */
public class KeySetTool {
    /**
     * 绑定安全防护action判断
     */
    public static boolean isBindSecurityAction(String controlAction) {
        // Matches exactly and case-sensitively against four action strings, and null or empty
        // gives false.
        if (!StringUtil.isEmpty(controlAction)
                && ("outside security".equals(controlAction)
                || "inside security".equals(controlAction)
                || "cancel security".equals(controlAction)
                || "security card".equals(controlAction))) {
            return true;
        }
        return false;
    }

    /**
     * 根据keyId获取对应的按键文字
     *
     * @param keyId
     * @return
     */
    public static String getMixPadGGLKeyText(int keyId) {
        // Maps 132, 133 and 134 to "1", "2" and "3".
        int text = keyId;
        if (keyId == 132) {
            text = 1;
        } else if (keyId == 133) {
            text = 2;
        } else if (keyId == 134) {
            text = 3;
        }
        return text + "";
    }


    public static String getJiYueKeyText(int keyId) {
        int text = keyId;
        // Maps ids 3, 11, 7 and 15 to "1" through "4" in that order.
        if (keyId == 3) {
            text = 1;
        } else if (keyId == 11) {
            text = 2;
        } else if (keyId == 7) {
            text = 3;
        } else if (keyId == 15) {
            text = 4;
        }
        return text + "";
    }


    /**
     * 根据keyId获取对应的按键文字
     *
     * @param keyId
     * @return
     */
    public static String getMixPadKeyText(int keyId) {
        int text = keyId;
        // Here 132 maps to "2", not "1" as in the three-key mapping; the ids 135, 132, 136, 133,
        // 137 and 134 become 1 through 6.
        switch (keyId) {
            case 135:
                text = 1;
                break;
            case 132:
                text = 2;
                break;
            case 136:
                text = 3;
                break;
            case 133:
                text = 4;
                break;
            case 137:
                text = 5;
                break;
            case 134:
                text = 6;
                break;
        }
        return text + "";
    }
}
