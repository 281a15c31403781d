/*
 * Lombok data holder pairing a board id with its name.
 */
package com.ssm.TrainServer.model.model_do.board;

import lombok.Data;

/**
 * @ClassName:BoardDO
 **/
@Data
public class BoardDO {
    private String boardId;
    private String boardName;
}
