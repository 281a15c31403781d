/*
 * Checks the start-up endpoints: the settings string from getParams, the course list read straight
 * from train_course, the course code from getSecureRandom, and the Swagger api-docs paths. Rows go
 * in through jdbc so each HTTP answer can be compared with what the table holds.
 */
package com.ssm.TrainServer.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.TrainServer.ApiTestBase;

import org.junit.Test;

/** shared/JOBS.md 1-4 */
public class StartJobsTest extends ApiTestBase {

    @Test
    public void getParamsGivesTheUrlRequestSettings() {
        JSONObject answer = post("/admin/trainrecord/getParams", "{}");
        assertEquals("0", answer.getString("code"));
        // Three settings joined by ":::::"; the last one, 2592000 seconds, is 30 × 86400, which is
        // 30 days.
        assertEquals("4096:::::2:::::2592000", answer.getString("data"));
    }

    @Test
    public void getcourseListsEveryCourseRow() {
        // An empty table gives a bare JSON array with no code/data wrapper, so the answer is read
        // as a plain string.
        assertEquals("[]", rest.getForObject("/admin/traincourse/getcourse", String.class));
        // The snake_case columns come back camelCase, so course_name is read as courseName.
        jdbc.update("INSERT INTO train_course (course_name, board_id, task_config_id, flag, status) VALUES ('高压安全', 'b1', 'tc1', 1, 0)");
        JSONArray courses = JSON.parseArray(rest.getForObject("/admin/traincourse/getcourse", String.class));
        assertEquals(1, courses.size());
        assertEquals("高压安全", courses.getJSONObject(0).getString("courseName"));
        assertEquals("tc1", courses.getJSONObject(0).getString("taskConfigId"));
    }

    @Test
    public void getSecureRandomGivesInitialsTimeStampAndRandomDigits() {
        JSONObject named = post("/traincourse/getSecureRandom", "{\"chineseName\":\"安全培训\"}");
        assertEquals("0", named.getString("code"));
        // For "安全培训" the prefix is the pinyin initial of each character, A-Q-P-X, followed by a
        // slash and 21 digits.
        assertTrue(named.getString("data"), named.getString("data").matches("AQPX/\\d{21}"));
        // Without chineseName the prefix is "*", which the regex escapes as a literal asterisk.
        assertTrue(post("/traincourse/getSecureRandom", "{}").getString("data").matches("\\*/\\d{21}"));
    }

    @Test
    public void apiDocsListTheControllersPaths() {
        JSONObject paths = JSON.parseObject(rest.getForObject("/v2/api-docs", String.class)).getJSONObject("paths");
        for (String path : new String[]{"/admin/resource/listResource", "/admin/traincourse/saveCourseBack",
                "/traincourse/listCourse", "/admin/trainrecord/trainRecordView", "/trainrecord/insertTrainRecord",
                "/foreign/getTaskList"}) {
            assertTrue(path, paths.containsKey(path));
        }
    }
}
