/*
 * One training record as listed: the test timing, duration and result, together with the user,
 * course, task, board and notice type it belongs to, with their names.
 */
package com.ssm.TrainServer.model.model_vo;

import lombok.Data;

/**
 * 培训记录，板块名称和公告类型名称来自外部模块
 */
@Data
public class TrainRecordVO {
    private int trainRecordId;
    private String userId;
    private String userName;
    private String realName;
    private int trainCourseId;
    private String courseName;
    private String taskConfigId;
    private String taskId;
    private String time;
    private Integer testDuration;
    private Integer testCompleteDuration;
    private double precisionRate;
    private int status;
    private String boardId;
    private String boardName;
    private int reportId;
    private String reportName;
}
