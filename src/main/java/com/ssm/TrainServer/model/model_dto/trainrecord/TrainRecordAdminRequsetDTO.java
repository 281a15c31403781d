/*
 * Back-office permission search request without a token; the time bounds are strings, and paging
 * is 1-based with the shared default size.
 */
package com.ssm.TrainServer.model.model_dto.trainrecord;

import com.ssm.TrainServer.common.util.ConstantUtil;

import lombok.Data;

/**
 * 后台查询用户培训权限请求参数；keyword匹配用户名或姓名
 */
@Data
public class TrainRecordAdminRequsetDTO {
    private String boardId;
    private String taskConfigId;
    private String startTime;
    private String endTime;
    private String keyword;
    private int page = 1;
    private int pageSize = ConstantUtil.PAGESIZE;
}
