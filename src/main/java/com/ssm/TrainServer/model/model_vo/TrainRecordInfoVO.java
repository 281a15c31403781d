/*
 * Only type is boxed and can be null; ageingState and status default to 0.
 */
package com.ssm.TrainServer.model.model_vo;

import lombok.Data;

/**
 * 用户课程下最新培训记录的状态：ageingState 0有效 1失效，status 0通过；type为测试任务状态，1表示次数用完或已失效
 */
@Data
public class TrainRecordInfoVO {
    private int ageingState;
    private int status;
    private String time;
    private Integer type;
}
