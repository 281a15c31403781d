/*
 * Lombok @Data class with no fields, so its generated equals treats any two instances as equal.
 */
package com.ssm.TrainServer.model.model_dto.pdf;

import lombok.Data;

@Data
public class PdfDTO {
}
