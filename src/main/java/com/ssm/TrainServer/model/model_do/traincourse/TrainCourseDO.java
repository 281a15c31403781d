/*
 * Holds one training course record as plain fields: names, identifiers, text content, audit times
 * and accounts, and two integer codes. Lombok @Data generates getters, setters, equals, hashCode
 * and toString across all eighteen fields. Three filled constructors each set a different subset
 * of fields. Any field a constructor skips keeps its Java default: 0 for ints, null for strings
 * and dates.
 */
package com.ssm.TrainServer.model.model_do.traincourse;

import java.util.Date;

import lombok.Data;

@Data
public class TrainCourseDO {
    private int trainCourseId;
    private String courseName;
    private String courseCode;
    private String boardId;
    private int reportId;
    private String taskConfigId;
    /**
     * Kept as a String, unlike the Date audit fields, so no date parsing or checking happens in
     * this class.
     */
    private String taskTestTime;
    private String label;
    private String introduce;
    private String pdfId;
    private String videoId;
    private String context;
    private Date createTime;
    private String createAccountId;
    private Date updateTime;
    private String uploadAccountId;
    private int flag;
    private int status;

    public TrainCourseDO(){}
    /**
     * Sets creation data; trainCourseId, updateTime and uploadAccountId are not assigned and stay
     * 0 or null.
     */
    public TrainCourseDO(String courseName, String courseCode, String boardId,
                         int reportId, String taskConfigId, String taskTestTime,
                         String label, String introduce, String pdfId, String videoId,
                         String context, Date createTime, String createAccountId,
                         int flag, int status){
        this.courseName = courseName;
        this.courseCode = courseCode;
        this.boardId = boardId;
        this.reportId = reportId;
        this.taskConfigId = taskConfigId;
        this.taskTestTime = taskTestTime;
        this.label = label;
        this.introduce = introduce;
        this.pdfId = pdfId;
        this.videoId = videoId;
        this.context = context;
        this.createTime = createTime;
        this.createAccountId = createAccountId;
        this.flag = flag;
        this.status = status;
    }
    /**
     * Sets update data plus the taskConfigId and taskTestTime pair; courseCode, boardId, reportId,
     * createTime, createAccountId and flag are left at their defaults.
     */
    public TrainCourseDO(int trainCourseId,String courseName, String pdfId, String videoId,
                         String taskConfigId, String taskTestTime, String label, String introduce,
                         String context, Date updateTime, String uploadAccountId, int status){
        this.trainCourseId = trainCourseId;
        this.courseName = courseName;
        this.pdfId = pdfId;
        this.videoId = videoId;
        this.taskConfigId = taskConfigId;
        this.taskTestTime = taskTestTime;
        this.label = label;
        this.introduce = introduce;
        this.context = context;
        this.updateTime = updateTime;
        this.uploadAccountId = uploadAccountId;
        this.status = status;
    }
    /**
     * Sets every field except taskConfigId and taskTestTime, which stay null unless assigned later
     * through the generated setters.
     */
    public TrainCourseDO(int trainCourseId, String courseName, String courseCode,
                         String boardId, int reportId, String label,
                         String introduce, String pdfId, String videoId, String context,
                         Date createTime, String createAccountId, Date updateTime,
                         String uploadAccountId, int flag, int status){
        this.trainCourseId = trainCourseId;
        this.courseName = courseName;
        this.courseCode = courseCode;
        this.boardId = boardId;
        this.reportId = reportId;
        this.label = label;
        this.introduce = introduce;
        this.pdfId = pdfId;
        this.videoId = videoId;
        this.context = context;
        this.createTime = createTime;
        this.createAccountId = createAccountId;
        this.updateTime = updateTime;
        this.uploadAccountId = uploadAccountId;
        this.flag = flag;
        this.status = status;
    }
}
