/*
 * Permission query key whose ageing state and status are primitive, so both always carry a value.
 */
package com.ssm.TrainServer.model.model_dto.trainrecord;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 查询用户通过（或未通过）的权限
 */
@Data
@AllArgsConstructor
public class TrainRecordPassDTO {
    private String userId;
    private int ageingState;
    private int status;
}
