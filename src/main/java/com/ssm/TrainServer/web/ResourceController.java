/*
 * Provides the admin endpoints under /admin/resource for listing, deleting and uploading training
 * resources, each answering with a WebResponse or WebPageResponse. Listing can be forwarded whole
 * through Message when message_flag is set; if not, it checks the name and board IDs, then runs a
 * PageHelper-paged query through ResourceService and adds paging totals. Deleting first records a
 * delete action through SenderClient, then accepts only the PDF and MP4 resource types. Uploading
 * reads form fields straight from the servlet request, records an upload action, resolves the
 * token to a user ID through Redis and leaves storing the file and record to ResourceService. Only
 * the list endpoint consults message_flag.
 */
package com.ssm.TrainServer.web;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.ssm.TrainServer.common.base.PageBean;
import com.ssm.TrainServer.common.base.WebPageResponse;
import com.ssm.TrainServer.common.base.WebResponse;
import com.ssm.TrainServer.common.util.ConstantUtil;
import com.ssm.TrainServer.common.util.JsonUtil;
import com.ssm.TrainServer.common.util.ParamUtil;
import com.ssm.TrainServer.common.util.RegUtil;
import com.ssm.TrainServer.common.util.message.Message;
import com.ssm.TrainServer.common.util.message.Sender;
import com.ssm.TrainServer.common.util.message.SenderClient;
import com.ssm.TrainServer.config.CommonSettings;
import com.ssm.TrainServer.model.model_dto.resource.ListResourceDTO;
import com.ssm.TrainServer.model.model_dto.resource.ListResourceRequestDTO;
import com.ssm.TrainServer.model.model_dto.resource.RemoveResourceDTO;
import com.ssm.TrainServer.model.model_dto.resource.RemoveResourceRequestDO;
import com.ssm.TrainServer.model.model_vo.ListResourceVO;
import com.ssm.TrainServer.service.resourceservice.ResourceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "培训资源", description = "培训资源基本信息操作API", tags = {"ResourceApi"},consumes = "application/x-www-form-urlencoded", produces = "application/json;charset=UTF-8")
@RestController
@RequestMapping(value = { "/admin/resource" })
public class ResourceController {
	private static final Logger log =  LoggerFactory.getLogger(ResourceController.class);


	@Autowired
	CommonSettings commonSettings;

	// An injected request proxy bound to the current thread; listResource passes it to Message,
	// while uploadStream uses its own request parameter instead.
	@Autowired
	private HttpServletRequest request;

	public Message message = new Message();

	// When true, listResource forwards the request body through Message instead of querying
	// locally.
	@Value("${message_flag}")
	private boolean message_flag;

	// Used by SenderClient to send the operation-log messages for delete and upload.
	@Autowired
	private Sender sender;


	@Value("${upload_url}")
	private String UPLOAD_URL;
	@Value("${url_resource}")
	String url_resource;
	/*************************************************************** 培训资源后台接口 **********************************************************/
	@Autowired
	private ResourceService resourceService;
	/*************************************************************** 培训资源后台接口 **********************************************************/
	@Autowired
	public RedisTemplate<String, Map> redisUserMapTemplate;


	/******************************************************* 培训资源列表查询接口 *******************************************************************/
	@ApiOperation(value="培训资源列表查询接口", notes="后台接口")
	@RequestMapping(value={"/listResource"},method=RequestMethod.POST,consumes = "application/json", produces = "application/json;charset=UTF-8")
	public WebPageResponse listResource(@RequestBody ListResourceRequestDTO listResourceRequestDTO){
		log.debug("进入（listResource）培训资源查询接口,请求参数："+JSON.toJSONString(listResourceRequestDTO));

		//消息队列
		if (message_flag){
			// Forwarding skips the name and board checks below, so they apply only to locally
			// handled requests.
			return JsonUtil.parseObject(message.sendMessage(request, listResourceRequestDTO));
		}

		// Any name that RegUtil.judgeNameReg rejects ends the request with the account-name error
		// code.
		if(! RegUtil.judgeNameReg(listResourceRequestDTO.getResourceName())){
			log.error("资源名称不符合规范，传入的资源名称为："+listResourceRequestDTO.getResourceName());
			return  new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_ACCOUNT_NAME_EXCEPTION);
		}
		// At least one board ID is required; a null or empty array goes to the else branch and
		// returns the null-parameter error.
		if(listResourceRequestDTO.getBoardId() != null && listResourceRequestDTO.getBoardId().length > 0) {
			List<ListResourceVO> listResourceVOList = null;
			PageBean<ListResourceVO> recordDOPageBean = null;
			try {
				// PageHelper keeps the page settings for the current thread and applies them to
				// the next query only, so this call must stay directly before listResourceInfo;
				// page 2 with pageSize 10, for example, selects rows 11 to 20.
				PageHelper.startPage(listResourceRequestDTO.getPage(), listResourceRequestDTO.getPageSize());
				 listResourceVOList = resourceService.listResourceInfo(new ListResourceDTO(listResourceRequestDTO.getResourceName(), listResourceRequestDTO.getBoardId(), listResourceRequestDTO.getResourceType()));
				 // PageBean reads the page number, total row count and page count from the paged
				 // list that PageHelper returned.
				 recordDOPageBean = new PageBean<>(listResourceVOList);
			} catch (Exception e) {
				log.error("获取资源信息操作数据库异常："+e);
				return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATABASE_ERROR);
			}

			log.debug("退出（listResource）培训资源查询接口,响应结果："+JSON.toJSONString(listResourceVOList));
			// The response carries the rows of this page together with the current page number,
			// the total number of matching rows and the number of pages.
			return new WebPageResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, listResourceVOList, recordDOPageBean.getPageNum(),recordDOPageBean.getTotal(), recordDOPageBean.getPages());

		} else {
			log.error("板块ID未传");
			return new WebPageResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NULL_ERROR);
		}
	}



	/******************************************************* 培训资源列表查询接口 *******************************************************************/


	/******************************************************* 培训资源删除接口 *******************************************************************/
	@ApiOperation(value = "培训资源删除接口", notes = "后台接口")
	@RequestMapping(value = {"/removeResource"}, method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
	public WebResponse removeResource(@RequestBody RemoveResourceRequestDO removeResourceRequestDO){

		log.debug("进入（removeResource）培训资源删除接口,请求参数："+ JSON.toJSONString(removeResourceRequestDO));
		// The delete action is logged with the request's token before the type check and without a
		// token lookup, so rejected requests are logged too.
		SenderClient.sendUserLogClient(sender, removeResourceRequestDO.getToken(), ConstantUtil.OPERATIONROLE_BUSINESS_ROLE,ConstantUtil.OPERATION_DELETE_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);

		// Only the PDF and MP4 type constants are deleted; any other type value gets the format
		// error and the service is not called.
		if(ParamUtil.PDF_STATUS_TYPE == removeResourceRequestDO.getResourceType() || ParamUtil.MP4_STATUS_TYPE == removeResourceRequestDO.getResourceType()){
			return resourceService.removeResource(new RemoveResourceDTO(removeResourceRequestDO.getResourceId(),removeResourceRequestDO.getResourceType()));

		} else {
			log.error("仅支持.mp4、.pdf格式，其他格式暂不支持，传入参数："+removeResourceRequestDO.getResourceType());
			return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TYPEFORMAT_ERROR1);
		}


	}
	/******************************************************* 培训资源删除接口 *******************************************************************/


	/***************************************************************** 资源上传 **********************************************************************/
	@ApiOperation(value="资源上传", notes="后台接口（需要配合html界面）")
	@ApiImplicitParams({
			@ApiImplicitParam(name="token", value="token", defaultValue = "", required=true, dataType="String", paramType="form"),
			@ApiImplicitParam(name="resourceName", value="资源名称", required=true, dataType="String", paramType="form"),
			@ApiImplicitParam(name="remark", value="简介", required=true, dataType="String", paramType="form"),
			@ApiImplicitParam(name="resourceType", value="资源类型（0视频1资源）", required=true, dataType="int", paramType="form"),
			@ApiImplicitParam(name="boardId", value="板块ID", required=true, dataType="String", paramType="form"),
			@ApiImplicitParam(name="pdfUrl", value="pdf链接", required=false, dataType="String", paramType="form"),
			@ApiImplicitParam(name="method", value="上传方式", required=true, dataType="String", paramType="form"),
			@ApiImplicitParam(name="files", value="文件附件", required=false, dataType="file", paramType="form"),
	})
	@RequestMapping(value = {"/resourceUpload"}, method = RequestMethod.POST)
	public WebResponse uploadStream(HttpServletRequest request, HttpServletResponse response) {
		// A new formatter is built for each upload, because SimpleDateFormat is not thread-safe
		// and must not be shared between requests.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// All fields come from the form parameters of the method's own request, which shadows the
		// injected field; the file parts stay in the request for the service to read.
		String token = request.getParameter("token");
		String resourceName = request.getParameter("resourceName");
		String remark = request.getParameter("remark");
		String typeParam = request.getParameter("resourceType");
		String boardId = request.getParameter("boardId");
		String pdfUrl = request.getParameter("pdfUrl");

		log.debug("进入（resourceUpload）资源上传接口,请求参数：resourceName="+resourceName+",remark="+remark+",typeParam"+typeParam+",boardId="+boardId+",pdfUrl="+ pdfUrl);

		// The upload action is logged before the token is checked, so uploads later rejected for a
		// blank or unknown token are still logged.
		SenderClient.sendUserLogClient(sender, token, ConstantUtil.OPERATIONROLE_BUSINESS_ROLE,ConstantUtil.OPERATION_UPLOAD_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);

		//1、判断token是否为空
		if (StringUtils.isBlank(token)) {
			return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_NULL_ERROR);
		}

		//2、判断token 是否过期
		String userId;
		// Only a starting value; the Redis lookup below replaces it, and null then means no user
		// is stored under the token.
		Map<String, String> map = new HashMap<>();
		try {
			map = redisUserMapTemplate.opsForValue().get(token);
		} catch (Exception e) {
			log.error("token获取用户信息异常：  "+ e);
			return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_ERROR1);
		}
		if (map == null) {
			log.error("token获取用户信息为空，或token过期");
			return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_TOKEN_ERROR1);
		} else {
			// The user ID is the id entry of the stored map; a map without it leaves userId null,
			// which the next check rejects.
			userId = map.get("id");
		}
		//判断非空
		if(StringUtils.isBlank(userId) || StringUtils.isBlank(resourceName) || StringUtils.isBlank(typeParam) || StringUtils.isBlank(boardId)){
			return  new WebResponse(ConstantUtil.CODE_ERROR,ConstantUtil.MSG_PARAM_ERROR);
		}

		// The service gets the raw request to read the uploaded files, plus the formatter for its
		// timestamps, and its WebResponse is returned unchanged.
		return resourceService.resourceUpload(request, sdf, resourceName, remark, typeParam, boardId, pdfUrl, userId);
	}
	/***************************************************************** 资源上传 **********************************************************************/
	
}
