/*
 * Checks names against a whitelist of allowed characters.
 */
package com.ssm.TrainServer.common.util;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 名称规范校验
 */
public class RegUtil {

    /**
     * 字母、数字、汉字、空格和常用标点
     */
    private static final Pattern NAME_PATTERN =
            Pattern.compile("^[\\p{L}\\p{N}\\s_\\-.,:!?()\\[\\]/#@&+·、，。：！？（）【】《》“”‘’—]*$");

    /**
     * 名称校验：为空时通过；含 < > ' " ; % 等其他字符时不通过
     */
    public static boolean judgeNameReg(String name) {
        if (StringUtils.isBlank(name)) {
            return true;
        }
        return NAME_PATTERN.matcher(name).matches();
    }
}
