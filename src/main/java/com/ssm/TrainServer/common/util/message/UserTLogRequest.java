/*
 * One operation-log entry: the acting token and role, the operation, its time as text, and the
 * module.
 */
package com.ssm.TrainServer.common.util.message;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 业务管理员操作日志，Sender以JSON发往userLog队列
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserTLogRequest {
    private String token;
    private String operationRole;
    private String operation;
    private String time;
    private String module;
}
