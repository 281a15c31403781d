/*
 * Pairs a user id with a course id and learn status, via Lombok.
 */
package com.ssm.TrainServer.model.model_do.traincourse;

import lombok.Data;

@Data
public class UserCourseShipDO {
    private int ucShipId;
    private String userId;
    private int trainCourseId;
    private int learnStatus;
}
