/*
 * Holds one course's detail record as a mutable bean: a numeric course id and status, string
 * references for the name, task configuration, test time, PDF, video and introduction, and two
 * nullable completion-method codes. Callers create it with the no-argument constructor and fill it
 * through setters. equals, hashCode and toString all read the same ten fields through the getters.
 * Two instances with the same values therefore act as the same map key or set member, as long as
 * neither is changed after being stored.
 */
package com.ssm.TrainServer.model.model_vo;

/**
 * 课程详细信息表
 * 字段：课程名（courseName） 考试详细配置信息（taskConfigId）
 *      考试时间（taskTestTime） pdf文件id（pdfId） video文件id（videoId）介绍（introduce）
 *      pdf完成方式（methodPdf） 视频完成方式（methodVideo） 状态（status）
 */
public class CourseInfoVO {

    /**
     * Primitive int, so an id that was never set reads as 0 and looks the same as a real id of 0.
     */
    private int trainCourseId;
    private String courseName;
    /**
     * Kept as a String, so equality is textual: "7" and "07" count as different.
     */
    private String taskConfigId;
    private String taskTestTime;
    private String pdfId;
    private String videoId;
    private String introduce;
    /**
     * Boxed Integer, unlike status, so null means "not set" and equals keeps it distinct from 0.
     */
    private Integer methodPdf;
    private Integer methodVideo;
    /**
     * Primitive, so a bean that was never given a status compares and hashes as status 0.
     */
    private int status;

    public CourseInfoVO() {
    }

    public int getTrainCourseId() {
        return trainCourseId;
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

    public String getPdfId() {
        return pdfId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public Integer getMethodPdf() {
        return methodPdf;
    }

    public Integer getMethodVideo() {
        return methodVideo;
    }

    public int getStatus() {
        return status;
    }

    public void setTrainCourseId(int trainCourseId) {
        this.trainCourseId = trainCourseId;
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

    public void setPdfId(String pdfId) {
        this.pdfId = pdfId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setMethodPdf(Integer methodPdf) {
        this.methodPdf = methodPdf;
    }

    public void setMethodVideo(Integer methodVideo) {
        this.methodVideo = methodVideo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch. Int fields use
     * ==, and nullable fields match only when both are null or equals holds.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CourseInfoVO)) return false;
        final CourseInfoVO other = (CourseInfoVO) o;
        // Asking the other object whether it accepts this one keeps equality symmetric when a
        // subclass overrides canEqual to reject plain CourseInfoVO instances.
        if (!other.canEqual(this)) return false;
        if (this.getTrainCourseId() != other.getTrainCourseId()) return false;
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
        final Object this$pdfId = this.getPdfId();
        final Object other$pdfId = other.getPdfId();
        if (this$pdfId == null ? other$pdfId != null : !this$pdfId.equals(other$pdfId)) return false;
        final Object this$videoId = this.getVideoId();
        final Object other$videoId = other.getVideoId();
        if (this$videoId == null ? other$videoId != null : !this$videoId.equals(other$videoId)) return false;
        final Object this$introduce = this.getIntroduce();
        final Object other$introduce = other.getIntroduce();
        if (this$introduce == null ? other$introduce != null : !this$introduce.equals(other$introduce)) return false;
        final Object this$methodPdf = this.getMethodPdf();
        final Object other$methodPdf = other.getMethodPdf();
        if (this$methodPdf == null ? other$methodPdf != null : !this$methodPdf.equals(other$methodPdf)) return false;
        final Object this$methodVideo = this.getMethodVideo();
        final Object other$methodVideo = other.getMethodVideo();
        if (this$methodVideo == null ? other$methodVideo != null : !this$methodVideo.equals(other$methodVideo))
            return false;
        if (this.getStatus() != other.getStatus()) return false;
        return true;
    }

    /**
     * A subclass that adds fields to equality can override this so that it and a plain
     * CourseInfoVO never compare equal in only one direction.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CourseInfoVO;
    }

    /**
     * Starts at 1 and folds in each field as result * 59 + fieldHash. Int fields add their value
     * directly and a null reference adds 43. Overflow wraps silently, which does no harm to
     * hashing.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTrainCourseId();
        final Object $courseName = this.getCourseName();
        result = result * PRIME + ($courseName == null ? 43 : $courseName.hashCode());
        final Object $taskConfigId = this.getTaskConfigId();
        result = result * PRIME + ($taskConfigId == null ? 43 : $taskConfigId.hashCode());
        final Object $taskTestTime = this.getTaskTestTime();
        result = result * PRIME + ($taskTestTime == null ? 43 : $taskTestTime.hashCode());
        final Object $pdfId = this.getPdfId();
        result = result * PRIME + ($pdfId == null ? 43 : $pdfId.hashCode());
        final Object $videoId = this.getVideoId();
        result = result * PRIME + ($videoId == null ? 43 : $videoId.hashCode());
        final Object $introduce = this.getIntroduce();
        result = result * PRIME + ($introduce == null ? 43 : $introduce.hashCode());
        final Object $methodPdf = this.getMethodPdf();
        // Integer's hash is its own value, so a null methodPdf and a methodPdf of 43 both add 43
        // here, while equals still tells them apart.
        result = result * PRIME + ($methodPdf == null ? 43 : $methodPdf.hashCode());
        final Object $methodVideo = this.getMethodVideo();
        result = result * PRIME + ($methodVideo == null ? 43 : $methodVideo.hashCode());
        result = result * PRIME + this.getStatus();
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text "null", so an unset pdfId and a
        // pdfId of "null" look the same in logs.
        return "CourseInfoVO(trainCourseId=" + this.getTrainCourseId() + ", courseName=" + this.getCourseName() + ", taskConfigId=" + this.getTaskConfigId() + ", taskTestTime=" + this.getTaskTestTime() + ", pdfId=" + this.getPdfId() + ", videoId=" + this.getVideoId() + ", introduce=" + this.getIntroduce() + ", methodPdf=" + this.getMethodPdf() + ", methodVideo=" + this.getMethodVideo() + ", status=" + this.getStatus() + ")";
    }
}
