package com.ssm.TrainServer.service.taskconfigservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.TrainServer.common.base.WebResponse;
import com.ssm.TrainServer.common.util.ConstantUtil;
import com.ssm.TrainServer.common.util.JsonUtil;
import com.ssm.TrainServer.common.util.ParamUtil;
import com.ssm.TrainServer.common.util.TimeUtil;
import com.ssm.TrainServer.common.util.message.Sender;
import com.ssm.TrainServer.config.CommonSettings;
import com.ssm.TrainServer.domain.TrainCourseDao.TrainCourseDao;
import com.ssm.TrainServer.domain.taskconfigdao.TaskConfigDao;
import com.ssm.TrainServer.domain.trainRecordDao.TrainRecordDao;
import com.ssm.TrainServer.model.model_do.taskconfig.TaskConfigDO;
import com.ssm.TrainServer.model.model_do.traincourse.TrainCourseDO;
import com.ssm.TrainServer.model.model_dto.taskconfig.TaskConfigInfoVO;
import com.ssm.TrainServer.model.model_dto.taskconfig.TaskConfigRequestDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordInfoDTO;
import com.ssm.TrainServer.model.model_vo.TaskVO;
import com.ssm.TrainServer.model.model_vo.TrainRecordInfoVO;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service that picks the test task a user gets for a configured task: it checks the course
 * and the user's train record, then reuses a stored task list or fetches and saves a new one
 * through the sender.
 */
@Service
public class TaskConfigService {
	
	private final static Logger log = Logger.getLogger(TaskConfigService.class);

	@Autowired
	TaskConfigDao taskConfigDao;
	
	@Autowired
	TrainCourseDao trainCourseDao;

	@Autowired
	TrainRecordDao trainRecordDao;
	

	/**
	 * Checks run in a fixed order and the first failure returns an error response: course, record
	 * gate, stored list, and only when nothing is stored the returnTestId call and save. Every
	 * database or sender exception is logged and turned into an error response rather than thrown.
	 */
	public WebResponse getTaskId(Sender sender,TaskConfigRequestDTO taskConfigRequestDTO,String userId,CommonSettings commonSettings){
		TrainCourseDO trainCourseDO =null;
		try {
			trainCourseDO = trainCourseDao.getCourseStatusBytaskConfigId(taskConfigRequestDTO.getTaskConfigId());
		} catch (Exception e) {
			log.error("getCourseStatusBytaskConfigId方法查询课程异常，请求参数：taskConfigId="+taskConfigRequestDTO.getTaskConfigId());
			return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_DATABASE_ERROR);
		}
		// A null course for this taskConfigId means no test may start.
		if (trainCourseDO == null) {
			log.error("课程不存在，停用或者删除了无法去测试，参数taskConfigId="+taskConfigRequestDTO.getTaskConfigId());
			return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_COURSEDATANULL_ERROR);
		}
		TrainRecordInfoVO trainRecordInfoVO = null;
		// The same user, course and config key is reused for both record queries below.
		TrainRecordInfoDTO trainRecordInfoDTO = new TrainRecordInfoDTO(userId,taskConfigRequestDTO.getTrainCourseId(),taskConfigRequestDTO.getTaskConfigId());
			try {
				trainRecordInfoVO = trainRecordDao.getInfoAble(trainRecordInfoDTO);
				} catch (Exception e) {
					log.error("getInfoAble方法获取培训记录信息操作数据库异常，请求参数："
							+JSON.toJSONString(trainRecordInfoDTO)+"异常："+e);
					return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_DATABASE_ERROR);
				}
			TrainRecordInfoVO recordInfoVO = null;
			// With no train record there is nothing to gate, so control goes straight to the task
			// lookup.
			if(trainRecordInfoVO!=null){
					if (trainRecordInfoVO.getAgeingState()==1) {
						// getWebResponse returns null when the record's time is present and
						// parseable; only then does this branch fall through to the task lookup.
						WebResponse response = getWebResponse(trainRecordInfoVO,commonSettings);
						if (response!=null){
							return response;
					}
					} else if (trainRecordInfoVO.getAgeingState()==0&&trainRecordInfoVO.getStatus()==ParamUtil.TEST_STATUS_ALREADY_PASSED) {
						log.error("课程通过了，不能再次测试");
						return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_PASS_ERROR);
					} else {
						/**
						 * 获取培训状态为未通过未测试已达5次的记录最新一条的时间
						 */
						try {
							recordInfoVO = trainRecordDao.getCTaskInfo(trainRecordInfoDTO);
							} catch (Exception e) {
								log.error("getCTaskInfo方法查询培训状态为未通过未测试已达5次的记录最新一条操作数据库异常，请求参数："
										+ JSON.toJSONString(trainRecordInfoDTO) + "异常：" + e);
								return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
							}
						if (recordInfoVO == null || recordInfoVO.getType() == null) {
							log.error("getCTaskInfo方法获取到的数据为空,请求参数："+JSON.toJSONString(trainRecordInfoDTO));
							return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATA_NULL);
						} 
						// A type of 1 blocks the request and appends a date that TimeUtil derives
						// from the configured month seconds and the record's time; any other
						// non-null type falls through and the test proceeds.
						if (recordInfoVO.getType() == 1){
							/**
							 * 时效状态为有效，并且type为1表示测试次数等于5次
							 */
							log.debug("时效状态为有效，并且type为1表示测试次数等于5次");
							return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_CISHU_ERROR +
									TimeUtil.getDateByTimeBucket(commonSettings.getMouthSeconds(),trainRecordInfoVO.getTime()));
						} 
					}
			}
		TaskConfigDO taskConfigDO = null;
		try {
			taskConfigDO = taskConfigDao.getTaskInfo(new TaskConfigInfoVO(taskConfigRequestDTO.getTrainCourseId(),taskConfigRequestDTO.getTaskConfigId(),userId));
				} catch (Exception e) {
					log.error("查询是否通过配置任务ID获取多条测试任务ID操作数据库异常：  "+ e);
					return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_DATABASE_ERROR);
				}
		String taskListString="";
		// A non-blank stored taskId means the list was saved earlier, so the external call is
		// skipped; a blank one is handled like a missing row.
		if (taskConfigDO!=null&&!StringUtils.isBlank(taskConfigDO.getTaskId())) {
			// 已保存过测试任务，按当前序号取出对应的测试任务
			taskListString = taskConfigDO.getTaskId();
			List<TaskVO> taskConfigList = JSONObject.parseArray(taskListString, TaskVO.class);
			List<String> templist = new ArrayList<>();
			for (TaskVO taskVO : taskConfigList) {
				templist.add(taskVO.getTaskId());
			}
			// num indexes into the stored list and must stay below its length; e.g. five stored
			// tasks with num 2 return the third taskId. The templateId always comes from the first
			// entry.
			TaskVO taskVO = new TaskVO(userId, templist.get(taskConfigDO.getNum()), taskConfigList.get(0).getTemplateId());
			return new WebResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,taskVO);
		}
				// The request body holds only taskConfigId; the reply is read as JSON with a
				// numeric code and a data array.
				Map<String,Object> map =new HashMap<String,Object>();
				String forgein = null;
				map.put("taskConfigId", taskConfigRequestDTO.getTaskConfigId());
				/**
				 * 调用外部接口，根据配置任务Id获取对应的测试任务Id
				 */
	           try {
					forgein = sender.send(JSON.toJSON(map),"returnTestId");	
	           } catch(Exception e) {
					log.error("配置任务ID获取多条测试任务ID(returnTestId)异常,请求参数："  + JSON.toJSON(map)+e);
					return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_FORGEIN_ERROR);
	           }
				JSONObject resultObject = JSONObject.parseObject(forgein);
			// A null parse or any code other than 0 skips this block and ends at the failure log
			// below.
			if (resultObject !=null&&Integer.parseInt(resultObject.get("code").toString())==0) {
				JSONArray dataObject = (JSONArray)resultObject.get("data");
				if (dataObject.size()<=0) {
                     log.error("配置任务ID获取多条测试任务ID(returnTestId)外部调用接口数据为空");
                     return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_FORGEIN_ERROR);
			     }
				//当任务模块对应的测试任务的条数不足时，返回任务模块的内容不足
				if(dataObject.size()<commonSettings.getTaskIdNum()) {
				log.error("任务模块获取的测试任务条数不足"+commonSettings.getTaskIdNum());
				return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_FIVE_ERROR+commonSettings.getTaskIdNum());
			    }
				// The list that is parsed and saved comes from JsonUtil.getData on the raw reply,
				// not from dataObject, so both must describe the same tasks.
				taskListString = JsonUtil.getData(forgein);
				List<TaskVO> taskConfigList = JSONObject.parseArray(taskListString, TaskVO.class);
				List<String> templist = new ArrayList<>();
				for (TaskVO taskVO : taskConfigList) {
					templist.add(taskVO.getTaskId());
				}				
	            int flag = -1;
				try {
					// The row stores the whole list with num 0, so this call returns the first
					// task and a later call reading this row uses index num as saved here.
					flag = taskConfigDao.saveTask(new TaskConfigDO(taskConfigRequestDTO.getTaskConfigId(), 
											taskConfigRequestDTO.getTrainCourseId(), taskListString, "", userId, 0, 0));
				} catch (Exception e) {
					log.error("将添加获得到的多条测试任务信息保存数据操作异常：  "+ e);
					return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_DATABASE_ERROR);
				}

				// A non-positive result from saveTask counts as a failed insert, so no task is
				// handed out without a stored list.
				if (flag <= 0) {
					return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_SAVEL_ERROR);
				}

				TaskVO taskVO = new TaskVO(userId, templist.get(0), taskConfigList.get(0).getTemplateId());
				return new WebResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,taskVO);
		}
			// Reached when the reply does not parse to an object or its code is not 0; the raw
			// reply is logged with the request.
			log.error("配置任务ID获取多条测试任务ID(returnTestId)失败,请求参数："+JSON.toJSON(map)+"，响应："+forgein);
			return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_FORGEIN_ERROR);
	}

	/**
	 * Returns null when the record may proceed and an error response otherwise, so getTaskId
	 * returns only a non-null result.
	 */
	private WebResponse getWebResponse(TrainRecordInfoVO recordInfoVO,CommonSettings commonSettings){
		if (StringUtils.isBlank(recordInfoVO.getTime())) {
			log.error("getInfoAble方法获取培训记录信息为空或获取的时间为空,请求参数："+JSON.toJSONString(recordInfoVO));
			return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATA_NULL);
		}
		try {
			// 只校验时间能否解析，解析成功时不拦截
			TimeUtil.dateToTimeDifferenceStampLong(recordInfoVO.getTime());
		} catch (ParseException e) {
			log.error("当前时间与提交时间对比异常，参数：time="+recordInfoVO.getTime()+"异常："+e);
			return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_ERROR);
		}
       return  null;
		}
	}
