/*
 * Course id and status pair, both primitive, for the status update.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 更新课程启用/停用状态
 */
@Data
@AllArgsConstructor
public class CourseUserStatusDTO {
    private int courseId;
    private int status;
}
