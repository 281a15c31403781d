/*
 * Serves training-record queries and writes. Each query method reads a page or list of rows
 * through a DAO, then fills in display names (board, task, report) by sending arrays of ids to
 * named remote operations through the caller's Sender and matching the returned objects back to
 * rows by id. A database failure returns an error code. A remote lookup that throws, comes back
 * null, has a non-zero code or has no data is logged, and the rows are returned with success and
 * whatever names were already set. insertRecord chains several DAO reads and writes for one
 * submitted result and then posts a timer request through driverTimer; updateAgeingStateByTIME
 * changes an ageing state and, when a row is hit, pushes a message and updates two more relations.
 * Paged queries depend on PageHelper.startPage being followed directly by the DAO query on the
 * same thread.
 */
package com.ssm.TrainServer.service.trainrecordservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.ssm.TrainServer.common.base.PageBean;
import com.ssm.TrainServer.common.base.WebPageResponse;
import com.ssm.TrainServer.common.base.WebResponse;
import com.ssm.TrainServer.common.util.ConstantUtil;
import com.ssm.TrainServer.common.util.JsonUtil;
import com.ssm.TrainServer.common.util.ParamUtil;
import com.ssm.TrainServer.common.util.TimeUtil;
import com.ssm.TrainServer.common.util.message.Sender;
import com.ssm.TrainServer.common.util.message.SenderClient;
import com.ssm.TrainServer.config.CommonSettings;
import com.ssm.TrainServer.domain.TrainCourseDao.TrainCourseDao;
import com.ssm.TrainServer.domain.taskconfigdao.TaskConfigDao;
import com.ssm.TrainServer.domain.trainRecordDao.TrainRecordDao;
import com.ssm.TrainServer.model.model_do.ageingstate.AgeingStateDO;
import com.ssm.TrainServer.model.model_do.taskconfig.TaskConfigDO;
import com.ssm.TrainServer.model.model_do.traincourse.UserCourseShipDO;
import com.ssm.TrainServer.model.model_dto.ageingstate.AgeingStateDTO;
import com.ssm.TrainServer.model.model_dto.board.BoardDTO;
import com.ssm.TrainServer.model.model_dto.performance.AuthlistDTO;
import com.ssm.TrainServer.model.model_dto.performance.AuthlistRequestDTO;
import com.ssm.TrainServer.model.model_dto.performance.TrainRecordToRequestDTO;
import com.ssm.TrainServer.model.model_dto.taskconfig.TaskConfigInfoVO;
import com.ssm.TrainServer.model.model_dto.traicourse.UserCourseShipDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.UserCourseShipTimingDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.CtTaskTypeDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TaskConfigVO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordAdminRequsetDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordAuthVO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordIsAdminDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordNotPassDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordPassDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordPassRrequestDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordRequestDTO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TrainRecordSaveDTO;
import com.ssm.TrainServer.model.model_vo.BoardVO;
import com.ssm.TrainServer.model.model_vo.ReportVO;
import com.ssm.TrainServer.model.model_vo.TrainRecordNotPassVO;
import com.ssm.TrainServer.model.model_vo.TrainRecordPassVO;
import com.ssm.TrainServer.model.model_vo.TrainRecordPermissionVO;
import com.ssm.TrainServer.model.model_vo.TrainRecordVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring registers this as a component, so one instance is shared by all requests. Its only fields
 * are the logger and the three injected DAOs, and the Sender used for remote calls arrives as a
 * parameter on each call, so the methods keep no per-request state in fields.
 */
@Service
public class TrainRecordService {

    /**
     * Most failures in the methods below are written here and then turned into a response code; in
     * insertRecord, driverTimer and updateAgeingStateByTIME, failures after the first write are
     * rethrown as RuntimeException instead.
     */
    private static final Logger log = Logger.getLogger(TrainRecordService.class);

    /**
     * Reads training records, pass and authority lists, and reads and writes the ageing relation
     * rows, the user-course relation rows and the task-type flag used by updateAgeingStateByTIME.
     */
    @Autowired
    private TrainRecordDao trainRecordDao;

    /**
     * Reads the board list and the task-config list kept with training courses, and looks up a
     * course name from a task config id.
     */
    @Autowired
    private TrainCourseDao trainCourseDao;

    /**
     * Reads and writes the per-user task-config row that holds the fetched test task list and the
     * counters checked in insertRecord (getTaskInfo, saveTask, updateTask).
     */
    @Autowired
    private TaskConfigDao taskConfigDao;

    /**
     * 方法描述：查询所有用户打靶记录
     *
     * @param trainRecordRequestDTO
     */
    public WebPageResponse listTrainRecordView(Sender sender, TrainRecordRequestDTO trainRecordRequestDTO) {
        // A null request is answered with an error code and the data-null message before any query
        // runs. Most other public methods here have no such check; where the request is first read
        // inside a try, a null request surfaces as that try's error response.
        if (trainRecordRequestDTO == null) {
            log.error("trainRecordRequestDTO对象为空");
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATA_NULL);
        }
        // The user id slot is left null and the user name comes from the request. trainRecordView
        // builds the same DTO with the caller's userId and an empty user name, and both pass it to
        // the same listTrainRecord query.
        TrainRecordDTO trainRecordDTO = new TrainRecordDTO(null, trainRecordRequestDTO.getUserName(), trainRecordRequestDTO.getTimeStart(), trainRecordRequestDTO.getTimeEnd(), trainRecordRequestDTO.getBoardId(), trainRecordRequestDTO.getReportId(), trainRecordRequestDTO.getStatus());

        // Declared before the try so that the page data is still reachable by every return
        // statement after the query.
        PageBean<TrainRecordVO> recordDOPageBean = null;
        List<TrainRecordVO> trainRecordDOList = null;
        try {
            //listTrainRecord
            PageHelper.startPage(trainRecordRequestDTO.getPage(), trainRecordRequestDTO.getPageSize());
            // PageHelper.startPage applies to the next MyBatis query run on this thread, so this
            // call must stay directly after it; another query placed in between would be paged
            // instead and this list would come back unpaged.
            trainRecordDOList = trainRecordDao.listTrainRecord(trainRecordDTO);
            // PageBean supplies the page number, total and page count that every response below
            // returns alongside the list.
            recordDOPageBean = new PageBean<>(trainRecordDOList);
        } catch (Exception e) {
            // A database failure returns the error code and a general error message with no list
            // or page data.
            log.error("查询培训记录列操作数据库异常：  " + e);
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_ERROR);
        }
        // An empty page returns at once with its page info, so neither remote lookup is called
        // with empty id arrays.
        if (trainRecordDOList.size() <= 0) {
            return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
        }

        String result = null;

        JSONObject responseObject;

        // Index i of both arrays belongs to row i of the page. Ids are not deduplicated: a page of
        // 10 rows on 2 boards sends 10 board ids, repeats included.
        String[] boardIdArray = new String[trainRecordDOList.size()];

        // Report ids are gathered as primitive ints, while board ids are gathered as strings.
        int[] reportIdArray = new int[trainRecordDOList.size()];

        for (int i = 0; i < trainRecordDOList.size(); i++) {
            boardIdArray[i] = trainRecordDOList.get(i).getBoardId();
            reportIdArray[i] = trainRecordDOList.get(i).getReportId();
        }
        // The raw Map is serialised by JSON.toJSON into an object such as
        // {"boardId":["A","B","A"]}, which is the request body for getBoardById.
        Map para = new HashMap<>();
        para.put("boardId", boardIdArray);
        result = null;
        //同步数据
        try {
            // A thrown exception is caught below and the page is returned without board or report
            // names, still with a success code.
            result = sender.send(JSON.toJSON(para), "getBoardById");

        } catch (Exception e) {
            log.error("外部接口调用异常：  " + e);
            return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
        }
        // Only a parsed object whose "code" reads as the integer 0 counts as success; a null parse
        // result or any other code takes the else branch near the end of the method.
        responseObject = JSONObject.parseObject(result);
        if (responseObject != null && Integer.parseInt(responseObject.get("code").toString()) == 0) {
            // The data field is cast straight to a JSONArray holding one object per board.
            JSONArray array = (JSONArray) responseObject.get("data");
            if (array == null) {
                log.error("外部调用接口数据为空");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
            }
            BoardVO boardVO;
            // Each returned item is re-serialised and parsed into BoardVO, then compared with
            // every row, so the cost is returned items times rows. For rows on boards [A, B, A]
            // and a response naming only A as "x", rows 0 and 2 get "x" and row 1 keeps whatever
            // board name the DAO set.
            for (int i = 0; i < array.size(); i++) {
                boardVO = JSON.parseObject(JSON.toJSONString(array.get(i)), BoardVO.class);
                for (int j = 0; j < trainRecordDOList.size(); j++) {
                    if (trainRecordDOList.get(j).getBoardId().equals(boardVO.getBoardId())) {
                        trainRecordDOList.get(j).setBoardName(boardVO.getBoardName());
                    }
                }
            }

            // The report lookup runs only after the board lookup succeeded, so a failed board call
            // also leaves every report name unset.
            Map map = new HashMap<>();
            map.put("reportId", reportIdArray);
            result = null;
            try {
                // Same request and response shape as the board call, keyed by "reportId" and
                // answered with report objects.
                result = sender.send(JSON.toJSON(map), "getReportNameById");

            } catch (Exception e) {
                log.error("外部接口调用异常：  " + e);
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
            }
            // A failure here returns rows that already carry board names but no report names.
            responseObject = JSONObject.parseObject(result);
            if (responseObject != null && Integer.parseInt(responseObject.get("code").toString()) == 0) {
                array = (JSONArray) responseObject.get("data");
                if (array == null) {
                    log.error("外部调用接口数据为空");
                    return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
                }

                ReportVO reportVO;
                // Same matching as for boards, keyed on report id: every row whose id equals a
                // returned report id receives that report's name.
                for (int i = 0; i < array.size(); i++) {
                    reportVO = JSON.parseObject(JSON.toJSONString(array.get(i)), ReportVO.class);
                    for (int j = 0; j < trainRecordDOList.size(); j++) {
                        if (trainRecordDOList.get(j).getReportId() == reportVO.getReportId()) {
                            trainRecordDOList.get(j).setReportName(reportVO.getReportName());
                        }
                    }
                }
                // The only return that carries both board and report names.
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());

            } else {
                // Board names are already filled at this point; only report names are missing.
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
            }

        } else {
            // Reached when the board response is null or its code is not 0; no names are filled.
            log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
            return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
        }
    }

    /**
     * 方法描述：查询用户培训记录(权限模块)
     *
     * @param trainRecordAdminRequsetDTO
     */
    public WebPageResponse getTrainRecordView(Sender sender, TrainRecordAdminRequsetDTO trainRecordAdminRequsetDTO) {

        // The request is first read inside the try below, so a null request ends in the error
        // response there.
        PageBean<TrainRecordPermissionVO> trainRecordPermissionVOPageBean = null;
        List<TrainRecordPermissionVO> trainRecordPermissionVOList = null;
        try {
            PageHelper.startPage(trainRecordAdminRequsetDTO.getPage(), trainRecordAdminRequsetDTO.getPageSize());
            // Runs right after startPage, so it is the paged query; the filter carries board id,
            // task config id, a start and end time and a keyword.
            trainRecordPermissionVOList = trainRecordDao.listTrainRecordAllUser(new TrainRecordIsAdminDTO(trainRecordAdminRequsetDTO.getBoardId(), trainRecordAdminRequsetDTO.getTaskConfigId(), trainRecordAdminRequsetDTO.getStartTime(), trainRecordAdminRequsetDTO.getEndTime(), trainRecordAdminRequsetDTO.getKeyword()));
            trainRecordPermissionVOPageBean = new PageBean<>(trainRecordPermissionVOList);
        } catch (Exception e) {
            // Logged at debug level, unlike the error level used for the same kind of failure in
            // the other methods, so it only appears when debug logging is on.
            log.debug("查询用户培训记录，操作数据库异常： " + e);
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_ERROR);
        }

        String[] userId = null;
        String[] taskConfigId = null;
        // An empty page skips both remote lookups and falls through to the final return at the end
        // of the method with its page info.
        if (trainRecordPermissionVOList.size() > 0) {
            userId = new String[trainRecordPermissionVOList.size()];
            taskConfigId = new String[trainRecordPermissionVOList.size()];
            // Collects per-row ids in row order; as elsewhere, duplicates are kept.
            for (int i = 0; i < trainRecordPermissionVOList.size(); i++) {
                userId[i] = trainRecordPermissionVOList.get(i).getUserId();
                taskConfigId[i] = trainRecordPermissionVOList.get(i).getTaskConfigId();
            }
            Map params = new HashMap<>();
            params.put("userId", userId);

            String result = null;
            JSONObject resultObject = null;
            JSONArray dataObject = null;
            // The task config ids go out as an array under the key "taskConfigId".
            Map param = new HashMap<>();
            param.put("taskConfigId", taskConfigId);
            //同步数据
            try {
                // The task name lookup runs first in this method; if it fails, rows are returned
                // with neither task nor board names.
                result = sender.send(JSON.toJSON(param), "taskConfigBaseInfo");
            } catch (Exception e) {
                log.error("外部接口调用异常：  " + e);
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPermissionVOList, trainRecordPermissionVOPageBean.getPageNum(), trainRecordPermissionVOPageBean.getTotal(), trainRecordPermissionVOPageBean.getPages());
            }
            resultObject = JSONObject.parseObject(result);
            // A null parse or any code other than 0 is logged and answered with success and the
            // unenriched rows.
            if (resultObject == null || (resultObject != null && Integer.parseInt(resultObject.get("code").toString()) != 0)) {
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPermissionVOList, trainRecordPermissionVOPageBean.getPageNum(), trainRecordPermissionVOPageBean.getTotal(), trainRecordPermissionVOPageBean.getPages());
            }
            dataObject = (JSONArray) resultObject.get("data");
            if (dataObject == null) {
                log.error("外部调用接口数据为空");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPermissionVOList, trainRecordPermissionVOPageBean.getPageNum(), trainRecordPermissionVOPageBean.getTotal(), trainRecordPermissionVOPageBean.getPages());
            }
            TaskConfigVO taskConfigVO = null;
            // Every row whose task config id equals a returned one receives that item's task name;
            // rows with no match keep their task name as read.
            for (int i = 0; i < dataObject.size(); i++) {
                taskConfigVO = JSON.parseObject(JSON.toJSONString(dataObject.get(i)), TaskConfigVO.class);
                for (int j = 0; j < trainRecordPermissionVOList.size(); j++) {
                    if (trainRecordPermissionVOList.get(j).getTaskConfigId().equals(taskConfigVO.getTaskConfigId())) {
                        trainRecordPermissionVOList.get(j).setTaskName(taskConfigVO.getTaskName());
                    }
                }
            }

            // Board ids are gathered only after task names are set, in the same row order.
            String[] boardIdArray = new String[trainRecordPermissionVOList.size()];
            for (int i = 0; i < trainRecordPermissionVOList.size(); i++) {
                boardIdArray[i] = trainRecordPermissionVOList.get(i).getBoardId();
            }
            Map para = new HashMap<>();
            para.put("boardId", boardIdArray);
            result = null;
            //同步数据
            try {
                // A failure from here on returns rows that carry task names but no board names.
                result = sender.send(JSON.toJSON(para), "getBoardById");
            } catch (Exception e) {
                log.error("外部接口调用异常：  " + e);
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPermissionVOList, trainRecordPermissionVOPageBean.getPageNum(), trainRecordPermissionVOPageBean.getTotal(), trainRecordPermissionVOPageBean.getPages());
            }
            JSONArray dataObj;
            JSONObject responseObject = JSONObject.parseObject(result);
            // Same rule as the task call: only code 0 goes on to read the data array.
            if (responseObject == null || (responseObject != null && Integer.parseInt(responseObject.get("code").toString()) != 0)) {
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPermissionVOList, trainRecordPermissionVOPageBean.getPageNum(), trainRecordPermissionVOPageBean.getTotal(), trainRecordPermissionVOPageBean.getPages());
            }
            dataObj = (JSONArray) responseObject.get("data");
            if (dataObj == null) {
                log.error("外部调用接口数据为空");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPermissionVOList, trainRecordPermissionVOPageBean.getPageNum(), trainRecordPermissionVOPageBean.getTotal(), trainRecordPermissionVOPageBean.getPages());
            }
            BoardVO boardVO;
            // Board names are matched by board id exactly as in listTrainRecordView.
            for (int i = 0; i < dataObj.size(); i++) {
                boardVO = JSON.parseObject(JSON.toJSONString(dataObj.get(i)), BoardVO.class);
                for (int j = 0; j < trainRecordPermissionVOList.size(); j++) {
                    if (trainRecordPermissionVOList.get(j).getBoardId().equals(boardVO.getBoardId())) {
                        trainRecordPermissionVOList.get(j).setBoardName(boardVO.getBoardName());
                    }
                }
            }

        }
        // Returned both for an empty page and after both lookups succeed.
        return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPermissionVOList, trainRecordPermissionVOPageBean.getPageNum(), trainRecordPermissionVOPageBean.getTotal(), trainRecordPermissionVOPageBean.getPages());
    }

    /**
     * 方法描述：查询注册用户通过的配置任务权限(权限模块)
     *
     * @param trainRecordPassRrequestDTO
     */
    public WebPageResponse getPassRecord(Sender sender, TrainRecordPassRrequestDTO trainRecordPassRrequestDTO) {

        // This method does not call PageHelper, so the whole list is read and every response uses
        // the constructor without page fields.
        List<TrainRecordPassVO> trainRecordPassDTOList = null;
        try {
            // The filter is user id, ageing state and status taken from the request; a null
            // request throws inside this try and becomes the database-error response.
            trainRecordPassDTOList = trainRecordDao.listPassTrainRecord(new TrainRecordPassDTO(trainRecordPassRrequestDTO.getUserId(), trainRecordPassRrequestDTO.getAgeingState(), trainRecordPassRrequestDTO.getStatus()));
        } catch (Exception e) {
            log.error("查询注册用户通过的配置任务权限，操作数据库异常：  " + e);
            // Database failures here use the database-error message, whereas listTrainRecordView
            // and trainRecordView use the general error message.
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }

        if (trainRecordPassDTOList.size() > 0) {
            // Task config ids and board ids are gathered together in one pass, index-aligned with
            // the list.
            String[] taskConfigIdArray = new String[trainRecordPassDTOList.size()];
            String[] boardIdArray = new String[trainRecordPassDTOList.size()];
            for (int i = 0; i < trainRecordPassDTOList.size(); i++) {
                taskConfigIdArray[i] = trainRecordPassDTOList.get(i).getTaskConfigId();
                boardIdArray[i] = trainRecordPassDTOList.get(i).getBoardId();
            }
            String result = null;
            JSONObject resultObject = null;
            JSONArray dataObject = null;
            Map params = new HashMap<>();
            params.put("taskConfigId", taskConfigIdArray);
            //同步数据
            try {
                // Task names are looked up first, then board names; a failure in either returns
                // the list with success and whatever names were set before it.
                result = sender.send(JSON.toJSON(params), "taskConfigBaseInfo");
            } catch (Exception e) {
                log.error("外部接口调用异常：  " + e);
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPassDTOList);
            }
            resultObject = JSONObject.parseObject(result);
            if (resultObject == null || (resultObject != null && Integer.parseInt(resultObject.get("code").toString()) != 0)) {
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPassDTOList);
            }
            dataObject = (JSONArray) resultObject.get("data");
            if (dataObject == null) {
                log.error("外部调用接口数据为空");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPassDTOList);
            }
            TaskConfigVO taskConfigVO = null;
            // Each returned task config is matched to every row with an equal task config id.
            for (int i = 0; i < dataObject.size(); i++) {
                taskConfigVO = JSON.parseObject(JSON.toJSONString(dataObject.get(i)), TaskConfigVO.class);
                for (int j = 0; j < trainRecordPassDTOList.size(); j++) {
                    if (trainRecordPassDTOList.get(j).getTaskConfigId().equals(taskConfigVO.getTaskConfigId())) {
                        trainRecordPassDTOList.get(j).setTaskName(taskConfigVO.getTaskName());
                    }
                }
            }

            Map param = new HashMap<>();
            param.put("boardId", boardIdArray);
            //同步数据
            try {
                // result is reused for the board call; on success it is overwritten with the new
                // response text.
                result = sender.send(JSON.toJSON(param), "getBoardById");
            } catch (Exception e) {
                log.error("外部接口调用异常：  " + e);
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPassDTOList);
            }
            JSONObject resultStrObject = JSONObject.parseObject(result);
            if (resultStrObject == null || (resultStrObject != null && Integer.parseInt(resultStrObject.get("code").toString()) != 0)) {
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPassDTOList);
            }
            // dataObject is reused to hold the board array, replacing the task array already
            // consumed.
            dataObject = (JSONArray) resultStrObject.get("data");
            if (dataObject == null) {
                log.error("外部调用接口数据为空");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPassDTOList);
            }
            BoardVO boardVO;
            for (int i = 0; i < dataObject.size(); i++) {
                boardVO = JSON.parseObject(JSON.toJSONString(dataObject.get(i)), BoardVO.class);
                for (int j = 0; j < trainRecordPassDTOList.size(); j++) {
                    if (trainRecordPassDTOList.get(j).getBoardId().equals(boardVO.getBoardId())) {
                        trainRecordPassDTOList.get(j).setBoardName(boardVO.getBoardName());
                    }
                }
            }
        }
        // Reached for an empty list and after both lookups succeed.
        return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordPassDTOList);
    }

    /**
     * 方法描述：查询报分员权限(权限模块)
     *
     * @param authlistRequestDTO
     */
    public WebPageResponse getAuthlistByUser(Sender sender, AuthlistRequestDTO authlistRequestDTO, String userId) {
        // The user id comes from the caller as a separate argument, not from the request, and goes
        // into the filter together with the request's board, task config, type and time range.
        PageBean<TrainRecordAuthVO> trainRecordAuthVOPageBean = null;
        List<TrainRecordAuthVO> trainRecordAuthVOList = null;
        try {
            PageHelper.startPage(authlistRequestDTO.getPage(), authlistRequestDTO.getPageSize());
            //列主要信息
            trainRecordAuthVOList = trainRecordDao.listAuth(new AuthlistDTO(userId, authlistRequestDTO.getBoardId(), authlistRequestDTO.getTaskConfigId(), authlistRequestDTO.getType(), authlistRequestDTO.getStartTime(), authlistRequestDTO.getEndTime()));
            // Page info is taken from the list returned by the paged listAuth query.
            trainRecordAuthVOPageBean = new PageBean<>(trainRecordAuthVOList);
        } catch (Exception e) {
            // The request is read inside this try, so a null request also ends in this
            // database-error response.
            log.error("查询注册用户培训权限操作数据库异常：" + e);
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }
        // Only a non-empty page calls the remote operations; the order here is board names first,
        // then task names.
        if (trainRecordAuthVOList.size() > 0) {
            String[] taskConfigIdArray = new String[trainRecordAuthVOList.size()];
            String[] boardIdArray = new String[trainRecordAuthVOList.size()];
            for (int i = 0; i < trainRecordAuthVOList.size(); i++) {
                taskConfigIdArray[i] = trainRecordAuthVOList.get(i).getTaskConfigId();
                boardIdArray[i] = trainRecordAuthVOList.get(i).getBoardId();
            }
            Map para = new HashMap<>();
            para.put("boardId", boardIdArray);
            String result = null;
            //同步数据
            try {
                // If this call fails, the rows carry neither board nor task names.
                result = sender.send(JSON.toJSON(para), "getBoardById");
            } catch (Exception e) {
                // result is still null in this log because send threw before it was assigned.
                log.error("根据板块ID数组获取板块名称（getBoardById）外部接口调用异常，请求参数：" + JSON.toJSON(para) + "响应：" + result + "," +
                        "异常：  " + e);
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordAuthVOList, trainRecordAuthVOPageBean.getPageNum(), trainRecordAuthVOPageBean.getTotal(), trainRecordAuthVOPageBean.getPages());
            }
            JSONObject responseObject = JSONObject.parseObject(result);

            // Only code 0 continues; other cases log the request and raw response and return
            // success with unenriched rows.
            if (responseObject == null || (responseObject != null && Integer.parseInt(responseObject.get("code").toString()) != 0)) {
                log.error("根据板块ID数组获取板块名称（getBoardById）外部接口调用成功但返回的数据为null或者查询出来的状态为失败，请求参数：" + JSON.toJSON(para) + "," +
                        "返回参数：" + result);
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordAuthVOList, trainRecordAuthVOPageBean.getPageNum(), trainRecordAuthVOPageBean.getTotal(), trainRecordAuthVOPageBean.getPages());
            }
            JSONArray array = (JSONArray) responseObject.get("data");
            if (array == null) {
                log.error("根据板块ID数组获取板块名称（getBoardById）外部调用接口数据为空");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordAuthVOList, trainRecordAuthVOPageBean.getPageNum(), trainRecordAuthVOPageBean.getTotal(), trainRecordAuthVOPageBean.getPages());
            }
            BoardVO boardVO;
            // Board names are matched by board id to every row on that board.
            for (int i = 0; i < array.size(); i++) {
                boardVO = JSON.parseObject(JSON.toJSONString(array.get(i)), BoardVO.class);
                for (int j = 0; j < trainRecordAuthVOList.size(); j++) {
                    if (trainRecordAuthVOList.get(j).getBoardId().equals(boardVO.getBoardId())) {
                        trainRecordAuthVOList.get(j).setBoardName(boardVO.getBoardName());
                    }
                }
            }

            Map params = new HashMap<>();
            params.put("taskConfigId", taskConfigIdArray);
            //同步数据
            try {
                // result still holds the board response here; if this call throws, the logged
                // response is that earlier board text.
                result = sender.send(JSON.toJSON(params), "taskConfigBaseInfo");
            } catch (Exception e) {
                log.error("配置任务id获取配置任务名称（taskConfigBaseInfo）外部接口调用异常,请求参数：" + JSON.toJSON(params) + "响应：" + result +
                        "异常：  " + e);
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordAuthVOList, trainRecordAuthVOPageBean.getPageNum(), trainRecordAuthVOPageBean.getTotal(), trainRecordAuthVOPageBean.getPages());
            }
            JSONObject resultObject = JSONObject.parseObject(result);
            // From this point a failure returns rows that already carry board names but no task
            // names.
            if (resultObject == null || (resultObject != null && Integer.parseInt(resultObject.get("code").toString()) != 0)) {
                log.error("配置任务id获取配置任务名称（taskConfigBaseInfo）外部接口调用成功但返回的数据为null或者查询出来的状态为失败,请求参数：" + JSON.toJSON(params) + "响应：" + result);
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordAuthVOList, trainRecordAuthVOPageBean.getPageNum(), trainRecordAuthVOPageBean.getTotal(), trainRecordAuthVOPageBean.getPages());
            }
            JSONArray dataObject = (JSONArray) resultObject.get("data");
            if (dataObject == null) {
                log.error("配置任务id获取配置任务名称（taskConfigBaseInfo）外部调用接口数据为空");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordAuthVOList, trainRecordAuthVOPageBean.getPageNum(), trainRecordAuthVOPageBean.getTotal(), trainRecordAuthVOPageBean.getPages());
            }
            TaskConfigVO taskConfigVO;
            // Task names are matched by task config id in the same nested way.
            for (int i = 0; i < dataObject.size(); i++) {
                taskConfigVO = JSON.parseObject(JSON.toJSONString(dataObject.get(i)), TaskConfigVO.class);
                for (int j = 0; j < trainRecordAuthVOList.size(); j++) {
                    if (trainRecordAuthVOList.get(j).getTaskConfigId().equals(taskConfigVO.getTaskConfigId())) {
                        trainRecordAuthVOList.get(j).setTaskName(taskConfigVO.getTaskName());
                    }
                }
            }
        }
        // Final return with page info; also used when the page is empty.
        return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordAuthVOList, trainRecordAuthVOPageBean.getPageNum(), trainRecordAuthVOPageBean.getTotal(), trainRecordAuthVOPageBean.getPages());
    }

    /**
     * 方法描述：查询培训课程中所有板块信息
     */
    public WebResponse listBoardInfoByUser(Sender sender) {
        // Not paged: the whole board list from the course table is returned inside a plain
        // WebResponse.
        List<BoardVO> boardVOList = null;
        try {
            //从培训课程表中查询（培训模块所有训练板块ID）
            boardVOList = trainCourseDao.listBoardInfo();
        } catch (Exception e) {
            log.error("获取培训模块板块信息：  " + e);
            // A database failure returns the error code with no list.
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }
        // Only the board names are filled remotely; the ids come from the course table. An empty
        // list is returned as is.
        if (boardVOList.size() > 0) {
            String[] boardIdArray = new String[boardVOList.size()];
            for (int i = 0; i < boardVOList.size(); i++) {
                boardIdArray[i] = boardVOList.get(i).getBoardId();
            }
            Map params = new HashMap<>();
            params.put("boardId", boardIdArray);
            String result = null;
            //同步数据
            try {
                // Failures from here on return the board list with success and its names as read
                // from the database.
                result = sender.send(JSON.toJSON(params), "getBoardById");
            } catch (Exception e) {
                log.error("根据板块ID数组获取板块名称（getBoardById）外部接口调用异常,请求参数：" + JSON.toJSON(params) + "响应:" + result +
                        "异常： " + e);
                return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, boardVOList);
            }
            JSONObject resultObject = JSONObject.parseObject(result);
            // A null parse or a non-zero code is logged with request and response.
            if (resultObject == null || (resultObject != null && Integer.parseInt(resultObject.get("code").toString()) != 0)) {
                log.error("根据板块ID数组获取板块名称（getBoardById）外部接口调用成功但返回的数据为null或者查询出来的状态为失败,请求参数：" + JSON.toJSON(params) +
                        "响应:" + result);
                return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, boardVOList);
            }
            JSONArray dataObject = (JSONArray) resultObject.get("data");
            if (dataObject == null) {
                log.error("根据板块ID数组获取板块名称（getBoardById）外部调用接口数据为空");
                return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, boardVOList);
            }
            BoardVO boardVO;
            // Each returned board is matched to every list entry with the same board id.
            for (int i = 0; i < dataObject.size(); i++) {
                boardVO = JSON.parseObject(JSON.toJSONString(dataObject.get(i)), BoardVO.class);
                for (int j = 0; j < boardVOList.size(); j++) {
                    if (boardVOList.get(j).getBoardId().equals(boardVO.getBoardId())) {
                        boardVOList.get(j).setBoardName(boardVO.getBoardName());
                    }
                }
            }
        }
        // Returned for both the empty and the enriched list.
        return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, boardVOList);
    }

    /**
     * 方法描述：根据板块ID查询培训课程中的配置任务ID和配置任务名称
     *
     * @param boardDTO
     */
    public WebResponse listTaskConfigInfoByBoardId(Sender sender, BoardDTO boardDTO) {
        // Not paged. The board id comes from boardDTO inside the try, so a null boardDTO throws
        // there and is answered as a database error.
        List<TaskConfigVO> taskConfigVOList = null;
        try {
            //列主要信息
            taskConfigVOList = trainCourseDao.listTaskConfigInfo(boardDTO.getBoardId());
        } catch (Exception e) {
            log.error("从培训课程表中查询配置任务ID操作数据库异常：  " + e);
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }

        // Only a non-empty list triggers the taskConfigBaseInfo lookup.
        if (taskConfigVOList.size() > 0) {
            String[] taskConfigIdArray = new String[taskConfigVOList.size()];
            for (int i = 0; i < taskConfigVOList.size(); i++) {
                taskConfigIdArray[i] = taskConfigVOList.get(i).getTaskConfigId();
            }
            Map params = new HashMap<>();
            params.put("taskConfigId", taskConfigIdArray);
            String result = null;
            //同步数据
            try {
                // On failure the task configs are returned with success and their names as read.
                result = sender.send(JSON.toJSON(params), "taskConfigBaseInfo");
            } catch (Exception e) {
                log.error("根据配置任务ID数组获取配置任务名称（taskConfigBaseInfo）外部接口调用异常，请求参数：" + JSON.toJSON(params) + "响应：" + result +
                        "异常：  " + e);
                return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, taskConfigVOList);
            }
            JSONObject resultObject = JSONObject.parseObject(result);
            // Only code 0 continues to the data array.
            if (resultObject == null || (resultObject != null && Integer.parseInt(resultObject.get("code").toString()) != 0)) {
                log.error("根据配置任务ID数组获取配置任务名称（taskConfigBaseInfo）外部接口调用成功但返回的数据为null或者查询出来的状态为失败，请求参数：" + JSON.toJSON(params) + "响应：" + result);
                return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, taskConfigVOList);
            }
            JSONArray dataObject = (JSONArray) resultObject.get("data");
            if (dataObject == null) {
                log.error("根据配置任务ID数组获取配置任务名称（taskConfigBaseInfo）外部调用接口数据为空");
                return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, taskConfigVOList);
            }
            TaskConfigVO taskConfigVO = null;
            // Task names are copied onto every entry whose task config id matches a returned item.
            for (int i = 0; i < dataObject.size(); i++) {
                taskConfigVO = JSON.parseObject(JSON.toJSONString(dataObject.get(i)), TaskConfigVO.class);
                for (int j = 0; j < taskConfigVOList.size(); j++) {
                    if (taskConfigVOList.get(j).getTaskConfigId().equals(taskConfigVO.getTaskConfigId())) {
                        taskConfigVOList.get(j).setTaskName(taskConfigVO.getTaskName());
                    }
                }
            }
        }
        // Returned for both the empty and the enriched list.
        return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, taskConfigVOList);
    }

    /**
     * 方法描述：用户查看自己的培训打靶记录
     *
     * @param trainRecordRequestDTO
     */
    public WebPageResponse trainRecordView(Sender sender, TrainRecordRequestDTO trainRecordRequestDTO, String userId) {

        // Built outside any try, so a null request throws straight to the caller. The caller's
        // userId fills the user slot and the user name is the empty string, not null.
        TrainRecordDTO trainRecordDTO = new TrainRecordDTO(userId, "", trainRecordRequestDTO.getTimeStart(), trainRecordRequestDTO.getTimeEnd(), trainRecordRequestDTO.getBoardId(), trainRecordRequestDTO.getReportId(), trainRecordRequestDTO.getStatus());
        PageBean<TrainRecordVO> recordDOPageBean = null;
        List<TrainRecordVO> trainRecordDOList = null;
        try {
            // Must stay directly before listTrainRecord so PageHelper pages that query.
            PageHelper.startPage(trainRecordRequestDTO.getPage(), trainRecordRequestDTO.getPageSize());
            trainRecordDOList = trainRecordDao.listTrainRecord(trainRecordDTO);
            recordDOPageBean = new PageBean<>(trainRecordDOList);
        } catch (Exception e) {
            // The logged request is the DTO built above, serialised with fastjson.
            log.error("查询培训记录列操作数据库异常，请求参数" + JSON.toJSONString(trainRecordDTO) + "异常：" + e);
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_ERROR);
        }
        // An empty page returns at once without remote calls.
        if (trainRecordDOList.size() <= 0) {
            return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
        }

        String result = null;

        JSONObject responseObject;

        // Index i of both arrays matches row i; repeats are kept.
        String[] boardIdArray = new String[trainRecordDOList.size()];

        int[] reportIdArray = new int[trainRecordDOList.size()];

        for (int i = 0; i < trainRecordDOList.size(); i++) {
            boardIdArray[i] = trainRecordDOList.get(i).getBoardId();
            reportIdArray[i] = trainRecordDOList.get(i).getReportId();
        }
        Map para = new HashMap<>();
        para.put("boardId", boardIdArray);
        result = null;
        //同步数据
        try {
            // Same two-step lookup as listTrainRecordView: board names first, report names only if
            // the board call returns code 0.
            result = sender.send(JSON.toJSON(para), "getBoardById");
        } catch (Exception e) {
            // result is still null here because send threw before assigning it.
            log.error("根据板块ID数组获取板块名称(getBoardById)外部接口调用异常，请求参数： " + JSON.toJSON(para) + "响应：" + result +
                    "响应：" + e);
            return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
        }
        responseObject = JSONObject.parseObject(result);
        // A null parse or any code other than 0 goes to the final else branch with no names
        // filled.
        if (responseObject != null && Integer.parseInt(responseObject.get("code").toString()) == 0) {
            JSONArray array = (JSONArray) responseObject.get("data");
            if (array == null) {
                log.error("根据板块ID数组获取板块名称(getBoardById)外部调用接口数据为空");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
            }
            BoardVO boardVO;
            // Board names are copied onto every row whose board id equals a returned id.
            for (int i = 0; i < array.size(); i++) {
                boardVO = JSON.parseObject(JSON.toJSONString(array.get(i)), BoardVO.class);
                for (int j = 0; j < trainRecordDOList.size(); j++) {
                    if (trainRecordDOList.get(j).getBoardId().equals(boardVO.getBoardId())) {
                        trainRecordDOList.get(j).setBoardName(boardVO.getBoardName());
                    }
                }
            }

            // Reached only after the board lookup succeeded; a failure below keeps the board names
            // already set.
            Map map = new HashMap<>();
            map.put("reportId", reportIdArray);
            result = null;
            //同步数据
            try {
                // Report ids go out as an int array under the key "reportId".
                result = sender.send(JSON.toJSON(map), "getReportNameById");
            } catch (Exception e) {
                log.error("根据公告类型ID数组查询公告类型名称（getReportNameById）外部接口调用异常,请求参数： " + JSON.toJSON(map) + "响应：" + result + "异常：" + e);
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
            }
            responseObject = JSONObject.parseObject(result);
            if (responseObject != null && Integer.parseInt(responseObject.get("code").toString()) == 0) {
                array = (JSONArray) responseObject.get("data");
                if (array == null) {
                    log.error("根据公告类型ID数组查询公告类型名称（getReportNameById）外部调用接口数据为空");
                    return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
                }

                ReportVO reportVO;
                // Report names are copied onto each row with a matching report id.
                for (int i = 0; i < array.size(); i++) {
                    reportVO = JSON.parseObject(JSON.toJSONString(array.get(i)), ReportVO.class);
                    for (int j = 0; j < trainRecordDOList.size(); j++) {
                        if (trainRecordDOList.get(j).getReportId() == reportVO.getReportId()) {
                            trainRecordDOList.get(j).setReportName(reportVO.getReportName());
                        }
                    }
                }
                // The only return here that carries both board and report names.
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());

            } else {
                // Board names are set; report names are not.
                log.error("根据公告类型ID数组查询公告类型名称（getReportNameById）外部接口调用成功但返回的数据为null或者查询出来的状态为失败,请求参数： " + JSON.toJSON(map) + "响应：" + result);
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
            }


        } else {
            // No names are set on this path.
            log.error("根据板块ID数组获取板块名称(getBoardById)外部接口调用成功但返回的数据为null或者查询出来的状态为失败，请求参数： " + JSON.toJSON(para) + "响应：" + result);
            return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, trainRecordDOList, recordDOPageBean.getPageNum(), recordDOPageBean.getTotal(), recordDOPageBean.getPages());
        }
    }

    /**
     * 方法描述：添加培训打靶记录
     *
     * @param trainRecordToRequestDTO
     * @param userId
     * @param userName
     * @param realName
     */
    public WebPageResponse insertRecord(Sender sender, TrainRecordToRequestDTO trainRecordToRequestDTO, String userId, String userName, String realName, CommonSettings commonSettings) {
        // Both stay null unless the status equals TEST_STATUS_NOT_TEST.
        TrainRecordNotPassDTO trainRecordNotPassDTO = null;
        TrainRecordNotPassVO trainRecordNotPassVO = null;
        // For the not-tested status the method first checks for an earlier record and makes sure
        // this user has a stored test task list for the course and task config before anything is
        // written.
        if (trainRecordToRequestDTO.getStatus() == ParamUtil.TEST_STATUS_NOT_TEST) {
            //根据培训课程ID，配置任务ID，用户ID查询培训记录表中是否添加成功
            trainRecordNotPassDTO = new TrainRecordNotPassDTO(trainRecordToRequestDTO.getTrainCourseId(), trainRecordToRequestDTO.getTaskConfigId(), userId);
            // Called outside a try, so a DAO exception here reaches the caller. If a matching
            // not-pass record exists for this course, task config and user, success is returned
            // and nothing is written, so a repeated not-tested submission adds no second record.
            trainRecordNotPassVO = trainRecordDao.getNotPassRecord(trainRecordNotPassDTO);
            if (trainRecordNotPassVO != null) {
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS);
            }
            TaskConfigDO taskConfigDO = null;
            try {
                //查询是否通过(通过该条任务id获取到的测试任务id为否)
                taskConfigDO = taskConfigDao.getTaskInfo(new TaskConfigInfoVO(trainRecordToRequestDTO.getTrainCourseId(), trainRecordToRequestDTO.getTaskConfigId(), userId));
            } catch (Exception e) {
                log.error("查询是否通过配置任务ID获取多条测试任务ID操作数据库异常：  " + e);
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
            }
            // Stays empty unless the test task list is fetched below.
            String taskListString = "";
            // A missing row, or a row whose task id is blank, causes the test task list to be
            // fetched and saved.
            if (taskConfigDO == null || StringUtils.isBlank(taskConfigDO.getTaskId())) {
                //需要添加测试任务信息
                String foreign = null;
                // Unlike the query methods, this request sends a single task config id, not an
                // array.
                Map map = new HashMap<>();
                map.put("taskConfigId", trainRecordToRequestDTO.getTaskConfigId());
                try {
                    foreign = sender.send(JSON.toJSON(map), "returnTestId");
                } catch (Exception e) {
                    log.error("配置任务ID获取多条测试任务ID(returnTestId)异常,请求参数：" + JSON.toJSON(map) + e);
                    return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR);
                }
                JSONObject resultObject = JSONObject.parseObject(foreign);
                // Unlike the query methods, a failed lookup here returns an error code, since the
                // record cannot be stored without the list.
                if (resultObject == null || Integer.parseInt(resultObject.get("code").toString()) != 0) {
                    log.error("配置任务ID获取多条测试任务ID(returnTestId)失败,请求参数：" + JSON.toJSON(map) + "，响应：" + foreign);
                    return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR);
                }
                JSONArray dataObject = (JSONArray) resultObject.get("data");
                // An empty data array is an error.
                if (dataObject.size() <= 0) {
                    log.error("配置任务ID获取多条测试任务ID(returnTestId)外部调用接口数据为空");
                    return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR);
                }
                // The list must hold at least the configured number of ids. With a setting of 4
                // and 3 ids returned, the response is the error code with the message text
                // followed by 4.
                if (dataObject.size() < commonSettings.getTaskIdNum()) {
                    log.error("任务模块获取的测试任务条数不足" + commonSettings.getTaskIdNum());
                    return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FIVE_ERROR + commonSettings.getTaskIdNum());
                }
                // JsonUtil.getData derives the stored string from the whole response text, not
                // from the parsed array checked above.
                taskListString = JsonUtil.getData(foreign);
                //将添加的多条测试任务信息保存到数据库
                int flag = -1;
                try {
                    // Saves a new task row with the fetched list, an empty string and the user id;
                    // the two trailing numbers are 0 here, and later updateTask calls pass other
                    // values in the same positions.
                    flag = taskConfigDao.saveTask(new TaskConfigDO(trainRecordToRequestDTO.getTaskConfigId(), trainRecordToRequestDTO.getTrainCourseId(), taskListString, "", userId, 0, 0));
                } catch (Exception e) {
                    log.error("将添加获得到的多条测试任务信息保存数据操作异常：  " + e);
                    return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
                }
                // A zero or negative row count is reported as a save error.
                if (flag <= 0) {
                    return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_SAVEL_ERROR);
                }
            }

        }
        //获取配置任务ID
        String taskConfigId = null;
        // With a task config id in the request it is used directly, and a blank client time is
        // replaced with the current time on the request object itself, which driverTimer later
        // reads.
        if (StringUtils.isNotBlank(trainRecordToRequestDTO.getTaskConfigId())) {
            taskConfigId = trainRecordToRequestDTO.getTaskConfigId();
            //修改本体如果客户端时间为空
            if (StringUtils.isBlank(trainRecordToRequestDTO.getTime())) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                trainRecordToRequestDTO.setTime(sdf.format(new Date()));
            }
        } else {
            // Without a task config id, it is looked up from the request's task id through the
            // taskById operation.
            JSONObject object = null;
            Map params = new HashMap<>();
            params.put("taskId", trainRecordToRequestDTO.getTaskId());
            String res = null;
            try {
                res = sender.send(JSON.toJSON(params), "taskById");
                // Parsing sits inside the try, so malformed response text is reported the same way
                // as a failed send.
                object = JSON.parseObject(res);
            } catch (Exception e) {
                log.error("需要测试任务ID获取配置任务ID接口（taskById）调用外部接口异常，请求参数：" + JSON.toJSON(params) + e);
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR);
            }
            // Here only a null object or a code string equal to "1" counts as failure; any other
            // code goes on to read the data object.
            if (object == null || (object != null && "1".equals(object.getString("code")))) {
                log.error("需要测试任务ID获取配置任务ID接口（taskById）调用外部接口异常，请求参数：" + JSON.toJSON(params) + "响应：" + res);
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR);
            }
            JSONObject dataObject = object.getJSONObject("data");
            // A blank task config id in the data stops the method with a parameter error before
            // any write.
            taskConfigId = (String) dataObject.get("taskConfigId");
            if (StringUtils.isBlank(taskConfigId)) {
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_PARAM_ERROR);
            }
        }
        //查询用户配置任务时效性关联表数据
        AgeingStateDO ageingStateDO = null;
        try {
            // Looks up the ageing relation for this user and task config; a database failure
            // returns an error before any write.
            ageingStateDO = trainRecordDao.getAgeingShip(new AgeingStateDO(userId, taskConfigId, 0, 0));
        } catch (Exception e) {
            log.error("查询用户配置任务时效性关联表，数据库操作异常：  " + e);
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }

        //如果时效性关联表数据不存在，则需要添加信息
        if (ageingStateDO == null) {
            log.debug("数据库中没有用户配置任务时效性关联表信息，需要添加信息");
            int row = -1;
            try {
                //先添加时效性关联表数据
                row = trainRecordDao.saveAgeingShip(new AgeingStateDO(userId, taskConfigId, 0));
            } catch (Exception e) {
                log.error("添加用户配置任务时效性关联表数据，数据库操作异常：  " + e);
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
            }
            // A zero or negative row count stops the method with a save error.
            if (row <= 0) {
                log.error("添加用户配置任务时效性关联表数据操作时间");
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_SAVEL_ERROR);
            }
            try {
                // Every later failure in this method throws RuntimeException instead of returning
                // a response.
                ageingStateDO = trainRecordDao.getAgeingShip(new AgeingStateDO(userId, taskConfigId, 0, 0));
            } catch (Exception e) {
                log.error("查询用户配置任务时效性关联表，数据库操作异常：  " + e);
                throw new RuntimeException("查询用户配置任务时效性关联表，数据库操作异常");
            }
        }
        // learnStatus keeps 1 unless a new user-course relation is created for an already-passed
        // status, in which case it becomes 0.
        int learnStatus = 1;
        int flag = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Fallback time for the record when the request's time is blank; only the branch with a
        // task config id fills the request time itself.
        String nowTime = sdf.format(new Date());
        //添加培训记录
        try {
            // precisionRate is multiplied by 100.0 before storing, so 0.85 is stored as 85.0. The
            // ageing ship id is read inside this try, so a null relation from the read-back is
            // reported as the RuntimeException below.
            flag = trainRecordDao.saveTrainRecord(new TrainRecordSaveDTO(userId, userName,
                    realName, trainRecordToRequestDTO.getTrainCourseId(), taskConfigId,
                    trainRecordToRequestDTO.getTestDuration(), trainRecordToRequestDTO.getTestCompleteDuration(),
                    StringUtils.isBlank(trainRecordToRequestDTO.getTime()) ? nowTime : trainRecordToRequestDTO.getTime(),
                    trainRecordToRequestDTO.getPrecisionRate() * 100.0, trainRecordToRequestDTO.getStatus(),
                    trainRecordToRequestDTO.getTaskId(), ageingStateDO.getAgeingShipId()));

        } catch (Exception e) {
            log.error("添加培训记录操作数据库异常：  " + e);
            throw new RuntimeException("添加培训记录操作数据库异常");
        }
        // A zero or negative row count returns a save error rather than throwing.
        if (flag <= 0) {
            return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_SAVEL_ERROR);
        }
        //查询用户关联培训课程信息
        UserCourseShipDO userCourseShipDO = null;
        try {
            // Finds the user-course relation for this user and course.
            userCourseShipDO = trainRecordDao.getUCShip(new UserCourseShipDTO(userId, trainRecordToRequestDTO.getTrainCourseId()));
        } catch (Exception e) {
            log.error("查询注册用户培训课程关系数据，操作数据库异常：  " + e);
            throw new RuntimeException("查询注册用户培训课程关系数据，操作数据库异常");
        }
        //添加注册用户和培训课程关系表
        if (userCourseShipDO == null) {
            // A new relation gets learn status 0 for an already-passed result and 1 for every
            // other status.
            if (trainRecordToRequestDTO.getStatus() == ParamUtil.TEST_STATUS_ALREADY_PASSED) {
                learnStatus = 0;
            }
            int row = 0;
            try {
                row = trainRecordDao.saveUCShip(new UserCourseShipDTO(userId, trainRecordToRequestDTO.getTrainCourseId(), learnStatus));
            } catch (Exception e) {
                log.error("添加用户课程关系表数据，操作数据库异常:  " + e);
                throw new RuntimeException("添加用户课程关系表数据，操作数据库异常");
            }
            // From here on a zero row count throws instead of returning an error response.
            if (row <= 0) {
                log.error("添加用户课程关系表数据,添加失败");
                throw new RuntimeException("添加/修改失败");
            }
            log.debug("保存注册用户与培训课程关系表成功" + "userId:" + userId
                    + ",trainCourseId:" + trainRecordToRequestDTO.getTrainCourseId());
        } else if (trainRecordToRequestDTO.getStatus() == ParamUtil.TEST_STATUS_ALREADY_PASSED) {
            //培训课程为通过，修改状态信息
            int updateRow = 0;
            try {
                // An existing relation is set to 0 only for an already-passed result; other
                // statuses leave it as it is.
                updateRow = trainRecordDao.updateUCShip(new UserCourseShipDTO(userId, trainRecordToRequestDTO.getTrainCourseId(), 0));
            } catch (Exception e) {
                log.error("修改注册用户和培训课程关系表状态，数据库操作异常： " + e);
                throw new RuntimeException("修改注册用户和培训课程关系表状态，数据库操作异常");
            }
            if (updateRow <= 0) {
                log.error("添加注册用户与培训课程关系表数据失败");
                throw new RuntimeException("添加注册用户与培训课程关系表数据失败");
            }
        }

        // For every status except not-tested, the task row is updated with 1 and 0 in the trailing
        // positions, and a zero row count throws.
        if (trainRecordToRequestDTO.getStatus() != ParamUtil.TEST_STATUS_NOT_TEST) {
            TaskConfigDO taskConfigDO = new TaskConfigDO(taskConfigId, trainRecordToRequestDTO.getTrainCourseId(), "", null, userId, 1, 0);
            int row = -1;
            try {
                row = taskConfigDao.updateTask(taskConfigDO);
            } catch (Exception e) {
                log.error("培训记录次数修改updateTask操作数据库异常，请求参数：" + JSON.toJSONString(taskConfigDO) + "异常：" + e);
                throw new RuntimeException("培训记录次数修改操作数据库异常");
            }
            if (row <= 0) {
                log.error("培训记录次数修改操作成功，但操作条数为0,可能由于该条配置任务已失效");
                throw new RuntimeException("培训记录次数修改操作成功，但操作条数为0,可能由于该条配置任务已失效");
            }
            //查询是否添加测试任务id
            TaskConfigDO taskDTO = null;
            TaskConfigInfoVO taskConfigInfoVO = null;
            try {
                taskConfigInfoVO = new TaskConfigInfoVO(trainRecordToRequestDTO.getTrainCourseId(), taskConfigId, userId);
                // The task row is read again after the update so its counter can be compared with
                // the setting.
                taskDTO = taskConfigDao.getTaskInfo(taskConfigInfoVO);
            } catch (Exception e) {
                log.error("获取多条测试任务ID使用情况失败getTaskInfo，请求参数：" + JSON.toJSONString(taskConfigInfoVO) + "异常：" + e);
                throw new RuntimeException("获取多条测试任务ID使用情况失败");
            }

            // A missing row returns a data-null error response, even though the record and
            // relation writes above have already run.
            if (taskDTO == null) {
                log.error("getTaskInfo方法获取的数据为空");
                return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATA_NULL);
            }
            // Fires only when the counter equals the configured count exactly. With a setting of 4
            // it runs when the counter reads 4, not at 3 and not at 5.
            if (taskDTO.getNum() == commonSettings.getTaskIdNum()) {
                //更新时效性状态
                int r = -1;
                // The second update passes -1 and 1 in the trailing positions; a zero row count
                // throws.
                TaskConfigDO configDO = new TaskConfigDO(taskConfigId, trainRecordToRequestDTO.getTrainCourseId(), "", null, userId, -1, 1);
                try {
                    r = taskConfigDao.updateTask(configDO);
                } catch (Exception e) {
                    log.error("updateTask方法更新被用的测试任务操作数据库失败,"
                            + " 请求参数：" + JSON.toJSONString(configDO) + "异常：" + e);
                    throw new RuntimeException("配置任务获取的测试任务的时效状态更新失败");
                }
                if (r <= 0) {
                    log.error("updateTask方法更新更新失败");
                    throw new RuntimeException("配置任务获取的测试任务的时效状态更新成功，但响应条数为0");
                }
            }
        }
        //调用定时器服务
        driverTimer(sender, trainRecordToRequestDTO.getTime(), userId, taskConfigId, commonSettings);
        // driverTimer runs just before this line and throws on any failure, so success is returned
        // only after the timer service has accepted the request.
        return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS);
    }

    /**
     * 方法描述：调用定时服务
     *
     * @param time
     * @param userId
     */
    private void driverTimer(Sender sender, String time, String userId, String taskConfigId, CommonSettings commonSettings) {
        // Stays null if the send throws; a successful send replaces it with the decoded reply.
        String result = null;
        try {
            // The request JSON is built by hand. Every field value is written as a quoted string
            // except timer_data, which is a nested object, and timer_time, which is written
            // unquoted.
            StringBuilder builder = new StringBuilder();
            builder.append("{")
                    .append("  \"timer_status\":\"0\",\n")
                    .append("  \"timer_data\":");
            // fastjson turns the ageing state DO into a JSON object, and that object's text
            // becomes timer_data.
            JSONObject obj = (JSONObject) JSONObject.toJSON(new AgeingStateDO(userId, taskConfigId, 0, 0));

            // taskConfigId and userId are appended inside quotes as they are, so any quote or
            // backslash they contain ends up unescaped in the request text.
            builder.append(obj).append(",\n")
                    .append("  \"timer_action\":\"0\",\n")
                    .append("  \"timer_object_id\":\"").append(taskConfigId).append("\",\n")
                    .append("  \"timer_object_interval\":\"").append(commonSettings.getMouthSeconds()).append("\",\n")
                    .append("  \"timer_type\":\"0\",\n")
                    .append("  \"timer_time\":").append(TimeUtil.dateToStamp(time)).append(",\n")
                    .append("  \"timer_user_id\":\"").append(userId).append("\"\n" + "}");
            log.debug("请求定时服务,请求参数：" + builder.toString());
            // Reply bytes are decoded with the platform default charset, since new String(byte[])
            // takes no charset here.
            byte[] resultByte = sender.sendByte(builder.toString(), "lyInsert");
            result = new String(resultByte);
            log.debug(result);
        } catch (Exception e) {
            log.error("外部调用定时服务接口异常：  " + e);
            // Any failure in building, sending or decoding is rethrown as RuntimeException, which
            // leaves insertRecord without returning a response.
            throw new RuntimeException("外部接口调用异常--调用定时服务异常");
        }
        JSONObject resultObject = JSONObject.parseObject(result);
        // This service signals success with code 200, not the 0 used by the other remote
        // operations, and it must also return a non-blank "insert" field.
        if (resultObject != null && Integer.parseInt(resultObject.get("code").toString()) == 200) {
            if (StringUtils.isBlank((String) resultObject.get("insert"))) {
                log.error("外部调用接口数据为空");
                throw new RuntimeException("外部调用接口数据为空");
            }
        } else {
            // A null parse or any code other than 200 also throws.
            log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
            throw new RuntimeException("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
        }
    }

    /**
     * 方法描述：更新时效性状态
     *
     * @param ageingStateDTO
     * @return
     */
    public WebResponse updateAgeingStateByTIME(Sender sender, AgeingStateDTO ageingStateDTO) {
        // Stays -1 if the update throws; that case returns a database error before the check
        // below.
        int row = -1;
        // Updates the ageing state of the relation for this user and task config to the value in
        // the request.
        try {
            //修改条件：用户ID，配置任务ID,时效性，删除状态
            row = trainRecordDao.updateAgeingShip(
                    new AgeingStateDO(ageingStateDTO.getUserId(), ageingStateDTO.getTaskConfigId(), ageingStateDTO.getAgeingState(), 0));
        } catch (Exception e) {
            log.error("updateAgeingShip方法更新时效状态操作异常:  " + e);
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }
        // Only when at least one row changed does it push a message and update the course and
        // task-type rows; with zero rows it only logs and still returns success.
        if (row > 0) {
            // Starts empty; if the lookup fails, the message is still pushed with an empty name
            // between the brackets.
            String courseName = "";
            try {
                //根据配置任务ID查询培训课程名称
                courseName = trainCourseDao.getCourseName(ageingStateDTO.getTaskConfigId());
            } catch (Exception e) {
                log.error("定时服务调用--根据配置任务ID查询课程名称操作异常，taskConfigId=" + ageingStateDTO.getTaskConfigId());
            }

            //推送信息
            SenderClient.pushMessageByUserId(sender, "【" + courseName + "】" + ConstantUtil.PUSH_CONTENT, ageingStateDTO.getUserId());
            // The push above comes before both updates, so if either update throws, the message
            // has already been sent.
            try {
                //修改培训课程关联中的学习状态
                trainRecordDao.updateUCTimingShip(new UserCourseShipTimingDTO(ageingStateDTO.getUserId(), ageingStateDTO.getTaskConfigId(), 1));
            } catch (Exception e) {
                log.error("定时器调用修改培训课程学习状态操作数据库异常：  " + e);
                // Rethrown as RuntimeException, so the caller gets an exception instead of a
                // response.
                throw new RuntimeException("定时器调用修改培训课程学习状态操作数据库异常");
            }
            // Sets the task-type flag to 1 for this user and task config; a failure is also
            // rethrown.
            try {
                //更新记录此条信息类型type
                trainRecordDao.updateCt_taskType(new CtTaskTypeDTO(ageingStateDTO.getUserId(), ageingStateDTO.getTaskConfigId(), 1));
            } catch (Exception e) {
                log.error("定时服务调用修改ct_task表的type状态为操作数据库异常,请求参数：" + JSON.toJSONString(new CtTaskTypeDTO(ageingStateDTO.getUserId(), ageingStateDTO.getTaskConfigId(), 1)) + "异常：" + e);
                throw new RuntimeException("定时器调用修改配置任务与课程可用不可用状态操作数据库异常");
            }
        } else {
            log.error("调用失败");
        }
        // Returned after a changed row and also after a zero-row update; only the exceptions above
        // escape without a response.
        return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS);
    }


}
