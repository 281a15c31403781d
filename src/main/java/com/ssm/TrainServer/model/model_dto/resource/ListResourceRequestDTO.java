/*
 * Filters and paging for the resource list; boardId can hold several boards.
 */
package com.ssm.TrainServer.model.model_dto.resource;

import com.ssm.TrainServer.common.util.ConstantUtil;

import lombok.Data;

/**
 * 培训资源列表查询请求参数；resourceType：0视频 1pdf
 */
@Data
public class ListResourceRequestDTO {
    private String resourceName;
    private String[] boardId;
    /**
     * Primitive, so an omitted type arrives as 0, the video type.
     */
    private int resourceType;
    private int page = 1;
    private int pageSize = ConstantUtil.PAGESIZE;
}
