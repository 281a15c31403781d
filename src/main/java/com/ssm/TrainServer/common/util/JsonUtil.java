package com.ssm.TrainServer.common.util;

import com.alibaba.fastjson.JSONObject;
import com.ssm.TrainServer.common.base.WebPageResponse;

import org.apache.commons.lang3.StringUtils;

public class JsonUtil {

    /**
     * If the JSON has no "code" key, the whole parsed object becomes the data and the code is set
     * to CODE_ERROR. Paging is copied only when "page", "record" and "total" are all present, the
     * names WebPageResponse is written with. The casts require code and msg to be strings and the paging values
     * to be ints, or they throw ClassCastException.
     */
    public static WebPageResponse parseObject(String str) {
        WebPageResponse response = new WebPageResponse();
        JSONObject object = JSONObject.parseObject(str);
        boolean flag = object.containsKey("code");
        boolean pageFlag = object.containsKey("page");
        boolean recordFlag = object.containsKey("record");
        boolean totalFlag = object.containsKey("total");
        if(!flag) {
            response.setCode(ConstantUtil.CODE_ERROR);
            response.setMsg(ConstantUtil.MSG_ERROR);
            response.setData(object);
        } else {
            response.setCode((String) object.get("code"));
            response.setMsg((String) object.get("msg"));
            response.setData(object.get("data"));
            if(pageFlag && recordFlag && totalFlag) {
                response.setPage((Integer) object.get("page"));
                response.setRecord((Integer) object.get("record"));
                response.setTotal((Integer) object.get("total"));
            }
        }
        return response;
    }

    // 参数：json格式字符串
    // 输出：data的字符串格式，若数据为空则输出null
    public static String getData(String str) {
        if (StringUtils.isNotBlank(str)) {
            JSONObject object = JSONObject.parseObject(str);
            // String.valueOf turns a missing "data" key into the text "null", not null. Only blank
            // input returns a real null.
            String data = String.valueOf(object.get("data"));
            return data;
        } else {
            return null;
        }

    }
}
