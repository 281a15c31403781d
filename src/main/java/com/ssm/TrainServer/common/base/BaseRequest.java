/*
 * Subclasses inherit the token field and its Lombok accessors.
 */
package com.ssm.TrainServer.common.base;

import lombok.Data;

/**
 * 请求基类：携带登录模块发放的token
 */
@Data
public class BaseRequest {
    private String token;
}
