/*
 * Course-name lookup key; the one-argument constructor leaves courseId at 0, so no course is
 * excluded.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

import lombok.Data;

/**
 * 按课程名称查询课程；courseId大于0时排除该课程（修改时）
 */
@Data
public class CourseNameDTO {
    private String courseName;
    private int courseId;

    public CourseNameDTO(String courseName) {
        this.courseName = courseName;
    }

    public CourseNameDTO(String courseName, int courseId) {
        this.courseName = courseName;
        this.courseId = courseId;
    }
}
