/*
 * Formats byte counts in binary steps of 1024, up to GB.
 */
package com.ssm.TrainServer.common.util;

/**
 * 文件大小显示工具类
 */
public class FileSizeUtil {

    /**
     * 字节数转为可读的大小，例如 1536 为 "1.50KB"，104857600 为 "100.00MB"
     */
    public static String getPrintSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Stops at GB, so 2199023255552 bytes gives "2048.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value = value / 1024;
            unit++;
        }
        // Under 1024, the raw long prints with no decimals, e.g. 512 gives "512B".
        return unit == 0 ? size + units[0] : String.format("%.2f%s", value, units[unit]);
    }
}
