package com.ssm.TrainServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ssm.stubs.ModuleStubs;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The whole service on a random port against this machine's MariaDB (database trainserver_test),
 * Redis and RabbitMQ, with the stand-ins of stubs/ answering on the broker. Every test starts on
 * empty tables.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=" + ApiTestBase.TEST_DATABASE_URL,
        "upload_url=target/test-upload/",
        "url.request.max-file-size=4096",
        "url.request.task-id-num=2"})
@Import(ModuleStubs.class)
public abstract class ApiTestBase {

    protected static final String TEST_DATABASE_URL =
            "jdbc:mariadb://127.0.0.1:3306/trainserver_test?createDatabaseIfNotExist=true&useUnicode=true&characterEncoding=utf8";

    private static final String[] TABLES = {"train_course", "resource", "ct_task", "ageing_ship", "train_record", "user_course_ship"};

    @Autowired
    protected TestRestTemplate rest;
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected StringRedisTemplate redis;
    @Autowired
    protected ModuleStubs stubs;
    @Autowired
    private AmqpTemplate amqpTemplate;

    @Before
    public void emptyTables() {
        for (String table : TABLES) {
            jdbc.execute("TRUNCATE TABLE " + table);
        }
        stubs.userLogs.clear();
        stubs.pushes.clear();
    }

    /** what the sign-in module does: the token's user map in Redis */
    protected String login(String userId) {
        String token = "test-token-" + userId;
        redis.opsForValue().set(token, "{\"id\":\"" + userId + "\",\"username\":\"" + userId + "\",\"realName\":\"实名" + userId + "\",\"roleName\":\"user\"}");
        return token;
    }

    protected static HttpHeaders jsonHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        return headers;
    }

    /** a path of this service, or a whole URL of another instance */
    protected JSONObject post(String path, Object body) {
        String json = body instanceof String ? (String) body : JSON.toJSONString(body);
        return JSON.parseObject(rest.postForObject(path, new HttpEntity<>(json, jsonHeaders()), String.class));
    }

    /** request and reply over the broker, as the other modules ask the service */
    protected JSONObject ask(String queue, Object body) {
        return JSON.parseObject((String) amqpTemplate.convertSendAndReceive(queue, body));
    }

    protected JSONObject get(String pathAndQuery) {
        return JSON.parseObject(rest.getForObject(pathAndQuery, String.class));
    }
}
