package com.ssm.TrainServer.domain.trainRecordDao;

import com.ssm.TrainServer.model.model_do.ageingstate.AgeingStateDO;
import com.ssm.TrainServer.model.model_do.traincourse.UserCourseShipDO;
import com.ssm.TrainServer.model.model_dto.performance.AuthlistDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.UserCourseShipDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.UserCourseShipTimingDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.CtTaskTypeDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordAuthVO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordInfoDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordIsAdminDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordNotPassDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordPassDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordSaveDTO;
import com.ssm.TrainServer.model.model_vo.TrainRecordInfoVO;
import com.ssm.TrainServer.model.model_vo.TrainRecordNotPassVO;
import com.ssm.TrainServer.model.model_vo.TrainRecordPassVO;
import com.ssm.TrainServer.model.model_vo.TrainRecordPermissionVO;
import com.ssm.TrainServer.model.model_vo.TrainRecordVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>训练记录 接口</p>
 */
@Mapper
public interface TrainRecordDao {

    /**
     * <p>查询个人训练记录（包括 任务书名称，状态，成绩，考核老兵账号）</p>
     * @return List<TrainRecordVO>
     */
    List<TrainRecordVO> listTrainRecord(TrainRecordDTO trainRecordDTO);

    /**
     * <p>保存个人训练记录</p>
     * @return int
     */
    int saveTrainRecord(TrainRecordSaveDTO trainRecordSaveDTO);


    /**
     * <p>保存用户当前状况和任务信息</p>
     * @return int
     */
    int saveUCShip(UserCourseShipDTO userCourseShipDTO);

    /**
     * <p>获取用户当前状况和任务信息</p>
     * @return UserCourseShipDO
     */
    UserCourseShipDO getUCShip(UserCourseShipDTO userCourseShipDTO);


    /**
     * <p>更新用户当前状况和任务信息</p>
     * @return int
     */
    int updateUCShip(UserCourseShipDTO userCourseShipDTO);



    /**
     * <p>查询个人权限（两种权限 1 全公司 2 本组）</p>
     * @return List<TrainRecordPermissionVO>
     */
    List<TrainRecordPermissionVO> listTrainRecordAllUser(TrainRecordIsAdminDTO trainRecordIsAdminDTO);


    /**
     * <p>获取老化状态表信息</p>
     * @return AgeingStateDO
     */
    AgeingStateDO getAgeingShip(AgeingStateDO ageingStateDO);

    /**
     * <p>保存老化状态表信息</p>
     * @return int
     */
    int saveAgeingShip(AgeingStateDO ageingStateDO);

    /**
     * <p>更新老化状态表信息</p>
     * @return int
     */
    int updateAgeingShip(AgeingStateDO ageingStateDO);


    /**
     * <p>查询个人可上岗项目（视频信息）</p>
     * @return List<TrainRecordPassVO>
     */
    List<TrainRecordPassVO> listPassTrainRecord(TrainRecordPassDTO trainRecordPassDTO);
    /**
     * <p>查询个人授权项目（视频信息）</p>
     * @return List<TrainRecordAuthVO>
     */
    List<TrainRecordAuthVO> listAuth(AuthlistDTO authlistDTO);

    /**
     * <p>更新计时任务的标志位</p>
     * @return int
     */
    int updateUCTimingShip(UserCourseShipTimingDTO userCourseShipTimingDTO);

    /**
     * <p>更新用户当前项目中任务书的状态</p>
     * @return int
     */
    int updateCt_taskType(CtTaskTypeDTO ctTaskTypeDTO);


    /**
     * <p>查询主页面所需可用任务信息 例如 成绩，任务状态</p>
     * @return TrainRecordInfoVO
     */
    TrainRecordInfoVO getInfoAble(TrainRecordInfoDTO userCourseShipTimingDTO);


    /**
     * <p>查询主页面所需开始任务所需信息 例如 任务书id，任务项目id</p>
     * @return TrainRecordInfoVO
     */
    TrainRecordInfoVO getCTaskInfo(TrainRecordInfoDTO userCourseShipTimingDTO);

    /**
     * <p>查询任务书未通过记录</p>
     * @return TrainRecordNotPassVO
     */
    TrainRecordNotPassVO getNotPassRecord(TrainRecordNotPassDTO trainRecordNotPassDTO);

    /**
     * <p>任务书未通过更新</p>
     * @return int
     */
    int updateNotPassRecord(TrainRecordNotPassVO trainRecordNotPassDTO);
}
