/*
 * Holds app-wide constants and a few mutable shared values: message type tags, send and receive
 * states, user role strings, event keys, and page route paths. The route strings are handed to
 * ARouter by BaseDatadingActivity.startActivity and startActivityForResult. The userVO object is
 * read by the same activity's network handler to decide whether to load offline chat messages.
 * Fields without final, such as ACCOUNTID, the message tags and userVO, can be reassigned by any
 * code, so every reader sees whatever was stored last.
 */
package com.zenredex.shulianyixia.api;

import com.zenredex.shulianyixia.entities.UserVO;

public class Constant {
    /**
     * Starts as an empty string and is not final, so its content depends on whatever code last
     * assigned it.
     */
    public static String ACCOUNTID = "";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WXLAUNCHMINIPROGRAM = "YOUR_MINI_PROGRAM_ID";
    public static final int WXLAUNCHMINIPROGRAM_ENVIRONMENT = 0;//小程序版本分为开发版，正式版，体验版

    /**
     * These tags are non-final statics; code that tells message kinds apart should compare string
     * contents, since the values are plain literals such as "IMAGE".
     */
    public static String IMAGE = "IMAGE";  //图片消息标记
    public static String TEXT = "TEXT";   //文本消息标记
    public static String VOICE = "VOICE";  //语音消息标记
    public static String VIDEO = "VIDEO";  //视频消息标记

    /**
     * The seven states split into a send side (draft, going, succeeded, failed) and a receive side
     * (going, succeeded, failed); each value is a distinct string equal to its constant name.
     */
    public static String SEND_DRAFT = "SEND_DRAFT";  //草稿
    public static String SEND_GOING = "SEND_GOING";   //发送中
    public static String SEND_SUCCEED = "SEND_SUCCEED";  //发送成功
    public static String SEND_FAILED = "SEND_FAILED";  //发送失败
    public static String RECEIVE_GOING = "RECEIVE_GOING";  //接收中
    public static String RECEIVE_SUCCEED = "RECEIVE_SUCCEED";  //接收成功
    public static String RECEIVE_FAILED = "RECEIVE_FAILED";  //接收失败

    public static String CREATED = "CREATED";  //创建中
    /**
     * The sender and the receiver of the chat update broadcast must use this exact string for the
     * permission check to match.
     */
    public static final String PERMISSION_CHAT_UPDATE = "com.zenredex.shulianyixia.permission.CHAT_UPDATE";  //聊天页面消息更新广播的签名权限
    public static boolean isDebugARouter = true;//ARouter开关

    /**
     * A single shared instance for the whole process; BaseDatadingActivity only initialises
     * offline friend and group messages when getUserId() on this object is above 0.
     */
    public static UserVO userVO = new UserVO();//当前账户信息

    /**
     * Only the string value identifies the role; the numeric suffix in the constant name carries
     * no meaning of its own.
     */
    public static final String userType1 = "owner";//业主
    public static final String userType2 = "administrators";//业主委员会
    public static final String userType3 = "ordinary";//普通用户
    public static final String userType4 = "waiter";//服务管家
    public static final String userType5 = "worker";//工人

    /**
     * The three values 0, 1 and 2 are distinct, and 0 means nothing was chosen, so an int field
     * left at its default reads as unselected.
     */
    public static final int UN_CHOOSE = 0;//未选择
    public static final int HOUSEOWNER = 1;//业主
    public static final int OTHERS = 2;//其他

    /**
     * Event keys are matched by their string values, which differ in spelling from the constant
     * names; for example REFRESH_PROJECT_NAME is just "projectName".
     */
    public static final String FINISHNEWEVENTDETAIL = "finishNewEventDetail";//关闭NewEventDetailActivity Activity的rxbus通知

    public static final String REFRESH_PROJECT_EVENT_List = "refreshProjectEventList";//刷新项目任务列表

    public static final String REFRESH_DYNAMIX_LIST = "refreshDynamicList";//刷新动态任务列表

    public static final String REFRESH_MESSAGE_LIST = "refreshMessageList";//刷新信息模块列表

    public static final String REFRESH_PROJECT_NAME = "projectName";//刷新项目名称

    public static final String FINISH = "finish";//关闭当前Activity


    public static final String REFRESH_PROGRAMME = "refreshProgramme";//刷新日程
    public static final String REFRESH_UNREAD_COUNT = "refreshUnReadCount";//刷新未读消息
    public static final String REFRESH_USER_PARTNER = "refreshUserPartner";//刷新联系人信息

    /**
     * Each path is passed unchanged to ARouter.build by BaseDatadingActivity, so it must equal the
     * path the target activity is registered under. The last segment of a path need not match the
     * constant name: ACTIVITY_URL_VIDEO points to "/app/VideoActivity2".
     */
    public static final String ACTIVITY_URL_HOME = "/app/SimpleActivity";//首页
    public static final String ACTIVITY_URL_WEBVIEW = "/app/WebViewActivity";//网页
    public static final String ACTIVITY_URL_WEBVIEW2 = "/app/WebViewActivity2";//网页
    public static final String ACTIVITY_URL_LOGIN = "/app/LoginActivity";//登陆界面
    public static final String ACTIVITY_URL_REGISTER = "/app/RegisterActivity";//注册页面
    public static final String ACTIVITY_URL_FORGETPASSWORD = "/app/ForgetPasswordActivity";//忘记密码页面
    public static final String ACTIVITY_URL_SHARESLXY = "/app/ShareSlxyActivity";//分享页面
    public static final String ACTIVITY_URL_DYNAMICEVENT = "/app/EventDynamicActivity";//动态任务页面
    public static final String ACTIVITY_URL_DYNAMICSCORE = "/app/DynamicScoreActivity";//积分排行榜页面
    public static final String ACTIVITY_URL_EVENT = "/app/EventActivity";//任务页面
    public static final String ACTIVITY_URL_CHATGROUP = "/app/ChatGroupActivity";//聊天页面
    public static final String ACTIVITY_URL_CHATGROUPMEMBER = "/app/ChatGroupMemberActivity";//群聊组成员页面
    public static final String ACTIVITY_URL_CHANGENAME = "/app/ChangeNameActivity";//修改昵称页面
    public static final String ACTIVITY_URL_VISITINGCARD = "/app/VisitingActivity";//名片页面
    public static final String ACTIVITY_URL_PERSONALCENTER = "/app/PersonalCenterActivity";//个人中心页面
    public static final String ACTIVITY_URL_ANNOUNCEMENT = "/app/AnncouncementActivity";//公告详情页面
    public static final String ACTIVITY_URL_NEWEVENTDETAIL = "/app/NewEventDetailActivity";//项目详情页面
    public static final String ACTIVITY_URL_NEWMESSAGE = "/app/NewMessageActivity";//新消息页面
    public static final String ACTIVITY_URL_VIDEO = "/app/VideoActivity2";//视频播放页面
    public static final String ACTIVITY_URL_IMAGEPAGER = "/app/ImagePagerActivity";//浏览图片页面
    public static final String ACTIVITY_URL_PROCESSNODEACTIVITY = "/app/ProcessNodeDetailActivity";//流程节点详情页面
    public static final String ACTIVITY_URL_CHOOSEHOMETYPE = "/app/ChooseHomeTypeActivity";//选择家庭类型页面
    public static final String ACTIVITY_URL_SCHEDULEBUILE_LISTPROJECT = "/app/ScheduleBuileProjectListActivity";//建立私人日程-》项目列表页面
    public static final String ACTIVITY_URL_SCHEDULEBUILE = "/app/ScheduleBuileProjectDetailActivity";//建立项目日程页面
    public static final String ACTIVITY_URL_PROJECTDETAIL = "/app/ProjectDetailActivity";//项目详情页面
    public static final String ACTIVITY_URL_PROJECTDETAIL2 = "/app/ProjectDetailActivity2";//项目详情页面2
    public static final String ACTIVITY_URL_SCHEDULEBUILE_TIME = "/app/ScheduleBuileTimeActivity";//建立日程-》模板设置页面
    public static final String ACTIVITY_URL_PROJECTINFORMATION = "/app/ProjectInformationActivity";//项目资讯页面
    public static final String ACTIVITY_URL_PROJECTINFORMATIONDETAIL = "/app/ProjectInformationDetailActivity";//项目资讯详情页面
    public static final String ACTIVITY_URL_OFFLINEAPPLYRECORD = "/app/OfflineApplyRecordActivity";//离线申请记录页面
    public static final String ACTIVITY_URL_MESSAGELIST = "/app/MessageListActivity";//消息通知页面
    public static final String ACTIVITY_URL_MESSAGEGROUPLIST = "/app/MessageGroupListActivity";//消息通知-》按聊天组显示页面
    public static final String ACTIVITY_URL_CONTACT = "/app/ContactActivity";//联系人页面
    public static final String ACTIVITY_URL_CONTACTFRIENDDETAIL = "/app/ContactFriendDetailActivity";//朋友详情页面
    public static final String ACTIVITY_URL_MESSAGEMEMBERLIST= "/app/MessageMemberListActivity";//联系人-》项目组成员列表页面
    public static final String ACTIVITY_URL_MESSAGEGROUPMEMBERLIST= "/app/MessageGroupMemberListActivity";//联系人-》聊天组成员列表页面
    public static final String ACTIVITY_URL_ADDMEMBER= "/app/AddMemberDetailActivity";//新增成员页面
    public static final String ACTIVITY_URL_CONTACTMEMBER= "/app/ContactMemberDetailActivity";//联系人成员详情页面
    public static final String ACTIVITY_URL_EVENTPROJECT= "/app/EventProjectActivity";//任务-》项目任务列表页面
    public static final String ACTIVITY_URL_MYPROJECTLIST= "/app/MyProjectListActivity";//日程-》项目日程列表页面
    /**
     * Its path ends in ScheduleBuildTimeActivity, which is a different string from the
     * ScheduleBuileTimeActivity path in ACTIVITY_URL_SCHEDULEBUILE_TIME, so the two constants
     * route to different pages.
     */
    public static final String ACTIVITY_URL_PERSONTIMETABLE= "/app/ScheduleBuildTimeActivity";//日程-》生活日程页面
    public static final String ACTIVITY_URL_PROJECTMEMBER= "/app/ProjectMemberActivity";//项目成员列表页面
    public static final String ACTIVITY_URL_PROJECTMEMBERDETAIL= "/app/ProjectMemberDetailActivity";//项目成员详情页面
    public static final String ACTIVITY_URL_CHOOSEPROJECTLIST= "/app/ChooseProjectListActivity";//选择项目页面
    public static final String ACTIVITY_URL_CHOOSEFROMWORKLIST= "/app/ChooseFromworkListActivity";//选择流程服务页面
    public static final String ACTIVITY_URL_EVENTMEMBER= "/app/EventMemberActivity";//项目任务完成情况列表页面
    public static final String ACTIVITY_URL_PROJECTMEMBERCHOOSE= "/app/ProjectMemberChooseActivity";//选择项目成员页面


}
