/*
 * One test task handed to a user: the user id plus the task and template ids.
 */
package com.ssm.TrainServer.model.model_vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 测试任务（任务模块returnTestId返回的一项，发给用户时带上userId）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TaskVO {
    private String userId;
    private String taskId;
    private String templateId;
}
