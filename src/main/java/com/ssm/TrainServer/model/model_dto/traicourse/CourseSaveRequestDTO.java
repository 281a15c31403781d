/*
 * Gathers the fields of a course save request on top of BaseRequest: the int fields courseId,
 * reportId and status, and the strings boardId, courseName, taskConfigId, taskTestTime, introduce,
 * pdfId, videoId and context. All eleven fields are plain get/set properties with no checks, so
 * int fields read 0 and string fields read null until they are set. equals, hashCode and toString
 * walk the same fields in declaration order and ignore anything held by BaseRequest. Two requests
 * whose own fields match are therefore equal.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

import com.ssm.TrainServer.common.base.BaseRequest;

public class CourseSaveRequestDTO extends BaseRequest {
    /**
     * The int fields courseId, reportId and status default to 0, so an unset value cannot be told
     * apart from an explicit 0.
     */
    private int courseId;
    private String boardId;
    private int reportId;
    private String courseName;
    private String taskConfigId;
    private String taskTestTime;
    private String introduce;
    private String pdfId;
    private String videoId;
    private String context;
    /**
     * status is stored as a raw int with no range check.
     */
    private int status;

    public int getCourseId() {
        return courseId;
    }

    public String getBoardId() {
        return boardId;
    }

    public int getReportId() {
        return reportId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTaskConfigId() {
        return taskConfigId;
    }

    public String getTaskTestTime() {
        return taskTestTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getPdfId() {
        return pdfId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getContext() {
        return context;
    }

    public int getStatus() {
        return status;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setTaskConfigId(String taskConfigId) {
        this.taskConfigId = taskConfigId;
    }

    public void setTaskTestTime(String taskTestTime) {
        this.taskTestTime = taskTestTime;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setPdfId(String pdfId) {
        this.pdfId = pdfId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Checks fields in declaration order and returns false at the first mismatch; int fields are
     * compared with !=, and String fields are compared null-safely, where null equals only null.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CourseSaveRequestDTO)) return false;
        final CourseSaveRequestDTO other = (CourseSaveRequestDTO) o;
        // Returns false when other is a subclass whose canEqual rejects this class, which keeps
        // equality symmetric.
        if (!other.canEqual(this)) return false;
        if (this.getCourseId() != other.getCourseId()) return false;
        final Object this$boardId = this.getBoardId();
        final Object other$boardId = other.getBoardId();
        if (this$boardId == null ? other$boardId != null : !this$boardId.equals(other$boardId)) return false;
        if (this.getReportId() != other.getReportId()) return false;
        final Object this$courseName = this.getCourseName();
        final Object other$courseName = other.getCourseName();
        if (this$courseName == null ? other$courseName != null : !this$courseName.equals(other$courseName))
            return false;
        final Object this$taskConfigId = this.getTaskConfigId();
        final Object other$taskConfigId = other.getTaskConfigId();
        if (this$taskConfigId == null ? other$taskConfigId != null : !this$taskConfigId.equals(other$taskConfigId))
            return false;
        final Object this$taskTestTime = this.getTaskTestTime();
        final Object other$taskTestTime = other.getTaskTestTime();
        if (this$taskTestTime == null ? other$taskTestTime != null : !this$taskTestTime.equals(other$taskTestTime))
            return false;
        final Object this$introduce = this.getIntroduce();
        final Object other$introduce = other.getIntroduce();
        if (this$introduce == null ? other$introduce != null : !this$introduce.equals(other$introduce)) return false;
        final Object this$pdfId = this.getPdfId();
        final Object other$pdfId = other.getPdfId();
        if (this$pdfId == null ? other$pdfId != null : !this$pdfId.equals(other$pdfId)) return false;
        final Object this$videoId = this.getVideoId();
        final Object other$videoId = other.getVideoId();
        if (this$videoId == null ? other$videoId != null : !this$videoId.equals(other$videoId)) return false;
        final Object this$context = this.getContext();
        final Object other$context = other.getContext();
        if (this$context == null ? other$context != null : !this$context.equals(other$context)) return false;
        // status is compared last, so two requests that differ only in status still go through
        // every string comparison before the check fails.
        if (this.getStatus() != other.getStatus()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CourseSaveRequestDTO;
    }

    /**
     * Folds all eleven fields as result = result*59 + value, using the int itself for int fields,
     * the string hash for strings and 43 for a null string. With every field unset the steps are
     * 1*59+0 = 59, then 59*59+43 = 3524, then 3524*59+0 = 207916, then 12267087, then 723758176.
     * The next multiplication goes past the int range and wraps silently under Java arithmetic,
     * and the result stays deterministic.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCourseId();
        final Object $boardId = this.getBoardId();
        result = result * PRIME + ($boardId == null ? 43 : $boardId.hashCode());
        result = result * PRIME + this.getReportId();
        final Object $courseName = this.getCourseName();
        result = result * PRIME + ($courseName == null ? 43 : $courseName.hashCode());
        final Object $taskConfigId = this.getTaskConfigId();
        result = result * PRIME + ($taskConfigId == null ? 43 : $taskConfigId.hashCode());
        final Object $taskTestTime = this.getTaskTestTime();
        result = result * PRIME + ($taskTestTime == null ? 43 : $taskTestTime.hashCode());
        final Object $introduce = this.getIntroduce();
        result = result * PRIME + ($introduce == null ? 43 : $introduce.hashCode());
        final Object $pdfId = this.getPdfId();
        result = result * PRIME + ($pdfId == null ? 43 : $pdfId.hashCode());
        final Object $videoId = this.getVideoId();
        result = result * PRIME + ($videoId == null ? 43 : $videoId.hashCode());
        final Object $context = this.getContext();
        result = result * PRIME + ($context == null ? 43 : $context.hashCode());
        result = result * PRIME + this.getStatus();
        return result;
    }

    /**
     * Joins every field as name=value in declaration order; a null string prints as "null".
     */
    public String toString() {
        return "CourseSaveRequestDTO(courseId=" + this.getCourseId() + ", boardId=" + this.getBoardId() + ", reportId=" + this.getReportId() + ", courseName=" + this.getCourseName() + ", taskConfigId=" + this.getTaskConfigId() + ", taskTestTime=" + this.getTaskTestTime() + ", introduce=" + this.getIntroduce() + ", pdfId=" + this.getPdfId() + ", videoId=" + this.getVideoId() + ", context=" + this.getContext() + ", status=" + this.getStatus() + ")";
    }
}
