/*
 * Carries the token and an optional status filter that stays null when omitted.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

import com.ssm.TrainServer.common.base.BaseRequest;

import lombok.Data;

/**
 * 板块下课程完成数和总数请求参数
 */
@Data
public class CourseNumRequestDTO extends BaseRequest {
    private Integer status;
}
