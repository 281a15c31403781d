/*
 * Flat view of a course with its board, report, PDF, video and task configuration ids alongside
 * their names, plus a status.
 */
package com.ssm.TrainServer.model.model_vo;

import lombok.Data;

@Data
public class CourseBackVO {
    private int courseId;
    private String courseName;
    private String boardId;
    private int reportId;
    private String boardName;
    private String reportName;
    private String pdfId;
    private String videoId;
    private String pdfName;
    private String videoName;
    private String taskConfigId;
    private String taskName;
    private int status;
}
