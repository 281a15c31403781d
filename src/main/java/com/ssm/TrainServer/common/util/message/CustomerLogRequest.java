/*
 * Carries one client-side user action for the operation log: who did it, in which role, what they
 * did and when. Sender.sendCustomerLog serializes it with fastjson and sends it on the customerLog
 * queue. Lombok @Data generates the getters, setters, equals, hashCode and toString, and the time
 * is kept as free text rather than parsed.
 */
package com.ssm.TrainServer.common.util.message;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "CustomerLogRequest", description = "用户操作的日志信息")
public class CustomerLogRequest {

    @ApiModelProperty("用户id")
    private String customerId;

    @ApiModelProperty("用户账号")
    private String customerAccount;

    @ApiModelProperty("用户姓名")
    private String customerName;

    @ApiModelProperty("用户角色")
    private String customerOperationRole;

    @ApiModelProperty("用户操作记录")
    private String customerOperation;

    @ApiModelProperty("用户操作更新时间")
    private String customerOperationTime;

    /**
     * Declared explicitly because writing the full constructor removes the implicit no-argument
     * one; every field starts null.
     */
    public CustomerLogRequest() {

    }

    public CustomerLogRequest(String customerId, String customerAccount, String customerName, String customerOperationRole,
                              String customerOperation, String customerOperationTime) {

        this.customerId = customerId;
        this.customerAccount = customerAccount;
        this.customerName = customerName;
        this.customerOperationRole = customerOperationRole;
        this.customerOperation = customerOperation;
        this.customerOperationTime = customerOperationTime;
    }
}
