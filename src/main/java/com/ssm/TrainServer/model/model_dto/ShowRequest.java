/*
 * Paging and filter parameters for a display query; the field initializers act as defaults when a
 * caller omits them.
 */
package com.ssm.TrainServer.model.model_dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "ShowRequest", description = "显示问题请求参数")
public class ShowRequest {
    /**
     * Fields have package access, so other code reaches them through the Lombok getters and
     * setters.
     */
    @ApiModelProperty(value = "当前第几页")
    int page = 1;
    @ApiModelProperty(value = "每页的数目")
    int pagesize = 10;
    @ApiModelProperty(value = "是否显示无问题的分类 1显示0不显示")
    int flag = 0;
}
