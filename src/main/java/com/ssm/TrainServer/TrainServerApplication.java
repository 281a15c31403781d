/*
 * Starts the Spring Boot application with service discovery, transactions and encrypted property
 * values enabled, and registers two beans. A load-balanced RestTemplate serves outgoing HTTP
 * calls. A CustomMultipartResolver handles file uploads in place of Boot's own multipart setup,
 * which is excluded. Its size limits come from two properties injected into fields before the bean
 * method reads them.
 */
package com.ssm.TrainServer;

import com.ssm.TrainServer.config.CommonSettings;
import com.ssm.TrainServer.config.UploadProgressListener.CustomMultipartResolver;
import com.ulisesbocchio.jasyptspringboot.annotation.EnableEncryptableProperties;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.web.MultipartAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.multipart.MultipartResolver;

@EnableDiscoveryClient
@SpringBootApplication
@EnableAutoConfiguration(exclude = MultipartAutoConfiguration.class)
@EnableConfigurationProperties({CommonSettings.class})
@EnableTransactionManagement
@EnableEncryptableProperties
//在spring中启用事务管理
public class TrainServerApplication {

	// No default follows either key, so startup fails if multipartResolver.MaxUploadSize or
	// multipartResolver.MaxInMemorySize is missing.
	@Value("${multipartResolver.MaxUploadSize}")
	private long MaxUploadSize;

	@Value("${multipartResolver.MaxInMemorySize}")
	private int MaxInMemorySize;

	// @LoadBalanced lets request URLs name a registered service instead of a host, resolved
	// through the discovery client enabled on the class.
	@Bean
    @LoadBalanced
    RestTemplate restTemplate() {
        return new RestTemplate();
    }
	/* 文件上传配置 */
    @Bean(name = "multipartResolver")
    public MultipartResolver multipartResolver() {
    	// Spring MVC looks up the upload resolver by the bean name multipartResolver, so that name
    	// has to stay as written.
    	CustomMultipartResolver customMultipartResolver = new CustomMultipartResolver();
        /* 设置默认编码 */
        customMultipartResolver.setDefaultEncoding("utf-8");
        /* 设置文件大小限制 */
        customMultipartResolver.setMaxUploadSize(MaxUploadSize);
        customMultipartResolver.setMaxInMemorySize(MaxInMemorySize);
        return customMultipartResolver;
    }
	public static void main(String[] args) {
		SpringApplication.run(TrainServerApplication.class, args);
	}

}
