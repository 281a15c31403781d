/*
 * Back-office permission filters set in one constructor call; keyword is a single search term.
 */
package com.ssm.TrainServer.model.model_dto.trainrecord;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 后台查询用户培训权限的条件，为空的条件不参与查询
 */
@Data
@AllArgsConstructor
public class TrainRecordIsAdminDTO {
    private String boardId;
    private String taskConfigId;
    private String startTime;
    private String endTime;
    private String keyword;
}
