/*
 * Tests the admin course endpoints end to end, each through HTTP posts with JSON bodies and checks
 * on the train_course table through jdbc. The save helper is the only way courses are made here,
 * so every test starts by signing in an admin and saving courses. Later calls look a course up by
 * its unique name to get the generated id. The tests cover adding and updating, the refusal rules,
 * the status calls, the paged list, the detail view, the task-config usage flag and removal.
 * Operation-log entries are read back from stubs.userLogs in the order they were written.
 */
package com.ssm.TrainServer.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.TrainServer.ApiTestBase;
import com.ssm.TrainServer.common.util.ConstantUtil;

import java.util.Map;

import org.junit.Test;

/** shared/JOBS.md 10-16, and the operation log (30) of saveCourseBack and removeCourse */
public class CourseAdminJobsTest extends ApiTestBase {

    /**
     * Posts a full course to saveCourseBack and returns the parsed answer; a courseId of 0 adds a
     * new course and an existing id updates that row. Test time, introduction and question text
     * are fixed, so tests vary only what the service checks.
     */
    private JSONObject save(String token, int courseId, String name, String boardId, int reportId, String taskConfigId,
                            String pdfId, String videoId, int status) {
        JSONObject course = new JSONObject();
        course.put("token", token);
        course.put("courseId", courseId);
        course.put("courseName", name);
        course.put("boardId", boardId);
        course.put("reportId", reportId);
        course.put("taskConfigId", taskConfigId);
        course.put("taskTestTime", "30");
        course.put("introduce", "介绍");
        course.put("pdfId", pdfId);
        course.put("videoId", videoId);
        course.put("context", "题目");
        course.put("status", status);
        return post("/admin/traincourse/saveCourseBack", course);
    }

    /**
     * queryForObject throws unless exactly one row matches, so it relies on course names staying
     * unique, which saveCourseBack enforces.
     */
    private int courseId(String name) {
        return jdbc.queryForObject("SELECT train_course_id FROM train_course WHERE course_name = ?", Integer.class, name);
    }

    /**
     * Resource 1 has type 1 and resource 2 type 0, so saves that pass pdfId "1" and videoId "2"
     * can have their resource names read back.
     */
    private void resources() {
        jdbc.update("INSERT INTO resource (resource_id, board_id, resource_name, resource_type, url, method) VALUES "
                + "(1, 'b1', '安全规程', 1, 'upload/1.pdf', 1), (2, 'b1', '巡检视频', 0, 'upload/2.mp4', 1)");
    }

    @Test
    public void saveCourseBackAddsACourseAndUpdatesIt() {
        String token = login("admin1");
        assertEquals("0", save(token, 0, "高压安全", "b1", 1, "tc1", "1", "2", 1).getString("code"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM train_course");
        // The generated code must be a fixed prefix, a slash and exactly 21 digits; the assertion
        // message prints the actual code when it does not match.
        assertTrue(String.valueOf(row.get("course_code")), String.valueOf(row.get("course_code")).matches("GYAQ/\\d{21}"));
        // The creating account is taken from the signed-in token, not from the request body.
        assertEquals("admin1", row.get("create_account_id"));
        // flag 1 marks a present course; removal is what takes a course out of the lists.
        assertEquals(1, row.get("flag"));

        assertEquals("0", save(token, courseId("高压安全"), "高压安全（修订）", "b1", 1, "tc1", "1", "", 1).getString("code"));
        // An empty videoId is stored as an empty string, not as null, because the query compares
        // against "".
        assertEquals("", jdbc.queryForObject("SELECT video_id FROM train_course WHERE course_name = '高压安全（修订）'", String.class));
        // a task config no course uses may be taken on update, also by a course that had none
        assertEquals("0", save(token, courseId("高压安全（修订）"), "高压安全（修订）", "b1", 1, "tc2", "1", "", 1).getString("code"));
        // The answer is not checked; this only gives a course that starts with no task config for
        // the next update.
        save(token, 0, "消防演练", "b1", 1, null, "1", "", 1);
        assertEquals("0", save(token, courseId("消防演练"), "消防演练", "b1", 1, "tc4", "1", "", 1).getString("code"));
        // Only tc2 and tc4 are left, so each update replaced the old task config rather than
        // adding one: tc1 was given up when the first course moved to tc2.
        assertEquals("[tc2, tc4]", jdbc.queryForList("SELECT task_config_id FROM train_course ORDER BY task_config_id", String.class).toString());
        // The first log entry comes from the first save, so logging happens on success of
        // saveCourseBack.
        assertEquals(ConstantUtil.OPERATION_SAVEORUPDATECOURSE_NAME, stubs.userLogs.get(0).getString("operation"));
    }

    @Test
    public void saveCourseBackRefusals() {
        String token = login("admin1");
        // Saved with status 0; its name and task config still count in the checks below.
        save(token, 0, "高压安全", "b1", 1, "tc1", "1", "", 0);
        save(token, 0, "光缆抢修", "b2", 1, "tc2", "1", "", 1);
        // A new course may not repeat an existing name, whatever the status of the course holding
        // it.
        assertEquals(ConstantUtil.MSG_COURSEREPETITION_ERROR, save(token, 0, "高压安全", "b1", 1, "tc4", "1", "", 1).getString("msg"));
        // tc2 already belongs to the second course, so a new course may not take it.
        assertEquals(ConstantUtil.MSG_TASKCONFIGID_OCCUPATION_ERROR1, save(token, 0, "新课程", "b1", 1, "tc2", "1", "", 1).getString("msg"));
        // With both pdfId and videoId empty the course has no resource and is refused before
        // anything is stored.
        assertEquals(ConstantUtil.MSG_RESOURCE_NUll_ERROR, save(token, 0, "新课程", "b1", 1, "tc4", "", "", 1).getString("msg"));
        int cable = courseId("光缆抢修");
        // The same name rule holds on update: renaming the second course to the first one's name
        // is refused.
        assertEquals(ConstantUtil.MSG_COURSEREPETITION_ERROR, save(token, cable, "高压安全", "b2", 1, "tc2", "1", "", 1).getString("msg"));
        // On update a task config held by another course (tc1) is refused with a different message
        // than on add.
        assertEquals(ConstantUtil.MSG_COURSE_ERROR, save(token, cable, "光缆抢修", "b2", 1, "tc1", "1", "", 1).getString("msg"));
        // Still two rows, so none of the refused saves wrote anything.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM train_course", Integer.class).intValue());
    }

    @Test
    public void courseStatusIsAskedAndEnablingAsksTheTaskModule() {
        String token = login("admin1");
        save(token, 0, "高压安全", "b1", 1, "tc1", "1", "", 1);
        save(token, 0, "消防演练", "b1", 1, "tc3", "1", "", 1);
        int course = courseId("高压安全");
        assertEquals("0", post("/admin/traincourse/getCourseStatus", "{\"courseId\":" + course + "}").getString("code"));

        assertEquals("0", post("/admin/traincourse/updateCourseStatus", "{\"token\":\"" + token + "\",\"courseId\":" + course + ",\"status\":0}").getString("code"));
        assertEquals(ConstantUtil.MSG_COURSESTATUS0_ERROR, post("/admin/traincourse/getCourseStatus", "{\"courseId\":" + course + "}").getString("msg"));
        // The same call that went through for the tc1 course is refused for the course on tc3, so
        // the outcome depends on its task config.
        assertEquals(ConstantUtil.MSG_TASKCONFIGSTATUS_ERROR, post("/admin/traincourse/updateCourseStatus",
                "{\"token\":\"" + token + "\",\"courseId\":" + courseId("消防演练") + ",\"status\":0}").getString("msg"));

        assertEquals("0", post("/admin/traincourse/updateCourseStatus", "{\"token\":\"" + token + "\",\"courseId\":" + course + ",\"status\":1}").getString("code"));
        // The status column holds the last value sent by updateCourseStatus.
        assertEquals(1, jdbc.queryForObject("SELECT status FROM train_course WHERE train_course_id = ?", Integer.class, course).intValue());
    }

    @Test
    public void listCourseBackPagesTheBoardsCoursesWithTheirNames() {
        resources();
        String token = login("admin1");
        save(token, 0, "高压安全", "b1", 1, "tc1", "1", "2", 1);
        save(token, 0, "光缆抢修", "b2", 2, "tc2", "1", "", 0);
        save(token, 0, "消防演练", "b3", 2, "tc3", "", "2", 1);

        // Two boards match, one per page: record counts the matching rows and total the pages, 2
        // rows / pageSize 1 = 2 pages.
        JSONObject page = post("/admin/traincourse/listCourseBack", "{\"boardId\":[\"b1\",\"b2\"],\"page\":1,\"pageSize\":1}");
        assertEquals(2, page.getIntValue("record"));
        assertEquals(2, page.getIntValue("total"));
        // The course saved second is first on page 1, so the list runs newest first.
        JSONObject cable = page.getJSONArray("data").getJSONObject(0);
        assertEquals("光缆抢修", cable.getString("courseName"));
        // Names are looked up for the board, report and task config ids; none of them is stored on
        // the course row.
        assertEquals("通信运维", cable.getString("boardName"));
        assertEquals("月报", cable.getString("reportName"));
        assertEquals("光缆抢修", cable.getString("taskName"));
        assertEquals("安全规程", cable.getString("pdfName"));

        // Only the course on b3 has report 2, a name containing the search text and status 1; the
        // cable course has report 2 but status 0.
        JSONArray filtered = post("/admin/traincourse/listCourseBack", "{\"boardId\":[\"b1\",\"b2\",\"b3\"],\"reportId\":2,\"courseName\":\"演练\",\"status\":1}").getJSONArray("data");
        assertEquals(1, filtered.size());
        assertEquals("巡检视频", filtered.getJSONObject(0).getString("videoName"));
        // An empty body lacks boardId, which the list requires.
        assertEquals(ConstantUtil.MSG_NULL_ERROR, post("/admin/traincourse/listCourseBack", "{}").getString("msg"));
    }

    @Test
    public void getCourseDetailGivesTheCourseWithItsResourceNames() {
        resources();
        save(login("admin1"), 0, "高压安全", "b1", 1, "tc1", "1", "2", 1);
        JSONObject detail = post("/admin/traincourse/getCourseDetail", "{\"courseId\":" + courseId("高压安全") + "}").getJSONObject("data");
        assertEquals("tc1", detail.getString("taskConfigId"));
        assertEquals("安全规程", detail.getString("pdfName"));
        assertEquals("巡检视频", detail.getString("videoName"));
        // An id with no course gives the info message instead of data.
        assertEquals(ConstantUtil.MSG_INFO_ERROR, post("/admin/traincourse/getCourseDetail", "{\"courseId\":999}").getString("msg"));
    }

    @Test
    public void getTaskConfigIdExistTellsOverHttpAndTheQueue() {
        String token = login("admin1");
        save(token, 0, "高压安全", "b1", 1, "tc1", "1", "", 0);
        save(token, 0, "光缆抢修", "b2", 1, "tc2", "1", "", 1);
        // flag tells how a task config is bound: 1 for a course with status 0, 2 for one with
        // status 1, 3 for none.
        assertEquals(1, post("/admin/traincourse/getTaskConfigIdExist", "{\"taskConfigId\":\"tc1\"}").getJSONObject("data").getIntValue("flag"));
        assertEquals(2, post("/admin/traincourse/getTaskConfigIdExist", "{\"taskConfigId\":\"tc2\"}").getJSONObject("data").getIntValue("flag"));
        // ask takes an operation name and JSON body instead of a path; its answer is checked like
        // the HTTP ones.
        JSONObject unused = ask("getTaskConfigIdExist", "{\"taskConfigId\":\"tc4\"}");
        assertEquals(3, unused.getJSONObject("data").getIntValue("flag"));
        assertEquals("未关联，可删除可修改", unused.getJSONObject("data").getString("state"));
    }

    @Test
    public void removeCourseRemovesItFromTheList() {
        String token = login("admin1");
        save(token, 0, "高压安全", "b1", 1, "tc1", "1", "", 1);
        int course = courseId("高压安全");
        assertEquals("0", post("/admin/traincourse/removeCourse", "{\"token\":\"" + token + "\",\"courseId\":" + course + "}").getString("code"));
        // After removal the course is gone from the board's list even though the body gives no
        // paging.
        assertEquals(0, post("/admin/traincourse/listCourseBack", "{\"boardId\":[\"b1\"]}").getJSONArray("data").size());
        assertNull(post("/admin/traincourse/getCourseDetail", "{\"courseId\":" + course + "}").get("data"));
        // A second removal of the same id is refused, so removing is not silently repeated.
        assertEquals(ConstantUtil.MSG_ERROR, post("/admin/traincourse/removeCourse", "{\"token\":\"" + token + "\",\"courseId\":" + course + "}").getString("msg"));
        // The removal is the last entry logged, after the save's entry.
        assertEquals(ConstantUtil.OPERATION_REMOVECOURSE_NAME, stubs.userLogs.get(stubs.userLogs.size() - 1).getString("operation"));
    }
}
