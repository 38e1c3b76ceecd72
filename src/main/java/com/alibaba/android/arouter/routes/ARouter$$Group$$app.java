/*
 * Fills a caller-supplied map with the routes of the "app" group. Each key is a route path string,
 * and each value is a RouteMeta that marks the route as an ACTIVITY and names the activity class
 * to open. The class keeps no state, and each call to loadInto writes the same 47 entries into
 * whatever map it receives, so that map is the only thing shared with the caller. A caller
 * resolves a path by looking up the exact key string and then reads the destination class, path
 * and group from the RouteMeta. Calling it more than once simply overwrites the same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenredex.shulianyixia.activitys.AddMemberActivity;
import com.zenredex.shulianyixia.activitys.AnnouncementActivity;
import com.zenredex.shulianyixia.activitys.BuildNewEventActivity;
import com.zenredex.shulianyixia.activitys.ChangeNameActivity;
import com.zenredex.shulianyixia.activitys.ChatGroupMemberActivity;
import com.zenredex.shulianyixia.activitys.ChooseFormworkListActivity;
import com.zenredex.shulianyixia.activitys.ChooseHomeTypeActivity;
import com.zenredex.shulianyixia.activitys.ChooseProjectListActivity;
import com.zenredex.shulianyixia.activitys.ContactFriendDetailActivity;
import com.zenredex.shulianyixia.activitys.ContactMemberDetailActivity;
import com.zenredex.shulianyixia.activitys.ContactPersonActivity;
import com.zenredex.shulianyixia.activitys.CreateProjectListActivity;
import com.zenredex.shulianyixia.activitys.DynamicScoreActivity;
import com.zenredex.shulianyixia.activitys.EventDynamicActivity;
import com.zenredex.shulianyixia.activitys.EventMemberActivity;
import com.zenredex.shulianyixia.activitys.ForgetPasswordActivity;
import com.zenredex.shulianyixia.activitys.HomeActivity;
import com.zenredex.shulianyixia.activitys.ImagePagerActivity;
import com.zenredex.shulianyixia.activitys.LoginActivity;
import com.zenredex.shulianyixia.activitys.MessageGroupListActivity;
import com.zenredex.shulianyixia.activitys.MessageGroupMemberListActivity;
import com.zenredex.shulianyixia.activitys.MessageListActivity;
import com.zenredex.shulianyixia.activitys.MessageMemberListActivity;
import com.zenredex.shulianyixia.activitys.MineEventDetailActivity;
import com.zenredex.shulianyixia.activitys.MyGroupChatActivity;
import com.zenredex.shulianyixia.activitys.MyProjectListActivity;
import com.zenredex.shulianyixia.activitys.NewEventDetailActivity;
import com.zenredex.shulianyixia.activitys.NewMessageActivity;
import com.zenredex.shulianyixia.activitys.OffLineApplyRecordActivity;
import com.zenredex.shulianyixia.activitys.PersonalCenterActivity;
import com.zenredex.shulianyixia.activitys.PersonalTimetableActivity;
import com.zenredex.shulianyixia.activitys.ProcessNodeActivity;
import com.zenredex.shulianyixia.activitys.ProjectDetailActivity;
import com.zenredex.shulianyixia.activitys.ProjectDetailActivity2;
import com.zenredex.shulianyixia.activitys.ProjectInformationActivity;
import com.zenredex.shulianyixia.activitys.ProjectInformationDetailActivity;
import com.zenredex.shulianyixia.activitys.ProjectMemberActivity;
import com.zenredex.shulianyixia.activitys.ProjectMemberChooseActivity;
import com.zenredex.shulianyixia.activitys.ProjectMemberDetailActivity;
import com.zenredex.shulianyixia.activitys.PublishDynamicDetaiActivity;
import com.zenredex.shulianyixia.activitys.RegisterActivity;
import com.zenredex.shulianyixia.activitys.ScheduleBuildTimeActivity;
import com.zenredex.shulianyixia.activitys.ShareSlxyActivity;
import com.zenredex.shulianyixia.activitys.VideoActivity2;
import com.zenredex.shulianyixia.activitys.VisitingCardActivity;
import com.zenredex.shulianyixia.activitys.WebViewActivity;
import com.zenredex.shulianyixia.activitys.WebViewActivity2;

import java.util.Map;

/**
 * Has no fields and no constructor logic, so any instance behaves the same. Its only contract is
 * the IRouteGroup method that writes routes into a given map.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Load route meta data into input
   *
   * @param atlas input
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry has the same shape. The map key is the path in its original capitalisation, and
    // the third argument repeats that path in lower case. The group is "app", which matches the
    // /app/ prefix. The parameter-type map is null, and the last two ints are -1 and
    // Integer.MIN_VALUE (-2147483648). Keys are matched with String.equals, so
    // "/app/AddMemberDetailActivity" finds this entry but "/app/addmemberdetailactivity" does not.
    // The key names AddMemberDetail while the target is AddMemberActivity, because lookups go by
    // key, never by class name.
    atlas.put("/app/AddMemberDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AddMemberActivity.class, "/app/addmemberdetailactivity", "app", null, -1, -2147483648));
    // The key is spelled "/app/AnncouncementActivity" and must be used exactly like that to reach
    // AnnouncementActivity.
    atlas.put("/app/AnncouncementActivity", RouteMeta.build(RouteType.ACTIVITY, AnnouncementActivity.class, "/app/anncouncementactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ChangeNameActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeNameActivity.class, "/app/changenameactivity", "app", null, -1, -2147483648));
    // The path and the class name differ here: "/app/ChatGroupActivity" opens MyGroupChatActivity.
    atlas.put("/app/ChatGroupActivity", RouteMeta.build(RouteType.ACTIVITY, MyGroupChatActivity.class, "/app/chatgroupactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ChatGroupMemberActivity", RouteMeta.build(RouteType.ACTIVITY, ChatGroupMemberActivity.class, "/app/chatgroupmemberactivity", "app", null, -1, -2147483648));
    // The key reads "ChooseFromwork" while the class reads "ChooseFormwork", and only the key
    // string matters for a lookup.
    atlas.put("/app/ChooseFromworkListActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseFormworkListActivity.class, "/app/choosefromworklistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ChooseHomeTypeActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseHomeTypeActivity.class, "/app/choosehometypeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ChooseProjectListActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseProjectListActivity.class, "/app/chooseprojectlistactivity", "app", null, -1, -2147483648));
    // "/app/ContactActivity" resolves to ContactPersonActivity, so callers use the shorter path.
    atlas.put("/app/ContactActivity", RouteMeta.build(RouteType.ACTIVITY, ContactPersonActivity.class, "/app/contactactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ContactFriendDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ContactFriendDetailActivity.class, "/app/contactfrienddetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ContactMemberDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ContactMemberDetailActivity.class, "/app/contactmemberdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/DynamicScoreActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicScoreActivity.class, "/app/dynamicscoreactivity", "app", null, -1, -2147483648));
    // "/app/EventActivity" opens MineEventDetailActivity. Renaming the class leaves this path
    // working as long as the key string stays the same.
    atlas.put("/app/EventActivity", RouteMeta.build(RouteType.ACTIVITY, MineEventDetailActivity.class, "/app/eventactivity", "app", null, -1, -2147483648));
    atlas.put("/app/EventDynamicActivity", RouteMeta.build(RouteType.ACTIVITY, EventDynamicActivity.class, "/app/eventdynamicactivity", "app", null, -1, -2147483648));
    atlas.put("/app/EventMemberActivity", RouteMeta.build(RouteType.ACTIVITY, EventMemberActivity.class, "/app/eventmemberactivity", "app", null, -1, -2147483648));
    // "/app/EventProjectActivity" resolves to PublishDynamicDetaiActivity, so the path gives no
    // hint of the class behind it.
    atlas.put("/app/EventProjectActivity", RouteMeta.build(RouteType.ACTIVITY, PublishDynamicDetaiActivity.class, "/app/eventprojectactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ForgetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/app/forgetpasswordactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ImagePagerActivity", RouteMeta.build(RouteType.ACTIVITY, ImagePagerActivity.class, "/app/imagepageractivity", "app", null, -1, -2147483648));
    atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app", null, -1, -2147483648));
    atlas.put("/app/MessageGroupListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageGroupListActivity.class, "/app/messagegrouplistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/MessageGroupMemberListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageGroupMemberListActivity.class, "/app/messagegroupmemberlistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/MessageListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/app/messagelistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/MessageMemberListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageMemberListActivity.class, "/app/messagememberlistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/MyProjectListActivity", RouteMeta.build(RouteType.ACTIVITY, MyProjectListActivity.class, "/app/myprojectlistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/NewEventDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NewEventDetailActivity.class, "/app/neweventdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/NewMessageActivity", RouteMeta.build(RouteType.ACTIVITY, NewMessageActivity.class, "/app/newmessageactivity", "app", null, -1, -2147483648));
    // The key uses "Offline" while the class uses "OffLine". Both spellings lower-case to the same
    // third argument, but the key lookup is case-sensitive, so "/app/OffLineApplyRecordActivity"
    // would miss.
    atlas.put("/app/OfflineApplyRecordActivity", RouteMeta.build(RouteType.ACTIVITY, OffLineApplyRecordActivity.class, "/app/offlineapplyrecordactivity", "app", null, -1, -2147483648));
    atlas.put("/app/PersonalCenterActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterActivity.class, "/app/personalcenteractivity", "app", null, -1, -2147483648));
    // "/app/ProcessNodeDetailActivity" opens ProcessNodeActivity, not a class with "Detail" in its
    // name.
    atlas.put("/app/ProcessNodeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ProcessNodeActivity.class, "/app/processnodedetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ProjectDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectDetailActivity.class, "/app/projectdetailactivity", "app", null, -1, -2147483648));
    // This is a separate route from the one above. The two keys differ only by the trailing 2 and
    // lead to two different classes.
    atlas.put("/app/ProjectDetailActivity2", RouteMeta.build(RouteType.ACTIVITY, ProjectDetailActivity2.class, "/app/projectdetailactivity2", "app", null, -1, -2147483648));
    atlas.put("/app/ProjectInformationActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectInformationActivity.class, "/app/projectinformationactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ProjectInformationDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectInformationDetailActivity.class, "/app/projectinformationdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ProjectMemberActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectMemberActivity.class, "/app/projectmemberactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ProjectMemberChooseActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectMemberChooseActivity.class, "/app/projectmemberchooseactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ProjectMemberDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectMemberDetailActivity.class, "/app/projectmemberdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/app/registeractivity", "app", null, -1, -2147483648));
    // The path and class names cross over here. "/app/ScheduleBuildTimeActivity" (with a d) opens
    // PersonalTimetableActivity, while "/app/ScheduleBuileTimeActivity" (with an e) opens
    // ScheduleBuildTimeActivity. Swapping these two strings would change which screen each caller
    // gets.
    atlas.put("/app/ScheduleBuildTimeActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalTimetableActivity.class, "/app/schedulebuildtimeactivity", "app", null, -1, -2147483648));
    // "/app/ScheduleBuileProjectDetailActivity" resolves to BuildNewEventActivity.
    atlas.put("/app/ScheduleBuileProjectDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BuildNewEventActivity.class, "/app/schedulebuileprojectdetailactivity", "app", null, -1, -2147483648));
    // "/app/ScheduleBuileProjectListActivity" resolves to CreateProjectListActivity.
    atlas.put("/app/ScheduleBuileProjectListActivity", RouteMeta.build(RouteType.ACTIVITY, CreateProjectListActivity.class, "/app/schedulebuileprojectlistactivity", "app", null, -1, -2147483648));
    // This is the "Buile" key that reaches ScheduleBuildTimeActivity. It is distinct from the
    // "Build" key above, so both entries stay in the map.
    atlas.put("/app/ScheduleBuileTimeActivity", RouteMeta.build(RouteType.ACTIVITY, ScheduleBuildTimeActivity.class, "/app/schedulebuiletimeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ShareSlxyActivity", RouteMeta.build(RouteType.ACTIVITY, ShareSlxyActivity.class, "/app/shareslxyactivity", "app", null, -1, -2147483648));
    // "/app/SimpleActivity" is the key that opens HomeActivity.
    atlas.put("/app/SimpleActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/simpleactivity", "app", null, -1, -2147483648));
    atlas.put("/app/VideoActivity2", RouteMeta.build(RouteType.ACTIVITY, VideoActivity2.class, "/app/videoactivity2", "app", null, -1, -2147483648));
    // "/app/VisitingActivity" resolves to VisitingCardActivity.
    atlas.put("/app/VisitingActivity", RouteMeta.build(RouteType.ACTIVITY, VisitingCardActivity.class, "/app/visitingactivity", "app", null, -1, -2147483648));
    atlas.put("/app/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webviewactivity", "app", null, -1, -2147483648));
    // This is the last entry, and the keys above are in ASCII order. Since no two keys are equal,
    // the order does not change the resulting map. A new route needs another put with a unique
    // key, because reusing a key would replace the earlier entry: Map.put keeps one value per key.
    atlas.put("/app/WebViewActivity2", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity2.class, "/app/webviewactivity2", "app", null, -1, -2147483648));
  }
}
