/*
 * Training-record query request: the inherited token comes with optional filters, and paging
 * starts at page 1 with the shared size.
 */
package com.ssm.TrainServer.model.model_dto.trainrecord;

import com.ssm.TrainServer.common.base.BaseRequest;
import com.ssm.TrainServer.common.util.ConstantUtil;

import lombok.Data;

/**
 * 培训记录查询请求参数
 */
@Data
public class TrainRecordRequestDTO extends BaseRequest {
    private String userName;
    private String timeStart;
    private String timeEnd;
    private String[] boardId;
    private Integer reportId;
    private Integer status;
    private int page = 1;
    private int pageSize = ConstantUtil.PAGESIZE;
}
