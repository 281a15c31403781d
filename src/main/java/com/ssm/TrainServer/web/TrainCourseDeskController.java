/*
 * Serves the front-desk course endpoints under /traincourse: course counts and course lists for a
 * registered user, links or streams for pdf and video resources, course questions, and a
 * random-code helper. The two POST list handlers either return the parsed result of
 * message.sendMessage when message_flag is set, or look up the request token in Redis as a user
 * map and pass that map's "id" entry to TrainCourseService. The two GET resource handlers read
 * pdfId and videoId from the raw query string. They let the service vet the token before it builds
 * a link or a stream. The question and random-code handlers do no token lookup at all.
 */
package com.ssm.TrainServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.TrainServer.common.base.WebPageResponse;
import com.ssm.TrainServer.common.base.WebResponse;
import com.ssm.TrainServer.common.util.CodeUtil;
import com.ssm.TrainServer.common.util.ConstantUtil;
import com.ssm.TrainServer.common.util.JsonUtil;
import com.ssm.TrainServer.common.util.ParseQueryStringUtil;
import com.ssm.TrainServer.common.util.message.Message;
import com.ssm.TrainServer.common.util.message.Sender;
import com.ssm.TrainServer.config.CommonSettings;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseDetailRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseNumRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseSecureRandomDTO;
import com.ssm.TrainServer.service.traincourseservice.TrainCourseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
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

/**
 *@description 课程相关接口
 */
@Api(value = "前台培训课程控制器", description = "前台培训课程基本信息操作API", tags = {"TrainCourseDeskApi"},
        consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
@RestController
@RequestMapping("/traincourse")
public class TrainCourseDeskController {
    private static final Logger log = LoggerFactory.getLogger(TrainCourseDeskController.class);

    @Autowired
    CommonSettings commonSettings;

    @Autowired
    private TrainCourseService trainCourseService;

    // Spring injects a proxy that resolves to the request of the current call, so this field can
    // be used inside a singleton controller; the two GET handlers shadow it with their own request
    // parameter.
    @Autowired
    private HttpServletRequest request;

    // Built by the controller itself rather than injected, and consulted only when message_flag is
    // true.
    public Message message = new Message();

    @Autowired
    private Sender sender;

    // Maps a login token to the user's stored fields; handlers read only the "id" entry from the
    // returned map.
    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;

    // When true, listCourseNum and listCourse return the parsed result of message.sendMessage and
    // skip every local check below.
    @Value("${message_flag}")
    private boolean message_flag;

    // Base URL given to the service when it builds resource links in courseResourceViewUrl.
    @Value("${host_url}")
    private String HOST_URL;

    @ApiOperation(value = "前台--注册用户获得板块下课程完成数和总数", notes = "前台接口")
    @RequestMapping(value = "/listCourseNum", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public WebResponse ListCourseNum (@RequestBody CourseNumRequestDTO courseNumRequestDTO) {
        log.debug("进入（listCourseNum）前台--注册用户获得板块下课程完成数和总数,请求参数："+ JSON.toJSONString(courseNumRequestDTO));

        // Relay mode returns before the blank-token check, so a request without a token is not
        // rejected at this point.
        if (message_flag){
            return JsonUtil.parseObject(message.sendMessage(request,courseNumRequestDTO));
        }

        // isBlank covers null, empty and whitespace-only tokens alike.
        if (StringUtils.isBlank(courseNumRequestDTO.getToken())) {
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NULL_ERROR);
        }
        Map<String, String> TokenMap = new HashMap<>();
        String userId;
        try {
            // A Redis failure, such as a lost connection, gets its own error, distinct from the
            // token simply being absent.
            TokenMap = redisUserMapTemplate.opsForValue().get(courseNumRequestDTO.getToken());
        } catch (Exception e) {
            log.error("token获取用户信息异常：  "+e);
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_ERROR1);
        }
        // get returns null when the key is missing, which the log treats as an unknown or expired
        // token.
        if (TokenMap == null) {
            log.error("token获取用户信息为空，或token过期");
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_NULL_ERROR1);
        }
        // If the stored map has no "id" entry, a null userId is passed on to the service.
        userId = TokenMap.get("id");

        // Unlike listCourse, this path also hands the injected Sender to the service.
        return trainCourseService.listTrainCourseNum(sender,courseNumRequestDTO,userId);
    }


    @ApiOperation(value = "前台--注册用户获得板块下课程以及课程状态", notes = "前台接口")
    @RequestMapping(value = "/listCourse", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public WebPageResponse ListCourse (@RequestBody CourseRequestDTO courseRequestDTO) {
        log.debug("进入（listCourse）前台--注册用户获得板块下课程以及课程状态,请求参数："+ JSON.toJSONString(courseRequestDTO));

        if (message_flag){
            return JsonUtil.parseObject(message.sendMessage(request,courseRequestDTO));
        }

        if (StringUtils.isBlank(courseRequestDTO.getToken())) {
            log.error("token为空");
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NULL_ERROR);
        }
        Map<String, String> TokenMap = new HashMap<>();
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(courseRequestDTO.getToken());
        } catch (Exception e) {
            log.error("token获取用户信息异常：  "+e);
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_ERROR1);
        }
        // Same lookup as in listCourseNum, but a missing token entry yields MSG_FORGEIN_ERROR
        // rather than MSG_TOKEN_NULL_ERROR1, and nothing is logged.
        if (TokenMap == null) {
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR);
        }
        String userId = TokenMap.get("id");

        return trainCourseService.listTrainCourse(courseRequestDTO,userId);
    }


    @ApiOperation(value = "前台--获取视频链接或pdf链接", notes = "前台接口--参数?openId={openId}&token={token}&(videoId/pdfId)={videoId/pdfId}")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pdfId", value = "pdf对应ID", defaultValue = "", required = false, dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "videoId", value = "视频文件ID", defaultValue = "", required = false, dataType = "int", paramType = "query")
    })
    @RequestMapping(value = "/courseResourceViewUrl", method = RequestMethod.GET)
    public WebResponse courseResourceViewUrl (HttpServletRequest request, HttpServletResponse response) {
        // Starts empty and is handed to the service unchanged.
        Map param = new HashMap();
        String urlParam = request.getQueryString();
        // A parameter missing from the query leaves its entry in this map absent, so map.get
        // returns null for it.
        Map<String,String[]> map= ParseQueryStringUtil.parseQueryString(urlParam);

        log.debug("进入（courseResourceView）前台--获取视频流或pdf链接,请求参数："+ urlParam);

        String[] pdfIdArray = map.get("pdfId");
        String[] videoIdArray = map.get("videoId");


        // The token comes from getParameter, not from the parsed map; any non-null response means
        // refusal and is returned as is.
        WebResponse tokenRefusal = trainCourseService.checkResourceViewToken(redisUserMapTemplate, request.getParameter("token"));
        if (tokenRefusal != null) {
            return tokenRefusal;
        }
        // Either array may be null; the service receives both together with HOST_URL.
        return trainCourseService.trainCourseResourceViewUrl(param,pdfIdArray,videoIdArray,HOST_URL);

    }

    @ApiOperation(value = "前台--获取视频流或pdf流", notes = "前台接口--参数?openId={openId}&token={token}&resourceId={resourceId}")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pdfId", value = "pdf对应ID", defaultValue = "", required = false, dataType = "int", paramType = "query"),
            @ApiImplicitParam(name = "videoId", value = "视频文件ID", defaultValue = "", required = false, dataType = "int", paramType = "query")
    })
    @RequestMapping(value = "/courseResourceView", method = RequestMethod.GET)
    public WebResponse getCourseResource (HttpServletRequest request, HttpServletResponse response) {
        // Same parsing as courseResourceViewUrl; this handler differs only in which service method
        // it calls.
        Map param = new HashMap();
        String urlParam = request.getQueryString();
        Map<String,String[]> map= ParseQueryStringUtil.parseQueryString(urlParam);

        log.debug("进入（courseResourceView）前台--获取视频流或pdf流,请求参数："+ urlParam);

        String[] pdfIdArray = map.get("pdfId");
        String[] videoIdArray = map.get("videoId");


        WebResponse tokenRefusal = trainCourseService.checkResourceViewToken(redisUserMapTemplate, request.getParameter("token"));
        if (tokenRefusal != null) {
            return tokenRefusal;
        }
        // The servlet request and response go to the service along with the ID arrays, instead of
        // a base URL.
        return trainCourseService.trainCourseResourceView(request, response, param,pdfIdArray,videoIdArray);

    }

    @ApiOperation(value = "前台--培训课程题目接口", notes = "前台接口")
    @RequestMapping(value = "/getCourseQuestion", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public WebResponse getCourseQuestion(@RequestBody CourseDetailRequestDTO courseDetailRequestDTO){
        log.debug("进入（getCourseQuestion）前台--培训课程题目接口,请求参数："+ JSON.toJSONString(courseDetailRequestDTO));

        // Rejects zero or negative IDs; for example, courseId -1 is logged and answered with
        // MSG_PARAM_ERROR.
        if (courseDetailRequestDTO.getCourseId()<=0) {
            log.error("请求参数有误，courseId="+courseDetailRequestDTO.getCourseId());
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_PARAM_ERROR);
        }
        return trainCourseService.getTrainCourseQuestion(courseDetailRequestDTO);
    }

    @ApiOperation(value = "服务器随机数检查", notes = "服务器维护_随机数使用")
    @RequestMapping(value = "/getSecureRandom", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public WebResponse getSecureRandom(@RequestBody CourseSecureRandomDTO courseSecureRandomDTO){
        // The request field is used without any check, and the generated code is returned as the
        // response data.
        String randomCode = CodeUtil.getRandomCode(courseSecureRandomDTO.getChineseName());
        return new WebResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,randomCode);
    }

}
