/*
 * Bundles user id, task config id, ageing state and action type; @Data generates the accessors,
 * equals and toString.
 */
package com.ssm.TrainServer.model.model_dto.ageingstate;

import lombok.Data;

@Data
public class AgeingStateDTO {
    private String userId;

    private String taskConfigId;

    private int ageingState;

    private int actionType;

    /**
     * Needed for no-arg construction, since the other constructors suppress the implicit default.
     */
    public AgeingStateDTO() {
    }

    /**
     * Leaves ageingState and actionType at 0 until they are set.
     */
    public AgeingStateDTO(String userId, String taskConfigId) {
        this.userId = userId;
        this.taskConfigId = taskConfigId;
    }

    public AgeingStateDTO(String userId, String taskConfigId, int ageingState, int actionType) {
        this.userId = userId;
        this.taskConfigId = taskConfigId;
        this.ageingState = ageingState;
        this.actionType = actionType;
    }
}
