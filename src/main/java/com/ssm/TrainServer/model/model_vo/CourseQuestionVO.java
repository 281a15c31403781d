/*
 * Carries one question raised on a course: the id of the course it belongs to, the video it refers
 * to and its text. Callers create it with the no-argument constructor and set the fields
 * afterwards. equals, hashCode and toString each cover all three fields.
 */
package com.ssm.TrainServer.model.model_vo;

/**
 * 课程相关问题信息
 * 字段：所属课程id(courseId) 问题对应视频(videoId) 问题内容(context)
 */
public class CourseQuestionVO {

    /**
     * Primitive, so a question never assigned to a course reads as course 0.
     */
    private int courseId;
    private String videoId;
    private String context;

    public CourseQuestionVO() {
    }

    public int getCourseId() {
        return courseId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getContext() {
        return context;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /**
     * courseId is compared with ==, and both strings match only when both are null or equals
     * holds.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CourseQuestionVO)) return false;
        final CourseQuestionVO other = (CourseQuestionVO) o;
        if (!other.canEqual(this)) return false;
        if (this.getCourseId() != other.getCourseId()) return false;
        final Object this$videoId = this.getVideoId();
        final Object other$videoId = other.getVideoId();
        if (this$videoId == null ? other$videoId != null : !this$videoId.equals(other$videoId)) return false;
        final Object this$context = this.getContext();
        final Object other$context = other.getContext();
        if (this$context == null ? other$context != null : !this$context.equals(other$context)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CourseQuestionVO;
    }

    /**
     * Example with courseId 0 and both strings null: 1*59+0 = 59, then 59*59+43 = 3524, then
     * 3524*59+43 = 207959.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCourseId();
        final Object $videoId = this.getVideoId();
        result = result * PRIME + ($videoId == null ? 43 : $videoId.hashCode());
        final Object $context = this.getContext();
        result = result * PRIME + ($context == null ? 43 : $context.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CourseQuestionVO(courseId=" + this.getCourseId() + ", videoId=" + this.getVideoId() + ", context=" + this.getContext() + ")";
    }
}
