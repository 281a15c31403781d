/*
 * Carries two string identifiers, TrainCourseId and TaskConfigId, and compares instances by the
 * values of both. equals and hashCode read the fields through their getters and accept null as a
 * value. Two instances with the same pair of strings, nulls included, are equal and hash alike.
 * canEqual keeps the comparison symmetric when a subclass narrows it.
 */
package com.ssm.TrainServer.model.model_dto.taskconfig;

/**
 * @Desribe taskconfig数据传输对象
 */
public class TaskConfigDTO {

    /**
     * @Desribe course唯一标识
     */
    private String TrainCourseId;

    /**
     * @Desribe 唯一标识
     */
    private String TaskConfigId;

    public String getTrainCourseId() {
        return TrainCourseId;
    }

    public String getTaskConfigId() {
        return TaskConfigId;
    }

    public void setTrainCourseId(String TrainCourseId) {
        this.TrainCourseId = TrainCourseId;
    }

    public void setTaskConfigId(String TaskConfigId) {
        this.TaskConfigId = TaskConfigId;
    }

    /**
     * Compares TrainCourseId first, then TaskConfigId, and stops at the first mismatch; a null
     * field equals only another null field.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TaskConfigDTO)) return false;
        final TaskConfigDTO other = (TaskConfigDTO) o;
        if (!other.canEqual(this)) return false;
        final Object this$TrainCourseId = this.getTrainCourseId();
        final Object other$TrainCourseId = other.getTrainCourseId();
        if (this$TrainCourseId == null ? other$TrainCourseId != null : !this$TrainCourseId.equals(other$TrainCourseId))
            return false;
        final Object this$TaskConfigId = this.getTaskConfigId();
        final Object other$TaskConfigId = other.getTaskConfigId();
        if (this$TaskConfigId == null ? other$TaskConfigId != null : !this$TaskConfigId.equals(other$TaskConfigId))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TaskConfigDTO;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $TrainCourseId = this.getTrainCourseId();
        // Each field is folded in as result * 59 plus its hash, and 43 is added for a null field;
        // with both fields null the result is (1*59+43)*59+43 = 6061.
        result = result * PRIME + ($TrainCourseId == null ? 43 : $TrainCourseId.hashCode());
        final Object $TaskConfigId = this.getTaskConfigId();
        result = result * PRIME + ($TaskConfigId == null ? 43 : $TaskConfigId.hashCode());
        return result;
    }

    public String toString() {
        return "TaskConfigDTO(TrainCourseId=" + this.getTrainCourseId() + ", TaskConfigId=" + this.getTaskConfigId() + ")";
    }
}
