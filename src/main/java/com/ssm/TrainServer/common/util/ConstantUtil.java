/*
 * Gathers constants shared across the service: string response codes each paired with a message,
 * default paging values, upload method flags, operation log labels, push text, and a meeting-type
 * enum with a lookup by number. Response codes fall into blocks: 0 to 12 general, 100 to 105
 * login, 200 to 204 attendance and 205 to 233 back office, with each number used once. Apart from
 * the two paging values, the fields are not final, so they are not compile-time constants and
 * cannot serve as switch case labels.
 */
package com.ssm.TrainServer.common.util;

import org.apache.commons.lang3.StringUtils;

public class ConstantUtil {
	
	public static int FILE_METHOD = 1;//文件上传，压缩包上传 
	public static int PDFURL_METHOD = 2; //pdf转图片 压缩包输出
	
	public static String CHECK_CODE = "check_code";
    /**
     * The default page index is 0, so the first page is numbered zero, not one.
     */
    public static final int PAGEINDEX = 0;
    public static final int PAGESIZE = 10;// 默认分页每页显示10条记录

    /**
     * JsonUtil.parseObject sets CODE_ERROR with MSG_ERROR when a reply carries no code key, so "1"
     * can mean either a reported failure or a reply without a code.
     */
    public static String CODE_SUCCESS = "0";//成功
    public static String MSG_SUCCESS = "操作成功";

    public static String CODE_ERROR = "1";//失败
    public static String MSG_ERROR = "操作失败";

    public static String CODE_PARAM_ERROR = "2";//"参数异常"
    public static String MSG_PARAM_ERROR = "参数异常";

    public static String CODE_DATA_NULL = "3";//数据为空
    public static String MSG_DATA_NULL = "数据为空";

    public static String CODE_FIND_FAIL = "4";//查询失败
    public static String MSG_FIND_FAIL = "查询失败";

    public static String CODE_TOKEN_FAIL = "5";//token令牌失败
    public static String MSG_TOKEN_FAIL = "token令牌错误";

    public static String CODE_SECURITY_CODE_NULL = "6";//验证码为空
    public static String MSG_SECURITY_CODE_NULL = "验证码为空";

    public static String CODE_SECURITY_CODE_ERROR = "7";//验证码错误
    public static String MSG_SECURITY_CODE_ERROR = "验证码错误";
    
    public static String CODE_UPLOAD_FORMAT_ERROR = "8";
    public static String MSG_UPLOAD_FORMAT_ERROR = "上传文件格式错误";
    
    public static String CODE_UPLOAD_FAIL = "9";
    public static String MSG_UPLOAD_FAIL = "上传文件失败";
    
    public static String CODE_FILE_NULL = "10";
    public static String MSG_FILE_NULL = "文件为空";
    
    public static String CODE_SORT_ERROR = "11";
    public static String MSG_SORT_ERROR = "排序重复";
    
    public static String CODE_IMPORT_ERROR = "12";
    public static String MSG_IMPORT_ERROR = "导入Excel失败";

    /**
     * 登录模块
     **/
    public static String CODE_LOGIN_ERROR = "100";//用户名或密码为空
    public static String MSG_LOGIN_ERROR = "用户名或密码为空";

    /**
     * The login block runs from 100 to 105; a new login failure needs 106 or above to keep codes
     * unique.
     */
    public static String CODE_ACCOUNT_NOT_FIND = "101";//账号不存在
    public static String MSG_ACCOUNT_NOT_FIND = "帐号不存在";

    public static String CODE_PASSWD_ERROR = "102";//密码不正确
    public static String MSG_PASSWD_ERROR = "密码不正确";

    public static String CODE_ACCOUNT_NAME_EXCEPTION = "103";//用户名异常
    public static String MSG_ACCOUNT_NAME_EXCEPTION = "请检查用户名";

    public static String CODE_OLDPASSWD_ERROR = "104";//原密码不正确
    public static String MSG_OLDPASSWD_ERROR = "原密码不正确";

    public static String CODE_PASSWD_CHECK_ERROR = "105";//修改密码时新密码与旧密码相同
    public static String MSG_PASSWD_CHECK_ERROR = "新密码不能和原密码相同";

    /**
     * 考勤模块
     **/
    public static String CODE_DEPT_ID_ERROR = "200";
    public static String MSG_DEPT_ID_ERROR = "该机构Id不存在";
    /**
     * Attendance codes run from 200 to 204, directly below the back-office block that begins at
     * 205.
     */
    public static String CODE_ATTEND_SET_ERROR = "201";
    public static String MSG_ATTEND_SET_ERROR = "该机构已设置考勤";
    public static String CODE_ATTEND_SET_OPER_ERROR = "202";
    public static String MSG_ATTEND_SET_OPER_ERROR = "没有该职场的考勤配置权限";
    public static String CODE_ATTEND_SET_ERROR1 = "203";
    public static String MSG_ATTEND_SET_ERROR1 = "该机构未配置考勤";
    public static String CODE_ATTEND_SET_ID_ERROR1 = "204";
    public static String MSG_ATTEND_SET_ID_ERROR1 = "该职场未配置设备信息或经纬度，请在职场管理中配置";

    /**
     * 后台系统
     **/
    //文件异常
    public static String CODE_FILE_ERROR1 = "205";
    public static String MSG_FILE_ERROR1  = "文件流操作异常";
    //字符串转换
    public static String CODE_INT2STRING_ERROR1 = "206";
    public static String MSG_INT2STRING_ERROR1 = "字符串转数字异常";
    //资源类型的格式错误
    public static String CODE_TYPEFORMAT_ERROR1 = "207";
    public static String MSG_TYPEFORMAT_ERROR1 = "仅支持.mp4、.pdf格式，其他格式暂不支持";
    //日期格式错误
    public static String CODE_DATEFORMAT_ERROR1 = "208";
    public static String MSG_DATEFORMAT_ERROR1 = "日期格式错误";
    //名称和类型都相同的资源文件
    public static String CODE_NAMEANDTYPE_ERROR = "209";
    public static String MSG_NAMEANDTYPE_ERROR = "该类型资源名称已被使用，请使用其他资源名称";
    //资源不存在
    public static String CODE_RESOURCENULL_ERROR = "210";
    public static String MSG_RESOURCENULL_ERROR = "该资源不存在或存在异常";
    //保存信息失败
    public static String CODE_SAVE_ERROR = "211";
    public static String MSG_SAVEL_ERROR = "添加/修改失败";
    //数据库异常
    public static String CODE_DATABASE_ERROR = "212";
    public static String MSG_DATABASE_ERROR = "操作数据库异常";
    //接口异常
    public static String CODE_INTERFACE_ERROR = "217";
    public static String MSG_INTERFACE_ERROR = "操作接口异常";
    //找不到相应信息
    public static String CODE_INFO_ERROR = "213";
    public static String MSG_INFO_ERROR = "找不到相应信息";
    //调用外部接口找不到信息
    public static String CODE_FORGEIN_ERROR = "214";
    public static String MSG_FORGEIN_ERROR = "调用外部接口找不到信息或调用失败";
    //次数异常
    public static String CODE_CISHU_ERROR = "215";
    /**
     * This message and those for 216 and 224 end mid-sentence, so they read complete only when a
     * value is appended after them.
     */
    public static String MSG_CISHU_ERROR = "测试机会已用完，再次培训需要等待的截止日期是";
    //上传的文件大小错误
    public static String CODE_MAXFILESIZE_ERROR = "216";
    public static String MSG_MAXFILESIZE_ERROR = "选择的资源过大，资源格式不能超过";
    //参数为空
    public static String CODE_NULL_ERROR =  "218";
    public static String MSG_NULL_ERROR =  "参数为空";
    //token获取用户信息失败
    public static String CODE_TOKEN_ERROR1 = "219";
    public static String MSG_TOKEN_ERROR1 = "token获取用户信息接口失败";
    //token获取用户信息为空
    public static String CODE_TOKEN_NULL_ERROR1 = "220";
    public static String MSG_TOKEN_NULL_ERROR1 = "token获取用户信息为空，或token过期";
    //资源被使用不能删除
    public static String CODE_FILE_OCCUPATION_ERROR =  "221";
    /**
     * Paired with CODE_FILE_OCCUPATION_ERROR even though only the message name carries the 1
     * suffix; the same holds for code 222 below.
     */
    public static String MSG_FILE_OCCUPATION_ERROR1 = "资源已被使用不能删除";
    //配置任务被其他课程使用，请更换
    public static String CODE_TASKCONFIGID_OCCUPATION_ERROR =  "222";
    public static String MSG_TASKCONFIGID_OCCUPATION_ERROR1 = "配置任务被其他课程使用，请更换";
    //编码格式异常
    public static String CODE_ENCODING_ERROR = "223";
    public static String MSG_ENCODING_ERROR = "编码格式异常";
    public static String CODE_FIVE_ERROR = "224";
    public static String MSG_FIVE_ERROR = "请通知管理员添加测试任务，数据不足条数：";
    //启用，不能删除不能修改
    public static String CODE_COURSESTATUS0_ERROR = "225";
    public static String MSG_COURSESTATUS0_ERROR = "启用，不能删除不能修改";
    //停用，不能删除可修改
    public static String CODE_COURSESTATUS1_ERROR = "226";
    public static String MSG_COURSESTATUS1_ERROR = "停用，不能删除可修改";
    //未关联,可删除可修改
    public static String CODE_COURSESTATUS2_ERROR = "227";
    public static String MSG_COURSESTATUS2_ERROR = "未关联,可删除可修改";
    //文档资源和视频资源至少填一个
    public static String CODE_RESOURCE_NUll_ERROR = "228";
    public static String MSG_RESOURCE_NUll_ERROR = "文档资源和视频资源至少填一个";
    //没有启用的配置任务不能关联课程
    public static String CODE_TASKCONFIGSTATUS_ERROR = "229";
    public static String MSG_TASKCONFIGSTATUS_ERROR = "配置任务未启用，请启用配置任务";
    //课程不能修改
    public static String CODE_COURSE_ERROR = "230";
    public static String MSG_COURSE_ERROR = "课程启用，不能修改";
    //课程已删除或停用不进行测试
    public static String CODE_COURSEDATANULL_ERROR = "231";
    public static String MSG_COURSEDATANULL_ERROR = "课程处于停用或被删除状态，无法去测试";
    //课程已经通过了不需要去培训
    public static String CODE_PASS_ERROR = "232";
    public static String MSG_PASS_ERROR = "该课程已经通过了不能再次培训";
    //课程名称被使用不能修改
    public static String CODE_COURSEREPETITION_ERROR = "233";
    public static String MSG_COURSEREPETITION_ERROR = "该课程名称已经被使用，请更换";
    /**
     * Labels for the operation log: a role, a module, and one operation name each for resource
     * delete, resource upload, course save and course removal.
     */
    public static String OPERATIONROLE_BUSINESS_ROLE = "业务管理员";
    public static String OPERATION_TRAIN_MODULE = "培训模块";
    //资源删除
    public static String OPERATION_DELETE_NAME     = "培训资源删除";
    //资源上传
    public static String OPERATION_UPLOAD_NAME     = "资源上传";
    //课程添加
    public static String OPERATION_SAVEORUPDATECOURSE_NAME = "后台--课程添加/修改接口 包括启用停用";
    //课程删除
    public static String OPERATION_REMOVECOURSE_NAME = "删除培训课程";

    //推送内容
    public static String PUSH_CONTENT = "课程对应的配置任务的采集权限已失效，可重新参与培训测试获取权限";

    //消息拦截内容
    public static String MESSAGEINTERCEPTORMESSAGE = "shenjiaosuo";

    /**
     * 会议类型
     */
    public enum AttendMeettingType {

        /**
         * Each meeting type pairs a string number with a display name; "0" stands for all
         * meetings.
         */
        ALL_MEETING("0", "全部"),
        MORNING_MEETING("1", "晨会"),
        EVENING_WILL("2", "夕会"),

        ;
        /**
         * Set only by the constructor and read through getters, so each constant's number and name
         * stay as declared.
         */
        private String no;
        private String name;

        AttendMeettingType(String no, String name) {
            this.no = no;
            this.name = name;
        }

        /**
         * Returns null for blank or unknown numbers. "0" takes a plain scan that keeps the last
         * match. Any other number is scanned with a duplicate check that throws when two constants
         * share it, which the three distinct numbers here never trigger. Example: of("2") gives
         * EVENING_WILL, of("5") gives null.
         */
        public static AttendMeettingType of(String no) throws Exception {
            if (StringUtils.isBlank(no)) {
                return null;
            }
            boolean flag = true;
            AttendMeettingType p1 = null;
            if("0".equals(no)){
                for (AttendMeettingType p : values()) {
                    if (no.equals(p.getNo())) {
                        p1 = p;
                    }
                }
                return p1;
            }
            for (AttendMeettingType p : values()) {
                if (no.equals(p.getNo())) {
                    if (!flag) {
                        throw new Exception("两个会议类型编号相同，都为" + no);
                    }
                    flag = false;
                    p1 = p;
                }
            }
            return p1;
        }

        public String getNo() {
            return no;
        }

        public String getName() {
            return name;
        }
    }
}
