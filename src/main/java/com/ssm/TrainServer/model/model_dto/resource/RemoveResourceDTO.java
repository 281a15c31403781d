/*
 * Lombok @Data pair of resource id and resource type, built empty and filled through setters or
 * set at once by the two-argument constructor.
 */
package com.ssm.TrainServer.model.model_dto.resource;

import lombok.Data;

@Data
public class RemoveResourceDTO {
    private int resourceId;

    private int resourceType;

    public RemoveResourceDTO(){}

    public RemoveResourceDTO(int resourceId, int resourceType) {
        this.resourceId = resourceId;
        this.resourceType = resourceType;
    }
}
