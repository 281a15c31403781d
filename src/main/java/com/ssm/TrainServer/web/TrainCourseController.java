/*
 * Spring REST controller for the training-course admin endpoints under /admin/traincourse. Each
 * handler logs its request body as JSON, checks the required fields, returns an error response
 * early when one is missing, and otherwise hands the DTO to TrainCourseService. The save and
 * remove handlers first send a user-operation log through SenderClient with the shared Sender. The
 * save handler also looks the token up in a Redis map to find the user id. When message_flag is
 * set, the save and list handlers send the request through Message and return the parsed reply
 * instead of calling the service.
 */
package com.ssm.TrainServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.TrainServer.common.base.WebPageResponse;
import com.ssm.TrainServer.common.base.WebResponse;
import com.ssm.TrainServer.common.util.ConstantUtil;
import com.ssm.TrainServer.common.util.JsonUtil;
import com.ssm.TrainServer.common.util.ParseQueryStringUtil;
import com.ssm.TrainServer.common.util.message.Message;
import com.ssm.TrainServer.common.util.message.Sender;
import com.ssm.TrainServer.common.util.message.SenderClient;
import com.ssm.TrainServer.config.CommonSettings;
import com.ssm.TrainServer.model.model_do.traincourse.TrainCourseDO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseDetailRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseRemoveRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseSaveRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseStatusQueryRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseStatusRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.ListCourseBackRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.TaskConfigIdRequestDTO;
import com.ssm.TrainServer.service.traincourseservice.TrainCourseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "培训课程后台控制器", description = "后台培训课程基本信息操作API", tags = "TrainCourseApi", consumes = MediaType.APPLICATION_JSON_VALUE, produces = "application/json;charset=UTF-8")
@RestController
@RequestMapping(value = "/admin/traincourse")
public class TrainCourseController {

    private static final Logger log = LoggerFactory.getLogger(TrainCourseController.class);
    @Autowired
    CommonSettings commonSettings;
    @Autowired
    private TrainCourseService trainCourseService;
    /**
     * Redis values are per-user maps keyed by token string; saveCourseBack and
     * courseResourceViewUrl read them.
     */
    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;
    /**
     * Spring injects a proxy here that resolves to the current request on each call, so one
     * controller instance can pass it to message.sendMessage.
     */
    @Autowired
    private HttpServletRequest request;
    /**
     * Built directly rather than injected, so every request shares this one instance.
     */
    public Message message = new Message();
    @Autowired
    private Sender sender;
    /**
     * Read from the message_flag property; when true, saveCourseBack and listCourse return the
     * forwarded reply instead of a service result.
     */
    @Value("${message_flag}")
    private boolean message_flag;
    /**
     * Base URL from the host_url property, handed to the service when it builds resource view
     * links.
     */
    @Value("${host_url}")
    private String HOST_URL;
    /**
     * 仅供测试数据库用,查询课程基本信息
     *
     * @return
     */
    @ApiOperation(value = "获取所有培训课程信息",notes = "仅供检查数据库连接")
    @RequestMapping(value = "/getcourse", method = {RequestMethod.POST, RequestMethod.GET })
    public List<TrainCourseDO> getTrainCourseList(){
        // No token or parameter check; the service's list is returned as is.
        List<TrainCourseDO> courseList=trainCourseService.selectTrainCourse();
        return courseList;
    }
    /**
     * 课程保存或修改(后台接口) 包括启用停用
     * @return
     */
    @ApiOperation(value = "后台--课程添加/修改接口 包括启用停用",notes = "后台接口")
    @RequestMapping(value = "/saveCourseBack", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = "application/json;charset=UTF-8"
    )
    public WebResponse saveCourseBack(@RequestBody CourseSaveRequestDTO courseSaveRequestDTO){
        log.debug("进入（saveCourseBack）后台--课程添加/修改接口 包括启用停用,请求参数："+ JSON.toJSONString(courseSaveRequestDTO));
        // Token is checked first, so a request with a blank token gets MSG_NULL_ERROR even when
        // both resource ids are also blank.
        if (StringUtils.isBlank(courseSaveRequestDTO.getToken())) {
            log.error("token为空");
            return new WebPageResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_NULL_ERROR);
        }
        // The non-short-circuit & gives the same result as && here because both isBlank calls have
        // no side effects. Only a request with both ids blank is rejected: pdfId "12" with videoId
        // "" passes.
        if(StringUtils.isBlank(courseSaveRequestDTO.getPdfId())&StringUtils.isBlank(courseSaveRequestDTO.getVideoId())){
            log.error("请求参数有误，文档资源和视频资源至少填一个，但两个参数为空");
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_RESOURCE_NUll_ERROR);
        }
        //发送user操作信息
        SenderClient.sendUserLogClient(sender, courseSaveRequestDTO.getToken(),
                ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_SAVEORUPDATECOURSE_NAME,
                ConstantUtil.OPERATION_TRAIN_MODULE);
        // The empty map is only a starting value; the Redis result replaces it and may be null.
        Map<String, String> TokenMap = new HashMap<>();
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(courseSaveRequestDTO.getToken());

        } catch (Exception e) {
            // Any Redis failure, such as a connection error, is mapped to MSG_TOKEN_ERROR1 rather
            // than propagated.
            log.error("token获取用户信息异常：  " + e);
            return new WebPageResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_TOKEN_ERROR1);
        }
        // A null result means no entry exists for this token in Redis.
        if (TokenMap==null){
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR);
        }
        // Null if the stored map has no "id" key; the service receives it as is.
        String userId=TokenMap.get("id");
        // The flag is checked only after the token has been validated, so forwarded saves still
        // need a live token; userId is not used on this branch.
        if (message_flag){
            return JsonUtil.parseObject(message.sendMessage(request, courseSaveRequestDTO));
        }
        return trainCourseService.saveOrUpdateCourse(courseSaveRequestDTO,userId);
    }
    /**
     * 查询课程状态
     * @return
     */
    @ApiOperation(value = "后台--查询课程状态接口 ",notes = "后台接口")
    @RequestMapping(value = "/getCourseStatus", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = "application/json;charset=UTF-8"
    )
    public WebResponse getCourseStatus(@RequestBody CourseStatusQueryRequestDTO courseStatusQueryRequestDTO){
        log.debug("进入（getCourseStatus）后台--查询课程状态接口 ,请求参数："+ JSON.toJSONString(courseStatusQueryRequestDTO));
        // Zero or a negative id is treated as missing.
        if (courseStatusQueryRequestDTO.getCourseId()<=0) {
            log.error("courseId参数为空");
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_NULL_ERROR);
        }
        return trainCourseService.getTrainCourseStatus(courseStatusQueryRequestDTO);
    }
    /**
     * APP管理接口 课程启用/停用
     *
     * @return WebResponse
     */
    @ApiOperation(value = "后台--课程启用/停用接口 ",notes = "后台接口")
    @RequestMapping(value = "/updateCourseStatus", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = "application/json;charset=UTF-8"
    )
    public WebResponse updateCourseStatus( @RequestBody CourseStatusRequestDTO courseStatusRequestDTO) {

        log.debug("进入（updateCourseStatus）后台--课程启用/停用接口 ,请求参数："+ JSON.toJSONString(courseStatusRequestDTO));
        // Any one of a blank token, a non-positive courseId or a null status rejects the request.
        if (StringUtils.isBlank(courseStatusRequestDTO.getToken()) || courseStatusRequestDTO.getCourseId() <= 0 || courseStatusRequestDTO.getStatus() == null) {
            log.error("参数为空，请求参数："+ JSON.toJSONString(courseStatusRequestDTO));
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_NULL_ERROR);
        }
        // Sender is passed through so the service can emit its own messages for the status change.
        return trainCourseService.updateTrainCourseStatus(sender, courseStatusRequestDTO);
    }

    /**
     * 课程列表(后台)
     *
     * @param listCourseBackRequestDTO
     * @return
     */
    @ApiOperation(value = "后台--课程列表接口",notes = "后台接口")
    @RequestMapping(value = "/listCourseBack", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = "application/json;charset=UTF-8"
    )
    public WebPageResponse listCourse(@RequestBody ListCourseBackRequestDTO listCourseBackRequestDTO) {
        log.debug("进入（listCourseBack）后台--课程列表接口,请求参数："+ JSON.toJSONString(listCourseBackRequestDTO));
        // Unlike saveCourseBack, forwarding here happens before validation, so a forwarded request
        // skips the boardId check.
        if (message_flag){
            return JsonUtil.parseObject(message.sendMessage(request, listCourseBackRequestDTO));
        }
        // Both a missing boardId array and an empty one are rejected; at least one board id is
        // required.
        if (listCourseBackRequestDTO.getBoardId()==null||listCourseBackRequestDTO.getBoardId().length<=0){
            log.error("板块ID未传");
            return new WebPageResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_NULL_ERROR);
        }
        return trainCourseService.listCourseInfoBack(sender,listCourseBackRequestDTO );
    }

    /**
     * 获取课程详情
     * @param courseDetailRequestDTO
     * @return
     */
    @ApiOperation(value = "后台--培训课程详情",notes = "后台接口")
    @RequestMapping(value = "/getCourseDetail",method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = "application/json;charset=UTF-8")
    public WebResponse getCourseDetail(@RequestBody CourseDetailRequestDTO courseDetailRequestDTO){
        log.debug("进入（getCourseDetail）后台--课程列表接口,请求参数："+ JSON.toJSONString(courseDetailRequestDTO));
        // A non-positive id is rejected before any lookup.
        if (courseDetailRequestDTO.getCourseId()<=0){
            log.error("课程ID为空");
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_NULL_ERROR);
        }
        return trainCourseService.getTrainCourseDetail(courseDetailRequestDTO);

    }

    /**
     * 获取视频链接或者pdf链接
     * @return
     */
    @ApiOperation(value = "后台--获取视频链接或pdf链接",
            notes = "后台接口--参数?openId={openId}&token={token}&(videoId/pdfId)={videoId/pdfId}"
    )
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pdfId",value = "pdf对应ID",required = false,dataType = "int",defaultValue = "",paramType = "query"),
            @ApiImplicitParam(name = "videoId",value = "视频文件ID",required = false,dataType = "int",defaultValue = "",paramType = "query"),
    })
    @RequestMapping(value = "/courseResourceViewUrl", method = RequestMethod.GET)
    public WebResponse courseResourceViewUrl(HttpServletRequest request, HttpServletResponse response){
        // Passed empty; the service fills it while building the response.
        Map param=new HashMap<>();
        // The servlet API returns null here when the URL has no query string.
        String urlParam = request.getQueryString();
        Map<String, String[]> map = ParseQueryStringUtil.parseQueryString(urlParam);
        log.debug("进入（courseResourceView）后台--获取视频流或pdf链接,请求参数："+ urlParam);
        // Values are arrays because a key may repeat in the query; either array is null when its
        // key is absent.
        String[] pdfIdArray = map.get("pdfId");
        String[] videoIdArray = map.get("videoId");
        // The token is read with getParameter rather than from the parsed map. The service returns
        // null to accept the token, or a ready error response to refuse it.
        WebResponse tokenRefusal = trainCourseService.checkResourceViewToken(redisUserMapTemplate, request.getParameter("token"));
        if (tokenRefusal != null) {
            return tokenRefusal;
        }
        return trainCourseService.trainCourseResourceViewUrl(param,pdfIdArray,videoIdArray,HOST_URL);
    }

    /**
     * 查询配置任务的状态
     *
     * @return
     */
    @ApiOperation(value =  "配置任务的状态--任务模块使用", notes = "后台接口")
    @RequestMapping(value = "/getTaskConfigIdExist", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = "application/json;charset=UTF-8")
    public WebResponse getTaskConfigIdExist( @RequestBody TaskConfigIdRequestDTO taskConfigIdRequestDTO) {
        log.debug("进入（getTaskConfigIdExist）配置任务是否被引用,请求参数："+ JSON.toJSONString(taskConfigIdRequestDTO));
        // A blank or missing taskConfigId is rejected before the service checks whether the task
        // config is in use.
        if (StringUtils.isBlank(taskConfigIdRequestDTO.getTaskConfigId())) {
            log.error("配置任务为空");
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_NULL_ERROR);
        }
        return trainCourseService.getTaskConfigIdState(taskConfigIdRequestDTO);
    }
    /**
     * 删除课程
     *
     * @return
     */
    @ApiOperation(value = "删除培训课程", notes = "后台接口")
    @RequestMapping(value = "/removeCourse", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = "application/json;charset=UTF-8")
    public WebResponse removeCourse(@RequestBody CourseRemoveRequestDTO courseRemoveRequestDTO){
        log.debug("进入删除培训课程（removeCourse）接口，请求参数："+ JSON.toJSONString(courseRemoveRequestDTO));
        // Both a token and a positive courseId are required before anything is logged or removed.
        if (StringUtils.isBlank(courseRemoveRequestDTO.getToken())||courseRemoveRequestDTO.getCourseId()<=0){
            log.error("参数为空,请求参数："+ JSON.toJSONString(courseRemoveRequestDTO));
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_NULL_ERROR);
        }
        // The removal is logged before the service runs, so a failed removal is still recorded as
        // an operation.
        SenderClient.sendUserLogClient(sender, courseRemoveRequestDTO.getToken(),
                ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_REMOVECOURSE_NAME,
                ConstantUtil.OPERATION_TRAIN_MODULE);
        return trainCourseService.removeTrainCourse(courseRemoveRequestDTO);
    }

}
