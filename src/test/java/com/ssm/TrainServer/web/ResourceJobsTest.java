/*
 * Tests uploading, listing, viewing and removing resources through the admin and learner
 * endpoints. Uploads go through a multipart helper that either sends file bytes or records a PDF
 * link. Stored resources are then found by name to get their ids. Viewing is checked both as an
 * address and as a byte stream. The tests also cover the refusals for bad input, unknown tokens
 * and resources still used by a present course, and read operation-log entries from
 * stubs.userLogs.
 */
package com.ssm.TrainServer.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.TrainServer.ApiTestBase;
import com.ssm.TrainServer.common.util.ConstantUtil;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/** shared/JOBS.md 5-9, and the operation log (30) of removeResource and resourceUpload */
public class ResourceJobsTest extends ApiTestBase {

    /**
     * A tiny PDF as ASCII bytes, small enough to pass the upload size limit and compared byte for
     * byte after each round trip.
     */
    private static final byte[] PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n"
            .getBytes(StandardCharsets.US_ASCII);

    /**
     * Sends a resourceUpload form; boardId is left out when null, and with no file bytes the file
     * name is sent as pdfUrl, a link instead of an upload.
     */
    private JSONObject upload(String token, String name, String type, String boardId, String method, String fileName, byte[] file) {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("token", token);
        form.add("resourceName", name);
        form.add("remark", "说明");
        form.add("resourceType", type);
        if (boardId != null) {
            form.add("boardId", boardId);
        }
        form.add("method", method);
        if (file != null) {
            // ByteArrayResource has no file name of its own, and without one the part is not
            // written as a file upload.
            form.add("files", new ByteArrayResource(file) {
                @Override
                public String getFilename() {
                    return fileName;
                }
            });
        } else {
            form.add("pdfUrl", fileName);
        }
        // The answer is read as a string and parsed, since the request is multipart and not JSON.
        return JSON.parseObject(rest.postForObject("/admin/resource/resourceUpload", form, String.class));
    }

    private int resourceId(String name) {
        return jdbc.queryForObject("SELECT resource_id FROM resource WHERE resource_name = ?", Integer.class, name);
    }

    @Test
    public void uploadedPdfIsStoredViewedAndStreamedBack() {
        String token = login("admin1");
        assertEquals("0", upload(token, "安全规程", "1", "b1", "1", "规程.pdf", PDF).getString("code"));
        String url = jdbc.queryForObject("SELECT url FROM resource WHERE resource_name = '安全规程'", String.class);
        // The upload is saved under the test upload directory with a digits-only name and its .pdf
        // extension kept.
        assertTrue(url, url.matches("target/test-upload/\\d+\\.pdf"));

        JSONObject view = get("/traincourse/courseResourceViewUrl?token=" + token + "&pdfId=" + resourceId("安全规程")).getJSONObject("data");
        // The viewing address is the configured host address followed by the stored file name.
        assertEquals("http://127.0.0.1:8080/" + url.substring(url.lastIndexOf('/') + 1), view.getString("url"));
        assertEquals(1, view.getIntValue("resourceType"));
        // the address opens the upload (the test's service is on a random port, not host_url's)
        assertArrayEquals(PDF, rest.getForObject(URI.create(view.getString("url")).getPath(), byte[].class));

        ResponseEntity<byte[]> stream = rest.getForEntity("/traincourse/courseResourceView?token=" + token + "&pdfId=" + resourceId("安全规程"), byte[].class);
        // The stream endpoint sets the PDF content type and sends the stored bytes.
        assertEquals("application/pdf", stream.getHeaders().getContentType().toString());
        assertArrayEquals(PDF, stream.getBody());
        assertEquals(ConstantUtil.OPERATION_UPLOAD_NAME, stubs.userLogs.get(0).getString("operation"));
        // The log entry carries the uploader's token.
        assertEquals(token, stubs.userLogs.get(0).getString("token"));
    }

    @Test
    public void pdfLinkIsRecordedAndViewedAsTheLink() {
        String token = login("admin1");
        assertEquals("0", upload(token, "外链手册", "1", "b2", "2", "https://example.org/m.pdf", null).getString("code"));
        JSONObject view = get("/admin/traincourse/courseResourceViewUrl?token=" + token + "&pdfId=" + resourceId("外链手册")).getJSONObject("data");
        // type 1 marks a link view, answered with the recorded pdfUrl and not a served file.
        assertEquals(1, view.getIntValue("type"));
        assertEquals("https://example.org/m.pdf", view.getString("pdfUrl"));
    }

    @Test
    public void listResourcePagesTheBoardsResourcesOfOneType() {
        String token = login("admin1");
        // Three PDF links on three boards and one uploaded video on b1.
        upload(token, "安全规程", "1", "b1", "2", "https://example.org/1.pdf", null);
        upload(token, "安全手册", "1", "b2", "2", "https://example.org/2.pdf", null);
        upload(token, "消防规程", "1", "b3", "2", "https://example.org/3.pdf", null);
        upload(token, "巡检视频", "0", "b1", "1", "clip.mp4", new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});

        JSONObject page = post("/admin/resource/listResource", "{\"boardId\":[\"b1\",\"b2\"],\"resourceName\":\"\",\"resourceType\":1,\"page\":1,\"pageSize\":1}");
        // The b1 and b2 PDFs match, and 2 rows at pageSize 1 give 2 pages; the newer b2 one is
        // first.
        assertEquals(2, page.getIntValue("record"));
        assertEquals(2, page.getIntValue("total"));
        assertEquals("安全手册", page.getJSONArray("data").getJSONObject(0).getString("resourceName"));

        // The name filter matches by containment: two of the three PDF names contain the searched
        // text.
        JSONArray named = post("/admin/resource/listResource", "{\"boardId\":[\"b1\",\"b2\",\"b3\"],\"resourceName\":\"规程\",\"resourceType\":1}").getJSONArray("data");
        assertEquals(2, named.size());
        // resourceType 0 returns only the video from b1, leaving out the PDF on the same board.
        JSONArray videos = post("/admin/resource/listResource", "{\"boardId\":[\"b1\"],\"resourceType\":0}").getJSONArray("data");
        assertEquals("巡检视频", videos.getJSONObject(0).getString("resourceName"));
        assertEquals(1, videos.size());
    }

    @Test
    public void listResourceRefusesNoBoardAndABadName() {
        JSONObject noBoard = post("/admin/resource/listResource", "{\"resourceType\":1}");
        assertEquals(ConstantUtil.MSG_NULL_ERROR, noBoard.getString("msg"));
        // A name holding a quote and angle brackets is refused with code 1.
        JSONObject badName = post("/admin/resource/listResource", "{\"boardId\":[\"b1\"],\"resourceName\":\"a'<b>\",\"resourceType\":1}");
        assertEquals("1", badName.getString("code"));
        assertEquals(ConstantUtil.MSG_ACCOUNT_NAME_EXCEPTION, badName.getString("msg"));
    }

    @Test
    public void uploadRefusals() {
        String token = login("admin1");
        upload(token, "安全规程", "1", "b1", "1", "a.pdf", PDF);
        assertEquals(ConstantUtil.MSG_TOKEN_ERROR1, upload("unknown-token", "新规程", "1", "b1", "1", "a.pdf", PDF).getString("msg"));
        // A missing boardId is a bad parameter.
        assertEquals(ConstantUtil.MSG_PARAM_ERROR, upload(token, "新规程", "1", null, "1", "a.pdf", PDF).getString("msg"));
        // The same name with the same type as the stored resource is refused.
        assertEquals(ConstantUtil.MSG_NAMEANDTYPE_ERROR, upload(token, "安全规程", "1", "b1", "1", "a.pdf", PDF).getString("msg"));
        // The file's extension decides the format, so PDF bytes under a .txt name are refused.
        assertEquals(ConstantUtil.MSG_UPLOAD_FORMAT_ERROR, upload(token, "说明文本", "1", "b1", "1", "a.txt", PDF).getString("msg"));
        // 4097 bytes is one over the 4096-byte limit, which the message gives as 4.00KB.
        assertEquals(ConstantUtil.MSG_MAXFILESIZE_ERROR + "4.00KB",
                upload(token, "大文件", "1", "b1", "1", "big.pdf", new byte[4097]).getString("msg"));
        // Only the first upload was stored.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM resource", Integer.class).intValue());
    }

    @Test
    public void removeResourceRemovesOnlyWhatNoPresentCourseUses() {
        String token = login("admin1");
        upload(token, "安全规程", "1", "b1", "2", "https://example.org/1.pdf", null);
        upload(token, "巡检视频", "0", "b1", "2", "https://example.org/1.mp4", null);
        int pdf = resourceId("安全规程");
        int video = resourceId("巡检视频");
        // The course holds the PDF's id as a string in pdf_id, with flag 1, so the PDF counts as
        // in use.
        jdbc.update("INSERT INTO train_course (course_name, board_id, task_config_id, pdf_id, video_id, flag, status) VALUES ('c', 'b1', 'tc1', ?, '', 1, 0)", String.valueOf(pdf));

        String inUse = "{\"token\":\"" + token + "\",\"resourceId\":" + pdf + ",\"resourceType\":1}";
        // The PDF is refused while a present course uses it; the unused video is removed.
        assertEquals(ConstantUtil.MSG_FILE_OCCUPATION_ERROR1, post("/admin/resource/removeResource", inUse).getString("msg"));
        assertEquals("0", post("/admin/resource/removeResource", "{\"token\":\"" + token + "\",\"resourceId\":" + video + ",\"resourceType\":0}").getString("code"));
        // resourceType 2 is outside the known types.
        assertEquals(ConstantUtil.MSG_TYPEFORMAT_ERROR1, post("/admin/resource/removeResource", "{\"token\":\"" + token + "\",\"resourceId\":" + pdf + ",\"resourceType\":2}").getString("msg"));

        // With the course's flag set to 0 it no longer blocks removal, and the PDF goes.
        jdbc.update("UPDATE train_course SET flag = 0");
        assertEquals("0", post("/admin/resource/removeResource", inUse).getString("code"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM resource", Integer.class).intValue());
        assertEquals(ConstantUtil.OPERATION_DELETE_NAME, stubs.userLogs.get(stubs.userLogs.size() - 1).getString("operation"));
    }

    @Test
    public void viewRefusals() {
        String token = "?token=" + login("u1");
        // Exactly one of pdfId and videoId must be given; none or both is a bad parameter.
        assertEquals(ConstantUtil.MSG_PARAM_ERROR, get("/traincourse/courseResourceViewUrl" + token).getString("msg"));
        assertEquals(ConstantUtil.MSG_PARAM_ERROR, get("/traincourse/courseResourceViewUrl" + token + "&pdfId=1&videoId=2").getString("msg"));
        // A non-numeric id gets its own message.
        assertEquals(ConstantUtil.MSG_INT2STRING_ERROR1, get("/traincourse/courseResourceViewUrl" + token + "&videoId=x").getString("msg"));
        // An unknown id is refused on both the address and the stream endpoints.
        assertEquals(ConstantUtil.MSG_RESOURCENULL_ERROR, get("/traincourse/courseResourceViewUrl" + token + "&pdfId=99").getString("msg"));
        assertEquals(ConstantUtil.MSG_RESOURCENULL_ERROR, get("/traincourse/courseResourceView" + token + "&videoId=99").getString("msg"));
    }

    /** the viewing address and the stream are for signed-in users only */
    @Test
    public void viewWithoutAKnownTokenIsRefused() {
        upload(login("admin1"), "安全规程", "1", "b1", "1", "规程.pdf", PDF);
        String pdf = "pdfId=" + resourceId("安全规程");
        // Without a token the call is refused before the resource is looked up; an unknown token
        // gets the token message, on both endpoints.
        assertEquals(ConstantUtil.MSG_NULL_ERROR, get("/traincourse/courseResourceViewUrl?" + pdf).getString("msg"));
        assertEquals(ConstantUtil.MSG_TOKEN_NULL_ERROR1, get("/traincourse/courseResourceViewUrl?token=unknown-token&" + pdf).getString("msg"));
        assertEquals(ConstantUtil.MSG_NULL_ERROR, get("/admin/traincourse/courseResourceViewUrl?" + pdf).getString("msg"));
        assertEquals(ConstantUtil.MSG_TOKEN_NULL_ERROR1, get("/traincourse/courseResourceView?token=unknown-token&" + pdf).getString("msg"));
    }
}
