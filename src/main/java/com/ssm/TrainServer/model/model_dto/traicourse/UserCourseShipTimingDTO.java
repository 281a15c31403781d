/*
 * Links a user id string to a task config id string, together with an int learnStatus. Unlike
 * UserCourseShipDTO, the second key here is a task config string, not an int course id. The filled
 * constructor takes all three values; the no-argument one leaves both strings null and learnStatus
 * 0. Equality and hashing cover all three fields, so a change in learnStatus alone makes two
 * instances unequal.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

/**
 * @Desribe 用户课程关系定时数据传输对象
 */
public class UserCourseShipTimingDTO {

    /**
     * @Desribe 唯一标识
     */
    private String userId;

    /**
     * @Desribe 唯一标识
     */
    private String taskConfigId;

    /**
     * @Desribe 学习状态
     */
    private int learnStatus;

    public UserCourseShipTimingDTO() {
    }

    public UserCourseShipTimingDTO(String userId, String taskConfigId, int learnStatus) {
        this.userId = userId;
        this.taskConfigId = taskConfigId;
        this.learnStatus = learnStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getTaskConfigId() {
        return taskConfigId;
    }

    public int getLearnStatus() {
        return learnStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTaskConfigId(String taskConfigId) {
        this.taskConfigId = taskConfigId;
    }

    public void setLearnStatus(int learnStatus) {
        this.learnStatus = learnStatus;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UserCourseShipTimingDTO)) return false;
        final UserCourseShipTimingDTO other = (UserCourseShipTimingDTO) o;
        if (!other.canEqual(this)) return false;
        // Compares userId, then taskConfigId, then learnStatus, returning false at the first
        // difference; a null string matches only another null.
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$taskConfigId = this.getTaskConfigId();
        final Object other$taskConfigId = other.getTaskConfigId();
        if (this$taskConfigId == null ? other$taskConfigId != null : !this$taskConfigId.equals(other$taskConfigId))
            return false;
        if (this.getLearnStatus() != other.getLearnStatus()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UserCourseShipTimingDTO;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $taskConfigId = this.getTaskConfigId();
        result = result * PRIME + ($taskConfigId == null ? 43 : $taskConfigId.hashCode());
        // With both strings null and learnStatus 2 the steps are 1*59+43 = 102, then 102*59+43 =
        // 6061, then 6061*59+2 = 357601.
        result = result * PRIME + this.getLearnStatus();
        return result;
    }

    public String toString() {
        // Prints all three fields, and a null id appears as "null".
        return "UserCourseShipTimingDTO(userId=" + this.getUserId() + ", taskConfigId=" + this.getTaskConfigId() + ", learnStatus=" + this.getLearnStatus() + ")";
    }
}
