/*
 * Wraps AmqpTemplate to send a payload to a named queue and wait for the reply. Payloads become
 * text in one of two ways: send and sendByte use the object's toString, while push, sendUserLog
 * and sendCustomerLog serialize with fastjson. A null object is sent as an empty string. Replies
 * come back as a String through Objects.toString, except in sendByte, which casts the reply to a
 * byte array.
 */
package com.ssm.TrainServer.common.util.message;

import com.alibaba.fastjson.JSON;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * rabbitT模板类
 *
 */
@Component
public class Sender {

    @Autowired
    private AmqpTemplate amqpTemplate;

    /**
     * Sends are request/reply: every method waits for the listener's answer, and gives null when
     * none comes within the reply timeout.
     */
    private Logger logger = LoggerFactory.getLogger(Sender.class);

    /**
     * 模板化发送一条消息
     */
    public String send(Object openfireUrsRequest, String queuesName) {
        // Sends the object's own toString rather than JSON, so the payload shape depends on that
        // class; a null request sends "".
        String str = "";
        if (openfireUrsRequest != null) {
            str = openfireUrsRequest.toString();
        }

        // Objects.toString keeps a missing reply as null instead of the text "null", and otherwise
        // turns the reply object into its string form.
        String response = Objects.toString(amqpTemplate.convertSendAndReceive(queuesName, str), null);
        return response;
    }

    /**
     * 模板化发送一条消息
     * 返回值为字节
     *
     * @return
     */
    public byte[] sendByte(Object openfireUrsRequest, String queuesName) {
        String str = "";
        if (openfireUrsRequest != null) {
            str = openfireUrsRequest.toString();
        }

        // The cast assumes the reply converts to byte[]; a missing reply returns null.
        byte[] response = (byte[]) amqpTemplate.convertSendAndReceive(queuesName, str);
        return response;
    }

    /**
     * 发送用户日志信息到消息服务器
     *
     * @param userTLogRequest
     * @return
     */
    public String sendUserLog(UserTLogRequest userTLogRequest) {
        String str = JSON.toJSONString(userTLogRequest);
        String result = Objects.toString(amqpTemplate.convertSendAndReceive(QueuesName.QUEUESNAME_USERLOG, str), null);
        return result;
    }

    /**
     * 发送客户端日志到消息服务器
     *
     * @param customerLogRequest
     * @return
     */
    public String sendCustomerLog(CustomerLogRequest customerLogRequest) {
        String str = JSON.toJSONString(customerLogRequest);
        String result = Objects.toString(amqpTemplate.convertSendAndReceive(QueuesName.QUEUESNAME_CUSTOMERLOG, str), null);
        return result;
    }

    /**
     * 消息推送
     *
     * @return
     */
    public String push(Object openfireUrsRequest, String queuesName) {
        String str = "";
        if (openfireUrsRequest != null) {
            // fastjson turns the payload into JSON, the form Receiver's listeners parse.
            str = JSON.toJSONString(openfireUrsRequest);
        }

        String response = Objects.toString(amqpTemplate.convertSendAndReceive(queuesName, str), null);
        return response;
    }

}
