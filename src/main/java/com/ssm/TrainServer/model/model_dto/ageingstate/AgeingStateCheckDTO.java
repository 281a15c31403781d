/*
 * Carries a user id and task config id for an ageing state check; @Data adds the accessors.
 */
package com.ssm.TrainServer.model.model_dto.ageingstate;

import lombok.Data;

@Data
public class AgeingStateCheckDTO {
    private String userId;

    private String taskConfigId;

    /**
     * Kept explicitly because declaring the two-argument constructor removes Java's implicit
     * no-arg one.
     */
    public AgeingStateCheckDTO() {
    }

    public AgeingStateCheckDTO(String userId, String taskConfigId) {
        this.userId = userId;
        this.taskConfigId = taskConfigId;
    }
}
