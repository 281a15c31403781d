/*
 * A finished test's result, posted with the login token.
 */
package com.ssm.TrainServer.model.model_dto.performance;

import com.ssm.TrainServer.common.base.BaseRequest;

import lombok.Data;

/**
 * 测试结果保存请求参数；status：0通过 1未通过 2未测试，precisionRate为0到1的正确率
 */
@Data
public class TrainRecordToRequestDTO extends BaseRequest {
    private String taskConfigId;
    /**
     * Primitive, so an omitted course id arrives as 0.
     */
    private int trainCourseId;
    private String taskId;
    private Integer status;
    private String time;
    private Integer testDuration;
    private Integer testCompleteDuration;
    /**
     * Primitive, so an omitted rate reads 0.0.
     */
    private double precisionRate;
}
