/*
 * Lombok holder of a resource name, type and array of board ids; it has only an all-argument
 * constructor.
 */
package com.ssm.TrainServer.model.model_dto.resource;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class
ListResourceDTO {
    private String resourceName;
    private String[] boardId;
    private int resourceType;
}
