/*
 * Full course record: identifiers, descriptive text, the attached PDF and video, and audit fields
 * for creation and update time and account.
 */
package com.ssm.TrainServer.model.model_vo;

import java.util.Date;

import lombok.Data;

@Data
public class CourseDetailVO {
    private int trainCourseId;
    private String courseName;
    private String courseCode;
    private String boardId;
    private int reportId;
    private String taskConfigId;
    private String taskTestTime;
    private String label;
    private String introduce;
    private String pdfId;
    private String pdfName;
    private String videoId;
    private String videoName;
    private String context;
    private Date createTime;
    private String createAccountId;
    private Date updateTime;
    private String uploadAccountId;
    /**
     * These are primitive ints, so an unpopulated instance holds 0 rather than null.
     */
    private int flag;
    private int status;
}
