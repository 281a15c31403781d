package com.ssm.TrainServer.config;

import org.apache.catalina.webresources.TomcatURLStreamHandlerFactory;
import org.springframework.boot.context.embedded.EmbeddedServletContainerCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * 接口文档：/v2/api-docs，/swagger-ui.html
 */
@Configuration
@EnableSwagger2
public class SwaggerConfig {

    @Bean
    public Docket api() {
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .apis(RequestHandlerSelectors.basePackage("com.ssm.TrainServer.web"))
                .paths(PathSelectors.any())
                .build();
    }

    /**
     * swagger-ui.html comes from a jar nested in the service's jar; on Java 9+ Tomcat's "war:" URLs
     * for such resources can't be opened by the jar launcher, so Tomcat keeps to plain "jar:" URLs.
     */
    @Bean
    public EmbeddedServletContainerCustomizer nestedJarResources() {
        return container -> TomcatURLStreamHandlerFactory.disable();
    }
}
