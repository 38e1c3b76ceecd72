/*
 * Builds one shared Retrofit client for the app's HTTP API and exposes each server call as a
 * method that subscribes an observer the caller supplies. The private constructor assembles an
 * OkHttp client with three application interceptors, which run in the order they are added: a
 * bearer token is attached, the request is logged with the token masked, and then requests tagged
 * with a url_name header get their scheme, host and port replaced. getInstance creates the client
 * lazily, once, using double-checked locking. Each request method takes the cold Observable from
 * the generated ApiService and hands it to toSubscribe. toSubscribe runs the call on an IO thread
 * and delivers the results on the Android main thread.
 */
package com.zenredex.shulianyixia.retorfit;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.api.ApiService;
import com.zenredex.shulianyixia.api.AppApplication;
import com.zenredex.shulianyixia.entities.DateEntity;
import com.zenredex.shulianyixia.entities.DynamicScoreItem;
import com.zenredex.shulianyixia.entities.DynamicScroreUser;
import com.zenredex.shulianyixia.entities.ProjectEventEntity;
import com.zenredex.shulianyixia.entities.ResponseData;
import com.zenredex.shulianyixia.entities.ResponseList;
import com.zenredex.shulianyixia.entities.ResponsePage;
import com.zenredex.shulianyixia.entities.TaoBaoIp;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.SPUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A single instance serves all callers, and its interceptor chain and ApiService are built only
 * once. Changes here to headers, timeouts or the base URL therefore affect every request made
 * through this class.
 */
public class RetrofitUtil {
    /**
     * Only the connect timeout uses this value, in seconds. Read and write timeouts keep OkHttp's
     * defaults, so raising this gives a slow response no extra time.
     */
    public static final int DEFAULT_TIMEOUT = 15;     //超时时间

    /**
     * volatile makes the double-checked locking in getInstance correct. Without it, another thread
     * could see a non-null reference before the constructor's writes to mRetrofit and mApiService
     * are visible to it.
     */
    private volatile static RetrofitUtil mInstance;      //网络请求的单例对象
    /**
     * Used only in the constructor to create mApiService. Nothing in this class reads it
     * afterwards, and it is never exposed.
     */
    private Retrofit mRetrofit;                        //Retrofit实例
    /**
     * Generated implementation of ApiService. Each request method calls one of its methods to get
     * a cold Observable, and no HTTP call is made until toSubscribe subscribes to it.
     */
    private ApiService mApiService;                     //接口服务


    //构造函数中拿到Retrofit，拿到服务
    private RetrofitUtil() {
        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            // The logging interceptor runs after TokenInterceptor, so the request it prints
            // already carries the Authorization header. This callback masks that header before the
            // text reaches LogUtil.
            @Override
            public void log(String message) {
                //自定义打印，隐藏令牌
                if (message != null && message.startsWith("Authorization:")) {
                    // Only a line that starts exactly with "Authorization:" is replaced. The whole
                    // value is dropped, so the log shows that a token was sent but not its
                    // content. All other header and body lines pass through unchanged.
                    message = "Authorization: ██";
                }
                // HttpLoggingInterceptor calls log once per request line, header, body and status
                // line. One request therefore produces many entries carrying this prefix.
                LogUtil.Log("拦截器值==>>>>>" + message);
            }
        });
        // At BODY level the interceptor buffers and prints whole request and response bodies.
        // Multipart uploads from fileUpLoad and the file returned to updateApp pass through the
        // logger in full.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Interceptors added with addInterceptor run in insertion order, before OkHttp's own retry
        // and redirect stages. Each one sees the request as changed by the interceptors before it,
        // and the response as returned by those after it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The token is attached first, so the logger and the URL rewriter below see the request
        // with Authorization already added. A request tagged with url_name is skipped by
        // TokenInterceptor, so after its host is rewritten it goes out with no token from this
        // class.
        builder.addInterceptor(new TokenInterceptor());
        //添加日志拦截器
        builder.addInterceptor(loggingInterceptor);
        //添加动态转换URL拦截器
        builder.addInterceptor(chain -> {
            // Only a request that carries a url_name header is rebuilt here; any other request is
            // passed on untouched.
            Request oldRequest = chain.request();
            // This starts as the request's own URL. A url_name value other than baseUrl or
            // specialUrl therefore keeps the scheme, host and port unchanged, but the request
            // still goes through the rebuild and both log lines.
            HttpUrl newHttpUrl = oldRequest.url();
            // headers() returns every value for the name. If a request carries several url_name
            // headers, only the first one is used.
            List<String> urlNames = oldRequest.headers("url_name");
            // An empty list means the header is absent. That case, and only that case, takes the
            // unchanged path at the bottom.
            if (urlNames != null && urlNames.size() > 0) {
                String urlName = urlNames.get(0);
                if ("baseUrl".equals(urlName)) {
                    newHttpUrl = HttpUrl.parse("http://app.example/api/");
                } else if ("specialUrl".equals(urlName)) {
                    newHttpUrl = HttpUrl.parse("http://app.example/api/");
                }
                // port() reports the scheme's default when the URL gives none. For this http
                // address it logs 80, not -1.
                LogUtil.Log("测试调用接口=========" + newHttpUrl + "====" + newHttpUrl.scheme() + "===" + newHttpUrl.host() + "====" + newHttpUrl.port());
                // Only the scheme, host and port come from the target. The path, including the
                // /api/ prefix already resolved against the Retrofit base URL, and the query
                // string come from the original request. A target that differs only in its path
                // prefix would therefore leave the request path as it was.
                HttpUrl rebuiltHttpUrl = oldRequest.url()
                        .newBuilder()
                        .scheme(newHttpUrl.scheme())
                        .host(newHttpUrl.host())
                        .port(newHttpUrl.port())
                        .build();
                // The logging interceptor already printed the request before this interceptor ran.
                // This line is the only log output that shows the rewritten URL.
                LogUtil.Log("测试调用接口--------" + rebuiltHttpUrl);

                // newBuilder copies the original headers, so the url_name header itself is still
                // sent to the server with the rewritten request.
                Request rebuiltRequest = chain.request().newBuilder().url(rebuiltHttpUrl).build();
                // proceed passes the request on to OkHttp's network stages. The response travels
                // back out through the logging interceptor, which prints it.
                return chain.proceed(rebuiltRequest);
            } else {
                //不进行更改URL
                return chain.proceed(oldRequest);
            }

        });
        //超时时间
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        //构造Retrofit
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("http://app.example/api/")
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        //根据Retrofit拿到服务
        mApiService = mRetrofit.create(ApiService.class);
    }

    //双重检查锁，拿到单例
    public static RetrofitUtil getInstance() {
        // The unsynchronized first check lets every call after initialization return without
        // taking the lock.
        if (mInstance == null) {
            synchronized (RetrofitUtil.class) {
                // The second check, inside the lock, stops two threads that both passed the first
                // check from each building a client. Only the first thread to enter constructs it.
                if (mInstance == null) {
                    mInstance = new RetrofitUtil();
                }
            }
        }
        // Every caller on every thread gets the same instance, and the constructor runs at most
        // once per class loader.
        return mInstance;
    }

    /**
     * 切换线程及添加订阅者的方法
     *
     * @param observable
     * @param observer
     * @param <T>
     */
    private <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> observer) {
        //网络请求的线程
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                //生命周期和回调所在的线程
                .observeOn(AndroidSchedulers.mainThread())
                //添加订阅者
                .subscribe(observer);
    }


    /**
     * 用户登录接口
     *
     * @param map
     * @param observer
     */
    public void login(Map<String, Object> map, BaseSubscriber<Response<ResponseBody>> observer) {
        // The observer gets the raw Retrofit Response. onNext fires for any HTTP status, 4xx and
        // 5xx included, and the observer can read the status and headers itself; only network or
        // I/O failures reach onError. Through toSubscribe the call runs on Schedulers.io() and its
        // callbacks run on the main thread, so the observer may update views directly.
        toSubscribe(mApiService.login(map), observer);
    }


    /**
     * 获取用户信息接口
     *
     * @param observer
     */
    public void getUserInfo(BaseSubscriber<ResponseBody> observer) {
        // No parameters are sent. The only per-user input this class adds is the Authorization
        // header, which TokenInterceptor attaches when the request has no url_name header.
        toSubscribe(mApiService.getUserInfo(), observer);
    }

    /**
     * 登录聊天
     *
     * @param hashMap
     * @param observer
     */
    public void loginChat(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        // The Observable here carries only the converted body, produced by
        // CustomGsonConverterFactory. An HTTP error status therefore arrives in onError as an
        // HttpException, not in onNext. This holds for every wrapper below whose observer is typed
        // BaseResponse.
        toSubscribe(mApiService.loginChat(hashMap), observer);
    }

    /**
     * 创建/更新会话
     *
     * @param hashMap
     * @param observer
     */
    public void createSession(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // The wrapper subscribes at once and returns nothing. To cancel a call that is still
        // running, dispose the observer that was passed in. Because of
        // unsubscribeOn(Schedulers.io()), the OkHttp call is then cancelled on an IO thread rather
        // than on the caller's thread.
        toSubscribe(mApiService.createSession(hashMap), observer);
    }


    /**
     * 查询用户好友列表
     *
     * @param hashMap
     * @param observer
     */
    public void describeFriendsByAccountId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        // A DisposableObserver accepts only one subscription. Pass a fresh observer to each call
        // instead of reusing one across this or any other wrapper.
        toSubscribe(mApiService.describeFriendsByAccountId(hashMap), observer);
    }


    /**
     * 发送消息
     *
     * @param hashMap
     * @param observer
     */
    public void sendMessage(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        // The map is handed straight to ApiService. This class checks no keys, values or nulls in
        // it.
        toSubscribe(mApiService.sendMessage(hashMap), observer);
    }

    /**
     * 发送普通群消息
     *
     * @param hashMap
     * @param observer
     */
    public void sendMemberMessage(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.sendMemberMessage(hashMap), observer);
    }

    /**
     * 发送组合群消息
     *
     * @param hashMap
     * @param observer
     */
    public void sendGroupMessage(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        // Group and member message variants differ only in which ApiService method they call.
        // Their results reach the observer through the same toSubscribe path and on the same main
        // thread.
        toSubscribe(mApiService.sendGroupMessage(hashMap), observer);
    }

    /**
     * @param hashMap
     * @param observer
     */
    public void sendGroupMemberMessage(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.sendGroupMemberMessage(hashMap), observer);
    }

    /**
     * @param hashMap
     * @param observer
     */
    public void describeProMeberChatId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.describeProMeberChatId(hashMap), observer);
    }

    /**
     * 上传文件
     * @param bizType
     * @param file
     * @param observer
     */
    public void fileUpLoad(String bizType,MultipartBody.Part file, DisposableObserver<Response<ResponseBody>> observer) {
        // This accepts any DisposableObserver, not just BaseSubscriber. Like login, it receives
        // the raw Response, so the observer must check the status code itself. bizType travels
        // alongside the multipart part.
        toSubscribe(mApiService.fileUpLoad(bizType,file), observer);
    }

    /**
     *@param hashMap
     * @param observer
     */
    public void getUserByAccount(Map<String, Object> hashMap, DisposableObserver<Response<ResponseBody>> observer) {
        // Same raw-Response shape as fileUpLoad. An error status reaches onNext, not onError.
        toSubscribe(mApiService.getUserByAccount(hashMap), observer);
    }

    /**
     * 添加好友申请
     *
     * @param hashMap
     * @param observer
     */
    public void applyFriendByAccount(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // Applying again with the same map makes a new, independent request. This class keeps no
        // record of earlier calls.
        toSubscribe(mApiService.applyFriendByAccount(hashMap), observer);
    }

    /**
     * 查询离线好友申请消息未读数
     *
     * @param hashMap
     * @param observer
     */
    public void describeOfflineApplyMsgCount(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.describeOfflineApplyMsgCount(hashMap), observer);
    }

    /**
     * 查询离线好友申请消息（分页）
     *
     * @param hashMap
     * @param observer
     */
    public void describeFriendApplyMsgByPage(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // Paging values travel inside the map. This class adds none and keeps no page state
        // between calls.
        toSubscribe(mApiService.describeFriendApplyMsgByPage(hashMap), observer);
    }

    /**
     * @param hashMap
     * @param observer
     */
    public void agreeApply(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // Accept and reject go to separate endpoints. Calls made back to back run concurrently on
        // the IO scheduler and may finish in either order, so when order matters, start the second
        // call from the first call's onNext.
        toSubscribe(mApiService.agreeApply(hashMap), observer);
    }

    /**
     * @param hashMap
     * @param observer
     */
    public void agreeGroupApply(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.agreeGroupApply(hashMap), observer);
    }

    /**
     * @param hashMap
     * @param observer
     */
    public void rejectGroupApply(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.rejectGroupApply(hashMap), observer);
    }

    /**
     * @param hashMap
     * @param observer
     */
    public void rejectApply(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // Same shape as agreeApply. The result arrives as a BaseResponse body, and an error status
        // surfaces as onError.
        toSubscribe(mApiService.rejectApply(hashMap), observer);
    }

    /**
     * @param hashMap
     * @param observer
     */
    public void describeProjectPageListByCurrentUser(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.describeProjectPageListByCurrentUser(hashMap), observer);
    }

    /**
     * 分页获取群聊
     *
     * @param hashMap
     * @param observer
     */
    public void describeGroupByPage(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.describeGroupByPage(hashMap), observer);
    }

    /**
     * 获取会话列表
     *
     * @param hashMap
     * @param observer
     */
    public void describeSessionList(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // The session list is fetched fresh on each call. Nothing is cached here, so consecutive
        // calls can return different lists.
        toSubscribe(mApiService.describeSessionList(hashMap), observer);
    }

    /**
     * 分页查询好友历史消息
     *
     * @param hashMap
     * @param observer
     */
    public void describeMsgByPage(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.describeMsgByPage(hashMap), observer);
    }

    /**
     * 分页获取群聊历史消息
     *
     * @param hashMap
     * @param observer
     */
    public void describeGroupMsgByPage(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.describeGroupMsgByPage(hashMap), observer);
    }

    /**
     * 会话更新
     *
     * @param hashMap
     * @param observer
     */
    public void updateSession(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.updateSession(hashMap), observer);
    }

    /**
     * 删除消息会话
     *
     * @param hashMap
     * @param observer
     */
    public void deleteSession(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // An updateSession and a deleteSession issued together are not ordered relative to each
        // other, for the same reason as the apply calls above.
        toSubscribe(mApiService.deleteSession(hashMap), observer);
    }

    /**
     * 获取专业人员会话ID
     *
     * @param hashMap
     * @param observer
     */
    public void createProMeberSession(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.createProMeberSession(hashMap), observer);
    }

    /**
     * 日程事件事件列表
     *
     * @param hashMap
     * @param observer
     */
    public void describeScheduleEventList(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.describeScheduleEventList(hashMap), observer);
    }

    /**
     * 查询事件详情
     *
     * @param hashMap
     * @param observer
     */
    public void describeEventDetail(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        // Through toSubscribe, onError also fires on the main thread, so an error handler may
        // touch the UI just as onNext may.
        toSubscribe(mApiService.describeEventDetail(hashMap), observer);
    }

    /**
     * 查询用户在所有项目下任务动态列表
     *
     * @param hashMap
     * @param observer
     */
    public void describeEventDynamicPageByUserId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.describeEventDynamicPageByUserId(hashMap), observer);
    }

    /**
     * 查询动态附件与评论内容
     *
     * @param hashMap
     * @param observer
     */
    public void describeEventDynamicDetail(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.describeEventDynamicDetail(hashMap), observer);
    }

    /**
     * 查询项目的下一级工段列表
     *
     * @param hashMap
     * @param observer
     */
    public void DescribeProjectProcessTemplateProcedureListByProjectIdAndProcedureParentId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        // Each wrapper calls the ApiService method of the same name. Changing a signature there
        // means changing the matching wrapper here.
        toSubscribe(mApiService.DescribeProjectProcessTemplateProcedureListByProjectIdAndProcedureParentId(hashMap), observer);
    }

    /**
     * 获取用户下的模拟装修项目列表
     *
     * @param hashMap
     * @param observer
     */
    public void DescribeSimulatedRenovationProjectPageListByCurrentUser(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.DescribeSimulatedRenovationProjectPageListByCurrentUser(hashMap), observer);
    }

    /**
     * 查询可用的项目流程模板
     *
     * @param hashMap
     * @param observer
     */
    public void DescribeProjectProcessTemplateGlobalList(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.DescribeProjectProcessTemplateGlobalList(hashMap), observer);
    }


    /**
     * 查询模板的下一级工段列表
     *
     * @param hashMap
     * @param observer
     */
    public void DescribeProjectProcessTemplateProcedureGlobalListByTemplateGlobalIdAndProcedureGlobalParentId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.DescribeProjectProcessTemplateProcedureGlobalListByTemplateGlobalIdAndProcedureGlobalParentId(hashMap), observer);
    }

    /**
     * 创建项目
     *
     * @param hashMap
     * @param observer
     */
    public void CreateProjectByProjectProcessTemplateGlobalIdAndSimulatedRenovationProjectId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        // A failed create reaches onError once. This class does not resubmit, so any retry
        // decision belongs to the caller.
        toSubscribe(mApiService.CreateProjectByProjectProcessTemplateGlobalIdAndSimulatedRenovationProjectId(hashMap), observer);
    }

    /**
     * 查询项目成员列表
     *
     * @param hashMap
     * @param observer
     */
    public void DescribeProjectMemberListByProjectId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.DescribeProjectMemberListByProjectId(hashMap), observer);
    }

    /**
     * 获取项目下的群聊
     *
     * @param hashMap
     * @param observer
     */
    public void DescribeProjectChatGroupListByProjectId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.DescribeProjectChatGroupListByProjectId(hashMap), observer);
    }

    /**
     * 获取群聊成员
     *
     * @param hashMap
     * @param observer
     */
    public void describeGroupMembersByGrpId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.describeGroupMembersByGrpId(hashMap), observer);
    }

    /**
     * 删除好友
     *
     * @param hashMap
     * @param observer
     */
    public void deleteFriend(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.deleteFriend(hashMap), observer);
    }


    /**
     * 查询项目成员信息
     *
     * @param hashMap
     * @param observer
     */
    public void DescribeProjectMemberByProjectIdAndProjectMemberId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        // Both member lookups take their ids from the map. Which ids are used depends only on the
        // entries the caller puts in it.
        toSubscribe(mApiService.DescribeProjectMemberByProjectIdAndProjectMemberId(hashMap), observer);
    }

    /**
     * 查询项目成员信息
     *
     * @param hashMap
     * @param observer
     */
    public void DescribeProjectMemberByProjectIdAndTargetUserId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.DescribeProjectMemberByProjectIdAndTargetUserId(hashMap), observer);
    }

    /**
     * 查询项目成员标签列表
     *
     * @param hashMap
     * @param observer
     */
    public void DescribeProjectMemberTagConfigList(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.DescribeProjectMemberTagConfigList(hashMap), observer);
    }

    /**
     * 创建项目成员标签
     *
     * @param hashMap
     * @param observer
     */
    public void CreateProjectMemberTag(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.CreateProjectMemberTag(hashMap), observer);
    }

    /**
     * 删除项目成员标签
     *
     * @param hashMap
     * @param observer
     */
    public void DeleteProjectMemberTagByProjectIdAndProjectMemberId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.DeleteProjectMemberTagByProjectIdAndProjectMemberId(hashMap), observer);
    }

    /**
     * 设置项目成员为所有者
     *
     * @param hashMap
     * @param observer
     */
    public void SetProjectMemberAsOwnerByProjectIdAndProjectMemberId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        // Each role setter sends a single request. The class holds no member data, so a view that
        // shows roles must reload them from the server to see the change.
        toSubscribe(mApiService.SetProjectMemberAsOwnerByProjectIdAndProjectMemberId(hashMap), observer);
    }

    /**
     * 设置项目成员为管理员
     *
     * @param hashMap
     * @param observer
     */
    public void SetProjectMemberAsAdministratorsByProjectIdAndProjectMemberId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.SetProjectMemberAsAdministratorsByProjectIdAndProjectMemberId(hashMap), observer);
    }

    /**
     * 设置项目成员为工人
     *
     * @param hashMap
     * @param observer
     */
    public void SetProjectMemberAsWorkerByProjectIdAndProjectMemberId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.SetProjectMemberAsWorkerByProjectIdAndProjectMemberId(hashMap), observer);
    }

    /**
     * 设置为专业人员
     *
     * @param hashMap
     * @param observer
     */
    public void SetProjectMemberAsWaiterByProjectIdAndProjectMemberId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.SetProjectMemberAsWaiterByProjectIdAndProjectMemberId(hashMap), observer);
    }

    /**
     * 删除项目成员
     *
     * @param hashMap
     * @param observer
     */
    public void DeleteProjectMemberByProjectIdAndProjectMemberId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        // Deletion goes through the same toSubscribe path. Disposing the observer before the
        // response arrives cancels the HTTP call but cannot tell whether the server already
        // applied it.
        toSubscribe(mApiService.DeleteProjectMemberByProjectIdAndProjectMemberId(hashMap), observer);
    }

    /**
     * 获取项目流程动态列表
     *
     * @param hashMap
     * @param observer
     */
    public void describeEventAndDynamicPageByProjectId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.describeEventAndDynamicPageByProjectId(hashMap), observer);
    }

    /****
     *  查询任务动态模板
     * @param hashMap
     * @param observer
     */
    public void describeEventDynamicTemplateListByProjectId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.describeEventDynamicTemplateListByProjectId(hashMap), observer);
    }

    /****
     *  根据项目id获取项目信息
     * @param hashMap
     * @param observer
     */
    public void DescribeProjectById(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.DescribeProjectById(hashMap), observer);
    }

    /****
     *  修改项目的项目名称
     * @param hashMap
     * @param observer
     */
    public void updateProjectNameById(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        // The new name is read only from the map. This class neither trims nor validates it.
        toSubscribe(mApiService.updateProjectNameById(hashMap), observer);
    }
    /**
     * 分页查询项目下动态
     *
     * @param hashMap
     * @param observer
     */
    public void describeEventDynamicPageByProjectId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.describeEventDynamicPageByProjectId(hashMap), observer);
    }

    /**
     * 分页查询事件下动态
     *
     * @param hashMap
     * @param observer
     */
    public void describeEventDynamicPageByEventId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {

        toSubscribe(mApiService.describeEventDynamicPageByEventId(hashMap), observer);
    }

    /**
     * 分页查询项目图册
     *
     * @param hashMap
     * @param observer
     */
    public void describeEventDynamicPhotoPageByProjectId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.describeEventDynamicPhotoPageByProjectId(hashMap), observer);
    }

    /**
     * 修改更新表单内容
     *
     * @param params
     * @param observer
     */
    public void updateEventFormContent(
            RequestBody params, BaseSubscriber<BaseResponse<JSONObject>> observer
    ) {
        // This takes a prebuilt RequestBody instead of a map, so the caller sets the content type
        // and encoding. At BODY level the logger prints this body in full.
        toSubscribe(mApiService.updateEventFormContent(params), observer);
    }

    /**
     * 修改事件
     *
     * @param hashMap
     * @param observer
     */
    public void updateEvent(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // updateEvent and updateEventUser are separate requests with no ordering between them when
        // both are issued at once.
        toSubscribe(mApiService.updateEvent(hashMap), observer);
    }

    /**
     * 变更事件的用户关联关系
     *
     * @param hashMap
     * @param observer
     */
    public void updateEventUser(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.updateEventUser(hashMap), observer);
    }

    /**
     * 查询工期数据
     *
     * @param hashMap
     * @param observer
     */
    public void describeExecutorSchedule(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<ResponseList<DateEntity>>> observer) {
        // The observer is typed BaseResponse<ResponseList<DateEntity>>, so the converter must
        // produce that typed list rather than a JSONObject. The type parameter has to match the
        // Observable that ApiService declares, or toSubscribe will not compile.
        toSubscribe(mApiService.describeExecutorSchedule(hashMap), observer);
    }

    /**
     * 创建事件
     *
     * @param hashMap
     * @param observer
     */
    public void createEvent(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.createEvent(hashMap), observer);
    }

    /**
     * 创建事件备注
     *
     * @param hashMap
     * @param observer
     */
    public void createEventNote(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.createEventNote(hashMap), observer);
    }


    /**
     * 删除事件备注
     *
     * @param hashMap
     * @param observer
     */
    public void deleteEventNote(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.deleteEventNote(hashMap), observer);
    }


    /**
     * 创建项目成员
     *
     * @param hashMap
     * @param observer
     */
    public void createProjectMember(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.createProjectMember(hashMap), observer);
    }

    /**
     * 点赞
     *
     * @param hashMap
     * @param observer
     */
    public void createDynamicLike(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<ResponseData<Integer>>> observer) {
        // The like call emits ResponseData<Integer> and the comment call below emits
        // ResponseData<Long>. ApiService fixes these types, and observers must match them exactly.
        toSubscribe(mApiService.createDynamicLike(hashMap), observer);
    }

    /**
     * 新增动态评论
     *
     * @param hashMap
     * @param observer
     */
    public void createDynamicComment(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<ResponseData<Long>>> observer) {
        toSubscribe(mApiService.createDynamicComment(hashMap), observer);
    }


    /**
     * 取消点赞
     *
     * @param hashMap
     * @param observer
     */
    public void deleteDynamicLike(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // Liking and unliking are independent requests. Rapid toggles can complete out of order,
        // because each runs on its own IO-scheduler subscription.
        toSubscribe(mApiService.deleteDynamicLike(hashMap), observer);
    }

    /**
     * 删除事件动态
     *
     * @param hashMap
     * @param observer
     */
    public void deleteEventDynamic(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.deleteEventDynamic(hashMap), observer);
    }


    /**
     * 查询动态评分字段定义列表
     *
     * @param observer
     */
    public void getDynamicScoreList(BaseSubscriber<BaseResponse<ResponseList<DynamicScoreItem>>> observer) {
        // No map is sent. The request still passes through all three interceptors, including
        // TokenInterceptor's header, unless it carries url_name.
        toSubscribe(mApiService.getDynamicScoreList(), observer);
    }

    /**
     * 查询用户的动态评分记录
     *
     * @param hashMap
     * @param observer
     */
    public void getUserDynamicScoreList(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<ResponseList<DynamicScroreUser>>> observer) {
        toSubscribe(mApiService.getUserDynamicScoreList(hashMap), observer);
    }

    /**
     * 创建动态评分记录
     *
     * @param hashMap
     * @param observer
     */
    public void batchCreateDynamicScore(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<ResponseData<Object>>> observer) {
        // The result is typed ResponseData<Object>, so onNext gets an untyped payload that the
        // observer must cast or inspect.
        toSubscribe(mApiService.batchCreateDynamicScore(hashMap), observer);
    }

    /**
     * 根据项目Id和项目流程Id获取群聊Id
     *
     * @param hashMap
     * @param observer
     */
    public void DescribeProjectChatGroupIdByProjectIdAndProjectEventId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.DescribeProjectChatGroupIdByProjectIdAndProjectEventId(hashMap), observer);
    }

    /**
     * 查询群聊
     *
     * @param hashMap
     * @param observer
     */
    public void describeGroupById(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.describeGroupById(hashMap), observer);
    }

    /**
     * 创建动态
     *
     * @param hashMap
     * @param observer
     */
    public void createEventDynamic(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // Creating a dynamic does not refresh any list here. Callers must query the dynamic pages
        // again to see the new entry.
        toSubscribe(mApiService.createEventDynamic(hashMap), observer);
    }

    /**
     * 删除事件
     *
     * @param hashMap
     * @param observer
     */
    public void deleteEvent(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.deleteEvent(hashMap), observer);
    }

    /**
     * 查询用户的日程标记
     *
     * @param hashMap
     * @param observer
     */
    public void describeScheduleMarkByUserId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.describeScheduleMarkByUserId(hashMap), observer);
    }

    /**
     * 发送重置密码短信
     *
     * @param hashMap
     * @param observer
     */
    public void SendResetPasswordSMS(Map<String, Object> hashMap, BaseSubscriber<Response<ResponseBody>> observer) {
        // This and the account calls that follow use raw Response observers. onNext fires even for
        // error statuses, so the observer must read the status and body itself.
        toSubscribe(mApiService.SendResetPasswordSMS(hashMap), observer);
    }

    /**
     * 重置密码
     *
     * @param hashMap
     * @param observer
     */
    public void ResetPersonalPasswordByPhone(Map<String, Object> hashMap, BaseSubscriber<Response<ResponseBody>> observer) {
        toSubscribe(mApiService.ResetPersonalPasswordByPhone(hashMap), observer);
    }


    /**
     * 发送验证码
     * @param hashMap
     * @param observer
     */
    public void SendRegistrationSMS(Map<String, Object> hashMap, BaseSubscriber<Response<ResponseBody>> observer) {
        toSubscribe(mApiService.SendRegistrationSMS(hashMap), observer);
    }

    /**
     * 通过手机号创建用户
     * @param hashMap
     * @param observer
     */
    public void CreatePersonalByPhone(Map<String, Object> hashMap, BaseSubscriber<Response<ResponseBody>> observer) {
        // Like the other account calls, the status check is left to the observer. A 4xx response
        // is delivered to onNext.
        toSubscribe(mApiService.CreatePersonalByPhone(hashMap), observer);
    }

    /**
     * 上传用户头像
     * @param hashMap
     * @param observer
     */
    public void ModifyUserAvatar(Map<String, Object> hashMap, BaseSubscriber<Response<ResponseBody>> observer) {
        toSubscribe(mApiService.ModifyUserAvatar(hashMap), observer);
    }

    /**
     * 修改昵称
     * @param hashMap
     * @param observer
     */
    public void ModifyNickname(Map<String, Object> hashMap, BaseSubscriber<Response<ResponseBody>> observer) {
        toSubscribe(mApiService.ModifyNickname(hashMap), observer);
    }

    /**
     * 获取更新文件
     * @param observer
     */
    public void updateApp(String token,  BaseSubscriber<Response<ResponseBody>> observer) {
        // The token passed in goes to ApiService as an argument. TokenInterceptor still adds its
        // own Authorization header unless the request carries url_name.
        toSubscribe(mApiService.updateApp(token), observer);
    }

    /**
     * 事件处理完成
     * @param hashMap
     * @param observer
     */
    public void updateEventStateSuccess(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // The state change is sent as a single request. On success, the new state comes back only
        // through the observer's onNext.
        toSubscribe(mApiService.updateEventStateSuccess(hashMap), observer);
    }

    /**
     * 删除项目
     *
     * @param hashMap
     * @param observer
     */
    public void DeleteProjectById(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.DeleteProjectById(hashMap), observer);
    }


    /**
     * 查询事件的执行人与创建人
     * @param hashMap
     * @param observer
     */
    public void describeEventExecutorCreateUser(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.describeEventExecutorCreateUser(hashMap), observer);
    }

    /**
     * 分页查询项目事件
     * @param hashMap
     * @param observer
     */
    public void describeEventPageByProjectId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<ResponsePage<ProjectEventEntity>>> observer) {
        // Delivers a typed ResponsePage<ProjectEventEntity> instead of a JSONObject, so the
        // observer gets page data already converted.
        toSubscribe(mApiService.describeEventPageByProjectId(hashMap), observer);
    }

    /** 检查合作伙伴是否存在 */
    public void checkPartnerExist(Map<String, Object> hashMap,
                                    BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // The existence result comes back in the BaseResponse body. An HTTP error status goes to
        // onError, not to a "not found" onNext.
        toSubscribe(mApiService.checkPartnerExist(hashMap), observer);
    }
    /** 查询收益 */
    public void describeProfitByUid(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.describeProfitByUid(hashMap), observer);
    }

    /**
     * 根据chatGroupId 获得事件信息
     * @param hashMap
     * @param observer
     */
    public void describeEventIdByChatGroupId(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        toSubscribe(mApiService.describeEventIdByChatGroupId(hashMap), observer);
    }
    /**
     * 获得用户的项目权限
     * @param hashMap
     * @param observer
     */
    public void UserProjectAuthority(Map<String, Object> hashMap, BaseSubscriber<BaseResponse<JSONObject>> observer) {
        // Authority data is fetched per call and not stored. Repeated checks mean repeated
        // requests.
        toSubscribe(mApiService.UserProjectAuthority(hashMap), observer);
    }

    /**
     * 获得ip 运营商类型
     * @param observer
     */
    public void getIpOperatorType( BaseSubscriber<BaseResponse<TaoBaoIp>> observer) {
        // Takes no arguments and delivers a BaseResponse<TaoBaoIp>. It shares this client, so the
        // same interceptors and the 15-second connect timeout apply.
        toSubscribe(mApiService.getIpOperatorType(), observer);
    }

    /**
     * 检测发现
     * @param observer
     */
    public void checkDiscover( BaseSubscriber<Response<ResponseBody>> observer) {
        // Raw-Response observer. onNext receives the response for any HTTP status.
        toSubscribe(mApiService.checkDiscover(), observer);
    }


    /**
     * 根据用户Id获取用户信息
     *
     * @param hashMap
     * @param observer
     */
    public void DescribeUserByUserId(Map<String, Object> hashMap, DisposableObserver<Response<ResponseBody>> observer) {
        // Like getUserByAccount, this accepts any DisposableObserver and receives the raw
        // Response.
        toSubscribe(mApiService.DescribeUserByUserId(hashMap), observer);
    }

    /**
     * Token 拦截器，未指定url_name的请求附加令牌
     */
    public class TokenInterceptor implements Interceptor {
        /**
         * The token is read from SPUtils on each request, not cached. A token stored after login
         * applies from the next request on, without rebuilding the client.
         */
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // The builder starts as a copy of the original, so a request that gets no header goes
            // on equivalent to the one that came in.
            Request.Builder builder = originalRequest.newBuilder();
            // Whether url_name is present, not its value, decides this. Any url_name value
            // suppresses the token, even one the rewriter does not recognise.
            List<String> urlNames = originalRequest.headers("url_name");

            if (urlNames == null || urlNames.size() <= 0) {
                // addHeader appends rather than replaces. An Authorization header already on the
                // request would be sent alongside this one.
                builder.addHeader("Authorization", "Bearer " + (String) SPUtils.get(AppApplication.getContext(), "token", ""));
            }

            // The request, with or without the new header, goes next to the logging interceptor,
            // which masks the header in its output.
            return chain.proceed(builder.build());
        }
    }

}
