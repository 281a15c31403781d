/*
 * STAND-IN, not part of TrainServer: starts ModuleStubs, which answers on RabbitMQ for the
 * board, report, task, template, timer, log and push modules of the larger system.
 */
package com.ssm.stubs;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;

@SpringBootApplication
public class ModuleStubsApplication {

    public static void main(String[] args) {
        new SpringApplicationBuilder(ModuleStubsApplication.class).web(false).run(args);
    }
}
