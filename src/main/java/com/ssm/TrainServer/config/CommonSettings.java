/*
 * Binds settings under the url.request prefix into this bean. Lombok @Data generates the getters
 * and setters that the binding uses.
 */
package com.ssm.TrainServer.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "url.request")
public class CommonSettings {

    private String mouthSeconds;
    private long maxFileSize;
    private long taskIdNum;

}
