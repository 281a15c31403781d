package com.ssm.TrainServer.model.model_vo;

/**
 * 用户通过（或未通过）的配置任务权限
 */
public class TrainRecordPassVO extends TrainRecordPermissionVO {
}
