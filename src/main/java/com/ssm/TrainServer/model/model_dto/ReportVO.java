/*
 * Lombok @Data supplies the getter, setter, equals and toString for reportId.
 */
package com.ssm.TrainServer.model.model_dto;

import lombok.Data;

/**
 * 只有一个属性值reportId
 */
@Data
public class ReportVO {
    private int reportId;
}
