/*
 * Serves request/reply messages from four queues by turning each JSON payload into a DTO and
 * handing it to a controller. Every listener follows one order: parse the text with fastjson,
 * convert it to the DTO, call the injected TrainRecordDeskController or TrainCourseController,
 * then serialize the response back to JSON with null fields written out. The returned string
 * becomes the reply to the waiting sender. A conversion failure replies with CODE_ERROR and
 * MSG_FORGEIN_ERROR, and a controller failure replies with CODE_ERROR and MSG_INTERFACE_ERROR, so
 * neither failure escapes as an exception.
 */
package com.ssm.TrainServer.common.util.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ssm.TrainServer.common.base.WebPageResponse;
import com.ssm.TrainServer.common.base.WebResponse;
import com.ssm.TrainServer.common.util.ConstantUtil;
import com.ssm.TrainServer.model.model_dto.ageingstate.AgeingStateDTO;
import com.ssm.TrainServer.model.model_dto.performance.AuthlistRequestDTO;
import com.ssm.TrainServer.model.model_dto.performance.TrainRecordToRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.TaskConfigIdRequestDTO;
import com.ssm.TrainServer.web.TrainCourseController;
import com.ssm.TrainServer.web.TrainRecordDeskController;

import org.apache.log4j.Logger;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 消息队列接收
 */
@Component
public class Receiver {

    private static final Logger log = Logger.getLogger(Receiver.class);

    /**
     * The controllers are invoked directly as Spring beans, so listener calls reach their methods
     * without any web request.
     */
    @Autowired
    TrainRecordDeskController trainRecordDeskController;

    @Autowired
    TrainCourseController trainCourseController;

    /**
     * 登录成功 查看权限列表
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_GETAUTHLIST)    //监听的队列名称 QUEUESNAME_GETAUTHLIST
    @RabbitHandler
    public String getAuthlist(String str) {
        // Placeholder that the controller result replaces; the error paths return early and never
        // use it.
        WebPageResponse webPageResponse = new WebPageResponse();
        AuthlistRequestDTO authlistRequestDTO = null;
        try {
            //获取JSON对象
            JSONObject json = JSON.parseObject(str);
            //JSON转DTO
            authlistRequestDTO = JSON.toJavaObject(json, AuthlistRequestDTO.class);

        } catch (Exception e) {
            log.error("转换异常： " + e);
            // Unparseable JSON, or a payload that does not fit AuthlistRequestDTO, yields an error
            // reply instead of an exception, so the waiting sender still gets an answer.
            return JSON.toJSONString(new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR));
        }
        try {
            webPageResponse = trainRecordDeskController.getAuthlist(authlistRequestDTO);
        } catch (Exception e) {
            log.error("getAuthlist(查看所获权限列表)（注册用户） 操作接口异常 ： " + e);
            return JSON.toJSONString(new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_INTERFACE_ERROR));
        }
        // WriteMapNullValue writes null fields as explicit nulls, so keys with no value still
        // appear in the reply.
        return JSON.toJSONString(webPageResponse, SerializerFeature.WriteMapNullValue);
    }

    /**
     * 去测试界面，测试返回结果
     *
     * @param str
     * @return
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_INSERTTRAINRECORD)    //监听的队列名称 QUEUESNAME_INSERTTRAINRECORD
    @RabbitHandler
    public String insertTrainRecord(String str) {
        WebPageResponse webPageResponse = new WebPageResponse();
        TrainRecordToRequestDTO trainRecordToRequestDTO = null;
        try {
            //获取JSON对象
            JSONObject json = JSON.parseObject(str);
            //JSON转DTO
            trainRecordToRequestDTO = JSON.toJavaObject(json, TrainRecordToRequestDTO.class);
        } catch (Exception e) {
            log.error("转换异常： " + e);
            return JSON.toJSONString(new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR));
        }
        try {
            // Follows the same shape as getAuthlist, using TrainRecordToRequestDTO and the
            // record-insert call.
            webPageResponse = trainRecordDeskController.insertTrainRecord(trainRecordToRequestDTO);
        } catch (Exception e) {
            log.error("insertTrainRecord(去测试界面，测试返回结果)（注册用户） 操作接口异常 ： " + e);
            return JSON.toJSONString(new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_INTERFACE_ERROR));
        }
        return JSON.toJSONString(webPageResponse, SerializerFeature.WriteMapNullValue);
    }

    /**
     * 更新时效状态更新：配置的时间结束
     *
     * @param bytes
     * @return
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_UPDATEAGEINGSTATE)    //监听的队列名称 QUEUESNAME_UPDATEAGEINGSTATE
    @RabbitHandler
    public String updateAgeingState(byte[] bytes) {
        // Only this listener takes the raw message body as bytes, and it decodes them with the
        // platform default charset, so non-ASCII text depends on sender and server agreeing on
        // that encoding.
        String str = new String(bytes);
        // Typed as WebResponse because updateAgeingState hands back that type; the initial
        // WebPageResponse is only a placeholder.
        WebResponse webResponse = new WebPageResponse();
        AgeingStateDTO ageingStateDTO = null;
        try {
            //获取JSON对象
            JSONObject json = JSON.parseObject(str);
            //JSON转DTO
            ageingStateDTO = JSON.toJavaObject(json, AgeingStateDTO.class);
        } catch (Exception e) {
            log.error("转换异常： " + e);
            return JSON.toJSONString(new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR));
        }
        try {
            webResponse = trainRecordDeskController.updateAgeingState(ageingStateDTO);
        } catch (Exception e) {
            log.error("updateAgeingState(定时服务调用，修改时效状态) 操作接口异常 ： " + e);
            return JSON.toJSONString(new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_INTERFACE_ERROR));
        }
        return JSON.toJSONString(webResponse, SerializerFeature.WriteMapNullValue);
    }

    /**
     * 配置任务是否被引用
     *
     * @param str
     * @return
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_GETTASKCONFIGIDEXIST)    //监听的队列名称 QUEUESNAME_GETTASKCONFIGIDEXIST
    @RabbitHandler
    public String getTaskConfigIdExist(String str) {
        WebResponse webResponse = new WebPageResponse();
        TaskConfigIdRequestDTO taskConfigIdRequestDTO = null;
        try {
            //获取JSON对象
            JSONObject json = JSON.parseObject(str);
            //JSON转DTO
            taskConfigIdRequestDTO = JSON.toJavaObject(json, TaskConfigIdRequestDTO.class);
        } catch (Exception e) {
            // Unlike the other listeners, this log line includes the raw request text, which helps
            // trace a malformed payload.
            log.error("TaskConfigIdRequestDTO转换异常,请求参数：" + str + "异常： " + e);
            return JSON.toJSONString(new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR));
        }

        try {
            // Routed to TrainCourseController rather than TrainRecordDeskController.
            webResponse = trainCourseController.getTaskConfigIdExist(taskConfigIdRequestDTO);
        } catch (Exception e) {
            log.error("getTaskConfigIdExist(配置任务是否被引用) 操作接口异常 ： " + e);
            return JSON.toJSONString(new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_INTERFACE_ERROR));
        }
        return JSON.toJSONString(webResponse, SerializerFeature.WriteMapNullValue);
    }
}
