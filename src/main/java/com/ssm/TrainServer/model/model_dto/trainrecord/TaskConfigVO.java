/*
 * Pairs a task configuration id with its display name.
 */
package com.ssm.TrainServer.model.model_dto.trainrecord;

import lombok.Data;

/**
 * 配置任务ID及名称（名称来自任务模块）
 */
@Data
public class TaskConfigVO {
    private String taskConfigId;
    private String taskName;
}
