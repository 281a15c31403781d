/*
 * Converts Chinese text to pinyin one char at a time through pinyin4j. One method joins the full
 * lowercase syllables without tones, and the other keeps only the first letter of each syllable.
 * Chars that pinyin4j gives no reading for keep their place unchanged, so the output lines up with
 * the input.
 */
package com.ssm.TrainServer.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 汉字转拼音工具类；非汉字字符原样保留
 */
public class ChineseHandleUtil {

    private static final Logger log = LoggerFactory.getLogger(ChineseHandleUtil.class);

    /**
     * 汉字转为全拼（小写，不带声调）
     *
     * @param src 字符串
     * @return 拼音字符串
     */
    public static String getPingYin(String src) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder result = new StringBuilder();
        // src must not be null, since toCharArray is called on it directly.
        for (char c : src.toCharArray()) {
            String[] pinyin = null;
            try {
                // For a char with several readings, only the first entry of the array is used, so
                // the same char always maps to one fixed syllable.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                log.error("拼音格式异常：" + e);
            }
            // A null or empty array, as for a Latin letter or a digit, appends the char itself,
            // e.g. "北京A1" gives "beijingA1".
            result.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return result.toString();
    }

    /**
     * 获取汉字的拼音首字母
     *
     * @param src 字符串
     * @return 每个汉字拼音的首字母
     */
    public static String getPinYinHeadChar(String src) {
        StringBuilder result = new StringBuilder();
        for (char c : src.toCharArray()) {
            // Uses pinyin4j's default format, whose entries end in a tone digit, so charAt(0)
            // picks only the initial letter.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            // Non-Chinese chars append as they are, so "北京A1" gives "bjA1".
            result.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return result.toString();
    }
}
