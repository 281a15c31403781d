package com.ssm.TrainServer.model.model_vo;

/**
 * TrainCourseDao.getResource 的返回类型（该方法无调用方）
 */
public class ResourceVO {
}
