/*
 * Walks a trainee through a test. getTaskList hands out a task of an enabled course,
 * insertTrainRecord stores the result and counts a try, and updateAgeingState ends the
 * authorisation and reopens the course. Each test starts from the four courses and u1's login
 * token set up in courses(). The helpers build every request as u1, and results for course 1 and
 * tc1. Answers are checked against ConstantUtil messages and by reading the tables through jdbc.
 */
package com.ssm.TrainServer.web;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ssm.TrainServer.ApiTestBase;
import com.ssm.TrainServer.common.util.ConstantUtil;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

/** shared/JOBS.md 27-29; the tests run with url.request.task-id-num=2 */
public class TestTakingJobsTest extends ApiTestBase {

    private String token;

    /** course 1 (tc1) enabled, 2 (tc3) disabled, 3 (tc2) removed, 4 (tc4, a single task) enabled */
    @Before
    public void courses() {
        jdbc.update("INSERT INTO train_course (train_course_id, course_name, board_id, task_config_id, flag, status) VALUES "
                + "(1, '高压安全', 'b1', 'tc1', 1, 0), (2, '消防演练', 'b1', 'tc3', 1, 1), (3, '光缆抢修', 'b2', 'tc2', 0, 0), (4, '应急疏散', 'b1', 'tc4', 1, 0)");
        token = login("u1");
    }

    private JSONObject taskList(int courseId, String taskConfigId) {
        // Returns the whole answer so that a test can read data on success or msg on a refusal.
        return post("/foreign/getTaskList", "{\"token\":\"" + token + "\",\"taskConfigId\":\"" + taskConfigId + "\",\"trainCourseId\":" + courseId + "}");
    }

    private String result(String taskId, int status) {
        // Only taskId and status vary between calls. precisionRate 0.92 is stored as 92.0, as the
        // storing test reads back.
        return "{\"token\":\"" + token + "\",\"taskConfigId\":\"tc1\",\"trainCourseId\":1,\"taskId\":\"" + taskId + "\",\"status\":" + status
                + ",\"time\":\"2026-12-16 10:00:00\",\"testDuration\":600,\"testCompleteDuration\":300,\"precisionRate\":0.92}";
    }

    private int count(String table) {
        // The table name is joined into the SQL, so only the fixed names used by these tests go
        // in.
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE user_id = 'u1'", Integer.class);
    }

    @Test
    public void getTaskListHandsOutTheStoredTasksInTurn() {
        JSONObject first = taskList(1, "tc1").getJSONObject("data");
        assertEquals("u1", first.getString("userId"));
        assertEquals("t11", first.getString("taskId"));
        assertEquals("tp1", first.getString("templateId"));
        // Asking again before any result hands out the same t11 and reuses the single ct_task row.
        assertEquals("t11", taskList(1, "tc1").getJSONObject("data").getString("taskId"));
        assertEquals(1, count("ct_task"));

        assertEquals("0", post("/trainrecord/insertTrainRecord", result("t11", 1)).getString("code"));
        // A status 1 result counts a try, so the next call moves on to t12.
        assertEquals("t12", taskList(1, "tc1").getJSONObject("data").getString("taskId"));
    }

    @Test
    public void insertTrainRecordStoresTheResultStateAndAuthorisation() {
        taskList(1, "tc1");
        assertEquals("0", post("/trainrecord/insertTrainRecord", result("t11", 0)).getString("code"));
        assertEquals(92.0, jdbc.queryForObject("SELECT precision_rate FROM train_record WHERE user_id = 'u1'", Double.class), 0.001);
        assertEquals("实名u1", jdbc.queryForObject("SELECT real_name FROM train_record WHERE user_id = 'u1'", String.class));
        assertEquals(0, jdbc.queryForObject("SELECT learn_status FROM user_course_ship WHERE user_id = 'u1'", Integer.class).intValue());
        assertEquals(0, jdbc.queryForObject("SELECT ageing_state FROM ageing_ship WHERE user_id = 'u1'", Integer.class).intValue());
        // num is 1 after the single result. After that, taskList refuses with MSG_PASS_ERROR
        // instead of giving a task.
        assertEquals(1, jdbc.queryForObject("SELECT num FROM ct_task WHERE user_id = 'u1'", Integer.class).intValue());
        assertEquals(ConstantUtil.MSG_PASS_ERROR, taskList(1, "tc1").getString("msg"));
    }

    @Test
    public void usedUpTriesCloseTheCourse() {
        taskList(1, "tc1");
        post("/trainrecord/insertTrainRecord", result("t11", 1));
        taskList(1, "tc1");
        post("/trainrecord/insertTrainRecord", result("t12", 1));
        // the record's time plus url.request.mouth-seconds (30 days)
        assertEquals(ConstantUtil.MSG_CISHU_ERROR + "2027-01-15 10:00:00", taskList(1, "tc1").getString("msg"));
        // With 2 tries, t11 and t12 both at status 1 use them up, and ct_task's type turns to 1.
        assertEquals(1, jdbc.queryForObject("SELECT type FROM ct_task WHERE user_id = 'u1'", Integer.class).intValue());
    }

    @Test
    public void notTestedIsStoredOnceAndCountsNoTry() {
        taskList(1, "tc1");
        assertEquals("0", post("/trainrecord/insertTrainRecord", result("t11", 2)).getString("code"));
        // Both status 2 calls answer "0", yet only one row is kept. The next task list still gives
        // t11 because no try was counted.
        assertEquals("0", post("/trainrecord/insertTrainRecord", result("t11", 2)).getString("code"));
        assertEquals(1, count("train_record"));
        assertEquals("t11", taskList(1, "tc1").getJSONObject("data").getString("taskId"));
    }

    @Test
    public void getTaskListRefusals() {
        assertEquals(ConstantUtil.MSG_COURSEDATANULL_ERROR, taskList(2, "tc3").getString("msg"));
        assertEquals(ConstantUtil.MSG_COURSEDATANULL_ERROR, taskList(3, "tc2").getString("msg"));
        // tc4 holds a single task, fewer than the 2 the tests run with, and the refusal ends with
        // that 2.
        assertEquals(ConstantUtil.MSG_FIVE_ERROR + "2", taskList(4, "tc4").getString("msg"));
        // Course id 0 counts as missing. None of these refusals writes a ct_task row.
        assertEquals(ConstantUtil.MSG_NULL_ERROR, taskList(0, "tc1").getString("msg"));
        assertEquals(0, count("ct_task"));
    }

    @Test
    public void insertTrainRecordOverTheQueue() {
        taskList(1, "tc1");
        // ask sends the same JSON on the insertTrainRecord queue and gets the same code/msg answer
        // shape as over HTTP.
        JSONObject answer = ask("insertTrainRecord", result("t11", 1));
        assertEquals("0", answer.getString("code"));
        assertEquals(1, count("train_record"));
    }

    @Test
    public void insertTrainRecordRefusals() {
        // A slash date fails the format check. An empty taskConfigId, course id 0 and a missing
        // status each give MSG_DATA_NULL, and none of them stores a row.
        assertEquals(ConstantUtil.MSG_DATEFORMAT_ERROR1, post("/trainrecord/insertTrainRecord", result("t11", 1).replace("2026-12-16 10:00:00", "2026/12/16")).getString("msg"));
        assertEquals(ConstantUtil.MSG_DATA_NULL, post("/trainrecord/insertTrainRecord", result("t11", 1).replace("\"tc1\"", "\"\"")).getString("msg"));
        assertEquals(ConstantUtil.MSG_DATA_NULL, post("/trainrecord/insertTrainRecord", result("t11", 1).replace("\"trainCourseId\":1", "\"trainCourseId\":0")).getString("msg"));
        assertEquals(ConstantUtil.MSG_DATA_NULL, post("/trainrecord/insertTrainRecord", result("t11", 1).replace("\"status\":1,", "")).getString("msg"));
        assertEquals(0, count("train_record"));
    }

    /** without a task list in use the try can't be counted: what was written before is rolled back */
    @Test
    public void aFailureAfterTheFirstWriteRollsTheCallBack() {
        // No task list was fetched first. Over HTTP this ends in status 500, read through
        // postForEntity; over the queue it ends in MSG_INTERFACE_ERROR.
        assertEquals(500, rest.postForEntity("/trainrecord/insertTrainRecord", JSON.parseObject(result("t11", 1)), String.class).getStatusCodeValue());
        JSONObject overQueue = ask("insertTrainRecord", result("t11", 1));
        assertEquals(ConstantUtil.MSG_INTERFACE_ERROR, overQueue.getString("msg"));
        // Neither attempt leaves rows in train_record, ageing_ship or user_course_ship.
        assertEquals(0, count("train_record"));
        assertEquals(0, count("ageing_ship"));
        assertEquals(0, count("user_course_ship"));
    }

    @Test
    public void theTimersExpiryEndsTheAuthorisationTellsTheUserAndReopensTheCourse() {
        taskList(1, "tc1");
        post("/trainrecord/insertTrainRecord", result("t11", 0));
        // Sent as UTF-8 bytes rather than a string, with ageingState 0 and actionType 0, the
        // values the call accepts.
        byte[] timerData = "{\"userId\":\"u1\",\"taskConfigId\":\"tc1\",\"ageingState\":0,\"actionType\":0}".getBytes(StandardCharsets.UTF_8);
        assertEquals("0", ask("updateAgeingState", timerData).getString("code"));

        // Expiry turns both ageing_state and learn_status from 0 to 1.
        assertEquals(1, jdbc.queryForObject("SELECT ageing_state FROM ageing_ship WHERE user_id = 'u1'", Integer.class).intValue());
        assertEquals(1, jdbc.queryForObject("SELECT learn_status FROM user_course_ship WHERE user_id = 'u1'", Integer.class).intValue());
        JSONObject push = stubs.pushes.get(0);
        assertEquals("u1", push.getJSONArray("acceptUser").getString(0));
        // The push names the course inside 【】 before PUSH_CONTENT.
        assertEquals("【高压安全】" + ConstantUtil.PUSH_CONTENT, push.getString("content"));
        assertEquals("t11", taskList(1, "tc1").getJSONObject("data").getString("taskId"));
        // t11 is handed out anew, and a second ct_task row is added beside the first.
        assertEquals(2, count("ct_task"));
    }

    @Test
    public void updateAgeingStateRefusals() {
        // ageingState 1 is refused with MSG_PARAM_ERROR; a call without userId gives
        // MSG_DATA_NULL.
        assertEquals(ConstantUtil.MSG_PARAM_ERROR, post("/trainrecord/updateAgeingState", "{\"userId\":\"u1\",\"taskConfigId\":\"tc1\",\"ageingState\":1,\"actionType\":0}").getString("msg"));
        assertEquals(ConstantUtil.MSG_DATA_NULL, post("/trainrecord/updateAgeingState", "{\"taskConfigId\":\"tc1\",\"ageingState\":0,\"actionType\":0}").getString("msg"));
    }
}
