/*
 * A thin generic subclass of PageInfo that only passes the list on to its constructor.
 */
package com.ssm.TrainServer.common.base;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * 分页信息：由PageHelper分页查询返回的列表得出当前页、总条数和总页数
 */
public class PageBean<T> extends PageInfo<T> {

    public PageBean(List<T> list) {
        super(list);
    }
}
