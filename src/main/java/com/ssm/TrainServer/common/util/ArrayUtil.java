/*
 * Splits comma-separated strings into lists of Integers or of raw String pieces; both methods
 * return null rather than an empty list for null, empty or whitespace-only input.
 */
package com.ssm.TrainServer.common.util;

import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

//数组字符串转换工具类
public class ArrayUtil {

    /**
     * 数组字符串转int数组
     *
     * @param str
     * @return
     */
    public static List<Integer> getStrToArray(String str) {
    	List<Integer> result = null;
        if (StringUtils.isNotBlank(str)) {
            // The first tokenizer only counts tokens to size the array, and a second fills it.
            // Empty pieces are skipped, so "1,,2" gives [1, 2], while " 3" throws
            // NumberFormatException because tokens are not trimmed.
            int[] ret = new int[new StringTokenizer(str, ",").countTokens()];
            StringTokenizer tokenizer = new StringTokenizer(str, ",");
            int i = 0;
            while (tokenizer.hasMoreElements()) {
                ret[i++] = Integer.valueOf(tokenizer.nextToken());
            }
            result = Arrays.stream(ret).boxed().collect(Collectors.toList());
            return result;
        } else {
            return result;
        }
    }
    /**
     * 数组字符串转int字符串list
     *
     * @param str
     * @return
     */
	public static List<String> getStrToStringArray(String str) {
		List<String> result = null;
		if (StringUtils.isNotBlank(str)) {
			String[] strArray = str.split(",");
			// split drops trailing empty pieces but keeps inner ones, so "a,,b," gives [a, "", b];
			// the list is fixed-size, so add or remove throws.
			result = Arrays.asList(strArray);
			return result;
		} else {
			return result;
		}
	}
}
