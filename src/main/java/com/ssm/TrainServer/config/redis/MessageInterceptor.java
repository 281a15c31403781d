/*
 * Lets a request through only when its token header holds a single-use token stored in Redis. The
 * header value is used as the Redis key, and the stored value must equal that same string. On a
 * match the key is deleted, so the token works once. A missing header, missing key or mismatched
 * value stops the request with only a log line.
 */
package com.ssm.TrainServer.config.redis;

import com.ssm.TrainServer.common.util.ConstantUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * @description 检测Token
 */
public class MessageInterceptor implements HandlerInterceptor {

    private Logger logger = LoggerFactory.getLogger(this.getClass());
    @Autowired
    private StringRedisTemplate redisTemplate;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object o) throws Exception {
        Object tmp = request.getHeader(ConstantUtil.MESSAGEINTERCEPTORMESSAGE);
        if (tmp != null) {
            String accessToken = tmp.toString();
            // The key is read twice. The second read can return null if the key expires between
            // the two calls.
            if (redisTemplate.opsForValue().get(accessToken) != null) {
                if (redisTemplate.opsForValue().get(accessToken).equals(accessToken)) {
                    // Deleting before returning true makes a repeated request with the same token
                    // fail the null check above.
                    redisTemplate.delete(accessToken);
                    return true;
                } else {
                    logger.info("接口没有权限");
                    // Returning false ends handling here without setting a status or body.
                    return false;
                }
            } else {
                logger.info("接口没有权限");
                return false;
            }
        } else {
            logger.info("Token没有获取到");
            return false;
        }
    }

    @Override
    public void postHandle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object o, ModelAndView modelAndView) throws Exception {

    }

    @Override
    public void afterCompletion(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object o, Exception e) throws Exception {

    }
}
