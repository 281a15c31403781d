/*
 * Back-office course filters set in one constructor call; the boxed fields and the array may be
 * null.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 后台课程列表查询条件，为空的条件不参与查询
 */
@Data
@AllArgsConstructor
public class ListCourseBackDTO {
    private String[] boardId;
    private Integer reportId;
    private String courseName;
    private Integer status;
}
