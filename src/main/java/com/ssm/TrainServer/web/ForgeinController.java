/*
 * Serves the POST /foreign/getTaskList endpoint, which hands a task-configuration request on to
 * TaskConfigService once the caller has been checked. When message_flag is set, the whole request
 * body is passed to the shared Message instance and its parsed reply is returned, so no validation
 * runs. Otherwise the request must name a configuration task and a positive course ID, and its
 * token must map to a user entry in Redis. Only the id entry of that map, the injected Sender and
 * CommonSettings travel on to getTaskId, which builds the response.
 */
package com.ssm.TrainServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.TrainServer.common.base.WebResponse;
import com.ssm.TrainServer.common.util.ConstantUtil;
import com.ssm.TrainServer.common.util.JsonUtil;
import com.ssm.TrainServer.common.util.message.Message;
import com.ssm.TrainServer.common.util.message.Sender;
import com.ssm.TrainServer.config.CommonSettings;
import com.ssm.TrainServer.model.model_dto.taskconfig.TaskConfigRequestDTO;
import com.ssm.TrainServer.service.taskconfigservice.TaskConfigService;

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

@Api(value = "外部接口调用", description = "外部接口板块、公告类型、配置任务信息操作API", tags = {"ForeignApi"}, consumes = "application/json", produces = "application/json;charset=UTF-8")
@RestController
@RequestMapping(value = "/foreign")
public class ForgeinController {
    private static final Logger log = LoggerFactory.getLogger(ForgeinController.class);


    @Autowired
    TaskConfigService taskConfigService;

    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;

    // Spring injects a proxy here that resolves to the request of the current thread, so this
    // singleton controller can pass the live request to Message.
    @Autowired
    private HttpServletRequest request;

    public Message message = new Message();

    @Autowired
    CommonSettings commonSettings;

    @Autowired
    public Sender sender;

    // Read from the message_flag property; true makes the endpoint forward requests instead of
    // handling them locally.
    @Value("${message_flag}")
    private boolean message_flag;

    /************************************************** 根据配置任务ID获取多条随机任务取一个传给界面，点击提交存起来 ****************************************************************/
    @ApiOperation(value = "根据配置任务ID获取多条随机任务取一个传给界面，点击提交存起来（去测试）", notes = "正常接口(任务模块提供 培训模块包装后使用）")
    @RequestMapping(value = "/getTaskList", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    @Transactional
    public WebResponse getTaskList(@RequestBody TaskConfigRequestDTO taskConfigRequestDTO) {
        log.debug("进入（getTaskList）根据配置任务ID获取5个随机任务（去测试）接口,请求参数：" + JSON.toJSONString(taskConfigRequestDTO));
        /** 消息队列 **/
        if (message_flag){
            // The forward happens before every check below, so a forwarded body is sent on exactly
            // as received.
            return JsonUtil.parseObject(message.sendMessage(request, taskConfigRequestDTO));
        }


        // Both identifiers are required: a blank task config ID or a course ID of 0 or below is
        // rejected with the same null-parameter error.
        if (StringUtils.isBlank(taskConfigRequestDTO.getTaskConfigId()) || taskConfigRequestDTO.getTrainCourseId() <= 0) {
            log.error("配置任务ID或培训课程ID为空，请求参数：" + JSON.toJSONString(taskConfigRequestDTO));
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NULL_ERROR);
        }

        //1、判断token是否为空
        if (StringUtils.isBlank(taskConfigRequestDTO.getToken())) {
            log.error("token为空");
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NULL_ERROR);
        }
        String userId;
        // The empty map is only a starting value; the Redis lookup below replaces it, with null
        // when no entry is stored under the token.
        Map<String, String> TokenMap = new HashMap<>();
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(taskConfigRequestDTO.getToken());
        } catch (Exception e) {
            log.error("token获取用户信息异常：  "+ e);
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_ERROR1);
        }

        // No map under the token means the caller is not logged in, which gets its own message
        // code.
        if (TokenMap == null) {
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_NULL_ERROR1);
        } else {
            userId = TokenMap.get("id");
        }

        // The user ID, the Sender for outgoing messages and the settings are handed to the
        // service, whose WebResponse is returned unchanged.
        return taskConfigService.getTaskId(sender, taskConfigRequestDTO, userId, commonSettings);
    }
    /************************************************** 根据配置任务ID获取多条随机任务取一个传给界面，点击提交存起来 ****************************************************************/


}
