/*
 * Token plus the id of the course to delete; an omitted id reads 0.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

import com.ssm.TrainServer.common.base.BaseRequest;

import lombok.Data;

/**
 * 删除课程请求参数
 */
@Data
public class CourseRemoveRequestDTO extends BaseRequest {
    private int courseId;
}
