/*
 * Holds resource constants: PDF is status 1 and MP4 status 0, each with a dotted extension and
 * MIME type, plus three test states.
 */
package com.ssm.TrainServer.common.util;

public class ParamUtil {

    public static int PDF_STATUS_TYPE = 1;
    public static int MP4_STATUS_TYPE = 0;

    public static String PDF_TYPE = ".pdf";
    public static String MP4_TYPE = ".mp4";

    public static String MP4_CONTENTTYPE = "video/mp4";
    public static String PDF_CONTENTTYPE = "application/pdf";

    public static int TEST_STATUS_ALREADY_PASSED = 0;//已经通过了
    public static int TEST_STATUS_NOT_PASSED = 1;//未通过
    public static int TEST_STATUS_NOT_TEST = 2;//未测试

}
