/*
 * Bundles user, course and task configuration ids; the all-args constructor takes them in that
 * order.
 */
package com.ssm.TrainServer.model.model_dto.trainrecord;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TrainRecordInfoDTO {
    private String userId;
    private int trainCourseId;
    private String taskConfigId;
}
