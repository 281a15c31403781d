/*
 * Filters for a user's permission list, set in one all-arguments constructor call in field order.
 */
package com.ssm.TrainServer.model.model_dto.performance;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 查询用户权限的条件，为空的条件不参与查询
 */
@Data
@AllArgsConstructor
public class AuthlistDTO {
    private String userId;
    private String boardId;
    private String taskConfigId;
    private Integer type;
    private String startTime;
    private String endTime;
}
