/*
 * Starts two more copies of the application on free ports next to the test's own, both on the test
 * database. One admits only calls carrying a relay token and the other forwards its calls to the
 * first. The instances are static and shared by both tests, started once and closed after. The
 * tests check that a relayed answer equals a direct one and that each relay token, read from
 * Redis, is taken only once.
 */
package com.ssm.TrainServer.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ssm.TrainServer.ApiTestBase;
import com.ssm.TrainServer.TrainServerApplication;
import com.ssm.TrainServer.common.util.ConstantUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

/**
 * shared/JOBS.md 31: two more instances of the service, one relaying its calls (message_flag) to the
 * other, which admits only relayed calls (message_interceptor).
 */
public class RelayTest extends ApiTestBase {

    /**
     * Asks for b1 and b2 one per page, so the answer holds page, record and total fields to
     * compare.
     */
    private static final String LIST = "{\"boardId\":[\"b1\",\"b2\"],\"page\":1,\"pageSize\":1}";

    private static ConfigurableApplicationContext admitting;
    private static ConfigurableApplicationContext relaying;
    /**
     * No base URL is set, so every request through it needs a full address from url.
     */
    private static final TestRestTemplate client = new TestRestTemplate();

    /**
     * Fixed arguments come first and the caller's settings are copied after them.
     */
    private static ConfigurableApplicationContext start(String... settings) {
        String[] args = new String[settings.length + 4];
        // Port 0 lets the server pick a free port; url reads the chosen one back.
        args[0] = "--server.port=0";
        args[1] = "--spring.datasource.url=" + TEST_DATABASE_URL;
        // Queue listeners are not started, so the extra instances take no messages meant for the
        // test's own context.
        args[2] = "--spring.rabbitmq.listener.auto-startup=false";
        // JMX is off so the extra contexts register no beans whose names could clash in the same
        // JVM.
        args[3] = "--spring.jmx.enabled=false";
        System.arraycopy(settings, 0, args, 4, settings.length);
        return new SpringApplicationBuilder(TrainServerApplication.class).run(args);
    }

    private static String url(ConfigurableApplicationContext instance, String path) {
        return "http://127.0.0.1:" + instance.getEnvironment().getProperty("local.server.port") + path;
    }

    @BeforeClass
    public static void startInstances() {
        // The admitting instance starts first because the relaying one needs its address for
        // message_url.
        admitting = start("--message_interceptor=true");
        relaying = start("--message_flag=true", "--message_url=" + url(admitting, ""));
    }

    @AfterClass
    public static void stopInstances() {
        // Closed in reverse order of starting.
        relaying.close();
        admitting.close();
    }

    /**
     * Posts straight to the admitting instance, with the relay token header only when one is
     * given, and returns the raw body; a refused call has an empty body, which comes back as null.
     */
    private String listAtTheAdmittingInstance(String token) {
        HttpHeaders headers = jsonHeaders();
        if (token != null) {
            headers.set(ConstantUtil.MESSAGEINTERCEPTORMESSAGE, token);
        }
        return client.postForObject(url(admitting, "/admin/traincourse/listCourseBack"), new HttpEntity<>(LIST, headers), String.class);
    }

    @Test
    public void theRelayedAnswerReachesTheCaller() {
        jdbc.update("INSERT INTO train_course (course_name, board_id, report_id, task_config_id, flag, status) VALUES "
                + "('高压安全', 'b1', 1, 'tc1', 1, 0), ('光缆抢修', 'b2', 2, 'tc2', 1, 1)");
        JSONObject plain = post("/admin/traincourse/listCourseBack", LIST);
        // The relaying instance gets the full address because its port differs from the test
        // service's.
        JSONObject relayed = post(url(relaying, "/admin/traincourse/listCourseBack"), LIST);
        // The second inserted course, on b2, heads the page, which shows real data made the round
        // trip.
        assertEquals("通信运维", relayed.getJSONArray("data").getJSONObject(0).getString("boardName"));
        for (String key : new String[]{"code", "msg", "data", "page", "record", "total"}) {
            // Each key is named in the failure message so a difference points at the field.
            assertEquals(key, plain.get(key), relayed.get(key));
        }
    }

    @Test
    public void theAdmittingInstanceTakesEachRelayTokenOnce() {
        // No header and a token never put in Redis are both refused.
        assertNull(listAtTheAdmittingInstance(null));
        assertNull(listAtTheAdmittingInstance("never-issued"));
        // The token is stored as its own value before use.
        redis.opsForValue().set("relay-token-1", "relay-token-1");
        assertEquals("0", JSON.parseObject(listAtTheAdmittingInstance("relay-token-1")).getString("code"));
        // The same token fails a second time, so the admitting instance removes it on first use.
        assertNull(listAtTheAdmittingInstance("relay-token-1"));
    }
}
