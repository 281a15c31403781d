/*
 * Serves administrator training-record queries under /admin/trainrecord. Both query handlers
 * return the parsed result of message.sendMessage when message_flag is set. Otherwise,
 * trainRecordView validates an optional date range and the required board IDs before calling
 * TrainRecordService, while getTrainRecord passes its request straight to the service. A third
 * endpoint echoes three values read from CommonSettings.
 */
package com.ssm.TrainServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.TrainServer.common.base.WebPageResponse;
import com.ssm.TrainServer.common.base.WebResponse;
import com.ssm.TrainServer.common.util.ConstantUtil;
import com.ssm.TrainServer.common.util.JsonUtil;
import com.ssm.TrainServer.common.util.ParameterCalibration;
import com.ssm.TrainServer.common.util.message.Message;
import com.ssm.TrainServer.common.util.message.Sender;
import com.ssm.TrainServer.config.CommonSettings;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordAdminRequsetDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordRequestDTO;
import com.ssm.TrainServer.service.trainrecordservice.TrainRecordService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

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
 * @description 培训记录接口
 */
@Api(value = "后台管理员培训记录", description = "培训记录基本信息操作API", tags = {"TrainRecordApi"},
        consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
@RestController
@RequestMapping("/admin/trainrecord")
public class TrainRecordController {
    private static final Logger log = LoggerFactory.getLogger(TrainRecordController.class);

    // Read only by getParams.
    @Autowired
    CommonSettings commonSettings;

    @Autowired
    private TrainRecordService trainRecordService;

    // Request-scoped proxy from Spring; its only use is as the first argument to
    // message.sendMessage.
    @Autowired
    private HttpServletRequest request;

    public Message message = new Message();

    @Autowired
    private Sender sender;

    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;

    // When true, both query handlers return the parsed result of message.sendMessage before any
    // validation.
    @Value("${message_flag}")
    private boolean message_flag;

    @ApiOperation(value = "查询培训记录接口", notes = "后台接口")
    @RequestMapping(value = "/trainRecordView", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public WebPageResponse trainRecordView (@RequestBody TrainRecordRequestDTO trainRecordRequestDTO) {
        log.debug("进入（trainRecordView）后台--查询培训记录接口,请求参数："+ JSON.toJSONString(trainRecordRequestDTO));
        if (message_flag){
            return JsonUtil.parseObject(message.sendMessage(request,trainRecordRequestDTO));
        }

        // A non-blank value in either date field triggers checks on both, so sending only
        // timeStart also puts the blank timeEnd through checkDate; both blank skips the check
        // entirely.
        if(StringUtils.isNotBlank(trainRecordRequestDTO.getTimeStart())
                || StringUtils.isNotBlank(trainRecordRequestDTO.getTimeEnd())){
            // Both date checks return the same message, so the caller cannot tell which date
            // failed the yyyy-MM-dd pattern.
            if(!ParameterCalibration.checkDate(trainRecordRequestDTO.getTimeStart(),"yyyy-MM-dd")){
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATEFORMAT_ERROR1);
            }
            if(!ParameterCalibration.checkDate(trainRecordRequestDTO.getTimeEnd(),"yyyy-MM-dd")){
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATEFORMAT_ERROR1);
            }
        }

        // The board IDs are an array, and both a null array and an empty one are rejected.
        if (trainRecordRequestDTO.getBoardId() == null || trainRecordRequestDTO.getBoardId().length<=0) {
            log.error("板块ID未传");
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NULL_ERROR);
        }

        // Only reached once any supplied dates and at least one board ID have passed the checks
        // above.
        return trainRecordService.listTrainRecordView(sender,trainRecordRequestDTO);
    }

    @ApiOperation(value = "getTrainRecord获得用户培训信息记录接口 （系统管理员）赵明提供 钱亮使用", notes = "消息队列")
    @RequestMapping(value = "/getTrainRecord", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE,
            produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public WebPageResponse getTrainRecord (@RequestBody TrainRecordAdminRequsetDTO trainRecordAdminRequsetDTO) {
        log.debug("进入（getTrainRecord）获得用户培训信息记录接口,请求参数："+ JSON.toJSONString(trainRecordAdminRequsetDTO));

        if (message_flag){
            return JsonUtil.parseObject(message.sendMessage(request,trainRecordAdminRequsetDTO));
        }

        // No field is validated here; the whole request goes to the service together with the
        // Sender.
        return trainRecordService.getTrainRecordView(sender,trainRecordAdminRequsetDTO);
    }

    @ApiOperation(value = "用于测试配置文件中配置信息是否能够被读取", notes = "服务器维护_仅供配置文件检查使用")
    @RequestMapping(value = "/getParams", method = RequestMethod.POST)
    public WebResponse getParams(){
        // The three settings are joined with ":::::"; for example, values 10, 5 and 2592000 give
        // "10:::::5:::::2592000".
        return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS,
                commonSettings.getMaxFileSize()+":::::"+commonSettings.getTaskIdNum()+":::::"+commonSettings.getMouthSeconds());
    }

}
