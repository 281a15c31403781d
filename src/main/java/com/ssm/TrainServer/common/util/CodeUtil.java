/*
 * Builds a dictionary code from a name: the upper-cased pinyin initials of the string, or "*" when
 * it is blank, then a slash, the current time to the millisecond and a four-digit random number.
 */
package com.ssm.TrainServer.common.util;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基础信息 字典编码生成类
 */
public class CodeUtil {

    private static final Logger log = LoggerFactory.getLogger(CodeUtil.class);

    /**
     * 生成字典编码
     *
     * @param str - 汉字字符串
     * @return
     */
    public static String getRandomCode(String str) {
        String courseNameHeader = "*";
        if (StringUtils.isNotBlank(str)) {
            // 获取汉字字符串的拼音首字母
            courseNameHeader = ChineseHandleUtil.getPinYinHeadChar(str).toUpperCase();
        }
        SecureRandom secureRandom = null;
        try {
            // SHA1PRNG：强随机种子算法
            secureRandom = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            log.error("错误的运算规则" + e);
        }

        // When no SHA1PRNG provider exists, the error is logged and the string "404" is returned
        // instead of a code.
        if (secureRandom == null) {
            return "404";
        } else {
            //1、拼音首字母
            //2、四位随机数
            int random = secureRandom.nextInt(9000) + 1000;
            //3、时间戳(Y M D h m s S)

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String date = sdf.format(new Date());

            // nextInt(9000) + 1000 ranges from 1000 to 9999, so a code is the initials, "/", 17
            // timestamp digits and 4 random digits, e.g. "AB/" followed by 21 digits.
            String code = courseNameHeader + "/" + date + random;

            return code;
        }
    }
}
