/*
 * Holds one mutable ChineseName string; because it defines no equals or hashCode of its own,
 * instances compare by identity.
 */
package com.ssm.TrainServer.model.model_dto.traicourse;

/**
 * @Desribe 课程随机标识传输对象
 */
public class CourseSecureRandomDTO {
    /**
     * @Desribe 中文名称
     */
    private String ChineseName;

    public void setChineseName(String chineseName) {
        ChineseName = chineseName;
    }

    public String getChineseName() {
        return ChineseName;
    }
}
