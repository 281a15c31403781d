/*
 * Holds one integer task id, and equality and hashing depend on that value alone; an id that was
 * never set reads 0.
 */
package com.ssm.TrainServer.model.model_dto.taskconfig;

/**
 * @Desribe 任务数据传输对象
 */
public class TaskDTO {

    /**
     * @Desribe 任务Id
     */
    private int taskId;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TaskDTO)) return false;
        final TaskDTO other = (TaskDTO) o;
        if (!other.canEqual(this)) return false;
        if (this.getTaskId() != other.getTaskId()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TaskDTO;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The id is added directly, so taskId 5 hashes to 1*59+5 = 64 and the default 0 hashes to
        // 59.
        result = result * PRIME + this.getTaskId();
        return result;
    }

    public String toString() {
        return "TaskDTO(taskId=" + this.getTaskId() + ")";
    }
}
