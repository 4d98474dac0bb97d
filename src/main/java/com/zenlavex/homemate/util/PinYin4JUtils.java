/*
 * Converts Chinese characters to Hanyu Pinyin with pinyin4j, either as full space-separated
 * syllables or as one initial letter per character. Characters pinyin4j cannot convert are passed
 * through unchanged.
 */
package com.zenlavex.homemate.util;

import android.text.TextUtils;
import android.util.Log;

import com.zenlavex.homemate.common.lib.log.MyLogger;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYin4JUtils {
    /**
     * 汉字转拼音
     * @param sourceStr
     * @return
     */
    public static String getPinYin(String sourceStr) {
        // Null or empty input returns "", so callers never receive null.
        if(TextUtils.isEmpty(sourceStr)){
            return "";
        }
        String result = "";
        char[] input = sourceStr.toCharArray();
        String output[] = new String[input.length];
        // Lowercase, no tone marks, and ü written as "v".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE); // 小写
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE); // 无音标
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuffer sb = new StringBuffer();
        try {
            for (char curchar : input) {
                // Only the CJK range U+4E00–U+9FA5 is converted; digits, Latin letters and other
                // symbols are copied as is.
                if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                    output = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    if(output != null && output.length > 0){
                        // For characters with several readings the first one is taken, and a space
                        // follows each syllable, e.g. "北京a" gives "bei jing a".
                        sb.append(output[0]); //取第一个
                        sb.append(" ");
                    } else{
                        MyLogger.hlog().w("该字符是空的: "+curchar);
                        sb.append(java.lang.Character.toString(curchar));
                    }

                } else {
                    sb.append(java.lang.Character.toString(curchar));
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            Log.i("pinyin",e.toString());
            e.printStackTrace();
        }
        result = sb.toString();
        return result;
    }

    /**
     * 汉字转拼音首字母
     * @param sourceStr
     * @return
     */
    public static String getPinYinHeadChar(String sourceStr) {
        String result = "";
        for (int i = 0; i < sourceStr.length(); i++) {
            char curchar = sourceStr.charAt(i);
            // Uses pinyin4j's default output format and keeps the first letter of the first
            // reading, e.g. "北京" gives "bj", while non-Chinese characters are appended unchanged.
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(curchar);
            if (pinyins != null) {
                result += pinyins[0].charAt(0);
            } else {
                result += curchar;
            }
        }
        return result;
    }
}
