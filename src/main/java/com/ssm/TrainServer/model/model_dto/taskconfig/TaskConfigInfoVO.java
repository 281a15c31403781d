/*
 * Lookup key for a user's active test task in one course under one task configuration.
 */
package com.ssm.TrainServer.model.model_dto.taskconfig;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查询用户在课程下正在使用的测试任务的条件
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TaskConfigInfoVO {
    private int trainCourseId;
    private String taskConfigId;
    private String userId;
}
