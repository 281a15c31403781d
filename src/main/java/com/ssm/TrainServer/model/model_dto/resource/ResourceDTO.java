/*
 * Lombok @Data record of one resource: its id, name, remark, board, uploader, upload time, pdf URL
 * and integer type, flag and method codes.
 */
package com.ssm.TrainServer.model.model_dto.resource;

import lombok.Data;

@Data
public class ResourceDTO {
    private int resourceId;
    private String remark;
    private String boardId;
    private String resourceName;
    private int resourceType;
    /**
     * Upload time is stored as an unparsed string.
     */
    private String uploadTime;
    private String userId;
    private int flag;
    private String pdfUrl;
    private int method;

    public ResourceDTO(){}
    /**
     * Sets every field except resourceId, which stays 0 until setResourceId is called.
     */
    public ResourceDTO(String remark, String boardId, String resourceName, int resourceType, String uploadTime, String userId, int flag, String pdfUrl, int method) {
        this.remark = remark;
        this.boardId = boardId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.uploadTime = uploadTime;
        this.userId = userId;
        this.flag = flag;
        this.pdfUrl = pdfUrl;
        this.method = method;
    }
}
