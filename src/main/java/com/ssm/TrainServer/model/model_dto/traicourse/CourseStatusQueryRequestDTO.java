/*
 * Token plus the course whose status is asked for; an omitted id arrives as 0.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

import com.ssm.TrainServer.common.base.BaseRequest;

import lombok.Data;

/**
 * 查询课程状态请求参数
 */
@Data
public class CourseStatusQueryRequestDTO extends BaseRequest {
    private int courseId;
}
