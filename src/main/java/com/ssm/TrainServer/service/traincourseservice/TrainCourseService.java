/*
 * Implements the service layer for training courses: creating and editing courses, checking and
 * changing their status, paged admin and user listings, per-board course counts, question lookup,
 * and resource (pdf/video) preview. Persistence goes through two DAOs: trainCourseDao for courses
 * and resourceDao for resource rows. Three methods also call remote services through a
 * caller-supplied Sender, parsing JSON replies that carry a "code" and a "data" field. Every
 * public method catches DAO and remote failures, logs them, and turns them into an error
 * WebResponse instead of throwing. The paged listings depend on PageHelper.startPage being called
 * immediately before the DAO query it should page.
 */
package com.ssm.TrainServer.service.traincourseservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.ssm.TrainServer.common.base.BaseResponse;
import com.ssm.TrainServer.common.base.PageBean;
import com.ssm.TrainServer.common.base.WebPageResponse;
import com.ssm.TrainServer.common.base.WebResponse;
import com.ssm.TrainServer.common.util.CodeUtil;
import com.ssm.TrainServer.common.util.ConstantUtil;
import com.ssm.TrainServer.common.util.FileIoUtil;
import com.ssm.TrainServer.common.util.JsonUtil;
import com.ssm.TrainServer.common.util.ParamUtil;
import com.ssm.TrainServer.common.util.message.Sender;
import com.ssm.TrainServer.domain.ResourceDao.ResourceDao;
import com.ssm.TrainServer.domain.TrainCourseDao.TrainCourseDao;
import com.ssm.TrainServer.model.model_do.board.BoardDO;
import com.ssm.TrainServer.model.model_do.resource.ResourceDO;
import com.ssm.TrainServer.model.model_do.traincourse.TrainCourseDO;
import com.ssm.TrainServer.model.model_dto.resource.RemoveResourceDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseDetailRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseNameDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseNumRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseRemoveRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseSaveRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseStatusDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseStatusQueryRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseStatusRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.CourseUserStatusDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.ListCourseBackDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.ListCourseBackRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.TaskConfigIdRequestDTO;
import com.ssm.TrainServer.model.model_dto.traicourse.TrainCourseNumDTO;
import com.ssm.TrainServer.model.model_vo.BoardVO;
import com.ssm.TrainServer.model.model_vo.CourseBackVO;
import com.ssm.TrainServer.model.model_vo.CourseDetailVO;
import com.ssm.TrainServer.model.model_vo.CourseInfoVO;
import com.ssm.TrainServer.model.model_vo.CourseNumVO;
import com.ssm.TrainServer.model.model_vo.CourseQuestionVO;
import com.ssm.TrainServer.model.model_vo.CourseStatusVO;
import com.ssm.TrainServer.model.model_vo.ReportVO;
import com.ssm.TrainServer.model.model_dto.trainrecord.TaskConfigVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 培训课程service
 */
@Service
public class TrainCourseService {
    /**
     * Shared log4j logger; every failure branch below logs here before returning its error
     * response.
     */
    private final static Logger log = Logger.getLogger(TrainCourseService.class);

    /**
     * Injected by Spring; used for every course read and write, and for the task-config occupancy
     * lookup.
     */
    @Autowired
    private TrainCourseDao trainCourseDao;
    /**
     * Used only by the two resource preview methods, to load the resource row for an id and type.
     */
    @Autowired
    private ResourceDao resourceDao;

    /**
     * 列出所有培训课程
     * @description: 查询所有培训课程
     * @return List<TrainCourseDO> 培训课程对象列表
     */
    public List<TrainCourseDO> selectTrainCourse(){
        // Passes the DAO result through with no paging and no exception handling, so any database
        // error reaches the caller.
        return trainCourseDao.selectTrainCourse();
    }

    /**
     * 新增/修改培训课程
     * @description: courseId小于等于0时新增培训课程，否则修改培训课程
     * @param courseSaveRequestDTO 培训课程对象
     * @return WebResponse 操作结果
     */
    public WebResponse saveOrUpdateCourse(CourseSaveRequestDTO courseSaveRequestDTO, String userId){
        //1.查询是否占用
        if(StringUtils.isNoneBlank(courseSaveRequestDTO.getTaskConfigId())) {
            // Starts at -1, a value no DAO call returns, so an update whose course is not found
            // keeps -1 and passes the occupancy check below.
            Integer flag = -1;
            // One try covers both the update and the add lookups, so any DAO exception in this
            // check becomes MSG_DATABASE_ERROR.
            try {
                //courseId>0表示为修改操作
                if (courseSaveRequestDTO.getCourseId() > 0) {
                    // For an update, loads the stored course to compare its current taskConfigId
                    // with the requested one.
                    CourseDetailVO courseDetailVO = trainCourseDao.getCrouseDetail(new CourseDetailRequestDTO(courseSaveRequestDTO.getCourseId()));
                    if (courseDetailVO!=null){
                        // Keeping the same task config is always allowed (flag 1). Switching to
                        // another id asks the DAO about that id. Example: the stored id is "A"; a
                        // request with "A" passes at once, while a request with "B" depends on the
                        // DAO's answer for "B".
                        if (courseSaveRequestDTO.getTaskConfigId().equals(courseDetailVO.getTaskConfigId())){
                            flag = 1;
                        }else{
                            flag = trainCourseDao.getTaskConfigIdIsEnabled(courseSaveRequestDTO.getTaskConfigId());
                        }
                    }
                    // On update only a DAO answer of 0 blocks the save. null, 1 and the initial -1
                    // all let the save go on.
                    if (flag != null && flag == 0){
                        return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_COURSE_ERROR);
                    }
                } else {//为新增操作
                    // On add the rule is stricter: any non-null answer, 0 or 1, means the task
                    // config is already taken and the add is refused.
                    flag = trainCourseDao.getTaskConfigIdIsEnabled(courseSaveRequestDTO.getTaskConfigId());
                    //不为空表示已被占用
                    if (flag != null) {
                        return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TASKCONFIGID_OCCUPATION_ERROR1);
                    }
                }
            } catch (Exception e) {
                log.error("查询配置任务能否被使用操作数据库异常:" + e);
                return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
            }
        }

        TrainCourseDO trainCourseDO=null;
        // A courseId of 0 or any negative value selects the add path; positive ids fall through to
        // the update path after this block.
        if (courseSaveRequestDTO.getCourseId() <= 0){//课程id小于等于0为新增操作
            // Only the add path requires taskTestTime. An update passes whatever arrives, blank
            // included.
            if (StringUtils.isBlank(courseSaveRequestDTO.getTaskTestTime())){
                log.error("配置任务下测试任务测试时间传入为空");
                return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NULL_ERROR);
            }

            //从数据库中的课程名称与传入的参数对比有无重复
            List<TrainCourseDO> trainCourseDOList = null;
            try {
                // The name-only CourseNameDTO is used here. Any returned row, whatever its id,
                // counts as a duplicate and rejects the add.
                trainCourseDOList = trainCourseDao.listCourseByCourseName(new CourseNameDTO(courseSaveRequestDTO.getCourseName()));
            }catch (Exception e){
                log.error("listCourseByNull方法调用查询是否课程名称重复操作数据库异常，课程名称为"+courseSaveRequestDTO.getCourseName());
                return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_DATABASE_ERROR);
            }
            if(trainCourseDOList.size()>0){
                log.error("发现存在相同的课程名称，课程名称为"+courseSaveRequestDTO.getCourseName());
                return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_COURSEREPETITION_ERROR);
            }

            // The course code is produced by CodeUtil.getRandomCode from the course name, and only
            // on add. Updates never change it.
            String courseCode= CodeUtil.getRandomCode(courseSaveRequestDTO.getCourseName());
            // Besides the request fields, the new row gets an empty string, the constant 1, the
            // current time and the userId. Keep this argument order in step with the TrainCourseDO
            // constructor.
            trainCourseDO=new TrainCourseDO(courseSaveRequestDTO.getCourseName(),courseCode,courseSaveRequestDTO.getBoardId(),courseSaveRequestDTO.getReportId(),courseSaveRequestDTO.getTaskConfigId(),courseSaveRequestDTO.getTaskTestTime(),"",courseSaveRequestDTO.getIntroduce(),courseSaveRequestDTO.getPdfId(),courseSaveRequestDTO.getVideoId(),courseSaveRequestDTO.getContext(),new Date(),userId,1,courseSaveRequestDTO.getStatus());

            int row=0;
            try {
                row = trainCourseDao.saveCourse(trainCourseDO);
            }catch (Exception e){
                // An exception from the insert is reported as MSG_FORGEIN_ERROR, not
                // MSG_DATABASE_ERROR.
                log.error("saveCourse方法添加培训课程操作数据异常，请求参数：" + JSON.toJSONString(trainCourseDO) + "异常：" + e);
                return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_FORGEIN_ERROR);
            }
            // Zero affected rows is treated as a failed insert, even though no exception was
            // raised.
            if (row<=0){//插入数据库失败
                return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_SAVEL_ERROR);
            }else{
                return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS);
            }

        }

        //修改操作

        //从数据库中的课程名称与传入的参数对比有无重复
        List<TrainCourseDO> trainCourseDOList = null;
        try {
            // The update path adds the courseId to CourseNameDTO. As on the add path, any row
            // returned rejects the save with MSG_COURSEREPETITION_ERROR.
            trainCourseDOList = trainCourseDao.listCourseByCourseName(new CourseNameDTO(courseSaveRequestDTO.getCourseName(),courseSaveRequestDTO.getCourseId()));
        }catch (Exception e){
            log.error("listCourseByNull方法调用查询是否课程名称重复操作数据库异常，课程名称为"+courseSaveRequestDTO.getCourseName());
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_DATABASE_ERROR);
        }
        if(trainCourseDOList.size()>0){
            log.error("发现存在相同的课程名称，课程名称为"+courseSaveRequestDTO.getCourseName());
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_COURSEREPETITION_ERROR);
        }
        // This constructor takes no boardId or reportId, so the update object built here carries
        // neither value from the request.
        trainCourseDO=new TrainCourseDO(courseSaveRequestDTO.getCourseId(), courseSaveRequestDTO.getCourseName(),
                courseSaveRequestDTO.getPdfId(),
                courseSaveRequestDTO.getVideoId(),courseSaveRequestDTO.getTaskConfigId(),courseSaveRequestDTO.getTaskTestTime(),""
                ,courseSaveRequestDTO.getIntroduce(),courseSaveRequestDTO.getContext(),new Date(),
                userId,courseSaveRequestDTO.getStatus());
        // Starts at -1 so that if the call never assigns it, the row check below still treats the
        // update as failed.
        int row =-1;
        try {
            row = trainCourseDao.updateCourse(trainCourseDO);
        }catch(Exception e){
            log.error("updateCourse修改培训课程操作数据库异常，请求参数:"+ JSON.toJSONString(trainCourseDO)+"异常："+e);
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }
        // Zero rows usually means no course matched the id. It is logged separately from an
        // exception.
        if (row<=0){
            log.error("updateCourse修改培训课程操作数据库成功但响应条数为：" + row);
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_SAVEL_ERROR);
        }
        return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS);
    }

    /**
     * 获取培训课程状态
     * @description: 获取培训课程状态
     * @param courseStatusQueryRequestDTO 课程对象
     * @return WebResponse 操作结果
     */
    public WebResponse getTrainCourseStatus(CourseStatusQueryRequestDTO courseStatusQueryRequestDTO){
        CourseStatusVO courseStatusVO=null;
        try {
            // The status is looked up by course id alone. A missing row gives MSG_DATA_NULL rather
            // than a status-based answer.
            courseStatusVO = trainCourseDao.getCourseStatus(new CourseStatusDTO(courseStatusQueryRequestDTO.getCourseId()));
        }catch (Exception e){
            log.error("getCourseStatus方法操作数据库异常，请求参数：CourseId="+courseStatusQueryRequestDTO.getCourseId()+"异常："+e);
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }
        if (courseStatusVO == null){
            log.error("getCourseStatus方法获取数据为空，请求参数：CourseId="+courseStatusQueryRequestDTO.getCourseId());
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATA_NULL);
        }
        // Maps status to a verdict: 0 is an error (the log calls it enabled, not deletable or
        // editable), 1 is success (editable but not deletable), and any other value is MSG_ERROR.
        // Example: status 1 returns CODE_SUCCESS.
        if (courseStatusVO.getStatus() == 0){
            log.debug("课程状态status=0,启用状态，不能删除和修改");
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_COURSESTATUS0_ERROR);
        } else if(courseStatusVO.getStatus() == 1){
            log.debug("课程状态status="+courseStatusVO.getStatus()+",1停用状态，不能删除可修改");
            return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS);
        }else{
            log.error("获取到的状态异常，请求参数：courseId="+courseStatusQueryRequestDTO.getCourseId());
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_ERROR);
        }
    }

    /**
     * 更新培训课程状态
     * @description: 更新培训课程状态，启用前校验配置任务是否启用
     * @param courseStatusRequestDTO 课程ID,status状态
     * @return WebResponse 操作结果
     */
    public WebResponse updateTrainCourseStatus(Sender sender, CourseStatusRequestDTO courseStatusRequestDTO){
        //状态为启用
        if(courseStatusRequestDTO.getStatus() == 0){
            //查询课程信息
            CourseDetailVO courseDetailVO= null;
            // This check runs only when the requested status is 0. Any other status skips to the
            // update at the end with no remote call.
            try {
                courseDetailVO = trainCourseDao.getCrouseDetail(new CourseDetailRequestDTO(courseStatusRequestDTO.getCourseId()));
            } catch (Exception e) {
                log.error("getCrouseDetail方法查询课程信息操作数据库异常，请求参数:courseId="+courseStatusRequestDTO.getCourseId()+"异常："+e);
                return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
            }
            // A course with no taskConfigId cannot reach status 0, because there is no task config
            // to check remotely.
            if (courseDetailVO == null || StringUtils.isBlank(courseDetailVO.getTaskConfigId())){
                log.error("getCrouseDetail方法获取数据为空或配置任务ID为空，请求参数:courseId="+courseStatusRequestDTO.getCourseId()+"响应："+ JSON.toJSONString(courseDetailVO));
                return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATA_NULL);
            }

            //调用外部接口获取状态
            String result="";
            try{
                // Sends the taskConfigId with the action name "getTaskConfigStatus". A thrown
                // exception and a blank reply are both reported as MSG_FORGEIN_ERROR.
                result=sender.send(courseDetailVO.getTaskConfigId(),"getTaskConfigStatus");
            }catch (Exception e){
                log.error("getTaskConfigStatus外部接口调用失败，请求参数taskConfigId="+courseDetailVO.getTaskConfigId());
                return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_FORGEIN_ERROR);
            }
            //结果为空，接口调用失败
            if (StringUtils.isBlank(result)){
                log.error("getTaskConfigStatus外部接口调用失败，请求参数taskConfigId="+courseDetailVO.getTaskConfigId());
                return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_FORGEIN_ERROR);
            }
            JSONObject object=JSON.parseObject(result);
            // The reply's "code" is compared as the text "0", so a numeric 0 and the string "0"
            // are both accepted.
            if (object == null || !object.get("code").toString().equals("0")){
                log.error("getTaskConfigStatus调用外部接口成功，但结果有误，请求参数taskConfigId="+courseDetailVO.getTaskConfigId()+"响应"+result);
                return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_FORGEIN_ERROR);
            }
            JSONObject dataObject = (JSONObject) object.get("data");
            // Only data.flag equal to exactly 1 allows the change. Example: flag 0 returns
            // MSG_TASKCONFIGSTATUS_ERROR and the course status stays as it was.
            int flag=(Integer)dataObject.get("flag");
            if(flag != 1){
                //配置任务未启用，不能使用
                log.error("getTaskConfigStatus方法配置任务未启用，taskConfigId="+courseDetailVO.getTaskConfigId());
                return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_TASKCONFIGSTATUS_ERROR);
            }
        }
        // The status write is shared by all target statuses. Reaching it with status 0 means the
        // remote check above has passed.
        int flag=-1;
        CourseUserStatusDTO courseUserStatusDTO=null;
        try {
            // The DTO is built inside the try, so if its construction throws, the error log prints
            // it as null.
            courseUserStatusDTO = new CourseUserStatusDTO(courseStatusRequestDTO.getCourseId(),courseStatusRequestDTO.getStatus());
            flag = trainCourseDao.updateTrainCourseStatus(courseUserStatusDTO);
        }catch(Exception e){
            log.error("updateTrainCourseStatus方法操作数据库异常，请求参数："+ JSON.toJSONString(courseUserStatusDTO));
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }
        // Zero affected rows (for example an unknown courseId) gives MSG_ERROR, not the database
        // error.
        if (flag<=0){
            log.error("updateTrainCourseStatus方法影响条数为"+flag);
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_ERROR);
        }
        return new WebResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS);

    }

    /**
     * 培训课程信息管理
     * @description: 培训课程信息管理
     * @param listCourseBackRequestDTO 培训管理信息传入对象
     * @return WebPageResponse 分页结果
     */
    public WebPageResponse listCourseInfoBack(Sender sender, ListCourseBackRequestDTO listCourseBackRequestDTO){
        ListCourseBackDTO listCourseBackDTO=null;
        List<CourseBackVO> courseBackVOList=null;
        PageBean<CourseBackVO> trainCourseDOPageBean=null;
        try{
            listCourseBackDTO=new ListCourseBackDTO(listCourseBackRequestDTO.getBoardId(),listCourseBackRequestDTO.getReportId(),listCourseBackRequestDTO.getCourseName(),listCourseBackRequestDTO.getStatus());
            // PageHelper pages the next query run on this thread, so startPage must stay directly
            // before listCourseBack with no other query in between.
            PageHelper.startPage(listCourseBackRequestDTO.getPage(),listCourseBackRequestDTO.getPageSize());
            courseBackVOList = trainCourseDao.listCourseBack(listCourseBackDTO);
            // PageBean is built from the paged list, which supplies the pageNum, total and pages
            // used in every response below.
            trainCourseDOPageBean =new PageBean<>(courseBackVOList);
        }catch(Exception e){
            log.error("listCourseBack方法操作数据库异常，请求参数："+JSON.toJSONString(listCourseBackDTO));
            return new WebPageResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_DATABASE_ERROR);
        }
        // Name lookups run only for a non-empty page. An empty page goes straight to the final
        // return.
        if (courseBackVOList.size()>0){
            String result=null;
            // The three arrays line up by index with the page rows. Each one becomes the request
            // parameter of a separate remote lookup.
            String[] boardIdArray=new String[courseBackVOList.size()];
            String[] taskConfigId=new String[courseBackVOList.size()];
            int[] reportIdArray=new int[courseBackVOList.size()];
            for(int i=0;i<courseBackVOList.size();i++){
                boardIdArray[i]=courseBackVOList.get(i).getBoardId();
                reportIdArray[i]=courseBackVOList.get(i).getReportId();
                taskConfigId[i]=courseBackVOList.get(i).getTaskConfigId();
            }
            //通过boardId调用外部接口获取板块名称
            Map param =new HashMap();
            param.put("boardId",boardIdArray);
            result=null;
            try{
                // Board names are fetched first. Each later failure still returns CODE_SUCCESS
                // with the rows filled in so far, so a failed report lookup leaves board names set
                // but report and task names empty.
                result = sender.send(JSON.toJSON(param),"getBoardById");
            }catch (Exception e){
                log.error("getBoardById外部接口调用异常,请求参数："+JSON.toJSONString(param)+"异常："+e);
                // A failed name lookup does not fail the listing. The page is returned with the
                // fields not yet filled.
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
            }
            JSONObject responseObject = JSONObject.parseObject(result);
            if (responseObject == null){
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
            }else if(responseObject!=null && Integer.parseInt(responseObject.get("code").toString())!=0){
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
            }
            JSONArray array = (JSONArray) responseObject.get("data");
            if (array==null){
                log.error("外部调用接口数据为空");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
            }
            //按boardId填充板块名称
            for(int i=0;i<array.size();i++){
                // Each returned board is matched against every row by String equality of boardId,
                // so two rows on the same board both get the name. Example: rows on boards b1, b1,
                // b2 and a reply listing b1 and b2 fill all three rows.
                BoardVO boardVO = JSON.parseObject(JSON.toJSONString(array.get(i)),BoardVO.class);
                for(int j=0;j<courseBackVOList.size();j++){
                    if(courseBackVOList.get(j).getBoardId().equals(boardVO.getBoardId())){
                        courseBackVOList.get(j).setBoardName(boardVO.getBoardName());
                    }
                }
            }

            //通过reportId调用外部接口获取报告名称
            Map map = new HashMap();
            // Report ids travel as an int array under the key "reportId", taken from the same page
            // rows.
            map.put("reportId",reportIdArray);
            result=null;
            try{
                result = sender.send(JSON.toJSON(map),"getReportNameById");
            }catch (Exception e){
                log.error("getReportNameById外部接口调用异常,请求参数："+JSON.toJSON(map)+"异常："+e);
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
            }
            responseObject = JSONObject.parseObject(result);
            if(responseObject == null){
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
            }else if(responseObject!=null && Integer.parseInt(responseObject.get("code").toString())!=0){
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
            }
            array = (JSONArray) responseObject.get("data");
            if (array==null){
                log.error("外部调用接口数据为空");
                return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
            }

            //按reportId填充报告名称
            for(int i=0;i<array.size();i++){
                // Report ids are compared with ==, unlike the equals comparison used for boardId
                // and taskConfigId.
                ReportVO reportVO = JSON.parseObject(JSON.toJSONString(array.get(i)),ReportVO.class);
                for(int j=0;j<courseBackVOList.size();j++){
                    if(courseBackVOList.get(j).getReportId() == reportVO.getReportId()){
                        courseBackVOList.get(j).setReportName(reportVO.getReportName());
                    }
                }
            }

        //通过taskConfigId调用外部接口获取任务名称
        JSONObject taskConfigObject = null;
        JSONArray taskConfigArray = null;
        // The param map and result variable are reused for the third lookup, this time keyed by
        // "taskConfigId".
        param =new HashMap();
        param.put("taskConfigId",taskConfigId);
        try{
            // Sends the task config ids with the action name "taskConfigBaseInfo". The failure
            // handling matches the two lookups above.
            result = sender.send(JSON.toJSON(param),"taskConfigBaseInfo");
        }catch (Exception e){
            log.error("taskConfigBaseInfo外部接口调用异常,请求参数："+JSON.toJSON(param)+"异常："+e);
            return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
        }
        taskConfigObject = JSONObject.parseObject(result);
        if (taskConfigObject == null){
            log.error("taskConfigBaseInfo外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
            return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
        }else if(taskConfigObject!=null && Integer.parseInt(taskConfigObject.get("code").toString())!=0){
            log.error("taskConfigBaseInfo外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
            return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
        }
        taskConfigArray = (JSONArray) taskConfigObject.get("data");
        if (taskConfigArray==null){
            log.error("taskConfigBaseInfo外部调用接口数据为空");
            return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
        }

        //按taskConfigId填充任务名称
        for(int i=0;i<taskConfigArray.size();i++){
            // Each returned task config is converted to TaskConfigVO, and its taskName is copied
            // to every row whose taskConfigId is equal.
            TaskConfigVO taskConfigVO = JSON.parseObject(JSON.toJSONString(taskConfigArray.get(i)),TaskConfigVO.class);
            for(int j=0;j<courseBackVOList.size();j++){
                if(courseBackVOList.get(j).getTaskConfigId().equals(taskConfigVO.getTaskConfigId())){
                    courseBackVOList.get(j).setTaskName(taskConfigVO.getTaskName());
                }
            }
        }
    }
        // Reached either with an empty page or after all three lookups have succeeded.
        return new WebPageResponse(ConstantUtil.CODE_SUCCESS,ConstantUtil.MSG_SUCCESS,courseBackVOList,trainCourseDOPageBean.getPageNum(),trainCourseDOPageBean.getTotal(),trainCourseDOPageBean.getPages());
    }

    /**
     * 获取培训课程信息(修改回显)
     * @description: 获取培训课程信息(修改回显)
     * @param courseDetailRequestDTO 课程对象
     * @return WebResponse 课程详情
     */
    public WebResponse getTrainCourseDetail(CourseDetailRequestDTO courseDetailRequestDTO){
        CourseDetailVO courseDetailVO=null;
        try {
            // The request DTO goes to the DAO unchanged. A missing course gives MSG_INFO_ERROR.
            courseDetailVO = trainCourseDao.getCrouseDetail(courseDetailRequestDTO);
        }catch (Exception e){
            log.error("getCrouseDetail方法查询课程详情操作数据库异常，请求参数："+JSON.toJSONString(courseDetailRequestDTO)+"异常："+e);
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }
        if (courseDetailVO==null){
            log.error("getCrouseDetail方法查询数据库异常，请求参数："+JSON.toJSONString(courseDetailRequestDTO));
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_INFO_ERROR);
        }
        return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS,courseDetailVO);
    }

    /**
     * 查询配置任务是否启用
     * @description: 查询配置任务是否启用
     * @param taskConfigIdRequestDTO 配置任务对象
     * @return WebResponse 包含flag和state
     */
    public WebResponse getTaskConfigIdState(TaskConfigIdRequestDTO taskConfigIdRequestDTO){
        Integer flag=-1;
        try {
            // A null result means no course references this task config; 0 and 1 are the two
            // stored states.
            flag = trainCourseDao.getTaskConfigIdIsEnabled(taskConfigIdRequestDTO.getTaskConfigId());
        }catch (Exception e){
            log.error("getTaskConfigIdIsEnabled查询配置任务能否被使用操作数据库异常，请求参数："+JSON.toJSONString(taskConfigIdRequestDTO.getTaskConfigId())+"异常:"+e);
            // The error is built as a WebPageResponse, but it is returned through the WebResponse
            // return type.
            return new WebPageResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_DATABASE_ERROR);
        }
        Map map=new HashMap<>();
        String state="";
        int flagVO=-1;

        // Maps the DAO result to the flag sent to the client: null gives 3, 0 gives 1, 1 gives 2.
        // Example: DAO 1 gives flag 2 with the text for "disabled, not deletable but editable".
        if (flag == null){
            log.debug("配置任务在数据库中未有引用，请求参数：taskConfigId="+taskConfigIdRequestDTO.getTaskConfigId());
            map.put("flag",3);
            flagVO=3;
            state="未关联，可删除可修改";
        }else if (flag==0) {
            state="启用，不可删除和修改";
            flagVO=1;
        }else if(flag==1) {
            state="停用，不可删除可修改";
            flagVO=2;
        }else{
            // Any other stored value is refused with MSG_ERROR instead of being mapped.
            log.error("getTaskConfigIdIsEnabled方法获取的配置任务状态不正确");
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_ERROR);
        }
        // Written last, so this flag value replaces the 3 put into the map earlier in the null
        // branch.
        map.put("flag",flagVO);
        map.put("state", state);

        return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS,map);
    }

    /**
     * 删除课程
     * @description: 删除课程
     * @param courseRemoveRequestDTO 课程对象
     * @return WebResponse 包含state和status
     */
    public WebResponse removeTrainCourse(CourseRemoveRequestDTO courseRemoveRequestDTO){
        Map map =new HashMap();
        int flag=-1;
        try {
            // Removal is done through updateCourseStatus with only the course id. No delete call
            // is made here.
            flag = trainCourseDao.updateCourseStatus(new CourseStatusDTO(courseRemoveRequestDTO.getCourseId()));
        }catch(Exception e){
            log.error("updateCourseStatus方法操作数据库异常，请求参数：courseId="+ courseRemoveRequestDTO.getCourseId());
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_DATABASE_ERROR);
        }
        // Zero affected rows (for example an unknown id) gives MSG_ERROR.
        if (flag<=0){
            log.error("updateCourseStatus方法删除培训课程失败，请求参数：courseId="+ courseRemoveRequestDTO.getCourseId());
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_ERROR);
        }
        // On success the response body holds a fixed state text and status 3.
        map.put("state","删除成功");
        map.put("status",3);
        return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS,map);
    }

    /**
     * 前端 APP 用户查询各板块下已学课程数及课程总数
     * @description: 前端 APP 用户查询各板块下已学课程数及课程总数
     * @param courseNumRequestDTO 课程对象
     * @return WebResponse 包含List<CourseNumVO>
     */
    public WebResponse listTrainCourseNum(Sender sender, CourseNumRequestDTO courseNumRequestDTO,String userId){
        String forgein;
        //远程调用板块接口
        try {
            // The board list is fetched remotely with a null payload and the action name
            // "testTemplate".
            forgein = sender.send(null, "testTemplate");
        }catch(Exception e){
            log.error("调用外部接口获取板块接口异常：  "+e);
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_FORGEIN_ERROR);
        }
        JSONObject resultObject=JSONObject.parseObject(forgein);
        // The reply's "code" is cast to Integer and compared with 0. Any other code returns
        // MSG_FORGEIN_ERROR before the DAO is used.
        if(resultObject == null || (Integer)resultObject.get("code")!=0 ){
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_FORGEIN_ERROR);
        }
        // The text that JsonUtil.getData returns for the reply is parsed as the BoardDO list.
        String forgeinString=JsonUtil.getData(forgein);
        //板块列表
        List<BoardDO> boardList=JSONObject.parseArray(forgeinString, BoardDO.class);
        // One DTO holding the userId and the requested status is reused for every board. Only its
        // boardId changes per loop pass.
        TrainCourseNumDTO trainCourseNumDTO=new TrainCourseNumDTO(userId,courseNumRequestDTO.getStatus());
        List<CourseNumVO> courseNumVoList=new ArrayList<>();
        for(BoardDO boardDO:boardList){
            CourseNumVO courseNumVo = new CourseNumVO();
            // The boardId must be set before the two count queries, because they read it from the
            // shared DTO.
            trainCourseNumDTO.setBoardId(boardDO.getBoardId());
            String completeNum=null,allNum=null;
            //查询板块下课程状态存在该用户且状态为完成的课程数及课程总数
            try {
                // Counts are the sizes of the returned lists, turned into strings. Example: 3
                // completed of 5 courses gives completeNum "3" and allNum "5".
                completeNum=trainCourseDao.listCompleteCourse(trainCourseNumDTO).size()+"";
                allNum=trainCourseDao.listAllCourse(trainCourseNumDTO).size()+"";
            }catch (Exception e){
                // A database failure on any board fails the whole response, and counts already
                // gathered for earlier boards are dropped.
                log.error("获取板块下课程数或某用户该板块下课程数操作数据库异常："+e);
                return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_DATABASE_ERROR);
            }
            courseNumVo.setBoardId(boardDO.getBoardId());
            courseNumVo.setBoardName(boardDO.getBoardName());
            courseNumVo.setCompleteNum(completeNum);
            courseNumVo.setAllNum(allNum);
            courseNumVoList.add(courseNumVo);
        }
        // The result has one entry per board, in the order the remote reply listed them.
        return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS,courseNumVoList);
    }


    /**
     * 查询板块下课程状态信息
     * @description: 查询板块下课程状态信息
     * @param courseRequestDTO 课程对象
     * @return WebPageResponse 包含List<CourseInfoVO>
     */
    public WebPageResponse listTrainCourse(CourseRequestDTO courseRequestDTO,String userId){
        // Only userId and boardId are set on this DTO; its status is never set here.
        TrainCourseNumDTO trainCourseNumDTO =new TrainCourseNumDTO();
        trainCourseNumDTO.setUserId(userId);
        trainCourseNumDTO.setBoardId(courseRequestDTO.getBoardId());
        //1.查询用户某板块下课程信息，并记录课程总数
        List<CourseInfoVO> courseInfoVOList=null;
        PageBean<CourseInfoVO> courseInfoVOPageBean=null;
        try {
            //分页查询
            PageHelper.startPage(courseRequestDTO.getPage(), courseRequestDTO.getPageSize());
            // The PageHelper.startPage call just above pages this query. Any query placed between
            // the two would take the paging instead.
            courseInfoVOList= trainCourseDao.listCourseInfo(trainCourseNumDTO);

            // Blank pdfId and videoId are replaced with "", so the client gets an empty string
            // instead of null for a course without that resource.
            for (CourseInfoVO courseInfoVO : courseInfoVOList) {
                //pdfId为空时置为空字符串
                if (StringUtils.isBlank(courseInfoVO.getPdfId())){
                    courseInfoVO.setPdfId("");
                }
                //videoId为空时置为空字符串
                if (StringUtils.isBlank(courseInfoVO.getVideoId())) {
                    courseInfoVO.setVideoId("");
                }
            }
            // The PageBean is built after the loop. The loop only changes fields on the elements,
            // so the paging totals are unaffected.
            courseInfoVOPageBean=new PageBean<>(courseInfoVOList);
        }catch(Exception e){
            log.error("查询板块下课程状态信息操作数据异常："+e);
            return new WebPageResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_ERROR);
        }
        // Any exception during the query or the loop gives MSG_ERROR, not MSG_DATABASE_ERROR.
        return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS,courseInfoVOList,
                courseInfoVOPageBean.getPageNum(),courseInfoVOPageBean.getTotal(),courseInfoVOPageBean.getPages());
    }

    /**
     * 资源（pdf、视频）预览的token校验
     * @param token 请求参数token，需为redis中已登录用户的token
     * @return WebResponse 拒绝时的响应，token有效时为null
     */
    public WebResponse checkResourceViewToken(RedisTemplate<String, Map> redisUserMapTemplate, String token){
        // A null or whitespace-only token is refused before Redis is queried.
        if (StringUtils.isBlank(token)) {
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NULL_ERROR);
        }
        try {
            // The token is valid only if Redis holds a value under that exact key. A key that has
            // expired or was never set gives MSG_TOKEN_NULL_ERROR1.
            if (redisUserMapTemplate.opsForValue().get(token) == null) {
                log.error("token获取用户信息为空，或token过期");
                return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_NULL_ERROR1);
            }
        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            // A Redis access failure is reported with a separate message from a missing token.
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_ERROR1);
        }
        // null means the token is accepted. Callers must check for null and return any non-null
        // response as the rejection.
        return null;
    }

    /**
     * 资源（pdf、视频）预览地址
     * @description: 资源（pdf、视频）预览地址
     * @param param 绝对路径时返回的参数map
     * @return WebResponse 包含访问地址
     */
    public WebResponse trainCourseResourceViewUrl(Map param,String[] pdfIdArray,String[] videoIdArray,String HOST_URL){
        // resourceId and resourceType keep their starting values only on the rejection path, where
        // they appear in the log.
        int resourceId=0;
        int resourceType=3;
        try {
            // Exactly one of pdfIdArray and videoIdArray must be non-null. Only the first element
            // is used, and a non-numeric id gives a number-format error.
            if (pdfIdArray!=null && videoIdArray==null) {
                resourceId = Integer.parseInt(pdfIdArray[0]);
                resourceType=ParamUtil.PDF_STATUS_TYPE;
            }else if(pdfIdArray==null && videoIdArray!=null){
                resourceId = Integer.parseInt(videoIdArray[0]);
                resourceType = ParamUtil.MP4_STATUS_TYPE;
            }else {
                log.error("参数异常，（resourceType 0表示视频1表示pdf）resourceType="+resourceType+",resourceId"+resourceId);
                return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_PARAM_ERROR);
            }
        }catch(NumberFormatException e){
            log.error("字符串转数字异常，resourceId");
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_INT2STRING_ERROR1);
        }
        ResourceDO resourceDTO=null;
        try {
            // The resource row is looked up by both id and type, so a pdf id sent in the video
            // parameter looks for a video row.
            resourceDTO = resourceDao.getResourceInfo(new RemoveResourceDTO(resourceId, resourceType));
        }catch (Exception e){
            log.error("查询资源（pdf、视频）操作数据库异常:   "+e);
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }
        // A missing row and a row with a blank url are both reported as MSG_RESOURCENULL_ERROR.
        if (resourceDTO==null || StringUtils.isBlank(resourceDTO.getUrl())){
            log.error("该资源不存在或存在异常，url展示"+JSON.toJSONString(resourceDTO));
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_RESOURCENULL_ERROR);
        }else{
            //判断路径是否为绝对路径
            if(resourceDTO.getUrl().startsWith("http://") || resourceDTO.getUrl().startsWith("https://")){
                // An absolute http or https url is returned as it is. It is written into the
                // caller's param map under "type" 1 and "pdfUrl", whether the resource is a pdf or
                // a video.
                int type=1;
                param.put("type",type);
                param.put("pdfUrl",resourceDTO.getUrl());
                return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, param);
            }
            //不为绝对路径，截取数据库相对路径
            String visitUrl=HOST_URL+resourceDTO.getUrl().substring(resourceDTO.getUrl().lastIndexOf("/")+1);
            // visitUrl keeps only the part after the last "/". Example: a stored "files/a.pdf"
            // gives HOST_URL + "a.pdf". A url with no "/" gives lastIndexOf -1, so the whole
            // string is appended.
            Map visitUrlMap =new HashMap();
            visitUrlMap.put("url",visitUrl);
            visitUrlMap.put("resourceType",resourceType);
            return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS,visitUrlMap);
        }
    }


    /**
     * 预览（资源类型 resourceType：0表示视频1表示pdf）
     * @description: 预览（资源类型 resourceType：0表示视频1表示pdf）
     * @param request request对象
     * @param response response对象
     * @return WebResponse 操作结果
     */
    public WebResponse trainCourseResourceView(HttpServletRequest request, HttpServletResponse response, Map param, String[] pdfIdArray, String[] videoIdArray){
        // Parses the two id arrays under the same rules as trainCourseResourceViewUrl: exactly one
        // array must be present, and only its first element is read.
        int resourceId=0;
        int resourceType=3;
        try {
            if (pdfIdArray!=null && videoIdArray==null) {
                resourceId = Integer.parseInt(pdfIdArray[0]);
                resourceType=ParamUtil.PDF_STATUS_TYPE;
            } else if(pdfIdArray==null && videoIdArray!=null){
                resourceId = Integer.parseInt(videoIdArray[0]);
                resourceType = ParamUtil.MP4_STATUS_TYPE;
            }else{
                log.error("参数异常，（resourceType 0表示视频1表示pdf）resourceType="+resourceType+",resourceId"+resourceId);
                return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_PARAM_ERROR);
            }
        }catch(NumberFormatException e){
            log.error("字符串转数字异常，resourceId");
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_INT2STRING_ERROR1);
        }

        ResourceDO resourceDTO=null;
        try {
            // Loads the same resource row as the url method. Only the handling of a relative url
            // is different.
            resourceDTO = resourceDao.getResourceInfo(new RemoveResourceDTO(resourceId, resourceType));
        }catch (Exception e){
            log.error("查询资源（pdf、视频）操作数据库异常:   "+e);
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
        }
        if (resourceDTO==null || StringUtils.isBlank(resourceDTO.getUrl())){
            log.error("该资源不存在或存在异常，url展示"+JSON.toJSONString(resourceDTO));
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_RESOURCENULL_ERROR);
        }else{
            //判断路径是否为绝对路径
            if(resourceDTO.getUrl().startsWith("http://") || resourceDTO.getUrl().startsWith("https://")){
                // Absolute urls give the same param-map reply as in trainCourseResourceViewUrl,
                // and no stream is written.
                int type=1;
                param.put("type",type);
                param.put("pdfUrl",resourceDTO.getUrl());
                return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, param);
            }
            //为相对路径,返回流数据
            BaseResponse baseResponse = null;
            try {
                // For a relative path, FileIoUtil.getFileIoByUrl gets the stored url, the row's
                // own resourceType and the servlet request and response. The row's resourceType is
                // used, not the type parsed from the parameters.
                baseResponse = FileIoUtil.getFileIoByUrl(resourceDTO.getUrl(), resourceDTO.getResourceType(), request, response);
            }catch(Exception e){
                log.error("返回流数据异常： "+e);
            }
            // An exception from the stream call is only logged and leaves baseResponse null, which
            // this branch turns into MSG_ERROR.
            if (baseResponse == null){
                return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_ERROR);
            }
            // Only the code and message of the stream helper's result are passed on. No data is
            // attached to the response.
            return new WebResponse(baseResponse.getCode(), baseResponse.getMsg());
        }

    }

    /**
     * 查询某培训课程的题目信息
     * @description: 查询某培训课程的题目信息
     * @param courseDetailRequestDTO 课程对象
     * @return WebResponse 包含CourseQuestionVO
     */
    public WebResponse getTrainCourseQuestion(CourseDetailRequestDTO courseDetailRequestDTO){
        CourseQuestionVO courseQuestionVO=null;
        try{
            // The request DTO is passed to the question query unchanged, the same as in
            // getTrainCourseDetail.
            courseQuestionVO=trainCourseDao.getCourseQuestion(courseDetailRequestDTO);
        }catch(Exception e){
            log.error("查询培训课程题目操作数据库异常："+e);
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_DATABASE_ERROR);
        }
        // A course whose question record has a blank videoId is refused in the same way as a
        // course that is not found.
        if(courseQuestionVO == null || StringUtils.isBlank(courseQuestionVO.getVideoId())){
            log.error("查询培训课程题目，查找的信息为空或视频ID为空"+JSON.toJSONString(courseQuestionVO));
            return new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_INFO_ERROR);
        }
        // On success the whole CourseQuestionVO is returned as the response data.
        return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS,courseQuestionVO);
    }

}
