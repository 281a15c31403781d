/*
 * Lists, deletes and uploads training resources for a Spring service, passing persistence to
 * ResourceDao and turning the outcomes of removal and upload into WebResponse codes and messages.
 * Listing hands the query object straight to the DAO. Removal asks the DAO for a check value first
 * and deletes only when that value is not 0. Upload parses the type and method, rejects a name and
 * type pair that already exists, then either saves a given PDF URL as it stands or takes the first
 * multipart file, checks its extension and size, writes it under the upload directory and saves a
 * record pointing at the written path. DAO exceptions are logged and returned as error responses
 * rather than thrown to the caller.
 */
package com.ssm.TrainServer.service.resourceservice;

import com.ssm.TrainServer.common.base.WebResponse;
import com.ssm.TrainServer.common.util.ChineseHandleUtil;
import com.ssm.TrainServer.common.util.ConstantUtil;
import com.ssm.TrainServer.common.util.FileIoUtil;
import com.ssm.TrainServer.common.util.FileSizeUtil;
import com.ssm.TrainServer.common.util.UploadUtil;
import com.ssm.TrainServer.config.CommonSettings;
import com.ssm.TrainServer.domain.ResourceDao.ResourceDao;
import com.ssm.TrainServer.model.model_do.resource.ResourceDO;
import com.ssm.TrainServer.model.model_dto.resource.ListResourceDTO;
import com.ssm.TrainServer.model.model_dto.resource.RemoveResourceDTO;
import com.ssm.TrainServer.model.model_dto.resource.ResourceDTO;
import com.ssm.TrainServer.model.model_vo.ListResourceVO;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

@Service
public class ResourceService {

    private static final Logger log = Logger.getLogger(ResourceService.class);

    @Autowired
    private ResourceDao resourceDao;

    /**
     * Supplies the maximum upload size in bytes that is checked before any file is written.
     */
    @Autowired
    CommonSettings commonSettings;

    /**
     * Directory prefix for stored files; file names are appended to it with no separator, so the
     * configured value must end with one.
     */
    @Value("${upload_url}")
    private  String UPLOAD_URL ;

    @Value("${url_resource}")
    String url_resource;


    /**
     * Returns whatever the DAO yields for the query, with no exception handling, so DAO errors
     * reach the caller.
     */
    public  List<ListResourceVO>	listResourceInfo(ListResourceDTO listResourceDTO){
        return resourceDao.listResourceInfo(listResourceDTO);
    }


    public  WebResponse  removeResource(RemoveResourceDTO removeResourceDTO){

        int flag = -1;
        try {
            // A check value of 0 blocks removal; any other value, including the initial -1, lets
            // deletion go ahead.
            flag = resourceDao.getResourceIsExist(removeResourceDTO);
        } catch (Exception e) {
            log.error("查询该资源是否被引用是否被引用操作数据库异常："+e );
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }
        if (flag==0){
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FILE_OCCUPATION_ERROR1);
        }

        int num = -1;
        try {
            num = resourceDao.removeResource(removeResourceDTO);
        } catch (Exception e) {
            log.error("培训资源删除接口操作数据库异常："+e );
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }
        // Only a negative count is treated as failure, so a delete that affects 0 rows still
        // reports success.
        if (num<0){
            log.error("培训资源删除接口操作数据库成功，但响应小条数为："+num);
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_ERROR);
        }
        return  new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS);
    }




    public  WebResponse   resourceUpload(HttpServletRequest request,SimpleDateFormat sdf,String resourceName,String remark,String typeParam,String boardId,String pdfUrl,String userId){

        // These defaults never reach later code, because a parse failure returns at once; a
        // missing "method" parameter makes parseInt receive null, which throws
        // NumberFormatException and yields the parameter error.
        int resourceType=10;
        int method=10;
        List<ResourceDO>	resourceDOList  ;
        try {
            resourceType = Integer.parseInt(typeParam);
             method= Integer.parseInt(request.getParameter("method"));
        } catch (NumberFormatException e) {
            log.error("字符串转数字异常:"+e);
            return  new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_PARAM_ERROR);
        }

        //检查是否有相同的类型名称的资源
        try {
            resourceDOList = resourceDao.ListResourceCheck(new ResourceDO(resourceName, resourceType));
        } catch (Exception e) {
            log.error("查询相同类型资源名称是否重复方法（ListResourceCheck）操作数据库异常："+e );
            return  new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }

        // Any existing resource with the same name and type rejects the upload, whichever upload
        // method is used.
        if (resourceDOList.size()!=0){//有重复的文件名称与类型
            return  new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NAMEANDTYPE_ERROR);
        }
        ResourceDTO	resourceDTO =null;



        //----------------PDF------------------------------
        if (method == ConstantUtil.PDFURL_METHOD){ //pdf

            // In the URL method no file is read; the caller-supplied pdfUrl becomes the stored
            // location.
            resourceDTO = new ResourceDTO(remark, boardId, resourceName, resourceType, sdf.format(new Date()), userId, 0, pdfUrl, method);
            int flag=-1;
            try {
                flag = resourceDao.saveResource(resourceDTO);
            } catch (Exception e) {
                log.error("保存pdf信息操作数据库异常："+e );
                return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
            }
            // A save count of 0 or less is reported as an upload failure, even though no exception
            // occurred.
            if (flag<=0){
                log.error("保存pdf信息操作数据库成功，但响应条数为"+flag);
                return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_UPLOAD_FAIL);
            }
            return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS);
        }

        //----------------文件上传（pdf / mp4）---------------------------
        String fileName = "";
        // The resolver is built on each call only to test whether the request is multipart.
        CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver(request.getSession().getServletContext());
        if (multipartResolver.isMultipart(request)){

            // This cast succeeds only if the incoming request was already wrapped as a multipart
            // request before reaching this method.
            MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest)request;
            Iterator iter = multipartRequest.getFileNames();
            // Only the first file part is used; any further parts are ignored.
            if (iter.hasNext()){
                MultipartFile file = multipartRequest.getFile((String)iter.next());
                // 空文件
                if (file == null) {
                    return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FILE_NULL);
                }
                // The original name is run through the pinyin converter, and only its last four
                // characters are kept, for example ".pdf"; a name shorter than four characters is
                // kept whole thanks to Math.max.
                String tmpName = ChineseHandleUtil.getPingYin(file.getOriginalFilename());
                tmpName = tmpName.substring(Math.max(0, tmpName.length() - 4));
                // Prefixing the current millisecond time gives a name such as "1234567890123.pdf",
                // which is always long enough for the three-character check below.
                fileName = System.currentTimeMillis() + tmpName;

                //----------------- 检查上传文件格式-------------
                if ((!fileName.substring(fileName.length() - 3).equalsIgnoreCase("pdf"))&&(!fileName.substring(fileName.length() - 3).equalsIgnoreCase("mp4"))){
                    return  new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_UPLOAD_FORMAT_ERROR);
                }

                long filesize =0;
                try {
                     filesize = file.getSize();
                } catch (Exception e) {
                    log.error("获取文件字节数异常");
                    return  new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FILE_NULL);
                }
                // The size is compared in bytes, and the error message appends the limit in
                // readable form.
                if (filesize>commonSettings.getMaxFileSize()){
                    return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_MAXFILESIZE_ERROR+ FileSizeUtil.getPrintSize(commonSettings.getMaxFileSize()));
                }


                //上传在服务器上
                InputStream inputStream = null;
                BufferedOutputStream stream = null;

                String path = UPLOAD_URL + fileName;
                String tempUrl = UPLOAD_URL;

                // The file is written only when this call returns false; when it returns true,
                // writing is skipped, but the record below is still saved with the path.
                if (!UploadUtil.deleteFile(tempUrl)) {
                    File uploadFile = new File(tempUrl);
                    if (!uploadFile.exists()) {
                        uploadFile.mkdirs();
                    }

                    try {
                        uploadFile = new File(path);
                        stream = new BufferedOutputStream(new FileOutputStream(uploadFile));

                        int length = 0;
                        // The stream is copied in 1 KB chunks until read returns -1 at end of
                        // input.
                        byte[] buffer = new byte[1024];
                        inputStream = file.getInputStream();
                        while ((length = inputStream.read(buffer)) != -1) {
                            stream.write(buffer, 0, length);
                        }
                        stream.flush();
                    } catch (Exception e) {
                        log.error("上传失败！方法：uploadImg" + e.getMessage());
                        return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_UPLOAD_FAIL);
                    } finally {
                        // Runs on both success and failure, so the input and output streams are
                        // closed even when the copy throws.
                        FileIoUtil.safeClose(inputStream, stream);
                    }
                }
                //---------------we save resource information into database  ----------------------------
                resourceDTO = new ResourceDTO(remark, boardId, resourceName, resourceType, sdf.format(new Date()), userId, 0, path, method);
                // The record stores the full server path of the written file as its location.
                int flag=-1;
                try {
                    flag = resourceDao.saveResource(resourceDTO);
                } catch (Exception e) {
                    log.error("保存pdf信息操作数据库异常："+e );
                    return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
                }
                if (flag<=0){
                    return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_UPLOAD_FAIL);
                }
                return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS);

            }
            // Reached when the request is multipart but holds no file parts.
            log.error("获取到的文件流资源为空");
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATA_NULL);

        }
        // Reached when the request is not multipart and the method did not select the URL path.
        log.error("未使用富文本方式上传文件");
        return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_UPLOAD_FAIL);
    }









}
