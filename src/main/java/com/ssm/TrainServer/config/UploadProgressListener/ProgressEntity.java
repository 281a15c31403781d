package com.ssm.TrainServer.config.UploadProgressListener;

import java.io.Serializable;

import lombok.Data;
import org.springframework.stereotype.Component;

/**
 * @description ProgressEntity
 */
@Data
@Component
public class ProgressEntity implements Serializable {

	/**
	 * 读取的字节数
	 */
	private long pBytesRead = 0L;

	/**
	 * 数据总长度
	 */
	private long pContentLength = 0L;

	/**
	 * 文件序号
	 */
	private int pItems;

}
