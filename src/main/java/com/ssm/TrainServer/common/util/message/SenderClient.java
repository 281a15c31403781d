/*
 * Records an administrator's operation in an external log and pushes a text message to one user,
 * both through a caller-supplied Sender. Each method builds the request object, makes one Sender
 * call and catches any exception, so callers never see a failure. Problems are only written to the
 * error log.
 */
package com.ssm.TrainServer.common.util.message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * @Description: 调用外部MessageSender的message-core客户端
 */
public class SenderClient {
    private static final Logger log = org.apache.log4j.Logger.getLogger(SenderClient.class);

    /**
     * 业务管理员操作日志: 调用外部接口
     *
     * @param sender
     * @param token
     * @param operationRole
     * @param operation
     * @param module
     * @Description: 调用外部接口添加业务管理员日志, 返回 "0" 表示录入成功
     */
    public static void sendUserLogClient(Sender sender, String token, String operationRole, String operation, String
            module) {
        // The empty start value means a thrown exception also falls into the blank check below, so
        // a failed call logs two errors.
        String s = "";
        try {
            // The timestamp is the local time at second precision in the system default time zone.
            // A new formatter is built on each call.
            s = sender.sendUserLog(new UserTLogRequest(token, operationRole, operation, new SimpleDateFormat
                    ("yyyy-MM-dd HH:mm:ss").format(new Date()), module));
        } catch (Exception e) {
            log.error("业务管理员操作日志，" + operation + "调用外部接口异常： " + e);
        }

        if (StringUtils.isBlank(s)) {
            log.error("业务管理员操作日志添加失败");
        } else {
            // Only the exact reply "0" counts as success. Any other non-blank reply, such as "1"
            // or "error", is logged as a failure.
            if (!s.equals("0"))
                log.error("业务管理员操作日志添加失败");
        }
    }

    /**
     * pushMessageByUserId: 通过USER_ID推送信息
     *
     * @Param: [content 内容, userId 接受者ID]
     */
    public static void pushMessageByUserId(Sender sender, String content, String userId) {

        try {

            AcceptUser acceptUser = new AcceptUser();
            // The receiver list always holds exactly one entry, the given userId, which may be
            // null.
            List<String> li = new ArrayList<String>();
            li.add(userId);
            acceptUser.setContent(content);
            acceptUser.setAcceptUser(li);
            // "sendPushByUserIds" is the same name as the queue declared in RabbitConfig.
            sender.push(acceptUser, "sendPushByUserIds");
        } catch (Exception e) {
            log.error("pushMessageByUserId,给用户推送消息失败,参数：content="+content+",userId"+userId+"，异常："+e);
        }

    }
}
