/*
 * Back-office course list request without a token, carrying the ListCourseBackDTO filters plus
 * 1-based paging.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

import com.ssm.TrainServer.common.util.ConstantUtil;

import lombok.Data;

/**
 * 后台课程列表请求参数
 */
@Data
public class ListCourseBackRequestDTO {
    private String[] boardId;
    private Integer reportId;
    private String courseName;
    private Integer status;
    private int page = 1;
    private int pageSize = ConstantUtil.PAGESIZE;
}
