/*
 * Static presence checks for request values: a non-blank string, an object whose declared fields
 * are all set, or a string that parses completely in a date pattern.
 */
package com.ssm.TrainServer.common.util;

import java.lang.reflect.Field;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 参数校验工具类
 */
public class ParameterCalibration {

    private static final Logger log = LoggerFactory.getLogger(ParameterCalibration.class);

    /**
     * 字符串非空校验
     */
    public static boolean check(String value) {
        return StringUtils.isNotBlank(value);
    }

    /**
     * 对象校验：对象本身及其每个字段都不为空（字符串不为空白）
     */
    public static boolean checkObject(Object object) {
        if (object == null) {
            return false;
        }
        // getDeclaredFields covers only the object's own class, so inherited fields such as
        // BaseRequest's token go unchecked. Primitive fields box to non-null values and always
        // pass.
        for (Field field : object.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                log.error("参数校验读取字段异常：" + e);
                return false;
            }
            if (value == null || (value instanceof String && StringUtils.isBlank((String) value))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 日期格式校验：为空或不能按pattern完整解析时为false
     */
    public static boolean checkDate(String value, String pattern) {
        if (StringUtils.isBlank(value)) {
            return false;
        }
        // A new formatter per call, since SimpleDateFormat keeps parse state and this static
        // method can run concurrently.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Non-lenient parsing rejects out-of-range parts, such as a month of 13, instead of
        // rolling them over.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        // parse stops at the first char it can't use without failing, so the index check rejects
        // trailing text.
        return format.parse(value, position) != null && position.getIndex() == value.length();
    }
}
