/*
 * Carries one integer course id and compares instances by that id; the no-argument constructor
 * leaves the id 0 until it is set.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

/**
 * @Desribe 课程状态数据传输对象
 */
public class CourseStatusDTO {
    private int courseId;

    public CourseStatusDTO() {
    }

    public CourseStatusDTO(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CourseStatusDTO)) return false;
        final CourseStatusDTO other = (CourseStatusDTO) o;
        // canEqual is asked of other rather than of this, so a subclass that overrides it can
        // decline equality in both directions.
        if (!other.canEqual(this)) return false;
        if (this.getCourseId() != other.getCourseId()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CourseStatusDTO;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // courseId 3 hashes to 1*59+3 = 62.
        result = result * PRIME + this.getCourseId();
        return result;
    }

    public String toString() {
        return "CourseStatusDTO(courseId=" + this.getCourseId() + ")";
    }
}
