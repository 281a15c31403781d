/*
 * Adds a resource id and type to the fields inherited from BaseRequest, with Lombok accessors.
 */
package com.ssm.TrainServer.model.model_dto.resource;

import com.ssm.TrainServer.common.base.BaseRequest;
import lombok.Data;

@Data
public class RemoveResourceRequestDO extends BaseRequest {
    private int resourceId;

    private int resourceType;

}
