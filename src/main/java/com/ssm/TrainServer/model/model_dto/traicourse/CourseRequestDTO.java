/*
 * Token, one board id and 1-based paging for listing that board's courses, defaulting to the
 * shared page size.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

import com.ssm.TrainServer.common.base.BaseRequest;
import com.ssm.TrainServer.common.util.ConstantUtil;

import lombok.Data;

/**
 * 板块下课程列表请求参数
 */
@Data
public class CourseRequestDTO extends BaseRequest {
    private String boardId;
    private int page = 1;
    private int pageSize = ConstantUtil.PAGESIZE;
}
