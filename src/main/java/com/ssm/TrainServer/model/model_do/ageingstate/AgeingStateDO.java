/*
 * Lombok data holder for one ageing-state row, keyed by user and task-config ids, and passed to
 * and returned from TrainRecordDao's ageing-state get, save and update calls.
 */
package com.ssm.TrainServer.model.model_do.ageingstate;

import lombok.Data;

/**
 * <p>老化 </p>
 */
@Data
public class AgeingStateDO {
	private int ageingShipId;
	private String userId;
	private String taskConfigId;
	private int ageingState;
	private int actionType;
    public AgeingStateDO() {
    }

    public AgeingStateDO(String userId,String taskConfigId,int ageingState,int actionType) {
        this.userId=userId;
        this.taskConfigId=taskConfigId;
        this.ageingState=ageingState;
        this.actionType=actionType;

    }

    /**
     * Leaves actionType at its int default 0, and in both constructors ageingShipId stays 0.
     */
    public AgeingStateDO(String userId,String taskConfigId,int ageingState) {
        this.userId=userId;
        this.taskConfigId=taskConfigId;
        this.ageingState=ageingState;

    }

}
