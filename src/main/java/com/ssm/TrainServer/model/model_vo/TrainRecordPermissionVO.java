/*
 * One permission row joining the ageing record with its user, course, task configuration and
 * board. It is shared by TrainRecordPassVO and TrainRecordAuthVO, which add no fields.
 */
package com.ssm.TrainServer.model.model_vo;

import lombok.Data;

/**
 * 用户的配置任务权限：时效记录（ageingState 0有效 1失效）及其最新培训记录（status 0通过）
 */
@Data
public class TrainRecordPermissionVO {
    private int ageingShipId;
    private String userId;
    private String userName;
    private String realName;
    private int trainCourseId;
    private String courseName;
    private String taskConfigId;
    private String taskName;
    private String boardId;
    private String boardName;
    private int status;
    private int ageingState;
    private String time;
}
