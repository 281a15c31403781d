/*
 * MyBatis mapper for task-book records: one lookup keyed by a TaskConfigInfoVO query object, plus
 * save and update methods whose int results are affected-row counts.
 */
package com.ssm.TrainServer.domain.taskconfigdao;

import com.ssm.TrainServer.model.model_do.taskconfig.TaskConfigDO;
import com.ssm.TrainServer.model.model_dto.taskconfig.TaskConfigInfoVO;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis generates the implementation at runtime.
 */
@Mapper
public interface TaskConfigDao {

    /**
     * 获取一个任务书
     */
    TaskConfigDO getTaskInfo(TaskConfigInfoVO taskConfigInfoVO);

    /**
     * 保存一个任务书信息
     */
    int saveTask(TaskConfigDO taskConfigDO);

    /**
     * 更新一个任务书信息
     */
    int updateTask(TaskConfigDO taskConfigDO);


}
