package com.ssm.TrainServer.domain.TrainCourseDao;

import com.ssm.TrainServer.model.model_do.traincourse.TrainCourseDO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseDetailRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseNameDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseStatusDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseUserStatusDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.ListCourseBackDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.TrainCourseNumDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TaskConfigVO;
import com.ssm.TrainServer.model.model_vo.BoardVO;
import com.ssm.TrainServer.model.model_vo.CourseBackVO;
import com.ssm.TrainServer.model.model_vo.CourseDetailVO;
import com.ssm.TrainServer.model.model_vo.CourseInfoVO;
import com.ssm.TrainServer.model.model_vo.CourseMethodVO;
import com.ssm.TrainServer.model.model_vo.CourseQuestionVO;
import com.ssm.TrainServer.model.model_vo.CourseStatusVO;
import com.ssm.TrainServer.model.model_vo.ResourceVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * @description TrainCourseDao
 */
@Mapper
public interface TrainCourseDao {
    /**
     *
     * @return  List<TrainCourseDO>
     */
    List<TrainCourseDO> selectTrainCourse();

    /**
     * 分页列出已完成课程
     * @return  List<TrainCourseDO>
     */
    List<TrainCourseDO> listCompleteCourse(TrainCourseNumDTO trainCourseNumDTO);

    /**
     * 分页列出全部课程
     * @return  List<TrainCourseDO>
     */
    List<TrainCourseDO> listAllCourse(TrainCourseNumDTO trainCourseNumDTO);

    /**
     * 根据课程ID分配信息
     * @Param: TrainCourseNumDTO
     * @Return: List<CourseInfoVO>
     */
    List<CourseInfoVO> listCourseInfo(TrainCourseNumDTO trainCourseNumDTO);

    /**
     * 根据课程ID获取资源信息
     * @Param: int courseId
     * @Return: ResourceVO
     */
    ResourceVO getResource(int courseId);

    /**
     * 创建课程任务保存到数据库内
     *
     * @param trainCourseDO
     * @return int
     */
    int saveCourse(TrainCourseDO trainCourseDO);

    /**
     * 更新课程状态
     *
     * @param trainCourseDO
     * @return int
     */
    int updateCourse(TrainCourseDO trainCourseDO);

    /**
     * 列出后台课程信息
     * @Param: ListCourseBackDTO
     * @Return: List<CourseBackVO>
     */
    List<CourseBackVO> listCourseBack(ListCourseBackDTO listCourseBackDTO);

    /**
     * 获取课程信息
     * @Param: CourseDetailRequestDTO courseDetailRequestDTO
     * @Return: CourseDetailVO
     */
    CourseDetailVO getCrouseDetail(CourseDetailRequestDTO courseDetailRequestDTO);

    /**
     * 获取题目内容
     * @Param: CourseDetailRequestDTO courseDetailRequestDTO
     * @Return: CourseQuestionVO
     */
    CourseQuestionVO getCourseQuestion(CourseDetailRequestDTO courseDetailRequestDTO);

    /**
     * 获取公告信息
     * @Param: void
     * @Return: List<BoardVO>
     */
    List<BoardVO> listBoardInfo();

    /**
     * 获取任务配置信息
     * @Param: String uuid
     * @Return: List<TaskConfigVO>
     */
    List<TaskConfigVO> listTaskConfigInfo(String uuid);

    /**
     * 根据uid获取applicable
     * @Param: String uuid
     * @Return: Integer
     */
    Integer getTaskConfigIdIsEnabled(String uuid);

    /**
     * 根据递归识别符获取上传方法
     * @Param: int recursive
     * @Return: CourseMethodVO
     */
    CourseMethodVO  getMethod(int recursive);

    /**
     * 获取课程状态信息
     *
     * @Param: CourseStatusDTO
     * @Return:CourseStatusVO
     */
    CourseStatusVO  getCourseStatus(CourseStatusDTO courseStatusDTO);

    /**
     * Returns the number of rows the update reports as affected. A result of 0 means no course
     * matched the CourseStatusDTO, and nothing is thrown in that case, so callers that need the
     * update must check the count themselves.
     */
    int updateCourseStatus(CourseStatusDTO courseStatusDTO);

    /**
     * 更新课程状态
     * @Param: CourseUserStatusDTO
     * @Return:int
     */
    int updateTrainCourseStatus(CourseUserStatusDTO courseUserStatusDTO);

    /**
     * Returns null when no course row has this taskConfigId. If the statement matches more than
     * one row, MyBatis throws TooManyResultsException instead of choosing one, so a taskConfigId
     * must identify a single course. As with every method here, the name must match the statement
     * id in the mapper.
     */
    TrainCourseDO getCourseStatusBytaskConfigId(String taskConfigId);

    /**
     * 根据课程名称模糊列出课程
     * @param courseNameDTO
     */
    List<TrainCourseDO> listCourseByCourseName(CourseNameDTO courseNameDTO);

    /**
     * 根据taskConfigId查询课程名称
     * @param taskConfigId
     */
    String getCourseName(String taskConfigId);
}
