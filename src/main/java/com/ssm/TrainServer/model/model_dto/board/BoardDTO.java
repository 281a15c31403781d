/*
 * Lombok @Data holder for a single board id string.
 */
package com.ssm.TrainServer.model.model_dto.board;

import lombok.Data;

/**
 * 画板dto
 */
@Data
public class BoardDTO {
    private String boardId;
}
