/*
 * Lombok data holder for one uploaded resource; the no-args constructor is for filling fields
 * through setters, and a two-argument constructor sets only name and type.
 */
package com.ssm.TrainServer.model.model_do.resource;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @ClassName:ResourceDO
 **/
@Data
@NoArgsConstructor
public class ResourceDO {
    private int resourceId;
    private String remark;
    private String boardId;
    private String resourceName;
    private int resourceType; //图片:1; PDF：2; 视频：3
    private String uploadTime;
    private String uploadAccountId; //上传老兵的id
    private int flag;//审核通过 1 待审核2
    private String url;//资源存放的Url
    private int method;//0 推流 1 拉流

    /**
     * Other fields keep their defaults: strings are null, and flag and method are 0, so flag falls
     * outside its commented 1/2 values.
     */
    public ResourceDO(String resourceName,int resourceType){
        this.resourceName=resourceName;
        this.resourceType=resourceType;
    }
}
