package com.ssm.TrainServer.model.model_dto.trainrecord;

import com.ssm.TrainServer.model.model_vo.TrainRecordPermissionVO;

/**
 * 用户所获权限（配置任务时效记录及其最新培训记录）
 */
public class TrainRecordAuthVO extends TrainRecordPermissionVO {
}
