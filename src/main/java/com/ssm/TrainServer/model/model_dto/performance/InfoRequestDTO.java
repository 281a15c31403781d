/*
 * Lombok @Data carrier for one user's task figures: workload and count values, a coefficient, an
 * integral, status and completion time.
 */
package com.ssm.TrainServer.model.model_dto.performance;

import lombok.Data;

@Data
public class InfoRequestDTO {
    private String userId;

    /**
     * Completion time is a plain string; no format is checked here.
     */
    private String completeTime;

    private String taskId;

    private double wordWorkload;

    private double wordNum;

    private double invalidNum;

    private double pictureAdditionCoefficient;

    private int validNum;

    private double negativeWorkload;

    private int negativeNum;

    private double imperativeTaskIntegral;

    private int status;
}
