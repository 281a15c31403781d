/*
 * Adds a payload to the code-and-message envelope; the no-argument form is a success with null
 * data.
 */
package com.ssm.TrainServer.common.base;

import lombok.Data;

/**
 * 带数据的响应
 */
@Data
public class WebResponse extends BaseResponse {
    private Object data;

    public WebResponse() {
        super();
    }

    public WebResponse(String code, String msg) {
        super(code, msg);
    }

    public WebResponse(String code, String msg, Object data) {
        super(code, msg);
        this.data = data;
    }
}
