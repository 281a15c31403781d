/*
 * Tests the training-record and authorisation queries against fixed rows written before each test:
 * three courses, four ageing_ship authorisations and five train_record attempts linked to them.
 * Admin queries see every user's rows while learner queries are scoped by token. Both paths add
 * board, report and task names, which are not on the rows themselves. The expected counts and
 * orders below come from tracing those fixture rows through the filters each request sends.
 */
package com.ssm.TrainServer.web;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.TrainServer.ApiTestBase;
import com.ssm.TrainServer.common.util.ConstantUtil;

import org.junit.Before;
import org.junit.Test;

/** shared/JOBS.md 20-26 */
public class RecordQueryJobsTest extends ApiTestBase {

    /**
     * Course 1 on b1 (tc1, report 1), course 2 on b2 (tc2, report 2), course 3 removed on b3.
     * u1 failed then passed tc1 (valid) and passed tc2 (expired); u2 failed tc1 and tc2 (valid).
     */
    @Before
    public void records() {
        // Course 3 has flag 0, so it counts as removed in the board and task-config lists.
        jdbc.update("INSERT INTO train_course (train_course_id, course_name, board_id, report_id, task_config_id, flag, status) VALUES "
                + "(1, '高压安全', 'b1', 1, 'tc1', 1, 0), (2, '光缆抢修', 'b2', 2, 'tc2', 1, 0), (3, '旧课程', 'b3', 1, 'tc3', 0, 0)");
        // ageing_state 0 marks a valid authorisation and 1 an expired one; each train_record row
        // points at one of these ids.
        jdbc.update("INSERT INTO ageing_ship (ageing_ship_id, user_id, task_config_id, ageing_state, action_type) VALUES "
                + "(1, 'u1', 'tc1', 0, 0), (2, 'u1', 'tc2', 1, 0), (3, 'u2', 'tc1', 0, 0), (4, 'u2', 'tc2', 0, 0)");
        // Record status 1 is a failed attempt and 0 a pass.
        jdbc.update("INSERT INTO train_record (user_id, user_name, real_name, train_course_id, task_config_id, time, precision_rate, status, task_id, ageing_ship_id) VALUES "
                + "('u1', 'u1', '张三', 1, 'tc1', '2026-12-10 09:00:00', 40, 1, 't11', 1),"
                + "('u1', 'u1', '张三', 1, 'tc1', '2026-12-11 23:59:00', 95, 0, 't12', 1),"
                + "('u1', 'u1', '张三', 2, 'tc2', '2026-11-01 10:00:00', 90, 0, 't21', 2),"
                + "('u2', 'u2', '李四', 1, 'tc1', '2026-12-12 15:30:00', 30, 1, 't11', 3),"
                + "('u2', 'u2', '李四', 2, 'tc2', '2026-12-13 08:00:00', 20, 1, 't21', 4)");
    }

    @Test
    public void adminTrainRecordViewPagesEveryonesRecordsWithNames() {
        JSONObject page = post("/admin/trainrecord/trainRecordView", "{\"boardId\":[\"b1\",\"b2\"],\"page\":1,\"pageSize\":2}");
        // All five records lie on b1 or b2, and 5 rows at pageSize 2 give 3 pages.
        assertEquals(5, page.getIntValue("record"));
        assertEquals(3, page.getIntValue("total"));
        // u2's tc2 attempt has the latest time, so records are ordered newest first.
        JSONObject newest = page.getJSONArray("data").getJSONObject(0);
        assertEquals("u2", newest.getString("userId"));
        assertEquals("光缆抢修", newest.getString("courseName"));
        assertEquals("通信运维", newest.getString("boardName"));
        assertEquals("月报", newest.getString("reportName"));
        assertEquals("2026-12-13 08:00:00", newest.getString("time"));

        JSONArray filtered = post("/admin/trainrecord/trainRecordView",
                "{\"boardId\":[\"b1\"],\"userName\":\"u1\",\"timeStart\":\"2026-12-11\",\"timeEnd\":\"2026-12-11\",\"reportId\":1,\"status\":0}").getJSONArray("data");
        assertEquals(1, filtered.size());
        assertEquals(95.0, filtered.getJSONObject(0).getDoubleValue("precisionRate"), 0.001);
    }

    @Test
    public void userTrainRecordViewGivesTheTokensUsersRecordsOnly() {
        JSONArray own = post("/trainrecord/trainRecordView", "{\"token\":\"" + login("u2") + "\",\"page\":1,\"pageSize\":10}").getJSONArray("data");
        // Only the token's user's records come back, though no userId is sent.
        assertEquals(2, own.size());
        assertEquals("u2", own.getJSONObject(0).getString("userId"));
        assertEquals("u2", own.getJSONObject(1).getString("userId"));
        // Newest first again: u2's tc1 attempt on b1 is older than the tc2 one, so it comes
        // second.
        assertEquals("电力安全", own.getJSONObject(1).getString("boardName"));
    }

    @Test
    public void trainRecordViewRefusals() {
        // boardId is required on the admin path.
        assertEquals(ConstantUtil.MSG_NULL_ERROR, post("/admin/trainrecord/trainRecordView", "{\"page\":1}").getString("msg"));
        // A month of 13 is refused as a bad date rather than rolled into the next year.
        assertEquals(ConstantUtil.MSG_DATEFORMAT_ERROR1, post("/admin/trainrecord/trainRecordView",
                "{\"boardId\":[\"b1\"],\"timeStart\":\"2026-13-01\",\"timeEnd\":\"2026-12-31\"}").getString("msg"));
        // A start without an end is refused with the same date message.
        assertEquals(ConstantUtil.MSG_DATEFORMAT_ERROR1, post("/trainrecord/trainRecordView",
                "{\"token\":\"" + login("u1") + "\",\"timeStart\":\"2026-12-01\"}").getString("msg"));
        assertEquals(ConstantUtil.MSG_TOKEN_ERROR1, post("/trainrecord/trainRecordView", "{\"token\":\"unknown-token\"}").getString("msg"));
    }

    @Test
    public void getTrainRecordPagesEveryonesAuthorisationsWithNames() {
        JSONObject page = post("/admin/trainrecord/getTrainRecord", "{\"page\":1,\"pageSize\":10}");
        // record counts authorisations, one per ageing_ship row, not the five attempts.
        assertEquals(4, page.getIntValue("record"));
        // keyword matches part of u1's real name, and with b1 and tc1 that leaves one
        // authorisation.
        JSONArray filtered = post("/admin/trainrecord/getTrainRecord", "{\"boardId\":\"b1\",\"taskConfigId\":\"tc1\",\"keyword\":\"张\"}").getJSONArray("data");
        assertEquals(1, filtered.size());
        JSONObject passed = filtered.getJSONObject(0);
        assertEquals("u1", passed.getString("userId"));
        // status is the pass, from u1's later attempt on tc1, not the earlier failure.
        assertEquals(0, passed.getIntValue("status"));
        assertEquals(0, passed.getIntValue("ageingState"));
        assertEquals("高压巡检", passed.getString("taskName"));
        assertEquals("电力安全", passed.getString("boardName"));
        // The range starts after every attempt, so nothing is left.
        assertEquals(0, post("/admin/trainrecord/getTrainRecord", "{\"startTime\":\"2026-12-14\",\"endTime\":\"2026-12-31\"}").getJSONArray("data").size());
    }

    @Test
    public void getAuthlistGivesTheUsersAuthorisationsOverHttpAndTheQueue() {
        JSONArray own = post("/trainrecord/getAuthlist", "{\"token\":\"" + login("u1") + "\",\"page\":1,\"pageSize\":10}").getJSONArray("data");
        assertEquals(2, own.size());
        assertEquals("高压巡检", own.getJSONObject(0).getString("taskName"));
        assertEquals("通信运维", own.getJSONObject(1).getString("boardName"));
        assertEquals(1, own.getJSONObject(1).getIntValue("ageingState"));

        // type 1 with board b2 narrows u2's two authorisations to the tc2 one.
        String request = "{\"token\":\"" + login("u2") + "\",\"type\":1,\"boardId\":\"b2\",\"page\":1,\"pageSize\":10}";
        JSONObject overQueue = ask("getAuthlist", request);
        assertEquals("0", overQueue.getString("code"));
        assertEquals(1, overQueue.getJSONArray("data").size());
        assertEquals("tc2", overQueue.getJSONArray("data").getJSONObject(0).getString("taskConfigId"));
    }

    @Test
    public void listBoardInfoAndListTaskConfigInfoGiveWhatPresentCoursesUse() {
        JSONArray boards = post("/trainrecord/listBoardInfo", "{}").getJSONArray("data");
        // b3's only course has flag 0, so only b1 and b2 are listed.
        assertEquals(2, boards.size());
        assertEquals("电力安全", boards.getJSONObject(0).getString("boardName"));
        assertEquals("b2", boards.getJSONObject(1).getString("boardId"));

        JSONArray configs = post("/trainrecord/listTaskConfigInfo", "{\"boardId\":\"b2\"}").getJSONArray("data");
        assertEquals(1, configs.size());
        assertEquals("光缆抢修", configs.getJSONObject(0).getString("taskName"));
        // b3 gives an empty list, since its course is removed.
        assertEquals(0, post("/trainrecord/listTaskConfigInfo", "{\"boardId\":\"b3\"}").getJSONArray("data").size());
        // Without a boardId the call gives the data-null message instead of a list.
        assertEquals(ConstantUtil.MSG_DATA_NULL, post("/trainrecord/listTaskConfigInfo", "{}").getString("msg"));
    }

    @Test
    public void getPassTrainRecordGivesAUsersPassedOrFailedAuthorisations() {
        // For u1, status 0 with ageingState 0 leaves only the valid tc1 pass; the tc2 pass is
        // expired.
        JSONArray valid = post("/trainrecord/getPassTrainRecord", "{\"userId\":\"u1\",\"status\":0,\"ageingState\":0}").getJSONArray("data");
        assertEquals(1, valid.size());
        assertEquals("tc1", valid.getJSONObject(0).getString("taskConfigId"));
        assertEquals("高压巡检", valid.getJSONObject(0).getString("taskName"));
        JSONArray expired = post("/trainrecord/getPassTrainRecord", "{\"userId\":\"u1\",\"status\":0,\"ageingState\":1}").getJSONArray("data");
        assertEquals("tc2", expired.getJSONObject(0).getString("taskConfigId"));
        // u2 failed both task configs while both authorisations are valid.
        assertEquals(2, post("/trainrecord/getPassTrainRecord", "{\"userId\":\"u2\",\"status\":1,\"ageingState\":0}").getJSONArray("data").size());

        // A status of 2 is out of range and gives the data-null message, as do a missing
        // ageingState or userId.
        assertEquals(ConstantUtil.MSG_DATA_NULL, post("/trainrecord/getPassTrainRecord", "{\"userId\":\"u1\",\"status\":2,\"ageingState\":0}").getString("msg"));
        assertEquals(ConstantUtil.MSG_DATA_NULL, post("/trainrecord/getPassTrainRecord", "{\"userId\":\"u1\",\"status\":0}").getString("msg"));
        assertEquals(ConstantUtil.MSG_DATA_NULL, post("/trainrecord/getPassTrainRecord", "{\"status\":0,\"ageingState\":0}").getString("msg"));
    }
}
