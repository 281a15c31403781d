/*
 * Tests the learner-side course endpoints against a fixed set of courses written straight into the
 * tables before each test. The fixture mixes boards, a course with status 1, a course with flag 0
 * and learn states for user u1, so each count and list can be traced to particular rows. The ids
 * of the courses the tests look at are kept in fields set by the @Before method. Boards in the
 * count answer are found by id through a helper instead of by position.
 */
package com.ssm.TrainServer.web;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.TrainServer.ApiTestBase;
import com.ssm.TrainServer.common.util.ConstantUtil;

import org.junit.Before;
import org.junit.Test;

/** shared/JOBS.md 17-19 */
public class CourseUserJobsTest extends ApiTestBase {

    /**
     * Inserts a course directly, bypassing the admin rules, and returns MAX(train_course_id) as
     * its id; that only holds while ids grow and nothing else inserts between the two statements.
     */
    private int course(String name, String boardId, String taskConfigId, String pdfId, String videoId, int flag, int status) {
        jdbc.update("INSERT INTO train_course (course_name, board_id, task_config_id, pdf_id, video_id, context, flag, status) "
                + "VALUES (?, ?, ?, ?, ?, '题目', ?, ?)", name, boardId, taskConfigId, pdfId, videoId, flag, status);
        return jdbc.queryForObject("SELECT MAX(train_course_id) FROM train_course", Integer.class);
    }

    private int passed;
    private int failed;
    private int untested;
    private int cable;

    /** b1: three offered courses, one disabled and one removed; b2: one; u1 passed one and failed one */
    @Before
    public void courses() {
        // Resource 1 is a link (method 2) and resource 2 an upload (method 1), so courses can show
        // both methods.
        jdbc.update("INSERT INTO resource (resource_id, board_id, resource_name, resource_type, url, method) VALUES "
                + "(1, 'b1', '规程', 1, 'https://example.org/1.pdf', 2), (2, 'b1', '视频', 0, 'upload/2.mp4', 1)");
        passed = course("高压安全", "b1", "tc1", "1", "2", 1, 0);
        failed = course("应急疏散", "b1", "tc4", "1", "", 1, 0);
        untested = course("带电作业", "b1", "tc5", "", "2", 1, 0);
        // status 1 keeps this course out of the counts and lists below.
        course("消防演练", "b1", "tc3", "1", "", 1, 1);
        // flag 0 makes this a removed course that no learner call shows.
        course("旧课程", "b1", "tc6", "1", "", 0, 0);
        cable = course("光缆抢修", "b2", "tc2", "1", "2", 1, 0);
        // u1 has learn_status 0 on the passed course and 1 on the failed one; no row exists for
        // the untested course or for u2.
        jdbc.update("INSERT INTO user_course_ship (user_id, train_course_id, learn_status) VALUES ('u1', ?, 0), ('u1', ?, 1)", passed, failed);
    }

    /**
     * Finds a board's entry by id and fails with the whole array when it is absent, so the tests
     * do not depend on the order of boards.
     */
    private JSONObject board(JSONArray counts, String boardId) {
        for (int i = 0; i < counts.size(); i++) {
            if (boardId.equals(counts.getJSONObject(i).getString("boardId"))) {
                return counts.getJSONObject(i);
            }
        }
        throw new AssertionError(boardId + " missing in " + counts);
    }

    @Test
    public void listCourseNumCountsCompletedAndAllCoursesPerBoard() {
        JSONArray counts = post("/traincourse/listCourseNum", "{\"token\":\"" + login("u1") + "\",\"status\":0}").getJSONArray("data");
        // Three boards come back although only b1 and b2 have present courses, so boards without
        // courses are listed with zero counts.
        assertEquals(3, counts.size());
        assertEquals("电力安全", board(counts, "b1").getString("boardName"));
        // Counts are strings. Of b1's five rows, one has flag 0 and one status 1, leaving 3; only
        // the learn_status 0 row counts as complete, so the failed one does not.
        assertEquals("1", board(counts, "b1").getString("completeNum"));
        assertEquals("3", board(counts, "b1").getString("allNum"));
        assertEquals("0", board(counts, "b2").getString("completeNum"));
        assertEquals("1", board(counts, "b2").getString("allNum"));
        assertEquals("0", board(counts, "b3").getString("allNum"));

        // No status is sent here, and u2 has no learn rows, so nothing is complete.
        JSONArray other = post("/traincourse/listCourseNum", "{\"token\":\"" + login("u2") + "\"}").getJSONArray("data");
        assertEquals("0", board(other, "b1").getString("completeNum"));
        // A token that was never issued gets the token message instead of counts.
        assertEquals(ConstantUtil.MSG_TOKEN_NULL_ERROR1, post("/traincourse/listCourseNum", "{\"token\":\"unknown-token\"}").getString("msg"));
    }

    @Test
    public void listCoursePagesABoardsCoursesWithTheUsersState() {
        String token = login("u1");
        JSONObject page = post("/traincourse/listCourse", "{\"token\":\"" + token + "\",\"boardId\":\"b1\",\"page\":1,\"pageSize\":10}");
        // Only the three offered b1 courses are counted, matching allNum above.
        assertEquals(3, page.getIntValue("record"));
        JSONArray courses = page.getJSONArray("data");
        // The course inserted last comes first, so the list is newest first: untested, then
        // failed, then passed.
        JSONObject untestedCourse = courses.getJSONObject(0);
        assertEquals(untested, untestedCourse.getIntValue("trainCourseId"));
        // A course the user has no learn row for gets status 2; with a row, the status is its
        // learn_status (1 failed, 0 passed).
        assertEquals(2, untestedCourse.getIntValue("status"));
        assertEquals("", untestedCourse.getString("pdfId"));
        // methodVideo and methodPdf carry the method of the linked resource: 1 for resource 2, 2
        // for resource 1.
        assertEquals(1, untestedCourse.getIntValue("methodVideo"));
        assertEquals(1, courses.getJSONObject(1).getIntValue("status"));
        assertEquals(0, courses.getJSONObject(2).getIntValue("status"));
        assertEquals(2, courses.getJSONObject(2).getIntValue("methodPdf"));
        assertEquals("tc1", courses.getJSONObject(2).getString("taskConfigId"));

        JSONObject other = post("/traincourse/listCourse", "{\"token\":\"" + login("u2") + "\",\"boardId\":\"b2\",\"page\":1,\"pageSize\":1}");
        assertEquals(cable, other.getJSONArray("data").getJSONObject(0).getIntValue("trainCourseId"));
        // u2 has no learn row for the cable course, so it shows as untested.
        assertEquals(2, other.getJSONArray("data").getJSONObject(0).getIntValue("status"));
    }

    @Test
    public void getCourseQuestionGivesTheQuestionOfACourseWithAVideo() {
        JSONObject question = post("/traincourse/getCourseQuestion", "{\"courseId\":" + passed + "}").getJSONObject("data");
        assertEquals(passed, question.getIntValue("courseId"));
        assertEquals("2", question.getString("videoId"));
        assertEquals("题目", question.getString("context"));
        // The failed course has an empty videoId, and a course without a video gives the info
        // message like an unknown id.
        assertEquals(ConstantUtil.MSG_INFO_ERROR, post("/traincourse/getCourseQuestion", "{\"courseId\":" + failed + "}").getString("msg"));
        assertEquals(ConstantUtil.MSG_INFO_ERROR, post("/traincourse/getCourseQuestion", "{\"courseId\":999}").getString("msg"));
        // An id of 0 is refused as a bad parameter, before any lookup.
        assertEquals(ConstantUtil.MSG_PARAM_ERROR, post("/traincourse/getCourseQuestion", "{\"courseId\":0}").getString("msg"));
    }
}
