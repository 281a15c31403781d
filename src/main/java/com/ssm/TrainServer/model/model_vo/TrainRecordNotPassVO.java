/*
 * Id and status of one training record that did not pass.
 */
package com.ssm.TrainServer.model.model_vo;

import lombok.Data;

/**
 * 未通过的培训记录
 */
@Data
public class TrainRecordNotPassVO {
    private int trainRecordId;
    private int status;
}
