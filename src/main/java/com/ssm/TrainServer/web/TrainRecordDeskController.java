/*
 * Exposes the training-record REST endpoints under /trainrecord. They cover querying a user's
 * records and earned permissions, listing boards and their task configurations, listing passed
 * trainings, saving a test result and updating the ageing state. When message_flag is set, four of
 * the endpoints hand the current request and body to Message.sendMessage and parse its JSON reply,
 * skipping every local check. Otherwise they validate input, resolve the caller from Redis by
 * token where needed and delegate to TrainRecordService. The shared Sender goes into every service
 * call, and the cached user map's "id" entry supplies the user ID for token-based calls.
 */
package com.ssm.TrainServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.TrainServer.common.base.WebPageResponse;
import com.ssm.TrainServer.common.base.WebResponse;
import com.ssm.TrainServer.common.util.ConstantUtil;
import com.ssm.TrainServer.common.util.JsonUtil;
import com.ssm.TrainServer.common.util.ParamUtil;
import com.ssm.TrainServer.common.util.ParameterCalibration;
import com.ssm.TrainServer.common.util.message.Message;
import com.ssm.TrainServer.common.util.message.Sender;
import com.ssm.TrainServer.config.CommonSettings;
import com.ssm.TrainServer.model.model_dto.ageingstate.AgeingStateCheckDTO;
import com.ssm.TrainServer.model.model_dto.ageingstate.AgeingStateDTO;
import com.ssm.TrainServer.model.model_dto.board.BoardDTO;
import com.ssm.TrainServer.model.model_dto.performance.AuthlistRequestDTO;
import com.ssm.TrainServer.model.model_dto.performance.TrainRecordToRequestDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordPassRrequestDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordRequestDTO;
import com.ssm.TrainServer.service.trainrecordservice.TrainRecordService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every mapping here takes POST with a JSON body and produces UTF-8 JSON; validation failures are
 * returned as response objects carrying ConstantUtil codes and messages rather than thrown.
 */
@Api(value = "前台注册用户培训记录",description = "注册用户培训记录基本信息操作API",tags = "TrainRecordDeskApi"
        ,consumes = "application/json",produces = "application/json;charset=UTF-8")
@RestController
@RequestMapping("/trainrecord")
public class TrainRecordDeskController {
    private static final Logger log = LoggerFactory.getLogger(TrainRecordDeskController.class);

    /**
     * Handed only to insertRecord, alongside the user identity taken from the token.
     */
    @Autowired
    CommonSettings commonSettings;

    /**
     * 客户端请求
     */
    @Autowired
    private HttpServletRequest request;

    @Autowired
    private TrainRecordService trainRecordService;
    /**
     * Created once with the controller and used by all four forwarding branches, so every
     * forwarded request goes through this same instance.
     */
    public Message message=new Message();

    /**
     * Read from the message_flag property; when true, listTrainRecord, getAuthlist,
     * getPassTrainRecord and insertTrainRecord forward instead of handling locally, while
     * listBoardInfo, listTaskConfigInfo and updateAgeingState ignore it.
     */
    @Value("${message_flag}")
    private boolean message_flag;

    /**
     * Passed through unchanged as the first argument of each service call.
     */
    @Autowired
    Sender sender;

    /** 按token存储在redis中的用户认证信息 */
    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;

    /**
     * 查询用户训练记录
     */
    @ApiOperation(value = "查询培训记录接口",notes = "注册用户接口")
    @RequestMapping(value = "/trainRecordView",method = RequestMethod.POST
            ,consumes = "application/json",produces = "application/json;charset=UTF-8")
    public WebPageResponse listTrainRecord(@RequestBody TrainRecordRequestDTO trainRecordRequestDTO) {
        // Flow: forward when message_flag is set; otherwise require a token, resolve it in Redis
        // to a user map, check the optional date range and query by the map's "id" entry.
        log.debug("进入（trainRecordView）查询培训记录接口,请求参数："+JSON.toJSONString(trainRecordRequestDTO));
        if (message_flag){
            return  JsonUtil.parseObject(message.sendMessage(request,trainRecordRequestDTO));
        } else {
            if (StringUtils.isBlank(trainRecordRequestDTO.getToken())) {
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NULL_ERROR);
            }
            // The empty map is overwritten by the Redis result, which is null when the token has
            // no entry, so the null check below is what catches unknown or expired tokens.
            Map<String, String> TokenMap = new HashMap<>();
            try {
                // A Redis failure is reported to the client as the same token error used for a
                // missing entry, and is logged rather than rethrown.
                TokenMap = redisUserMapTemplate.opsForValue().get(trainRecordRequestDTO.getToken());
            } catch (Exception e) {
                log.error("token获取用户信息异常：  "+e);
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_ERROR1);
            }
            if (TokenMap == null) {
                log.warn("未获取到token");
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_ERROR1);
            } else {

                String userId = TokenMap.get("id");
                // 校验时间格式
                if (!StringUtils.isBlank(trainRecordRequestDTO.getTimeStart()) || !StringUtils.isBlank(trainRecordRequestDTO.getTimeEnd())) {
                    if (!ParameterCalibration.checkDate(trainRecordRequestDTO.getTimeStart(), "yyyy-MM-dd")) {
                        return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATEFORMAT_ERROR1);
                    }
                    if (!ParameterCalibration.checkDate(trainRecordRequestDTO.getTimeEnd(), "yyyy-MM-dd")) {
                        return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATEFORMAT_ERROR1);
                    }
                }
                return trainRecordService.trainRecordView(sender,trainRecordRequestDTO,userId);
            }
        }
    }

    /**
     * getAuthlist(查看所获权限列表)（注册用户）
     */
    @ApiOperation(value = "getAuthlist(查看所获权限列表)（注册用户）-- 王明提供 赵丽使用", notes = " 王明提供 赵丽使用 (isFinish，0通过1去测试)")
    @RequestMapping(value = "/getAuthlist",method = RequestMethod.POST
            ,consumes = "application/json",produces = "application/json;charset=UTF-8")
    public WebPageResponse getAuthlist(@RequestBody AuthlistRequestDTO authlistRequestDTO) {
        // Same token-and-date flow as listTrainRecord but on startTime/endTime, and here a missing
        // Redis entry answers MSG_FORGEIN_ERROR instead of the token error used when the lookup
        // throws.
        log.debug("进入（getAuthlist）查看所获权限列表,请求参数："+JSON.toJSONString(authlistRequestDTO));
        if (message_flag){
            return  JsonUtil.parseObject(message.sendMessage(request,authlistRequestDTO));
        } else {
            if (StringUtils.isBlank(authlistRequestDTO.getToken())){
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NULL_ERROR);
            }
            Map<String, String> TokenMap = new HashMap<>();
            try {
                TokenMap=redisUserMapTemplate.opsForValue().get(authlistRequestDTO.getToken());
            } catch (Exception e) {
                log.error("token获取用户信息异常：  " + e);
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_ERROR1);
            }
            if (TokenMap == null) {
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR);
            }
            // Only the "id" entry of the cached user map is used by this endpoint.
            String userId = TokenMap.get("id");
            if (!StringUtils.isBlank(authlistRequestDTO.getStartTime()) || !StringUtils.isBlank(authlistRequestDTO.getEndTime())) {
                if (!ParameterCalibration.checkDate(authlistRequestDTO.getStartTime(), "yyyy-MM-dd")) {
                    return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATEFORMAT_ERROR1);
                }
                if (!ParameterCalibration.checkDate(authlistRequestDTO.getEndTime(), "yyyy-MM-dd")) {
                    return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATEFORMAT_ERROR1);
                }
            }
            return trainRecordService.getAuthlistByUser(sender, authlistRequestDTO, userId);
        }
    }

    /***
     * 用户模块获取板块信息接口
     */
    @ApiOperation(value = "用户模块获取板块信息 培训模块提供 用户模块使用", notes = "培训模块提供 用户模块使用")
    @RequestMapping(value = "/listBoardInfo", method = RequestMethod.POST
            , consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebResponse listBoardInfo() {
        // Takes no body and consults neither message_flag nor any token; it delegates straight to
        // the service.
        log.debug("进入（listBoardInfo）用户模块获取板块信息接口,无参数");
        return trainRecordService.listBoardInfoByUser(sender);
    }

    /***
     * 用户模块根据板块ID获取配置任务信息接口
     */
    @ApiOperation(value = "用户模块根据板块ID获取配置任务信息--培训模块提供 用户模块使用", notes = "培训模块提供 用户模块使用")
    @RequestMapping(value = "/listTaskConfigInfo", method = RequestMethod.POST
            , consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebResponse listTaskConfigInfo(@RequestBody BoardDTO boardDTO) {
        log.debug("进入（listTaskConfigInfo）用户模块根据板块ID获取配置任务信息接口,请求参数："+JSON.toJSONString(boardDTO));
        // A boardId that fails ParameterCalibration.check is rejected with MSG_DATA_NULL before
        // the service is called.
        if (!ParameterCalibration.check(boardDTO.getBoardId())) {
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATA_NULL);
        } else {
            return trainRecordService.listTaskConfigInfoByBoardId(sender, boardDTO);
        }
    }

    /**
     * getPassTrainRecord(用户通过的培训（主界面显示）)
     */
    @ApiOperation(value = "getPassTrainRecord用户通过的培训（主界面显示）", notes = "培训提供 界面使用")
    @RequestMapping(value = "/getPassTrainRecord",method = RequestMethod.POST
            ,consumes = "application/json",produces = "application/json;charset=UTF-8")
    public WebPageResponse getPassTrainRecord(@RequestBody TrainRecordPassRrequestDTO trainRecordPassRrequestDTO)  {
        // Needs no token: the user ID comes from the body, and only the status and ageing-state
        // combinations accepted below reach the service.
        log.debug("进入（getTrainRecord）用户通过的培训（主界面显示）,请求参数："+JSON.toJSONString(trainRecordPassRrequestDTO));
        if (message_flag){
            return  JsonUtil.parseObject(message.sendMessage(request,trainRecordPassRrequestDTO));
        }else {
            // All three must hold: a userId passing check, a non-null status equal to one of the
            // two ParamUtil test-status constants, and an ageingState of 0 or 1; for example a
            // valid user with an accepted status but ageingState 2 falls to the else branch and
            // gets MSG_DATA_NULL.
            if (ParameterCalibration.check(trainRecordPassRrequestDTO.getUserId())
                    && trainRecordPassRrequestDTO.getStatus() != null && (trainRecordPassRrequestDTO.getStatus() == ParamUtil.TEST_STATUS_ALREADY_PASSED||trainRecordPassRrequestDTO.getStatus() == ParamUtil.TEST_STATUS_NOT_PASSED)
                    && trainRecordPassRrequestDTO.getAgeingState() != null && (trainRecordPassRrequestDTO.getAgeingState() == 0||trainRecordPassRrequestDTO.getAgeingState() == 1)) {
                return trainRecordService.getPassRecord(sender, trainRecordPassRrequestDTO);
            }else {
                log.error("检验参数未通过,userId="+trainRecordPassRrequestDTO.getUserId()+",status="+trainRecordPassRrequestDTO.getStatus()+",ageingState="+trainRecordPassRrequestDTO.getAgeingState());
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATA_NULL);
            }
        }
    }

    /**
     * 去测试界面，测试返回结果 任务模块提供 培训模块使用；测试结果保存 培训模块提供 任务模块使用
     * @param trainRecordToRequestDTO
     * @return com.ssm.TrainServer.common.base.WebPageResponse
     */
    @ApiOperation(value = "insertTrainRecord去测试界面，测试返回结果 任务模块提供 培训模块使用；测试结果保存 培训模块提供 任务模块使用", notes = "培训模块提供 任务模块使用")
    @Transactional(rollbackFor = {Exception.class})
    @RequestMapping(value = "/insertTrainRecord", method = RequestMethod.POST
            , consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebPageResponse insertTrainRecord( @RequestBody TrainRecordToRequestDTO trainRecordToRequestDTO) throws RuntimeException{
        // Order: forward if flagged; otherwise check the optional time, then the required IDs and
        // status, then the token, so malformed bodies are refused without a Redis call.
        log.debug("进入（insertTrainRecord）去测试界面，测试返回结果接口,请求参数："+JSON.toJSONString(trainRecordToRequestDTO));
        if (message_flag){
            return  JsonUtil.parseObject(message.sendMessage(request,trainRecordToRequestDTO));
        }else {
        // The time is optional: a blank value skips the check, but any non-blank value must pass
        // checkDate with the yyyy-MM-dd HH:mm:ss pattern.
        if (StringUtils.isNoneBlank(trainRecordToRequestDTO.getTime()) && !ParameterCalibration.checkDate(trainRecordToRequestDTO.getTime(), "yyyy-MM-dd HH:mm:ss")) {
            log.error("日期格式错误，要求格式为 yyyy-MM-dd HH:mm:ss ，所传时间："+trainRecordToRequestDTO.getTime());
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATEFORMAT_ERROR1);
        }
        // Rejected when taskConfigId fails check, trainCourseId is zero or negative, or status is
        // null; for example trainCourseId 0 with a valid taskConfigId returns MSG_DATA_NULL.
        if ((!ParameterCalibration.check(trainRecordToRequestDTO.getTaskConfigId()) || trainRecordToRequestDTO.getTrainCourseId() <= 0 || trainRecordToRequestDTO.getStatus() == null)) {
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATA_NULL);
        } else {
            if (StringUtils.isBlank(trainRecordToRequestDTO.getToken())) {
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NULL_ERROR);
            }
            Map<String, String> TokenMap = new HashMap<>();
            try {
                TokenMap = redisUserMapTemplate.opsForValue().get(trainRecordToRequestDTO.getToken());
            } catch (Exception e) {
                log.error("token获取用户信息异常：  " + e);
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_ERROR1);
            }
            // Here a missing entry yields MSG_TOKEN_NULL_ERROR1, distinct from the
            // MSG_TOKEN_ERROR1 returned when the lookup itself throws.
            if (TokenMap == null) {
                log.error("token获取用户信息为空，或token过期");
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_NULL_ERROR1);
            }
                // The record is saved with the cached id, username and realName plus the shared
                // settings; since the method is transactional with rollbackFor Exception, an
                // exception thrown out of the service rolls the transaction back.
                String userId = TokenMap.get("id");
                String userName = TokenMap.get("username");
                String realName = TokenMap.get("realName");
                return trainRecordService.insertRecord(sender, trainRecordToRequestDTO, userId, userName,realName,commonSettings);
            }
        }
    }

    /***
     * 定时服务调用，修改时效状态
     */
    @ApiOperation(value = "定时服务调用，修改时效状态", notes = "培训模块提供 定时服务使用")
    @Transactional(rollbackFor = {Exception.class})
    @RequestMapping(value = "/updateAgeingState", method = RequestMethod.POST
            , consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebResponse updateAgeingState( @RequestBody AgeingStateDTO ageingStateDTO) {
        // Called by a scheduled service without a token; the user and task to update come straight
        // from the body.
        log.debug("进入（updateAgeingState）定时服务调用，修改时效状态接口,请求参数："+JSON.toJSONString(ageingStateDTO));
        // userId and taskConfigId are wrapped in an AgeingStateCheckDTO so
        // ParameterCalibration.checkObject validates both together; a failure is logged and
        // returns MSG_DATA_NULL.
        if (!ParameterCalibration.checkObject(new AgeingStateCheckDTO(ageingStateDTO.getUserId(),ageingStateDTO.getTaskConfigId()))){
            log.error("请求参数为空，userId="+ageingStateDTO.getUserId()+",taskConfigId="+ageingStateDTO.getTaskConfigId());
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATA_NULL);
        }
        // Only ageingState 0 together with actionType 0 reaches updateAgeingStateByTIME; any other
        // pair, for example ageingState 1 with actionType 0, is logged and returns
        // MSG_PARAM_ERROR.
        if (ageingStateDTO.getAgeingState()==0 && ageingStateDTO.getActionType()==0){
            return  trainRecordService.updateAgeingStateByTIME(sender,ageingStateDTO);
        }else {
            log.error("参数异常，ageingState="+ageingStateDTO.getAgeingState()+",actionType="+ageingStateDTO.getActionType());
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_PARAM_ERROR);
        }
    }
}
