/*
 * Pairs a board id with its name, with Lombok getters and setters.
 */
package com.ssm.TrainServer.model.model_vo;

import lombok.Data;

@Data
public class BoardVO {
    private String boardId;
    private String boardName;
}
