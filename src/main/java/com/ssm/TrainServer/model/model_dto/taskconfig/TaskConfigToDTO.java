/*
 * Wraps a single task config identifier string and compares instances by its value. Equality and
 * hash depend only on that string, and a null id equals only another null id. The no-argument
 * constructor leaves the id null until setTaskConfigId is called.
 */
package com.ssm.TrainServer.model.model_dto.taskconfig;

/**
 * @Desribe taskconfig数据传输对象
 */
public class TaskConfigToDTO {

    /**
     * @Desribe taskconfig唯一标识
     */
    private String taskConfigId;

    public TaskConfigToDTO() {
    }

    public TaskConfigToDTO(String taskConfigId) {
        this.taskConfigId = taskConfigId;
    }

    public String getTaskConfigId() {
        return taskConfigId;
    }

    public void setTaskConfigId(String taskConfigId) {
        this.taskConfigId = taskConfigId;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TaskConfigToDTO)) return false;
        final TaskConfigToDTO other = (TaskConfigToDTO) o;
        // Calling other.canEqual(this) lets a subclass that overrides canEqual refuse equality
        // with this class, so a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual(this)) return false;
        final Object this$taskConfigId = this.getTaskConfigId();
        final Object other$taskConfigId = other.getTaskConfigId();
        if (this$taskConfigId == null ? other$taskConfigId != null : !this$taskConfigId.equals(other$taskConfigId))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TaskConfigToDTO;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $taskConfigId = this.getTaskConfigId();
        // A null id hashes to 1*59+43 = 102.
        result = result * PRIME + ($taskConfigId == null ? 43 : $taskConfigId.hashCode());
        return result;
    }

    public String toString() {
        return "TaskConfigToDTO(taskConfigId=" + this.getTaskConfigId() + ")";
    }
}
