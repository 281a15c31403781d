/*
 * Request body for a user's permission list, with 1-based paging that defaults to the shared page
 * size.
 */
package com.ssm.TrainServer.model.model_dto.performance;

import com.ssm.TrainServer.common.base.BaseRequest;
import com.ssm.TrainServer.common.util.ConstantUtil;

import lombok.Data;

/**
 * 查看所获权限列表请求参数；type：0通过 1未通过（去测试）
 */
@Data
public class AuthlistRequestDTO extends BaseRequest {
    private String boardId;
    private String taskConfigId;
    private Integer type;
    private String startTime;
    private String endTime;
    /**
     * Used when the request omits the page.
     */
    private int page = 1;
    private int pageSize = ConstantUtil.PAGESIZE;
}
