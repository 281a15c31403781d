/*
 * Names the course and task configuration that a logged-in user wants to be tested on.
 */
package com.ssm.TrainServer.model.model_dto.taskconfig;

import com.ssm.TrainServer.common.base.BaseRequest;

import lombok.Data;

/**
 * 去测试请求参数
 */
@Data
public class TaskConfigRequestDTO extends BaseRequest {
    private String taskConfigId;
    private int trainCourseId;
}
