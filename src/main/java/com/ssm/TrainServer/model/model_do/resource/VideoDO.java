package com.ssm.TrainServer.model.model_do.resource;

import lombok.Data;

/**
 * @ClassName:VideoDO
 **/
@Data
public class VideoDO {
    /**
     * Field layout matches PdfDO and ResourceDO; only the id name, videoId, differs.
     */
    private int videoId;
    private String remark;
    private String boardId;
    private String resourceName;
    private int resourceType; //图片:1; PDF：2; 视频：3
    private String uploadTime;
    private String uploadAccountId; //上传老兵的id
    private int flag;//审核通过 1 待审核2
    private String url;//资源存放的Url
    private int method;//0 推流 1 拉流
}
