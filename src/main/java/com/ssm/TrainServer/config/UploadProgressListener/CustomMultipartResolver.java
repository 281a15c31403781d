package com.ssm.TrainServer.config.UploadProgressListener;

import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * 文件上传解析器（commons-fileupload），TrainServerApplication 以 multipartResolver 注册，
 * 编码和大小限制由其设置
 */
public class CustomMultipartResolver extends CommonsMultipartResolver {
}
