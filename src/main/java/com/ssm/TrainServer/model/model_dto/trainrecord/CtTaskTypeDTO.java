/*
 * Groups a user id, task configuration id and int type for transfer.
 */
package com.ssm.TrainServer.model.model_dto.trainrecord;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CtTaskTypeDTO {
    private String userId;
    private String taskConfigId;
    private int type;
}
