/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method returns an RxJava 2 Observable that sends its request only when
 * subscribed. Replies come in three shapes: a raw Response<ResponseBody> for account, upload and
 * update calls, a bare ResponseBody, and a BaseResponse envelope holding a fastjson JSONObject or
 * a typed list, page or data entity. Most calls take an untyped Map, sent as a query string (GET
 * with QueryMap) or a serialized body (POST or PUT with Body), so key names are set by callers.
 * Relative paths resolve against the client's base URL, and a few calls use an absolute or
 * caller-supplied URL instead.
 */
package com.zenredex.shulianyixia.api;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.entities.DateEntity;
import com.zenredex.shulianyixia.entities.DynamicScoreItem;
import com.zenredex.shulianyixia.entities.DynamicScroreUser;
import com.zenredex.shulianyixia.entities.ProjectEventEntity;
import com.zenredex.shulianyixia.entities.ResponseData;
import com.zenredex.shulianyixia.entities.ResponseList;
import com.zenredex.shulianyixia.entities.ResponsePage;
import com.zenredex.shulianyixia.entities.TaoBaoIp;
import com.zenredex.shulianyixia.retorfit.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit builds each request from the annotations alone: the verb, path, parameter annotations
 * and return type fix the wire contract and how the reply is decoded. Changing any of them changes
 * what the server receives. Subscribing twice to one returned Observable sends the request twice.
 */
public interface ApiService {


    @GET
    Observable<Response<ResponseBody>> updateApp(@Url String url);


    @Multipart
    @POST
    Observable<Response<ResponseBody>> fileUpLoad(@Url String url, @Part MultipartBody.Part file);


    /**
     * Returns the bare ResponseBody, so a non-2xx status reaches the subscriber as an
     * HttpException through onError, and response headers are not exposed. It takes no arguments.
     */
    @GET("uaa/DescribeUserInfo")
    Observable<ResponseBody> getUserInfo();

    //获取运营商
    @GET("http://ip.taobao.com/service/getIpInfo.php?ip=myip")
    Observable<BaseResponse<TaoBaoIp>> getIpOperatorType();

    /**
     * The full address in the annotation overrides the client's base URL, so this request goes to
     * another host than the relative paths here. It fetches a .txt resource whose bytes and status
     * the caller reads from the raw Response.
     */
    @GET("http://www.app-vendor.example/app/version/slyxDiscovery.txt")
    Observable<Response<ResponseBody>> checkDiscover();

    @Headers({"url_name:specialUrl"})
    @POST("uaa/CreatePersonalByPhone")
    Observable<Response<ResponseBody>> CreatePersonalByPhone(@Body Map<String, Object> params);


    /**
     * Same header and body handling as CreatePersonalByPhone. Because the raw Response is
     * returned, a rejected send shows up as a status code and body the caller must inspect, not as
     * an error.
     */
    @Headers({"url_name:specialUrl"})
    @POST("uaa/SendRegistrationSMS")
    Observable<Response<ResponseBody>> SendRegistrationSMS(@Body Map<String, Object> params);

    /**
     * Unlike the registration SMS call, this is a GET under cs/, so the map entries become
     * query-string pairs. Each value is converted with toString and URL-encoded, and a null key or
     * value makes Retrofit throw IllegalArgumentException when the call is built.
     */
    @GET("cs/SendResetPasswordSMS")
    @Headers({"url_name:specialUrl"})
    Observable<Response<ResponseBody>> SendResetPasswordSMS(@QueryMap Map<String, Object> params);


    /**
     * Uses PUT rather than POST but serializes the body map the same way, and it carries the same
     * url_name header as the registration calls.
     */
    @Headers({"url_name:specialUrl"})
    @PUT("cs/ResetPersonalPasswordByPhone")
    Observable<Response<ResponseBody>> ResetPersonalPasswordByPhone(@Body Map<String, Object> params);


    /**
     * Carries no url_name header, so the request holds only what the client adds by default. The
     * credentials map goes in the serialized body, and the raw Response gives the caller the
     * status, headers and body.
     */
    @POST("uaa/Login")
    Observable<Response<ResponseBody>> login(@Body Map<String, Object> params);


    /**
     * The map entries become query parameters, and an empty map sends the bare path with no query
     * string. The caller decodes the raw body.
     */
    @GET("uaa/DescribeUserByAccount")
    Observable<Response<ResponseBody>> getUserByAccount(@QueryMap Map<String, Object> params);


    /**
     * Same shape as getUserByAccount. Both leave decoding to the caller, unlike the chat and
     * project calls below, which receive a BaseResponse envelope.
     */
    @GET("uaa/DescribeUserByUserId")
    Observable<Response<ResponseBody>> DescribeUserByUserId(@QueryMap Map<String, Object> params);


    /**
     * Takes a body map rather than a file part, so no image bytes are uploaded by this call
     * itself.
     */
    @POST("uaa/ModifyUserAvatar")
    Observable<Response<ResponseBody>> ModifyUserAvatar(@Body Map<String, Object> params);


    /**
     * Posts the new value in the body map. Like the other uaa calls, it returns the raw Response
     * and leaves checking for success to the caller.
     */
    @POST("uaa/ModifyNickname")
    Observable<Response<ResponseBody>> ModifyNickname(@Body Map<String, Object> params);


    /**
     * 登录IM系统
     */
    @GET("slyx/chat/describeUserInfo")
    Observable<BaseResponse<JSONObject>> loginChat(@QueryMap Map<String, Object> params);


    /**
     * The payload is an untyped fastjson JSONObject, so callers read fields by key at runtime. A
     * renamed server field is therefore caught only there, not at compile time. Any paging or
     * filter keys go in the query map.
     */
    @GET("slyx/chat/session/describeSessionList")
    Observable<BaseResponse<JSONObject>> describeSessionList(@QueryMap Map<String, Object> params);


    /**
     * 创建会话
     */

    @POST("slyx/chat/session/createSession")
    Observable<BaseResponse<JSONObject>> createSession(@Body Map<String, Object> param);


    /**
     * 删除会话
     */

    @POST("slyx/chat/session/deleteSession")
    Observable<BaseResponse<JSONObject>> deleteSession(@Body Map<String, Object> param);


    /**
     * 修改会话
     */
    @POST("slyx/chat/session/updateSession")
    Observable<BaseResponse<JSONObject>> updateSession(@Body Map<String, Object> param);


    /**
     * 好友申请分页
     */

    @GET("slyx/chat/friends/describeFriendApplyMsgByPage")
    Observable<BaseResponse<JSONObject>> describeFriendApplyMsgByPage(@QueryMap Map<String, Object> param);


    /**
     * 分页获取聊天信息
     */
    @GET("slyx/chat/friends/describeMsgByPage")
    Observable<BaseResponse<JSONObject>> describeMsgByPage(@QueryMap Map<String, Object> param);


    /**
     * 获取离线申请的条数
     */
    @GET("slyx/chat/friends/describeOfflineApplyMsgCount")
    Observable<BaseResponse<JSONObject>> describeOfflineApplyMsgCount(@QueryMap Map<String, Object> param);


    /**
     * 发送聊天信息
     */
    @POST("slyx/chat/friends/msg")
    Observable<BaseResponse<JSONObject>> sendMessage(@Body Map<String, Object> param);


    /**
     * 申请好友
     */
    @POST("slyx/chat/friends/applyMsg")
    Observable<BaseResponse<JSONObject>> applyFriendByAccount(@Body Map<String, Object> param);


    /**
     * 判断合伙人是否存在
     */
    @GET("slyx/partner/checkPartnerExist")
    Observable<BaseResponse<JSONObject>> checkPartnerExist(@QueryMap Map<String, Object> param);


    /**
     * 好友分页
     */
    @GET("slyx/chat/friends/describeFriendsByAccountId")
    Observable<BaseResponse<JSONObject>> describeFriendsByAccountId(@QueryMap Map<String, Object> param);


    /**
     * 同意好友申请
     */
    @POST("slyx/chat/friends/agreeApply")
    Observable<BaseResponse<JSONObject>> agreeApply(@Body Map<String, Object> param);


    /**
     * 拒绝好友申请
     */

    @POST("slyx/chat/friends/rejectApply")
    Observable<BaseResponse<JSONObject>> rejectApply(@Body Map<String, Object> param);


    /**
     * 删除好友
     */
    @POST("slyx/chat/friends/delete")
    Observable<BaseResponse<JSONObject>> deleteFriend(@Body Map<String, Object> param);


    /**
     * 同意群申请
     */

    @POST("slyx/chat/group/agreeApply")
    Observable<BaseResponse<JSONObject>> agreeGroupApply(@Body Map<String, Object> param);


    /**
     * 拒绝群申请
     */

    @POST("slyx/chat/group/rejectApply")
    Observable<BaseResponse<JSONObject>> rejectGroupApply(@Body Map<String, Object> param);


    /**
     * 分页获取群列表
     */

    @GET("slyx/chat/group/describeGroupsByAccountId")
    Observable<BaseResponse<JSONObject>> describeGroupByPage(@QueryMap Map<String, Object> param);


    /**
     * 获取群详情
     */
    @GET("slyx/chat/group/describeGroupById")
    Observable<BaseResponse<JSONObject>> describeGroupById(@QueryMap Map<String, Object> param);


    /**
     * 获取群分页消息
     */
    @GET("slyx/chat/group/describeMsgByPage")
    Observable<BaseResponse<JSONObject>> describeGroupMsgByPage(@QueryMap Map<String, Object> param);

    /**
     * 获取群成员
     */
    @GET("slyx/chat/group/describeGroupMembersByGrpId")
    Observable<BaseResponse<JSONObject>> describeGroupMembersByGrpId(@QueryMap Map<String, Object> param);

    /**
     * 发送群消息
     */
    @POST("slyx/chat/group/msg")
    Observable<BaseResponse<JSONObject>> sendGroupMessage(@Body Map<String, Object> param);


    /**
     * 查询联系人分润数据
     */
    @GET("slyx/partner/describeProfitByUid")
    Observable<BaseResponse<JSONObject>> describeProfitByUid(@QueryMap() Map<String, Object> params);


    /**
     * 查询用户项目权限
     */
    @GET("slyx/user/UserProjectAuthority")
    Observable<BaseResponse<JSONObject>> UserProjectAuthority(@QueryMap() Map<String, Object> params);


    /**
     * 工作动态评分条例
     */

    @GET("slyx/eventDynamic/describeDynamicScoreItemList")
    Observable<BaseResponse<ResponseList<DynamicScoreItem>>> getDynamicScoreList();


    /**
     * 批量创建动态评分
     */
    @POST("slyx/eventDynamic/batchCreateDynamicScore")
    Observable<BaseResponse<ResponseData<Object>>> batchCreateDynamicScore(@Body() Map<String, Object> param);


    /**
     * 创建业主业务聊天会话
     */
    @POST("slyx/chat/session/createProMeberSession")
    Observable<BaseResponse<JSONObject>> createProMeberSession(@Body Map<String, Object> param);


    /**
     * 获取业主ID
     */

    @GET("slyx/chat/describeProMeberChatId")
    Observable<BaseResponse<JSONObject>> describeProMeberChatId(@QueryMap Map<String, Object> param);


    /**
     * 创建施工方聊天信息
     */
    @POST("slyx/chat/friends/projectMemberMsg")
    Observable<BaseResponse<JSONObject>> sendMemberMessage(@Body Map<String, Object> param);



    /**
     * 发送项目成员信息
     */
    @POST("slyx/chat/group/memberMsg")
    Observable<BaseResponse<JSONObject>> sendGroupMemberMessage(@Body Map<String, Object> param);

    /**
     * 获取某个用户的工作动态积分
     */
    @GET("slyx/eventDynamic/describeDynamicScoreListByUserId")
    Observable<BaseResponse<ResponseList<DynamicScroreUser>>> getUserDynamicScoreList(@QueryMap Map<String, Object> param);



    /**
     * The method name repeats the path exactly. The body map is posted as is, and the created
     * project comes back inside an untyped JSONObject whose fields are read by key.
     */
    @POST("slyx/project/CreateProjectByProjectProcessTemplateGlobalIdAndSimulatedRenovationProjectId")
    Observable<BaseResponse<JSONObject>> CreateProjectByProjectProcessTemplateGlobalIdAndSimulatedRenovationProjectId(@Body() Map<String, Object> param);


    /**
     * The signature has no user argument. The query map carries whatever paging or filter keys the
     * caller sets, and the page arrives as an untyped JSONObject.
     */
    @GET("slyx/project/DescribeProjectPageListByCurrentUser")
    Observable<BaseResponse<JSONObject>> describeProjectPageListByCurrentUser(@QueryMap() Map<String, Object> params);


    /**
     * Same shape as describeProjectPageListByCurrentUser, but for simulated renovation projects.
     * Both send the map as query parameters.
     */
    @GET("slyx/project/DescribeSimulatedRenovationProjectPageListByCurrentUser")
    Observable<BaseResponse<JSONObject>> DescribeSimulatedRenovationProjectPageListByCurrentUser(@QueryMap() Map<String, Object> params);


    /**
     * 创建联系人邀请
     */
    @POST("slyx/project/member/CreateProjectMember")
    Observable<BaseResponse<JSONObject>> createProjectMember(@Body() Map<String, Object> param);



    /**
     * 查询联系人标签配置数据
     */
    @GET("slyx/project/member/DescribeProjectMemberTagConfigList")
    Observable<BaseResponse<JSONObject>> DescribeProjectMemberTagConfigList(@QueryMap() Map<String, Object> params);


    /**
     * 新增联系人标签
     */
    @POST("slyx/project/member/CreateProjectMemberTag")
    Observable<BaseResponse<JSONObject>> CreateProjectMemberTag(@Body() Map<String, Object> param);



    /**
     * 删除联系人标签
     */
    @POST("slyx/project/member/DeleteProjectMemberTagByProjectIdAndProjectMemberId")
    Observable<BaseResponse<JSONObject>> DeleteProjectMemberTagByProjectIdAndProjectMemberId(@Body() Map<String, Object> param);


    /**
     * 删除项目成员
     */

    @POST("slyx/project/member/DeleteProjectMemberByProjectIdAndProjectMemberId")
    Observable<BaseResponse<JSONObject>> DeleteProjectMemberByProjectIdAndProjectMemberId(@Body() Map<String, Object> param);



    /**
     * 查询项目联系人列表
     */
    @GET("slyx/project/member/DescribeProjectMemberListByProjectId")
    Observable<BaseResponse<JSONObject>> DescribeProjectMemberListByProjectId(@QueryMap() Map<String, Object> params);



    /**
     * 查询项目流程模板集合
     */
    @GET("slyx/project/processTemplate/DescribeProjectProcessTemplateGlobalList")
    Observable<BaseResponse<JSONObject>> DescribeProjectProcessTemplateGlobalList(@QueryMap() Map<String, Object> params);


    /**
     * 查询项目信息
     */
    @GET("slyx/project/DescribeProjectByIdAndCurrentUser")
    Observable<BaseResponse<JSONObject>> DescribeProjectById(@QueryMap() Map<String, Object> params);


    /**
     * 查询项目聊天群列表
     */
    @GET("slyx/project/chatGroup/DescribeProjectChatGroupListByProjectId")
    Observable<BaseResponse<JSONObject>> DescribeProjectChatGroupListByProjectId(@QueryMap() Map<String, Object> params);


    /**
     * 查询项目事件的聊天群ID
     */
    @GET("slyx/project/chatGroup/DescribeProjectChatGroupIdByProjectIdAndProjectEventId")
    Observable<BaseResponse<JSONObject>> DescribeProjectChatGroupIdByProjectIdAndProjectEventId(@QueryMap() Map<String, Object> params);


    /**
     * 查询项目事件集合
     */
    @GET("slyx/event/describeEventPageByProjectId")
    Observable<BaseResponse<ResponsePage<ProjectEventEntity>>> describeEventPageByProjectId(@QueryMap() Map<String, Object> params);


    /**
     * 获取安排
     */
    @GET("slyx/schedule/describeScheduleEventPage")
    Observable<BaseResponse<JSONObject>> describeScheduleEventList(@QueryMap() Map<String, Object> params);

    /**
     * 删除项目
     */
    @POST("slyx/project/DeleteProjectById")
    Observable<BaseResponse<JSONObject>> DeleteProjectById(@Body() Map<String, Object> param);


    /**
     * 获取档期
     */

    @GET("slyx/schedule/describeExecutorSchedule")
    Observable<BaseResponse<ResponseList<DateEntity>>> describeExecutorSchedule(@QueryMap() Map<String, Object> params);




    /**
     * The map becomes the query string. Unlike describeExecutorSchedule, which decodes a typed
     * ResponseList of DateEntity, this call returns an untyped JSONObject payload.
     */
    @GET("slyx/schedule/describeScheduleMarkByUserId")
    Observable<BaseResponse<JSONObject>> describeScheduleMarkByUserId(@QueryMap() Map<String, Object> params);


    /**
     * 分页获取用户的事件动态
     */
    @GET("slyx/schedule/describeEventDynamicPageByUserId")
    Observable<BaseResponse<JSONObject>> describeEventDynamicPageByUserId(@QueryMap() Map<String, Object> params);


    /**
     * 查询流程事件数据
     */
    @GET("slyx/project/processTemplate/DescribeProjectProcessTemplateProcedureListByProjectIdAndProcedureParentId")
    Observable<BaseResponse<JSONObject>> DescribeProjectProcessTemplateProcedureListByProjectIdAndProcedureParentId(@QueryMap() Map<String, Object> params);


    /**
     * Fetches one event's detail through query parameters. The payload stays a JSONObject, in
     * contrast with describeEventPageByProjectId, which decodes a typed ResponsePage of
     * ProjectEventEntity.
     */
    @GET("slyx/event/describeEventDetail")
    Observable<BaseResponse<JSONObject>> describeEventDetail(@QueryMap() Map<String, Object> params);


    /**
     * 创建事件
     */
    @POST("slyx/event/createEvent")
    Observable<BaseResponse<JSONObject>> createEvent(@Body() Map<String, Object> param);


    /**
     * 修改项目名称
     */
    @POST("slyx/project/UpdateProjectNameById")
    Observable<BaseResponse<JSONObject>> updateProjectNameById(@Body() Map<String, Object> param);


    /**
     * 修改事件
     */
    @POST("slyx/event/updateEvent")
    Observable<BaseResponse<JSONObject>> updateEvent(@Body() Map<String, Object> param);



    /**
     * 修改事件结果
     */
    @POST("slyx/event/updateEventFormContent")
    Observable<BaseResponse<JSONObject>> updateEventFormContent(@Body() RequestBody param);



    /**
     * 修改事件执行人
     */
    @POST("slyx/event/updateEventUser")
    Observable<BaseResponse<JSONObject>> updateEventUser(@Body() Map<String, Object> param);


    /**
     * 获取事件动态分页
     */
    @GET("slyx/eventDynamic/describeEventDynamicPageByEventId")
    Observable<BaseResponse<JSONObject>> describeEventDynamicPageByEventId(@QueryMap() Map<String, Object> params);


    /**
     * 创建事件动态
     */
    @POST("slyx/eventDynamic/createEventDynamic")
    Observable<BaseResponse<JSONObject>> createEventDynamic(@Body() Map<String, Object> param);


    /**
     * By its path, this runs in the opposite direction to
     * DescribeProjectChatGroupIdByProjectIdAndProjectEventId, going from a chat group to an event.
     * The id comes back inside the JSONObject payload and must be read by key.
     */
    @GET("slyx/event/describeEventIdByChatGroupId")
    Observable<BaseResponse<JSONObject>> describeEventIdByChatGroupId(@QueryMap() Map<String, Object> params);


    /**
     * A GET whose map becomes the query string. The template list arrives untyped inside the
     * JSONObject payload.
     */
    @GET("slyx/event/describeEventDynamicTemplateListByProjectId")
    Observable<BaseResponse<JSONObject>> describeEventDynamicTemplateListByProjectId(@QueryMap() Map<String, Object> params);

    /**
     * 查询项目联系人
     */
    @GET("slyx/project/member/DescribeProjectMemberByProjectIdAndTargetUserId")
    Observable<BaseResponse<JSONObject>> DescribeProjectMemberByProjectIdAndTargetUserId(@QueryMap() Map<String, Object> params);


    /**
     * 设置联系人管理员
     */
    @POST("slyx/project/member/SetProjectMemberAsAdministratorsByProjectIdAndProjectMemberId")
    Observable<BaseResponse<JSONObject>> SetProjectMemberAsAdministratorsByProjectIdAndProjectMemberId(@Body() Map<String, Object> param);



    /**
     * 设置为联系人
     */
    @POST("slyx/project/member/SetProjectMemberAsOrdinaryByProjectIdAndProjectMemberId")
    Observable<BaseResponse<JSONObject>> SetProjectMemberAsOwnerByProjectIdAndProjectMemberId(@Body() Map<String, Object> param);



    /**
     * 设置为服务方
     */
    @POST("slyx/project/member/SetProjectMemberAsWaiterByProjectIdAndProjectMemberId")
    Observable<BaseResponse<JSONObject>> SetProjectMemberAsWaiterByProjectIdAndProjectMemberId(@Body() Map<String, Object> param);



    /**
     * One of the role-setting POSTs under slyx/project/member that share one signature: a body map
     * sent to a path naming the role, answered by a JSONObject envelope.
     */
    @POST("slyx/project/member/SetProjectMemberAsWorkerByProjectIdAndProjectMemberId")
    Observable<BaseResponse<JSONObject>> SetProjectMemberAsWorkerByProjectIdAndProjectMemberId(@Body() Map<String, Object> param);


    /**
     * 查询项目成员
     */
    @GET("slyx/project/member/DescribeProjectMemberByProjectIdAndProjectMemberId")
    Observable<BaseResponse<JSONObject>> DescribeProjectMemberByProjectIdAndProjectMemberId(@QueryMap() Map<String, Object> params);


    /**
     * 事件完成
     */
    @POST("slyx/event/updateEventStateSuccess")
    Observable<BaseResponse<JSONObject>> updateEventStateSuccess(@Body() Map<String, Object> param);


    /**
     * 删除事件
     */
    @POST("slyx/event/deleteEvent")
    Observable<BaseResponse<JSONObject>> deleteEvent(@Body() Map<String, Object> param);


    /**
     * 新增点赞
     */
    @POST("slyx/dynamic/createDynamicLike")
    Observable<BaseResponse<ResponseData<Integer>>> createDynamicLike(@Body() Map<String, Object> param);


    /**
     * 取消点赞
     */

    @POST("slyx/dynamic/deleteDynamicLike")
    Observable<BaseResponse<JSONObject>> deleteDynamicLike(@Body() Map<String, Object> param);


    /**
     * 分页项目事件动态
     */
    @GET("slyx/eventDynamic/describeEventDynamicPageByProjectId")
    Observable<BaseResponse<JSONObject>> describeEventDynamicPageByProjectId(@QueryMap() Map<String, Object> params);


    /**
     * 项目查询项目分页动态图片
     */
    @GET("slyx/eventDynamic/describeEventDynamicPhotoPageByProjectId")
    Observable<BaseResponse<JSONObject>> describeEventDynamicPhotoPageByProjectId(@QueryMap() Map<String, Object> params);


    /**
     * 分页查询事件和时间动态
     */
    @GET("slyx/event/describeEventAndDynamicPageByProjectId")
    Observable<BaseResponse<JSONObject>> describeEventAndDynamicPageByProjectId(@QueryMap() Map<String, Object> params);


    /**
     * 创建评论
     */

    @POST("slyx/dynamic/createDynamicComment")
    Observable<BaseResponse<ResponseData<Long>>> createDynamicComment(@Body() Map<String, Object> param);


    /**
     * 删除评论
     */

    @POST("slyx/dynamic/deleteDynamicComment")
    Observable<BaseResponse<JSONObject>> deleteDynamicComment(@Body() Map<String, Object> param);


    /**
     * 删除事件动态
     */
    @POST("slyx/eventDynamic/deleteEventDynamic")
    Observable<BaseResponse<JSONObject>> deleteEventDynamic(@Body() Map<String, Object> param);


    /**
     * 查询事件动态详情
     */
    @GET("slyx/eventDynamic/describeEventDynamicDetail")
    Observable<BaseResponse<JSONObject>> describeEventDynamicDetail(@QueryMap() Map<String, Object> params);


    /**
     * 新增事件笔记本
     */
    @POST("slyx/event/createEventNote")
    Observable<BaseResponse<JSONObject>> createEventNote(@Body() Map<String, Object> params);


    /**
     * 删除事件笔记本
     */
    @POST("slyx/event/deleteEventNote")
    Observable<BaseResponse<JSONObject>> deleteEventNote(@Body() Map<String, Object> params);


    /**
     * 查询操作者创建者
     */
    @GET("slyx/event/describeEventExecutorCreateUser")
    Observable<BaseResponse<JSONObject>> describeEventExecutorCreateUser(@QueryMap() Map<String, Object> params);


    /**
     * 查询项目事件流程模板权限树
     */
    @GET("slyx/project/processTemplate/DescribeProjectProcessTemplateProcedureGlobalListByTemplateGlobalIdAndProcedureGlobalParentId")
    Observable<BaseResponse<JSONObject>> DescribeProjectProcessTemplateProcedureGlobalListByTemplateGlobalIdAndProcedureGlobalParentId(@QueryMap() Map<String, Object> params);


}
