/*
 * Carries one task configuration record as plain fields; Lombok @Data supplies getters, setters,
 * equals, hashCode and toString over every field.
 */
package com.ssm.TrainServer.model.model_do.taskconfig;

import lombok.Data;

@Data
public class TaskConfigDO {
    private int ctTaskId;
    private String taskConfigId;
    private int trainCourseId;
    private String taskId;
    private String taskUsed;
    private String userId;
    private int num;
    private int type;

    public TaskConfigDO(){}
    /**
     * ctTaskId is not assigned here and stays at its default 0.
     */
    public TaskConfigDO(String taskConfigId, int trainCourseId, String taskId,
                        String taskUsed, String userId, int num, int type){
        this.taskConfigId = taskConfigId;
        this.trainCourseId = trainCourseId;
        this.taskId = taskId;
        this.taskUsed = taskUsed;
        this.userId = userId;
        this.num = num;
        this.type = type;
    }
    /**
     * type is not assigned here and stays 0, unlike the other filled constructor.
     */
    public TaskConfigDO(int ctTaskId, String taskConfigId, int trainCourseId,
                        String taskId, String taskUsed, String userId, int num){
        this.ctTaskId = ctTaskId;
        this.taskConfigId = taskConfigId;
        this.trainCourseId = trainCourseId;
        this.taskId = taskId;
        this.taskUsed = taskUsed;
        this.userId = userId;
        this.num = num;
    }
}
