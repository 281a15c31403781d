/*
 * Request parameters that name one course by its integer id, built on BaseRequest. equals,
 * hashCode and toString look only at courseId, so anything held in BaseRequest plays no part in
 * them. Two requests for the same course compare equal whatever their inherited fields hold.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

import com.ssm.TrainServer.common.base.BaseRequest;

/**
 * @Description 课程详情请求参数
 */
public class CourseDetailRequestDTO extends BaseRequest {

    /**
     * @Description 课程Id
     */
    private int courseId;

    public CourseDetailRequestDTO() {
    }

    public CourseDetailRequestDTO(int courseId) {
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
        if (!(o instanceof CourseDetailRequestDTO)) return false;
        final CourseDetailRequestDTO other = (CourseDetailRequestDTO) o;
        if (!other.canEqual(this)) return false;
        if (this.getCourseId() != other.getCourseId()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CourseDetailRequestDTO;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // courseId 7 gives 1*59+7 = 66; a negative id lowers the result.
        result = result * PRIME + this.getCourseId();
        return result;
    }

    public String toString() {
        return "CourseDetailRequestDTO(courseId=" + this.getCourseId() + ")";
    }
}
