/*
 * Plain data holder for one training record; Lombok @Data generates its getters, setters, equals,
 * hashCode and toString.
 */
package com.ssm.TrainServer.model.model_do.trainrecord;

import lombok.Data;

/**
 * 对应于数据库中的训练记录表
 */
@Data
public class TrainRecordDO {
    /**
     * Primitive fields such as this id, precisionRate and flag read 0 when unset, while the
     * Integer fields can be null.
     */
    private int trainRecordId;

    private String userId;

    private String trainCourseId;

    private String taskId;

    private Integer status;

    private Integer testDuration;

    private Integer testCompleteDuration;

    private double precisionRate;

    private Integer ageingState;

    private String time;

    private int flag;

}
