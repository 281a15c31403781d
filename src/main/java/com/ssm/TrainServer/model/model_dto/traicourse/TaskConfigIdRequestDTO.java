/*
 * Pairs a token string with a task config id string, both plain mutable properties that start out
 * null. Unlike the request classes built on BaseRequest it stands alone. Its equals and hashCode
 * cover both fields, so two requests match only when both the token and the id match, and null
 * matches only null.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

public class TaskConfigIdRequestDTO {
    private String token;
    private String taskConfigId;

    public String getToken() {
        return token;
    }

    public String getTaskConfigId() {
        return taskConfigId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTaskConfigId(String taskConfigId) {
        this.taskConfigId = taskConfigId;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TaskConfigIdRequestDTO)) return false;
        final TaskConfigIdRequestDTO other = (TaskConfigIdRequestDTO) o;
        if (!other.canEqual(this)) return false;
        final Object this$token = this.getToken();
        final Object other$token = other.getToken();
        // The token is compared before the task config id, and a token mismatch ends the check
        // without reading the id.
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
        final Object this$taskConfigId = this.getTaskConfigId();
        final Object other$taskConfigId = other.getTaskConfigId();
        if (this$taskConfigId == null ? other$taskConfigId != null : !this$taskConfigId.equals(other$taskConfigId))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TaskConfigIdRequestDTO;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $token = this.getToken();
        // A null token and a null id give (1*59+43)*59+43 = 6061, the same hash as the other
        // two-string classes here with both fields null.
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        final Object $taskConfigId = this.getTaskConfigId();
        result = result * PRIME + ($taskConfigId == null ? 43 : $taskConfigId.hashCode());
        return result;
    }

    public String toString() {
        return "TaskConfigIdRequestDTO(token=" + this.getToken() + ", taskConfigId=" + this.getTaskConfigId() + ")";
    }
}
