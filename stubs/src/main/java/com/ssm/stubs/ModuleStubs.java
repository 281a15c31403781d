/*
 * STAND-IN, not part of TrainServer: a small replacement for the other modules of the larger
 * system that TrainServer asks over RabbitMQ (request and reply). It answers from its own data
 * file stub-modules.json (boards, reports, task configs with their tasks and whether each is
 * enabled):
 *   board module     getBoardById, testTemplate
 *   report module    getReportNameById
 *   task module      taskConfigBaseInfo, returnTestId, taskById, getTaskConfigStatus
 *   timer service    lyInsert (fires timer_data as bytes to updateAgeingState when it is due)
 *   log service      userLog
 *   push service     sendPushByUserIds
 * Ids it doesn't know are left out of its answers.
 */
package com.ssm.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.util.StreamUtils;

@Configuration
public class ModuleStubs {

    private static final Logger log = LoggerFactory.getLogger(ModuleStubs.class);

    /** what the log service received (UserTLogRequest JSON) */
    public final List<JSONObject> userLogs = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** what the push service received (AcceptUser JSON) */
    public final List<JSONObject> pushes = Collections.synchronizedList(new ArrayList<JSONObject>());

    private final JSONObject data;
    private final AtomicLong timerIds = new AtomicLong();
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stub-timer");
        thread.setDaemon(true);
        return thread;
    });

    @Autowired
    private AmqpTemplate amqpTemplate;

    public ModuleStubs() throws IOException {
        try (InputStream in = ModuleStubs.class.getResourceAsStream("/stub-modules.json")) {
            data = JSON.parseObject(StreamUtils.copyToString(in, StandardCharsets.UTF_8));
        }
    }

    @Bean
    public Queue stubBoardQueue() { return new Queue("getBoardById"); }
    @Bean
    public Queue stubTemplateQueue() { return new Queue("testTemplate"); }
    @Bean
    public Queue stubReportQueue() { return new Queue("getReportNameById"); }
    @Bean
    public Queue stubTaskConfigNameQueue() { return new Queue("taskConfigBaseInfo"); }
    @Bean
    public Queue stubTestIdQueue() { return new Queue("returnTestId"); }
    @Bean
    public Queue stubTaskByIdQueue() { return new Queue("taskById"); }
    @Bean
    public Queue stubTaskConfigStatusQueue() { return new Queue("getTaskConfigStatus"); }
    @Bean
    public Queue stubTimerQueue() { return new Queue("lyInsert"); }
    @Bean
    public Queue stubUserLogQueue() { return new Queue("userLog"); }
    @Bean
    public Queue stubPushQueue() { return new Queue("sendPushByUserIds"); }

    /** 板块模块：{"boardId":[...]} 得到这些板块的名称 */
    @RabbitListener(queues = "getBoardById")
    @RabbitHandler
    public String getBoardById(String str) {
        return answer(0, pick("boards", "boardId", JSON.parseObject(str).getJSONArray("boardId")));
    }

    /** 模板模块：全部板块（请求为空） */
    @RabbitListener(queues = "testTemplate")
    @RabbitHandler
    public String testTemplate(@Payload(required = false) String str) {
        return answer(0, data.getJSONArray("boards"));
    }

    /** 公告模块：{"reportId":[...]} 得到这些公告类型的名称 */
    @RabbitListener(queues = "getReportNameById")
    @RabbitHandler
    public String getReportNameById(String str) {
        return answer(0, pick("reports", "reportId", JSON.parseObject(str).getJSONArray("reportId")));
    }

    /** 任务模块：{"taskConfigId":[...]} 得到这些配置任务的名称 */
    @RabbitListener(queues = "taskConfigBaseInfo")
    @RabbitHandler
    public String taskConfigBaseInfo(String str) {
        JSONArray names = new JSONArray();
        for (Object config : pick("taskConfigs", "taskConfigId", JSON.parseObject(str).getJSONArray("taskConfigId"))) {
            JSONObject name = new JSONObject();
            name.put("taskConfigId", ((JSONObject) config).get("taskConfigId"));
            name.put("taskName", ((JSONObject) config).get("taskName"));
            names.add(name);
        }
        return answer(0, names);
    }

    /** 任务模块：{"taskConfigId":"..."} 得到该配置任务的测试任务 */
    @RabbitListener(queues = "returnTestId")
    @RabbitHandler
    public String returnTestId(String str) {
        JSONObject config = taskConfig(JSON.parseObject(str).getString("taskConfigId"));
        return answer(0, config == null ? new JSONArray() : config.getJSONArray("tasks"));
    }

    /** 任务模块：{"taskId":"..."} 得到该测试任务所属的配置任务 */
    @RabbitListener(queues = "taskById")
    @RabbitHandler
    public String taskById(String str) {
        String taskId = JSON.parseObject(str).getString("taskId");
        for (Object config : data.getJSONArray("taskConfigs")) {
            for (Object task : ((JSONObject) config).getJSONArray("tasks")) {
                if (((JSONObject) task).getString("taskId").equals(taskId)) {
                    JSONObject found = new JSONObject();
                    found.put("taskConfigId", ((JSONObject) config).get("taskConfigId"));
                    return answer("0", found);
                }
            }
        }
        return answer("1", null);
    }

    /** 任务模块：配置任务ID（纯文本）得到是否启用，flag 1启用 0未启用 */
    @RabbitListener(queues = "getTaskConfigStatus")
    @RabbitHandler
    public String getTaskConfigStatus(String taskConfigId) {
        JSONObject config = taskConfig(taskConfigId.trim());
        if (config == null) {
            return answer("1", null);
        }
        JSONObject flag = new JSONObject();
        flag.put("flag", config.getBooleanValue("enabled") ? 1 : 0);
        return answer("0", flag);
    }

    /** 定时服务：登记定时器，timer_object_interval 秒后把 timer_data 以字节发往 updateAgeingState */
    @RabbitListener(queues = "lyInsert")
    @RabbitHandler
    public byte[] lyInsert(String str) {
        JSONObject timer = JSON.parseObject(str);
        String id = String.valueOf(timerIds.incrementAndGet());
        byte[] timerData = timer.getJSONObject("timer_data").toJSONString().getBytes(StandardCharsets.UTF_8);
        long interval = Long.parseLong(timer.getString("timer_object_interval"));
        log.info("定时器" + id + "登记，" + interval + "秒后触发：" + str);
        timers.schedule(() -> {
            log.info("定时器" + id + "触发，updateAgeingState 响应：" + amqpTemplate.convertSendAndReceive("updateAgeingState", timerData));
        }, interval, TimeUnit.SECONDS);
        JSONObject result = new JSONObject();
        result.put("code", 200);
        result.put("insert", id);
        return result.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    /** 日志服务：保存业务管理员操作日志 */
    @RabbitListener(queues = "userLog")
    @RabbitHandler
    public String userLog(String str) {
        userLogs.add(JSON.parseObject(str));
        log.info("操作日志：" + str);
        return "0";
    }

    /** 推送服务：按用户ID推送消息 */
    @RabbitListener(queues = "sendPushByUserIds")
    @RabbitHandler
    public String sendPushByUserIds(String str) {
        JSONObject push = JSON.parseObject(str);
        pushes.add(push);
        log.info("推送给" + push.get("acceptUser") + "：" + push.get("content"));
        return "0";
    }

    private JSONObject taskConfig(String taskConfigId) {
        JSONArray found = pick("taskConfigs", "taskConfigId", Collections.singletonList(taskConfigId));
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    /** the items of a data list whose key is among the asked ids (compared as text) */
    private JSONArray pick(String list, String key, List<Object> ids) {
        List<String> asked = new ArrayList<>();
        for (Object id : ids == null ? Collections.emptyList() : ids) {
            asked.add(String.valueOf(id));
        }
        JSONArray found = new JSONArray();
        for (Object item : data.getJSONArray(list)) {
            if (asked.contains(((JSONObject) item).getString(key))) {
                found.add(item);
            }
        }
        return found;
    }

    private static String answer(Object code, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", "0".equals(String.valueOf(code)) ? "操作成功" : "找不到相应信息");
        answer.put("data", data);
        return answer.toJSONString();
    }
}
