package com.ssm.TrainServer.domain.ResourceDao;

import com.ssm.TrainServer.model.model_do.resource.PdfDO;
import com.ssm.TrainServer.model.model_do.resource.ResourceDO;
import com.ssm.TrainServer.model.model_do.resource.VideoDO;
import com.ssm.TrainServer.model.model_dto.resource.ListResourceDTO;
import com.ssm.TrainServer.model.model_dto.resource.RemoveResourceDTO;
import com.ssm.TrainServer.model.model_dto.resource.ResourceDTO;
import com.ssm.TrainServer.model.model_vo.ListResourceVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * @description ResourceDao
 */
@Mapper
public interface ResourceDao {

    /**
     * 根据资源ID获取资源信息
     *
     * @Param: RemoveResourceDTO removeResourceDTO
     * @Return: ResourceDO
     */
    ResourceDO getResourceInfo(RemoveResourceDTO removeResourceDTO);

    /**
     * 根据资源ID获取PDF信息
     *
     * @param id
     */
    PdfDO getPdfInfo(int id);

    /**
     * 根据资源ID获取VIDEO信息
     *
     * @param id
     */
    VideoDO getVideoInfo(int id);

    /**
     * 上传资源并保存
     *
     * @param resourceDTO
     */
    int saveResource(ResourceDTO resourceDTO);

    /**
     * 列出资源信息
     * @param listResourceDTO
     */
    List<ListResourceVO> listResourceInfo(ListResourceDTO listResourceDTO);

    /**
     *删除资源
     * @Param: RemoveResourceDTO removeResourceDTO
     * @Return: int
     */
    int  removeResource(RemoveResourceDTO removeResourceDTO);

    /**
     * 资源信息检查
     * @param resourceDO
     */
    List<ResourceDO>  ListResourceCheck(ResourceDO resourceDO);

    /**
     * 查询资源信息
     * @param removeResourceDTO
     */
    int getResourceIsExist(RemoveResourceDTO removeResourceDTO);
}
