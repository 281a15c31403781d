/*
 * Adds paging data to WebResponse for list replies; Lombok @Data generates the accessors, and
 * constructors without paging arguments leave all three values at zero.
 */
package com.ssm.TrainServer.common.base;

import lombok.Data;

@Data
public class WebPageResponse extends WebResponse {
    private int page; //当前页
    private long record;    //总条数
    private int total;  //总页数

    public WebPageResponse() {
        super();
    }

    public WebPageResponse(String code, String msg, Object data) {
        super(code, msg, data);
    }

    public WebPageResponse(String code,String msg) {
        super(code,msg);
    }

    /**
     * Stores the paging values as given, without checking page against total.
     */
    public WebPageResponse(String code, String msg, Object data, int page, long record, int total) {
        super(code, msg, data);
        this.page = page;
        this.record = record;
        this.total = total;
    }
}
