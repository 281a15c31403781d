/*
 * Request filters without a token; the boxed fields stay null when the request omits them.
 */
package com.ssm.TrainServer.model.model_dto.trainrecord;

import lombok.Data;

/**
 * 用户通过的培训请求参数；status：0通过 1未通过，ageingState：0有效 1失效
 */
@Data
public class TrainRecordPassRrequestDTO {
    private String userId;
    private Integer status;
    private Integer ageingState;
}
