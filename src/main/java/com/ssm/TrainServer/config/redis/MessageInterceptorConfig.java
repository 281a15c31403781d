/*
 * Registers MessageInterceptor for every path, but only when message_interceptor is exactly
 * "true"; otherwise none of this configuration loads.
 */
package com.ssm.TrainServer.config.redis;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * message_interceptor=true：本实例只受理由 Message 转发来的请求（MessageInterceptor 校验一次性令牌）
 */
@Configuration
@ConditionalOnProperty(name = "message_interceptor", havingValue = "true")
public class MessageInterceptorConfig extends WebMvcConfigurerAdapter {

    @Bean
    public MessageInterceptor messageInterceptor() {
        return new MessageInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Because @Configuration classes are proxied, this call returns the Spring-managed
        // singleton rather than a second instance.
        registry.addInterceptor(messageInterceptor()).addPathPatterns("/**");
    }
}
