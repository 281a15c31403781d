/*
 * Names the message queues this server talks on. Each value is passed as the routing key to
 * AmqpTemplate in Sender and as the queue of a @RabbitListener in Receiver. Receiver listens on
 * getAuthlist, insertTrainRecord, updateAgeingState and getTaskConfigIdExist. Sender hardcodes
 * userLog and customerLog, and other names reach a queue only through the queuesName argument of
 * send, sendByte or push. Changing a value changes the queue both sides use, so the peer service
 * must use the same string.
 */
package com.ssm.TrainServer.common.util.message;

/**
 * 消息队列名
 */
public class QueuesName {

    /**
     * 用户操作日记
     */
    public final static String QUEUESNAME_USERLOG = "userLog";

    /**
     * 客户端操作日志种保存
     */
    public final static String QUEUESNAME_CUSTOMERLOG = "customerLog";


    /**
     * 培训记录查询
     */
    public final static String QUEUESNAME_GETTRAINRECORD = "getTrainRecord";

    /**
     * 登录成功 查看成功权限列表
     */
    public final static String QUEUESNAME_GETAUTHLIST = "getAuthlist";

    /**
     * 根据板卡id获取板卡名
     */
    public final static String QUEUESNAME_BOARDNAME = "getBoardById";

    /**
     * 根据配置任务id获取配置任务条件
     */
    public final static String QUEUESNAME_TASKCONFIGNAME = "taskConfigBaseInfo";


    /**
     * 根据任务id获取任务详细信息
     */
    public final static String QUEUESNAME_TASKBYIDNAME = "taskById";

    /**
     * 报告id查看当前试题信息
     */
    public static final String QUEUESNAME_REPORTIDNAME = "getReportNameById";

    /**
     * 模板推送测试
     */
    public static final String QUEUESNAME_TESTTEMPLATE = "testTemplate";

    /**
     * 测试id情况下的返回
     */
    public final static String QUEUESNAME_RETURNTESTID = "returnTestId";


    /**
     * 插入用户培训记录
     */
    public static final String QUEUESNAME_INSERTTRAINRECORD = "insertTrainRecord";

    /**
     * 告警插入报告记录
     */
    public static final String QUEUESNAME_LY = "lyInsert";

    /**
     * 更新时效
     */
    public static final String QUEUESNAME_UPDATEAGEINGSTATE = "updateAgeingState";

    /**
     * 查看配置任务是否被引用
     */
    public static final String QUEUESNAME_GETTASKCONFIGIDEXIST = "getTaskConfigIdExist";

    /**
     * 配置任务添加或修改 向消息服务器发送配置任务id 查看配置任务是否在启用状态
     */
    public static final String QUEUESNAME_GETTASKCONFIGSTATUS = "getTaskConfigStatus";


    public static final String SENDUSER = "sendPushByUserIds";
}
