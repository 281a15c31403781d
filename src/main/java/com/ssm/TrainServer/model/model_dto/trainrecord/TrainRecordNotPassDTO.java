/*
 * Identifies a user's records under one course and one task configuration, with all three set
 * together.
 */
package com.ssm.TrainServer.model.model_dto.trainrecord;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 查询用户课程下未通过的培训记录
 */
@Data
@AllArgsConstructor
public class TrainRecordNotPassDTO {
    private int trainCourseId;
    private String taskConfigId;
    private String userId;
}
