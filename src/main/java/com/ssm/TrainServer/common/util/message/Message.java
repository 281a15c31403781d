/*
 * Each call creates a fresh UUID token and stores it in Redis before posting, so the receiving
 * instance can already find it when the request arrives. The token travels in the header named by
 * ConstantUtil.MESSAGEINTERCEPTORMESSAGE.
 */
package com.ssm.TrainServer.common.util.message;

import com.alibaba.fastjson.JSON;
import com.ssm.TrainServer.common.util.ConstantUtil;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 消息转发：把请求转给 message_url 指定的实例的同一路径，
 * 并带上一次性令牌（存于Redis，键值相同），由该实例的 MessageInterceptor 校验后放行
 */
public class Message {

    /**
     * 转发请求
     *
     * @param request 当前请求，用于取路径和应用上下文
     * @param dto     请求参数，以JSON发送
     * @return 对方实例的响应内容
     */
    public String sendMessage(HttpServletRequest request, Object dto) {
        WebApplicationContext context = WebApplicationContextUtils.getRequiredWebApplicationContext(request.getServletContext());
        String token = UUID.randomUUID().toString();
        // No expiry is set here, so the key stays in Redis unless something removes it.
        context.getBean(StringRedisTemplate.class).opsForValue().set(token, token);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        headers.set(ConstantUtil.MESSAGEINTERCEPTORMESSAGE, token);
        // getRequestURI keeps the context path but drops the query string. A missing message_url
        // throws IllegalStateException.
        String url = context.getEnvironment().getRequiredProperty("message_url") + request.getRequestURI();
        // The dto goes as fastjson JSON; an error status from the other instance surfaces as a
        // RestClientException.
        return context.getBean(RestTemplate.class).postForObject(url, new HttpEntity<>(JSON.toJSONString(dto), headers), String.class);
    }
}
