/*
 * Declares eight named message queues as Spring beans so Spring AMQP can create them on the broker
 * at startup. Each one uses the name-only Queue constructor, which makes it durable, non-exclusive
 * and not auto-deleted.
 */
package com.ssm.TrainServer.config;

import org.springframework.amqp.core.Queue;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RabbitConfig {
    @Bean
    public Queue getTrainRecordQueue() {
        return new Queue("getTrainRecord");
    }

    @Bean
    public Queue getAuthlistQueue() {
        return new Queue("getAuthlist");
    }

    @Bean
    public Queue insertTrainRecordQueue() {
        return new Queue("insertTrainRecord");
    }

    @Bean
    public Queue updateAgeingStateQueue() {
        return new Queue("updateAgeingState");
    }

    @Bean
    public Queue getTaskConfigIdExistQueue() {
        return new Queue("getTaskConfigIdExist");
    }

    @Bean
    public Queue userLogQueue() {
        return new Queue("userLog");
    }

    @Bean
    public Queue customerLogQueue() {
        return new Queue("customerLog");
    }

    @Bean
    public Queue senduserQueue() {
        // The bean method name differs from the queue name. SenderClient.pushMessageByUserId uses
        // "sendPushByUserIds".
        return new Queue("sendPushByUserIds");
    }
}
