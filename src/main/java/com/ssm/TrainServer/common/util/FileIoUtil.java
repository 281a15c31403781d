/*
 * Streams a file from disk into an HTTP response. getFileIoByUrl checks that the path is a regular
 * file, then sets the content type and length, then copies the bytes. It closes both the file
 * stream and the response stream through safeClose on the success path and on the failure path.
 * Failures come back as BaseResponse error codes instead of exceptions.
 */
package com.ssm.TrainServer.common.util;

import com.ssm.TrainServer.common.base.BaseResponse;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StreamUtils;

/**
 * 文件流工具类
 */
public class FileIoUtil {

    private static final Logger log = LoggerFactory.getLogger(FileIoUtil.class);

    /**
     * 关闭流，忽略为null的流和关闭时的异常
     */
    public static void safeClose(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            // Null entries are skipped, so a stream that was never opened can be passed as it is.
            if (closeable == null) {
                continue;
            }
            // Each close has its own try, so one failing close doesn't stop the rest.
            try {
                closeable.close();
            } catch (IOException e) {
                log.error("关闭流异常：" + e);
            }
        }
    }

    /**
     * 把存放在url的文件写入响应流，内容类型按资源类型（0视频1pdf）；写完关闭响应流
     *
     * @return BaseResponse 无参为成功
     */
    public static BaseResponse getFileIoByUrl(String url, int resourceType, HttpServletRequest request,
                                              HttpServletResponse response) {
        File file = new File(url);
        // Also false for a directory or a missing path; nothing is written to the response then.
        if (!file.isFile()) {
            log.error("文件不存在：" + url);
            return new BaseResponse(ConstantUtil.CODE_RESOURCENULL_ERROR, ConstantUtil.MSG_RESOURCENULL_ERROR);
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // Any type other than the PDF constant, not only 0, is sent with the MP4 content type.
            response.setContentType(resourceType == ParamUtil.PDF_STATUS_TYPE
                    ? ParamUtil.PDF_CONTENTTYPE : ParamUtil.MP4_CONTENTTYPE);
            // The length in bytes is set before the copy, so it goes out with the headers.
            response.setContentLengthLong(file.length());
            outputStream = response.getOutputStream();
            StreamUtils.copy(inputStream, outputStream);
        } catch (IOException e) {
            log.error("文件流操作异常：" + e);
            // The finally block still closes both streams before this error response is returned.
            return new BaseResponse(ConstantUtil.CODE_FILE_ERROR1, ConstantUtil.MSG_FILE_ERROR1);
        } finally {
            safeClose(inputStream, outputStream);
        }
        return new BaseResponse();
    }
}
