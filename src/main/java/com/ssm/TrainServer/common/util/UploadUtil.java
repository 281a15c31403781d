/*
 * Saves an uploaded image to a given server path after checking that its file name ends with jpeg,
 * bmp, jpg, png or gif. Both upload methods run the same sequence: extension check, deleteFile on
 * the target, parent directory creation, then MultipartFile.transferTo. uploadImg reports the
 * outcome as a BaseResponse carrying ConstantUtil codes, and uploadImage as a boolean. The suffix
 * comparison is case-sensitive and does not look for a dot.
 */
package com.ssm.TrainServer.common.util;

import com.ssm.TrainServer.common.base.BaseResponse;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;

public class UploadUtil {

    private static final Logger log = Logger.getLogger(UploadUtil.class);

    /**
     * 文件的上传
     *
     * @param multipartFile
     * @param path
     * @return
     * @throws Exception
     */

    public static BaseResponse uploadImg(MultipartFile multipartFile, String path) throws Exception {

        // This default response is returned unchanged on success. Each failure replaces it with a
        // coded error response.
        BaseResponse baseResponse = new BaseResponse();

        String fn = multipartFile.getOriginalFilename();
        if (StringUtils.isNotBlank(fn)) {
            // Only the trailing characters are compared, so "photo.png" is accepted and
            // "photo.PNG" is rejected.
            if (fn.substring(fn.length() - 4).equals("jpeg") || fn.substring(fn.length() - 3).equals("bmp")
                    || fn.substring(fn.length() - 3).equals("jpg") || fn.substring(fn.length() - 3).equals("png")
                    || fn.substring(fn.length() - 3).equals("gif")) {

                // 创建文件实例
                if (!deleteFile(path)) {
                    // deleteFile always returns false, so this block runs every time. Its real
                    // effect is to remove an existing regular file at path before the new one is
                    // written.
                    File file = new File(path);
                    // 如果目标路径不存在，则创建其所在目录
                    if (!file.exists()) {
                        // Creates any missing parent directories so transferTo has somewhere to
                        // write. getAbsoluteFile lets this work for a bare relative name that has
                        // no explicit parent.
                        file.getAbsoluteFile().getParentFile().mkdirs();
                    }

                    // 将上传的文件写到服务器上指定的文件。
                    try {
                        multipartFile.transferTo(file);
                    } catch (Exception e) {
                        log.error("上传失败！方法：uploadImg", e);
                        // A write failure is logged with its stack trace and turned into an
                        // upload-fail response instead of being thrown.
                        baseResponse = new BaseResponse(ConstantUtil.CODE_UPLOAD_FAIL, ConstantUtil.MSG_UPLOAD_FAIL);
                    }
                }
            } else {
                baseResponse = new BaseResponse(ConstantUtil.CODE_UPLOAD_FORMAT_ERROR,
                        ConstantUtil.MSG_UPLOAD_FORMAT_ERROR);
            }
        } else {
            baseResponse = new BaseResponse(ConstantUtil.CODE_FILE_NULL, ConstantUtil.MSG_FILE_NULL);
        }
        return baseResponse;
    }

    /**
     * 文件的上传
     *
     * @param multipartFile
     * @param path
     * @return
     * @throws Exception
     */

    public static boolean uploadImage(MultipartFile multipartFile, String path) throws Exception {

        boolean flg = false;

        String fn = multipartFile.getOriginalFilename();
        if (StringUtils.isNotBlank(fn)) {
            if (fn.substring(fn.length() - 4).equals("jpeg") || fn.substring(fn.length() - 3).equals("bmp")
                    || fn.substring(fn.length() - 3).equals("jpg") || fn.substring(fn.length() - 3).equals("png")
                    || fn.substring(fn.length() - 3).equals("gif")) {

                // flg becomes true once the extension passes and is reset only if the write fails,
                // so a true result means the file was written.
                flg = true;
                // 创建文件实例
                if (!deleteFile(path)) {
                    File file = new File(path);
                    // 如果目标路径不存在，则创建其所在目录
                    if (!file.exists()) {
                        file.getAbsoluteFile().getParentFile().mkdirs();
                    }

                    // 将上传的文件写到服务器上指定的文件。
                    try {
                        multipartFile.transferTo(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        log.error("上传失败！方法：uploadImg" + e.getMessage());
                        flg = false;
                    }
                }
            } else {
                flg = false;
            }
        } else {
            flg = false;
        }
        return flg;
    }

    /*
     * 此方法用于删除文件，始终返回false
     *
     */
    public static boolean deleteFile(String sPath) {
        // Deletes sPath only when it names an existing regular file; directories and missing paths
        // are left alone. The delete result is ignored and every path returns false, so the
        // !deleteFile check in both upload methods always passes.
        boolean flag = false;
        // 路径为文件则直接删除
        File file = new File(sPath);
        if (!file.exists()) {
            return flag;
        } else {
            if (file.isFile()) {
                file.delete();
                return flag;
            }
        }
        return flag;
    }


}
