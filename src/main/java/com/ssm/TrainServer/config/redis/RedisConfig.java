/*
 * Defines a RedisTemplate that reads the user entries stored under tokens as maps.
 */
package com.ssm.TrainServer.config.redis;

import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.Jackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * 登录模块按token在Redis中存放的用户信息（JSON：id、username、realName、roleName）
 */
@Configuration
public class RedisConfig {

    @Bean
    public RedisTemplate<String, Map> redisUserMapTemplate(RedisConnectionFactory redisConnectionFactory) {
        RedisTemplate<String, Map> template = new RedisTemplate<>();
        template.setConnectionFactory(redisConnectionFactory);
        // Keys go as plain UTF-8 strings, so they match tokens written by StringRedisTemplate.
        template.setKeySerializer(new StringRedisSerializer());
        // Values are read from JSON into a raw Map. Hash operations keep the template's default
        // JDK serialization, because no hash serializers are set.
        template.setValueSerializer(new Jackson2JsonRedisSerializer<>(Map.class));
        return template;
    }
}
