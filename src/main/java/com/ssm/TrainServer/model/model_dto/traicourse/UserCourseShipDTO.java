/*
 * Links a user, by string id, to a training course, by int id, together with an int learnStatus.
 * The four constructors fill different subsets of these fields. The two-argument form leaves
 * learnStatus 0, and the single-int form sets only learnStatus, leaving userId null and
 * trainCourseId 0. equals and hashCode cover all three fields, so the same user and course with
 * different learnStatus values are not equal.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

/**
 * @Desribe 用户课程关系数据传输对象
 */
public class UserCourseShipDTO {

    /**
     * @Desribe 唯一标识
     */
    private String userId;

    /**
     * @Desribe 唯一标识
     */
    private int trainCourseId;

    /**
     * @Desribe 学习状态
     */
    private int learnStatus;

    public UserCourseShipDTO() {
    }

    public UserCourseShipDTO(String userId, int trainCourseId) {
        this.userId = userId;
        this.trainCourseId = trainCourseId;
    }

    public UserCourseShipDTO(String userId, int trainCourseId, int learnStatus) {
        this.userId = userId;
        this.trainCourseId = trainCourseId;
        this.learnStatus = learnStatus;
    }

    public UserCourseShipDTO(int learnStatus) {
        this.learnStatus = learnStatus;
    }

    public String getUserId() {
        return userId;
    }

    public int getTrainCourseId() {
        return trainCourseId;
    }

    public int getLearnStatus() {
        return learnStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTrainCourseId(int trainCourseId) {
        this.trainCourseId = trainCourseId;
    }

    public void setLearnStatus(int learnStatus) {
        this.learnStatus = learnStatus;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UserCourseShipDTO)) return false;
        final UserCourseShipDTO other = (UserCourseShipDTO) o;
        if (!other.canEqual(this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        // userId is compared null-safely first, then the two ints are compared with !=, and any
        // difference ends the check.
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        if (this.getTrainCourseId() != other.getTrainCourseId()) return false;
        if (this.getLearnStatus() != other.getLearnStatus()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UserCourseShipDTO;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        // For userId null, trainCourseId 2 and learnStatus 1 the steps are 1*59+43 = 102, then
        // 102*59+2 = 6020, then 6020*59+1 = 355181.
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        result = result * PRIME + this.getTrainCourseId();
        result = result * PRIME + this.getLearnStatus();
        return result;
    }

    public String toString() {
        return "UserCourseShipDTO(userId=" + this.getUserId() + ", trainCourseId=" + this.getTrainCourseId() + ", learnStatus=" + this.getLearnStatus() + ")";
    }
}
