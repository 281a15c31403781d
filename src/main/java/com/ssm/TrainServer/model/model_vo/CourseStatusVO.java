/*
 * Records a course's id, name and status code. There are three constructors: one for an empty
 * bean, one that sets only the status and one that sets every field. Setters can change any field
 * later, and equals, hashCode and toString use all three fields.
 */
package com.ssm.TrainServer.model.model_vo;

/**
 * 课程状态表
 * 字段：所属课程id(courseId) 课程名(courseName) 课程状态字段(status)
 */
public class CourseStatusVO {

    private int courseId;
    private String courseName;
    private int status;


    public CourseStatusVO() {
    }

    /**
     * Leaves courseId at 0 and courseName null. Two status-only beans with the same status are
     * therefore equal to each other, but not to a fully built bean with that status.
     */
    public CourseStatusVO(int status) {
        this.status = status;
    }

    public CourseStatusVO(int courseId, String courseName, int status) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.status = status;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getStatus() {
        return status;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Compares the ints with == and courseName with null-aware equals, returning false at the
     * first difference.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CourseStatusVO)) return false;
        final CourseStatusVO other = (CourseStatusVO) o;
        if (!other.canEqual(this)) return false;
        if (this.getCourseId() != other.getCourseId()) return false;
        final Object this$courseName = this.getCourseName();
        final Object other$courseName = other.getCourseName();
        if (this$courseName == null ? other$courseName != null : !this$courseName.equals(other$courseName))
            return false;
        if (this.getStatus() != other.getStatus()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CourseStatusVO;
    }

    /**
     * Example for new CourseStatusVO(1): 1*59+0 = 59, then 59*59+43 = 3524 for the null name, then
     * 3524*59+1 = 207917.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCourseId();
        final Object $courseName = this.getCourseName();
        result = result * PRIME + ($courseName == null ? 43 : $courseName.hashCode());
        result = result * PRIME + this.getStatus();
        return result;
    }

    @Override
    public String toString() {
        return "CourseStatusVO(courseId=" + this.getCourseId() + ", courseName=" + this.getCourseName() + ", status=" + this.getStatus() + ")";
    }
}
