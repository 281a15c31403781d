/*
 * Filters a user's courses; the two-argument constructor leaves boardId null, and the no-argument
 * form with setters can fill every field.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户在板块下的课程查询条件
 */
@Data
@NoArgsConstructor
public class TrainCourseNumDTO {
    private String userId;
    private Integer status;
    private String boardId;

    public TrainCourseNumDTO(String userId, Integer status) {
        this.userId = userId;
        this.status = status;
    }
}
