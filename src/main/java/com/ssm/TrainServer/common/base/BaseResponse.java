/*
 * Response envelope of a code and a message: the field initialisers make the no-argument form a
 * success, and the two-argument form replaces both values.
 */
package com.ssm.TrainServer.common.base;

import com.ssm.TrainServer.common.util.ConstantUtil;

import lombok.Data;

/**
 * 响应基类：无参构造即为成功响应
 */
@Data
public class BaseResponse {
    private String code = ConstantUtil.CODE_SUCCESS;
    private String msg = ConstantUtil.MSG_SUCCESS;

    public BaseResponse() {
    }

    public BaseResponse(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
