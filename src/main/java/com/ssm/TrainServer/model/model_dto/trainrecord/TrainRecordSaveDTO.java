/*
 * One training-record row to insert, set in one constructor call in field order, joining the test
 * result with user details and ageingShipId.
 */
package com.ssm.TrainServer.model.model_dto.trainrecord;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 保存的培训记录（train_record表）；precisionRate为百分数
 */
@Data
@AllArgsConstructor
public class TrainRecordSaveDTO {
    private String userId;
    private String userName;
    private String realName;
    private int trainCourseId;
    private String taskConfigId;
    private Integer testDuration;
    private Integer testCompleteDuration;
    private String time;
    private double precisionRate;
    private Integer status;
    private String taskId;
    private int ageingShipId;
}
