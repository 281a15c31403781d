/*
 * Token, target course and new status; status is boxed, so an omitted value stays null rather than
 * meaning 0.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

import com.ssm.TrainServer.common.base.BaseRequest;

import lombok.Data;

/**
 * 课程启用/停用请求参数；status：0启用 1停用
 */
@Data
public class CourseStatusRequestDTO extends BaseRequest {
    private int courseId;
    private Integer status;
}
