/*
 * Training-record filters set in one constructor call in field order; boardId can hold several
 * boards, and the time bounds stay strings.
 */
package com.ssm.TrainServer.model.model_dto.trainrecord;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 培训记录查询条件，为空的条件不参与查询；日期为 yyyy-MM-dd，含当天
 */
@Data
@AllArgsConstructor
public class TrainRecordDTO {
    private String userId;
    private String userName;
    private String timeStart;
    private String timeEnd;
    private String[] boardId;
    private Integer reportId;
    private Integer status;
}
