/*
 * Maps R.layout ids and root-view tags to binding classes for the data-binding library. A static
 * SparseIntArray turns each R.layout id into a dense internal number from 1 to 93. The single-view
 * getDataBinder switches on that number, checks that the root view carries the tag "layout/<layout
 * name>_0", and builds the matching *BindingImpl from the given component and view. getLayoutId
 * goes the other way, from such a tag back to its R.layout id through a HashMap.
 * convertBrIdToString turns a small int id into a name, and collectDependencies returns one
 * further mapper. All tables are filled once in static initializers and only read afterwards.
 */
package com.zenredex.shulianyixia;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.databinding.ActivityAddMemberBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityAnnouncementBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityApplyfriendOfflineBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityBulidNewEventBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityChangeNameBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityChatGroupMemberBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityChooseHomeTypeBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityChooseScheduleTimeBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityContaceMemberDetailBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityContactFriendBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityContactPersonBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityDynamicEventBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityDynamicScoreBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityEventDetailBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityEventMemberBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityEventProjectDetaiBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityForgetpasswordBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityGroupmessageListBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityHomeBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityMainBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityMessageListBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityMyGroupChatBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityMyProjectListBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityNewEventDetailBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityNewMessageBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityPersonalCenterBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityPersonalTimetableBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityProcessNodeBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityProjectDetail2BindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityProjectDetailBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityProjectDetailSecondBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityProjectInformationBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityProjectMemberBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityProjectMemberChooseBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityProjectMemberDetailBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityRegisterBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityScheduleBuildProject2BindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityScheduleBuildProjectBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityScheduleBuildTimeBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityShareslxyBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityVisitingCardBindingImpl;
import com.zenredex.shulianyixia.databinding.ActivityWebViewBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentAgendafragmentBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentAlbumBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentContactBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentDynamicEventBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentEventBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentFindBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentHouseOwnerBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentInformationBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentMessageBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentMessageinnerBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentMineBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentProgrammeBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentProjectBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentProjectEventBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentProjectUserEventBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentProprietorBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentScheduleBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentSchedulenewBindingImpl;
import com.zenredex.shulianyixia.databinding.FragmentScheduleprojectBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemAddmemberBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemAgendaBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemAlbumBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemAnnouncementBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemCalendarDynamicSupportBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemCalendarFooterBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemCalendarHeadBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemChatgroupBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemChatgroupmemberBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemDynamicAlbumBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemDynamicMark2BindingImpl;
import com.zenredex.shulianyixia.databinding.ItemDynamicScoreBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemDynamicSupportBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemEventBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemEventdetailTimeBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemInformBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemMessageAnnouncementBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemMessageinnerBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemMyproject3BindingImpl;
import com.zenredex.shulianyixia.databinding.ItemNewmessageBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemOfflneapplyrecordBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemPersonalTimeableBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemProgrammeFragmentBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemProject2BindingImpl;
import com.zenredex.shulianyixia.databinding.ItemProjectAllNodeEventBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemProjectBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemProjectDetailMemeberBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemProjectmember2BindingImpl;
import com.zenredex.shulianyixia.databinding.ItemProjectmemberBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemProjectmemberchooseBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemScheduleprojectBindingImpl;
import com.zenredex.shulianyixia.databinding.ItemScheduletimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout served here must appear, under the same name, in four places that agree with each
 * other: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view
 * getDataBinder, and a key in InnerLayoutIdLookup. The tag string appears both in that case and in
 * that key. If one place is left out, the layout resolves to null or 0 instead of a binding. If
 * the tag strings differ, getDataBinder throws for a tag that getLayoutId accepts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value not above 0 as an unknown layout. A constant of 0 would
   * therefore make its layout unreachable. The values run without gaps from 1 to 93, and 93 is
   * also the initial capacity given to both lookup tables.
   */
  private static final int LAYOUT_ACTIVITYADDMEMBER = 1;

  /**
   * Each constant is used only as a value stored in INTERNAL_LAYOUT_ID_LOOKUP and as a case label
   * in getDataBinder. Its number has no meaning outside this class, but two constants must never
   * share a value. Duplicate case labels would not compile, and duplicate values in the table
   * could not be told apart.
   */
  private static final int LAYOUT_ACTIVITYANNOUNCEMENT = 2;

  private static final int LAYOUT_ACTIVITYAPPLYFRIENDOFFLINE = 3;

  private static final int LAYOUT_ACTIVITYBULIDNEWEVENT = 4;

  private static final int LAYOUT_ACTIVITYCHANGENAME = 5;

  private static final int LAYOUT_ACTIVITYCHATGROUPMEMBER = 6;

  private static final int LAYOUT_ACTIVITYCHOOSEHOMETYPE = 7;

  private static final int LAYOUT_ACTIVITYCHOOSESCHEDULETIME = 8;

  private static final int LAYOUT_ACTIVITYCONTACEMEMBERDETAIL = 9;

  private static final int LAYOUT_ACTIVITYCONTACTFRIEND = 10;

  private static final int LAYOUT_ACTIVITYCONTACTPERSON = 11;

  private static final int LAYOUT_ACTIVITYDYNAMICEVENT = 12;

  private static final int LAYOUT_ACTIVITYDYNAMICSCORE = 13;

  /**
   * The constant drops every underscore of the layout name activity_event__project__detai, both
   * doubled pairs included. The class name ActivityEventProjectDetaiBindingImpl does the same. The
   * put and tag string below keep the doubled underscores exactly.
   */
  private static final int LAYOUT_ACTIVITYEVENTPROJECTDETAI = 14;

  private static final int LAYOUT_ACTIVITYEVENTDETAIL = 15;

  private static final int LAYOUT_ACTIVITYEVENTMEMBER = 16;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 17;

  private static final int LAYOUT_ACTIVITYGROUPMESSAGELIST = 18;

  private static final int LAYOUT_ACTIVITYHOME = 19;

  private static final int LAYOUT_ACTIVITYMAIN = 20;

  private static final int LAYOUT_ACTIVITYMESSAGELIST = 21;

  private static final int LAYOUT_ACTIVITYMYGROUPCHAT = 22;

  private static final int LAYOUT_ACTIVITYMYPROJECTLIST = 23;

  private static final int LAYOUT_ACTIVITYNEWEVENTDETAIL = 24;

  private static final int LAYOUT_ACTIVITYNEWMESSAGE = 25;

  private static final int LAYOUT_ACTIVITYPERSONALCENTER = 26;

  private static final int LAYOUT_ACTIVITYPERSONALTIMETABLE = 27;

  private static final int LAYOUT_ACTIVITYPROCESSNODE = 28;

  /**
   * Numbers 29, 30 and 31 belong to three separate layouts whose names share the prefix
   * activity_project_detail. Each has its own tag, case and binding class, so a view inflated from
   * one is rejected by the others' cases.
   */
  private static final int LAYOUT_ACTIVITYPROJECTDETAIL = 29;

  private static final int LAYOUT_ACTIVITYPROJECTDETAIL2 = 30;

  private static final int LAYOUT_ACTIVITYPROJECTDETAILSECOND = 31;

  private static final int LAYOUT_ACTIVITYPROJECTINFORMATION = 32;

  private static final int LAYOUT_ACTIVITYPROJECTMEMBER = 33;

  private static final int LAYOUT_ACTIVITYPROJECTMEMBERCHOOSE = 34;

  private static final int LAYOUT_ACTIVITYPROJECTMEMBERDETAIL = 35;

  private static final int LAYOUT_ACTIVITYREGISTER = 36;

  /**
   * The layout names behind 37, 38 and 39 contain a double underscore before project, project2 and
   * time. Only the constants and binding class names flatten them.
   */
  private static final int LAYOUT_ACTIVITYSCHEDULEBUILDPROJECT = 37;

  private static final int LAYOUT_ACTIVITYSCHEDULEBUILDPROJECT2 = 38;

  private static final int LAYOUT_ACTIVITYSCHEDULEBUILDTIME = 39;

  private static final int LAYOUT_ACTIVITYSHARESLXY = 40;

  private static final int LAYOUT_ACTIVITYVISITINGCARD = 41;

  /**
   * Last of the 42 activity layouts. The numbering continues straight into the fragment layouts
   * with no gap, which the 93-entry capacities rely on.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 42;

  /**
   * Fragment layouts take 43 to 61, nineteen values, in the same order as their puts and switch
   * cases.
   */
  private static final int LAYOUT_FRAGMENTAGENDAFRAGMENT = 43;

  private static final int LAYOUT_FRAGMENTALBUM = 44;

  private static final int LAYOUT_FRAGMENTCONTACT = 45;

  private static final int LAYOUT_FRAGMENTDYNAMICEVENT = 46;

  private static final int LAYOUT_FRAGMENTEVENT = 47;

  private static final int LAYOUT_FRAGMENTFIND = 48;

  private static final int LAYOUT_FRAGMENTHOUSEOWNER = 49;

  private static final int LAYOUT_FRAGMENTINFORMATION = 50;

  private static final int LAYOUT_FRAGMENTMESSAGE = 51;

  private static final int LAYOUT_FRAGMENTMESSAGEINNER = 52;

  private static final int LAYOUT_FRAGMENTMINE = 53;

  private static final int LAYOUT_FRAGMENTPROGRAMME = 54;

  private static final int LAYOUT_FRAGMENTPROJECT = 55;

  private static final int LAYOUT_FRAGMENTPROJECTEVENT = 56;

  private static final int LAYOUT_FRAGMENTPROJECTUSEREVENT = 57;

  private static final int LAYOUT_FRAGMENTPROPRIETOR = 58;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 59;

  private static final int LAYOUT_FRAGMENTSCHEDULENEW = 60;

  private static final int LAYOUT_FRAGMENTSCHEDULEPROJECT = 61;

  /**
   * Item layouts take 62 to 93, thirty-two values. With 42 activity and 19 fragment layouts this
   * gives the 93 entries each table is sized for.
   */
  private static final int LAYOUT_ITEMADDMEMBER = 62;

  private static final int LAYOUT_ITEMAGENDA = 63;

  private static final int LAYOUT_ITEMALBUM = 64;

  private static final int LAYOUT_ITEMANNOUNCEMENT = 65;

  private static final int LAYOUT_ITEMCALENDARDYNAMICSUPPORT = 66;

  private static final int LAYOUT_ITEMCALENDARFOOTER = 67;

  private static final int LAYOUT_ITEMCALENDARHEAD = 68;

  private static final int LAYOUT_ITEMCHATGROUP = 69;

  private static final int LAYOUT_ITEMCHATGROUPMEMBER = 70;

  private static final int LAYOUT_ITEMDYNAMICALBUM = 71;

  private static final int LAYOUT_ITEMDYNAMICMARK2 = 72;

  private static final int LAYOUT_ITEMDYNAMICSCORE = 73;

  private static final int LAYOUT_ITEMDYNAMICSUPPORT = 74;

  private static final int LAYOUT_ITEMEVENT = 75;

  private static final int LAYOUT_ITEMEVENTDETAILTIME = 76;

  private static final int LAYOUT_ITEMINFORM = 77;

  private static final int LAYOUT_ITEMMESSAGEANNOUNCEMENT = 78;

  private static final int LAYOUT_ITEMMESSAGEINNER = 79;

  private static final int LAYOUT_ITEMMYPROJECT3 = 80;

  private static final int LAYOUT_ITEMNEWMESSAGE = 81;

  private static final int LAYOUT_ITEMOFFLNEAPPLYRECORD = 82;

  private static final int LAYOUT_ITEMPERSONALTIMEABLE = 83;

  private static final int LAYOUT_ITEMPROGRAMMEFRAGMENT = 84;

  /**
   * ITEMPROJECT (85) and ITEMPROJECT2 (86) are separate layouts. A view tagged
   * "layout/item_project_0" only binds under 85, and "layout/item_project2_0" only under 86.
   */
  private static final int LAYOUT_ITEMPROJECT = 85;

  private static final int LAYOUT_ITEMPROJECT2 = 86;

  private static final int LAYOUT_ITEMPROJECTALLNODEEVENT = 87;

  private static final int LAYOUT_ITEMPROJECTDETAILMEMEBER = 88;

  /**
   * Numbers 89, 90 and 91 are three different item layouts whose names start with
   * item_projectmember. Each needs its own exact tag.
   */
  private static final int LAYOUT_ITEMPROJECTMEMBER = 89;

  private static final int LAYOUT_ITEMPROJECTMEMBER2 = 90;

  private static final int LAYOUT_ITEMPROJECTMEMBERCHOOSE = 91;

  private static final int LAYOUT_ITEMSCHEDULEPROJECT = 92;

  /**
   * Highest internal number. It equals the count of layouts, so a new layout would take 94 and the
   * capacities below would be exceeded. The tables still grow, but capacity and count would no
   * longer match.
   */
  private static final int LAYOUT_ITEMSCHEDULETIME = 93;

  /**
   * Keyed by R.layout id, valued by the LAYOUT_ constants. A SparseIntArray collapses the large,
   * spread-out resource ids into the small dense range the switch in getDataBinder works on.
   * Reading an absent key returns 0, which getDataBinder uses as its not-found signal.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(93);

  static {
    // Runs once, when the class is first initialised, and so before any getDataBinder call can
    // read the table. Each R.layout id is put once. A second put with the same key would overwrite
    // the first mapping, so one layout can reach only one case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_member, LAYOUT_ACTIVITYADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_announcement, LAYOUT_ACTIVITYANNOUNCEMENT);
    // Example of the mapping: R.layout.activity_applyfriend_offline is stored with value 3. Later,
    // getDataBinder receives that id, reads 3, and selects the case that expects the tag
    // "layout/activity_applyfriend_offline_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_applyfriend_offline, LAYOUT_ACTIVITYAPPLYFRIENDOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bulid_new_event, LAYOUT_ACTIVITYBULIDNEWEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_name, LAYOUT_ACTIVITYCHANGENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_group_member, LAYOUT_ACTIVITYCHATGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_home_type, LAYOUT_ACTIVITYCHOOSEHOMETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_schedule_time, LAYOUT_ACTIVITYCHOOSESCHEDULETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contace_member_detail, LAYOUT_ACTIVITYCONTACEMEMBERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_friend, LAYOUT_ACTIVITYCONTACTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_person, LAYOUT_ACTIVITYCONTACTPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_event, LAYOUT_ACTIVITYDYNAMICEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_score, LAYOUT_ACTIVITYDYNAMICSCORE);
    // The layout name keeps both double underscores here, as do the tag literal in its case and
    // its InnerLayoutIdLookup key. All three must spell it identically.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event__project__detai, LAYOUT_ACTIVITYEVENTPROJECTDETAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_detail, LAYOUT_ACTIVITYEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_member, LAYOUT_ACTIVITYEVENTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgetpassword, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_groupmessage_list, LAYOUT_ACTIVITYGROUPMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_list, LAYOUT_ACTIVITYMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_group_chat, LAYOUT_ACTIVITYMYGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_project_list, LAYOUT_ACTIVITYMYPROJECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_event_detail, LAYOUT_ACTIVITYNEWEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_message, LAYOUT_ACTIVITYNEWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_center, LAYOUT_ACTIVITYPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_timetable, LAYOUT_ACTIVITYPERSONALTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_process_node, LAYOUT_ACTIVITYPROCESSNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_detail, LAYOUT_ACTIVITYPROJECTDETAIL);
    // activity_project_detail and activity_project_detail2 are different resources with different
    // values, 29 and 30. Mixing them up here would send one layout's views to the other's case,
    // where the tag check would throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_detail2, LAYOUT_ACTIVITYPROJECTDETAIL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_detail_second, LAYOUT_ACTIVITYPROJECTDETAILSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_information, LAYOUT_ACTIVITYPROJECTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_member, LAYOUT_ACTIVITYPROJECTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_member_choose, LAYOUT_ACTIVITYPROJECTMEMBERCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_member_detail, LAYOUT_ACTIVITYPROJECTMEMBERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    // The double underscore in activity_schedule_build__project is part of the resource name. It
    // must match the tag literal "layout/activity_schedule_build__project_0" compared in case 37.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_build__project, LAYOUT_ACTIVITYSCHEDULEBUILDPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_build__project2, LAYOUT_ACTIVITYSCHEDULEBUILDPROJECT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_build__time, LAYOUT_ACTIVITYSCHEDULEBUILDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shareslxy, LAYOUT_ACTIVITYSHARESLXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visiting_card, LAYOUT_ACTIVITYVISITINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // First fragment layout. From here to the item layouts each put pairs a fragment_ resource
    // with a LAYOUT_FRAGMENT constant numbered 43 and up.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_agendafragment, LAYOUT_FRAGMENTAGENDAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_event, LAYOUT_FRAGMENTDYNAMICEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event, LAYOUT_FRAGMENTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_house_owner, LAYOUT_FRAGMENTHOUSEOWNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messageinner, LAYOUT_FRAGMENTMESSAGEINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_programme, LAYOUT_FRAGMENTPROGRAMME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project, LAYOUT_FRAGMENTPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_event, LAYOUT_FRAGMENTPROJECTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_user_event, LAYOUT_FRAGMENTPROJECTUSEREVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_proprietor, LAYOUT_FRAGMENTPROPRIETOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedulenew, LAYOUT_FRAGMENTSCHEDULENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheduleproject, LAYOUT_FRAGMENTSCHEDULEPROJECT);
    // First item layout. The remaining puts map item_ resources to 62 through 93.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_addmember, LAYOUT_ITEMADDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agenda, LAYOUT_ITEMAGENDA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_announcement, LAYOUT_ITEMANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_dynamic_support, LAYOUT_ITEMCALENDARDYNAMICSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_footer, LAYOUT_ITEMCALENDARFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_head, LAYOUT_ITEMCALENDARHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chatgroup, LAYOUT_ITEMCHATGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chatgroupmember, LAYOUT_ITEMCHATGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_album, LAYOUT_ITEMDYNAMICALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_mark2, LAYOUT_ITEMDYNAMICMARK2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_score, LAYOUT_ITEMDYNAMICSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_support, LAYOUT_ITEMDYNAMICSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event, LAYOUT_ITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_eventdetail_time, LAYOUT_ITEMEVENTDETAILTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inform, LAYOUT_ITEMINFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_announcement, LAYOUT_ITEMMESSAGEANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_messageinner, LAYOUT_ITEMMESSAGEINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myproject3, LAYOUT_ITEMMYPROJECT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_newmessage, LAYOUT_ITEMNEWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_offlneapplyrecord, LAYOUT_ITEMOFFLNEAPPLYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_timeable, LAYOUT_ITEMPERSONALTIMEABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_programme_fragment, LAYOUT_ITEMPROGRAMMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project, LAYOUT_ITEMPROJECT);
    // Stored under its own R.layout id, separately from item_project on the line above. Both
    // layouts are looked up independently.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project2, LAYOUT_ITEMPROJECT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_all_node_event, LAYOUT_ITEMPROJECTALLNODEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_detail_memeber, LAYOUT_ITEMPROJECTDETAILMEMEBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_projectmember, LAYOUT_ITEMPROJECTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_projectmember2, LAYOUT_ITEMPROJECTMEMBER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_projectmemberchoose, LAYOUT_ITEMPROJECTMEMBERCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scheduleproject, LAYOUT_ITEMSCHEDULEPROJECT);
    // Last put. After this block the table holds 93 entries and is never written again, so later
    // reads see a fixed table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scheduletime, LAYOUT_ITEMSCHEDULETIME);
  }

  /**
   * Builds the binding for a single root view. An unknown layout id reaches the final return null
   * without the view being touched. For a known layout, a missing tag raises RuntimeException. A
   * tag that is present but different from the expected string raises IllegalArgumentException,
   * whose message names the layout and includes the tag as received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.fragment_mine yields 53. Passing any id that was not put in the
    // static block yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive internal numbers are handled. A miss gives 0, which skips straight to the
    // return null at the end of the method without reading the tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views for layouts not in this table are
      // never required to carry a tag.
      final Object tag = view.getTag();
      // Every layout in this table expects a tag. A view without one fails with an unchecked
      // RuntimeException rather than a null result, so callers cannot mistake it for an unmapped
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case follows one pattern. It compares the tag with "layout/<layout name>_0", then
        // constructs the binding from the same component and view. Example:
        // R.layout.activity_add_member maps to 1, the view's tag must be exactly
        // "layout/activity_add_member_0", and the result is a new ActivityAddMemberBindingImpl.
        case  LAYOUT_ACTIVITYADDMEMBER: {
          // The string literal is the receiver of equals. A tag of another type, such as an
          // Integer, therefore compares false and reaches the throw below rather than a
          // ClassCastException.
          if ("layout/activity_add_member_0".equals(tag)) {
            return new ActivityAddMemberBindingImpl(component, view);
          }
          // A wrong tag for a known layout throws instead of returning null, which separates a
          // mismatched view from an unmapped layout. Example: a tag of
          // "layout/activity_add_member_1" lands here, because only the _0 suffix is accepted.
          throw new IllegalArgumentException("The tag for activity_add_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANNOUNCEMENT: {
          if ("layout/activity_announcement_0".equals(tag)) {
            return new ActivityAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYFRIENDOFFLINE: {
          if ("layout/activity_applyfriend_offline_0".equals(tag)) {
            return new ActivityApplyfriendOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_applyfriend_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBULIDNEWEVENT: {
          if ("layout/activity_bulid_new_event_0".equals(tag)) {
            return new ActivityBulidNewEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bulid_new_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGENAME: {
          if ("layout/activity_change_name_0".equals(tag)) {
            return new ActivityChangeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATGROUPMEMBER: {
          if ("layout/activity_chat_group_member_0".equals(tag)) {
            return new ActivityChatGroupMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_group_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEHOMETYPE: {
          if ("layout/activity_choose_home_type_0".equals(tag)) {
            return new ActivityChooseHomeTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_home_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSESCHEDULETIME: {
          if ("layout/activity_choose_schedule_time_0".equals(tag)) {
            return new ActivityChooseScheduleTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_schedule_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACEMEMBERDETAIL: {
          if ("layout/activity_contace_member_detail_0".equals(tag)) {
            return new ActivityContaceMemberDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contace_member_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTFRIEND: {
          if ("layout/activity_contact_friend_0".equals(tag)) {
            return new ActivityContactFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTPERSON: {
          if ("layout/activity_contact_person_0".equals(tag)) {
            return new ActivityContactPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICEVENT: {
          if ("layout/activity_dynamic_event_0".equals(tag)) {
            return new ActivityDynamicEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICSCORE: {
          if ("layout/activity_dynamic_score_0".equals(tag)) {
            return new ActivityDynamicScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_score is invalid. Received: " + tag);
        }
        // Internal number 14. The tag keeps the layout name's double underscores, so a tag spelled
        // "layout/activity_event_project_detai_0" with single underscores is rejected here.
        case  LAYOUT_ACTIVITYEVENTPROJECTDETAI: {
          if ("layout/activity_event__project__detai_0".equals(tag)) {
            return new ActivityEventProjectDetaiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event__project__detai is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTDETAIL: {
          if ("layout/activity_event_detail_0".equals(tag)) {
            return new ActivityEventDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTMEMBER: {
          if ("layout/activity_event_member_0".equals(tag)) {
            return new ActivityEventMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forgetpassword_0".equals(tag)) {
            return new ActivityForgetpasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgetpassword is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMESSAGELIST: {
          if ("layout/activity_groupmessage_list_0".equals(tag)) {
            return new ActivityGroupmessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_groupmessage_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        // Internal number 20. A view inflated from activity_main must carry
        // "layout/activity_main_0", and it gets a fresh ActivityMainBindingImpl on every call. No
        // binding is cached by this mapper.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGELIST: {
          if ("layout/activity_message_list_0".equals(tag)) {
            return new ActivityMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYGROUPCHAT: {
          if ("layout/activity_my_group_chat_0".equals(tag)) {
            return new ActivityMyGroupChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_group_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPROJECTLIST: {
          if ("layout/activity_my_project_list_0".equals(tag)) {
            return new ActivityMyProjectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_project_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWEVENTDETAIL: {
          if ("layout/activity_new_event_detail_0".equals(tag)) {
            return new ActivityNewEventDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_event_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWMESSAGE: {
          if ("layout/activity_new_message_0".equals(tag)) {
            return new ActivityNewMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALCENTER: {
          if ("layout/activity_personal_center_0".equals(tag)) {
            return new ActivityPersonalCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALTIMETABLE: {
          if ("layout/activity_personal_timetable_0".equals(tag)) {
            return new ActivityPersonalTimetableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_timetable is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROCESSNODE: {
          if ("layout/activity_process_node_0".equals(tag)) {
            return new ActivityProcessNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_process_node is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTDETAIL: {
          if ("layout/activity_project_detail_0".equals(tag)) {
            return new ActivityProjectDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_detail is invalid. Received: " + tag);
        }
        // Internal number 30. If a view from activity_project_detail, tagged
        // "layout/activity_project_detail_0", were passed with this layout's id, the equals fails
        // and the exception names activity_project_detail2.
        case  LAYOUT_ACTIVITYPROJECTDETAIL2: {
          if ("layout/activity_project_detail2_0".equals(tag)) {
            return new ActivityProjectDetail2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_detail2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTDETAILSECOND: {
          if ("layout/activity_project_detail_second_0".equals(tag)) {
            return new ActivityProjectDetailSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_detail_second is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTINFORMATION: {
          if ("layout/activity_project_information_0".equals(tag)) {
            return new ActivityProjectInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTMEMBER: {
          if ("layout/activity_project_member_0".equals(tag)) {
            return new ActivityProjectMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTMEMBERCHOOSE: {
          if ("layout/activity_project_member_choose_0".equals(tag)) {
            return new ActivityProjectMemberChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_member_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTMEMBERDETAIL: {
          if ("layout/activity_project_member_detail_0".equals(tag)) {
            return new ActivityProjectMemberDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_member_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        // Internal number 37. Cases 37 and 38 differ only by the trailing 2 in both the tag and
        // the class name, so each tag is accepted by exactly one of them.
        case  LAYOUT_ACTIVITYSCHEDULEBUILDPROJECT: {
          if ("layout/activity_schedule_build__project_0".equals(tag)) {
            return new ActivityScheduleBuildProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule_build__project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULEBUILDPROJECT2: {
          if ("layout/activity_schedule_build__project2_0".equals(tag)) {
            return new ActivityScheduleBuildProject2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule_build__project2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULEBUILDTIME: {
          if ("layout/activity_schedule_build__time_0".equals(tag)) {
            return new ActivityScheduleBuildTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule_build__time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARESLXY: {
          if ("layout/activity_shareslxy_0".equals(tag)) {
            return new ActivityShareslxyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shareslxy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISITINGCARD: {
          if ("layout/activity_visiting_card_0".equals(tag)) {
            return new ActivityVisitingCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_visiting_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // First fragment case, number 43. Fragment bindings are built the same way as activity
        // bindings: only the tag string and the class change.
        case  LAYOUT_FRAGMENTAGENDAFRAGMENT: {
          if ("layout/fragment_agendafragment_0".equals(tag)) {
            return new FragmentAgendafragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_agendafragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACT: {
          if ("layout/fragment_contact_0".equals(tag)) {
            return new FragmentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDYNAMICEVENT: {
          if ("layout/fragment_dynamic_event_0".equals(tag)) {
            return new FragmentDynamicEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENT: {
          if ("layout/fragment_event_0".equals(tag)) {
            return new FragmentEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIND: {
          if ("layout/fragment_find_0".equals(tag)) {
            return new FragmentFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOUSEOWNER: {
          if ("layout/fragment_house_owner_0".equals(tag)) {
            return new FragmentHouseOwnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_house_owner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFORMATION: {
          if ("layout/fragment_information_0".equals(tag)) {
            return new FragmentInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEINNER: {
          if ("layout/fragment_messageinner_0".equals(tag)) {
            return new FragmentMessageinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messageinner is invalid. Received: " + tag);
        }
        // Internal number 53, matching the worked example above. R.layout.fragment_mine maps to
        // 53, the tag "layout/fragment_mine_0" matches, and a FragmentMineBindingImpl is returned.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRAMME: {
          if ("layout/fragment_programme_0".equals(tag)) {
            return new FragmentProgrammeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_programme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROJECT: {
          if ("layout/fragment_project_0".equals(tag)) {
            return new FragmentProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_project is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROJECTEVENT: {
          if ("layout/fragment_project_event_0".equals(tag)) {
            return new FragmentProjectEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_project_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROJECTUSEREVENT: {
          if ("layout/fragment_project_user_event_0".equals(tag)) {
            return new FragmentProjectUserEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_project_user_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROPRIETOR: {
          if ("layout/fragment_proprietor_0".equals(tag)) {
            return new FragmentProprietorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_proprietor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULENEW: {
          if ("layout/fragment_schedulenew_0".equals(tag)) {
            return new FragmentSchedulenewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedulenew is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEPROJECT: {
          if ("layout/fragment_scheduleproject_0".equals(tag)) {
            return new FragmentScheduleprojectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scheduleproject is invalid. Received: " + tag);
        }
        // First item case, number 62. Item layouts go through the same tag check and get a new
        // binding for each view passed in.
        case  LAYOUT_ITEMADDMEMBER: {
          if ("layout/item_addmember_0".equals(tag)) {
            return new ItemAddmemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_addmember is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENDA: {
          if ("layout/item_agenda_0".equals(tag)) {
            return new ItemAgendaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agenda is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUM: {
          if ("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANNOUNCEMENT: {
          if ("layout/item_announcement_0".equals(tag)) {
            return new ItemAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDARDYNAMICSUPPORT: {
          if ("layout/item_calendar_dynamic_support_0".equals(tag)) {
            return new ItemCalendarDynamicSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_dynamic_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDARFOOTER: {
          if ("layout/item_calendar_footer_0".equals(tag)) {
            return new ItemCalendarFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDARHEAD: {
          if ("layout/item_calendar_head_0".equals(tag)) {
            return new ItemCalendarHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATGROUP: {
          if ("layout/item_chatgroup_0".equals(tag)) {
            return new ItemChatgroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chatgroup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATGROUPMEMBER: {
          if ("layout/item_chatgroupmember_0".equals(tag)) {
            return new ItemChatgroupmemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chatgroupmember is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMICALBUM: {
          if ("layout/item_dynamic_album_0".equals(tag)) {
            return new ItemDynamicAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_album is invalid. Received: " + tag);
        }
        // Internal number 72. The digit in item_dynamic_mark2 is part of the name and must appear
        // in the tag literal too.
        case  LAYOUT_ITEMDYNAMICMARK2: {
          if ("layout/item_dynamic_mark2_0".equals(tag)) {
            return new ItemDynamicMark2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_mark2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMICSCORE: {
          if ("layout/item_dynamic_score_0".equals(tag)) {
            return new ItemDynamicScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMICSUPPORT: {
          if ("layout/item_dynamic_support_0".equals(tag)) {
            return new ItemDynamicSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENT: {
          if ("layout/item_event_0".equals(tag)) {
            return new ItemEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTDETAILTIME: {
          if ("layout/item_eventdetail_time_0".equals(tag)) {
            return new ItemEventdetailTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_eventdetail_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFORM: {
          if ("layout/item_inform_0".equals(tag)) {
            return new ItemInformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inform is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEANNOUNCEMENT: {
          if ("layout/item_message_announcement_0".equals(tag)) {
            return new ItemMessageAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEINNER: {
          if ("layout/item_messageinner_0".equals(tag)) {
            return new ItemMessageinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_messageinner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROJECT3: {
          if ("layout/item_myproject3_0".equals(tag)) {
            return new ItemMyproject3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_myproject3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWMESSAGE: {
          if ("layout/item_newmessage_0".equals(tag)) {
            return new ItemNewmessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_newmessage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFLNEAPPLYRECORD: {
          if ("layout/item_offlneapplyrecord_0".equals(tag)) {
            return new ItemOfflneapplyrecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_offlneapplyrecord is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONALTIMEABLE: {
          if ("layout/item_personal_timeable_0".equals(tag)) {
            return new ItemPersonalTimeableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personal_timeable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRAMMEFRAGMENT: {
          if ("layout/item_programme_fragment_0".equals(tag)) {
            return new ItemProgrammeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_programme_fragment is invalid. Received: " + tag);
        }
        // Internal number 85. This case accepts only "layout/item_project_0", so a view from
        // item_project2 passed with this id throws rather than being bound with the wrong class.
        case  LAYOUT_ITEMPROJECT: {
          if ("layout/item_project_0".equals(tag)) {
            return new ItemProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project is invalid. Received: " + tag);
        }
        // Internal number 86, the counterpart of case 85. It is kept apart by the trailing 2 in
        // the tag and in ItemProject2BindingImpl.
        case  LAYOUT_ITEMPROJECT2: {
          if ("layout/item_project2_0".equals(tag)) {
            return new ItemProject2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROJECTALLNODEEVENT: {
          if ("layout/item_project_all_node_event_0".equals(tag)) {
            return new ItemProjectAllNodeEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project_all_node_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROJECTDETAILMEMEBER: {
          if ("layout/item_project_detail_memeber_0".equals(tag)) {
            return new ItemProjectDetailMemeberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project_detail_memeber is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROJECTMEMBER: {
          if ("layout/item_projectmember_0".equals(tag)) {
            return new ItemProjectmemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_projectmember is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROJECTMEMBER2: {
          if ("layout/item_projectmember2_0".equals(tag)) {
            return new ItemProjectmember2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_projectmember2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROJECTMEMBERCHOOSE: {
          if ("layout/item_projectmemberchoose_0".equals(tag)) {
            return new ItemProjectmemberchooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_projectmemberchoose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEDULEPROJECT: {
          if ("layout/item_scheduleproject_0".equals(tag)) {
            return new ItemScheduleprojectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scheduleproject is invalid. Received: " + tag);
        }
        // Last case, number 93, which matches the highest LAYOUT_ constant. Every value from 1 to
        // 93 has one case, checked against the constant list.
        case  LAYOUT_ITEMSCHEDULETIME: {
          if ("layout/item_scheduletime_0".equals(tag)) {
            return new ItemScheduletimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scheduletime is invalid. Received: " + tag);
        }
        // Each value put into INTERNAL_LAYOUT_ID_LOOKUP has its own case above. Reaching default
        // would take a put whose value has no case, and that layout would then return null.
        default: {
          return null;
        }
      }
    }
    // Reached when the lookup gave 0: any id not in the table, including 0 itself, gets null
    // rather than an exception.
    return null;
  }

  /**
   * Variant for layouts with several root views. A null or empty array returns null before any
   * lookup. For a known layout the first view must carry a tag, or RuntimeException is thrown. No
   * layout in this table has a branch in the switch, so every remaining path returns null, for
   * known and unknown layouts alike.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot throw on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Has no case labels, so control always falls through to the return null that follows.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a root-view tag to its R.layout id. A null tag
   * or an unknown tag gives 0. Example: "layout/item_event_0" returns R.layout.item_event, while
   * "layout/item_event_1" returns 0 because only the _0 form is registered.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early means a null tag never touches InnerLayoutIdLookup. Its static initializer
    // therefore does not run until a non-null tag is looked up.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys triggers InnerLayoutIdLookup's static initializer, which fills all
    // 93 entries once. Later calls only read the map. Matching is exact String equality, case and
    // suffix included.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss leaves tmpVal null. Returning it directly would unbox null and throw
    // NullPointerException, so the conditional turns a miss into 0, the same value returned for a
    // null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a small int id: 0 gives "_all", 1 gives "vm" and 2 gives "viewModel".
   * Any other id, negatives included, gives null, because SparseArray.get returns null for absent
   * keys. No exception is thrown.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call triggers InnerBrLookup's static initializer. Until this method is used, the
    // three names are never created.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list holding a fresh instance of
   * com.android.databinding.library.baseAdapters.DataBinderMapperImpl. Both the list and the
   * instance are created on each call, so a caller may keep or change the list it receives without
   * affecting other callers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows. The list is mutable, since it is a plain
    // ArrayList.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested static holder, so its table is built only when sKeys is first read, which happens only
   * in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by the ints 0, 1 and 2. The 4 is an initial capacity, not a limit on how many entries
     * the array holds.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // convertBrIdToString returns exactly these strings. Changing a pair here changes the name
      // reported for that id, and ids not put here have no name at all.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout table read by getLayoutId, initialised on first access to sKeys.
   * Each key is the literal that the matching getDataBinder case compares against. Each value is
   * an R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to that case's constant, so a tag read here
   * leads back to the binding that accepts it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 93 entries, one per layout. Keys compare with String.equals, so a tag must match
     * character for character.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(93);

    static {
      // Every key has the form "layout/" + layout name + "_0". Round-trip example:
      // "layout/activity_add_member_0" gives R.layout.activity_add_member, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 1. That is the case expecting this same tag and
      // returning ActivityAddMemberBindingImpl.
      sKeys.put("layout/activity_add_member_0", R.layout.activity_add_member);
      sKeys.put("layout/activity_announcement_0", R.layout.activity_announcement);
      sKeys.put("layout/activity_applyfriend_offline_0", R.layout.activity_applyfriend_offline);
      sKeys.put("layout/activity_bulid_new_event_0", R.layout.activity_bulid_new_event);
      sKeys.put("layout/activity_change_name_0", R.layout.activity_change_name);
      sKeys.put("layout/activity_chat_group_member_0", R.layout.activity_chat_group_member);
      sKeys.put("layout/activity_choose_home_type_0", R.layout.activity_choose_home_type);
      sKeys.put("layout/activity_choose_schedule_time_0", R.layout.activity_choose_schedule_time);
      sKeys.put("layout/activity_contace_member_detail_0", R.layout.activity_contace_member_detail);
      sKeys.put("layout/activity_contact_friend_0", R.layout.activity_contact_friend);
      sKeys.put("layout/activity_contact_person_0", R.layout.activity_contact_person);
      sKeys.put("layout/activity_dynamic_event_0", R.layout.activity_dynamic_event);
      sKeys.put("layout/activity_dynamic_score_0", R.layout.activity_dynamic_score);
      // Key and value keep the double underscores of activity_event__project__detai. A tag that
      // collapses them would get 0 from getLayoutId.
      sKeys.put("layout/activity_event__project__detai_0", R.layout.activity_event__project__detai);
      sKeys.put("layout/activity_event_detail_0", R.layout.activity_event_detail);
      sKeys.put("layout/activity_event_member_0", R.layout.activity_event_member);
      sKeys.put("layout/activity_forgetpassword_0", R.layout.activity_forgetpassword);
      sKeys.put("layout/activity_groupmessage_list_0", R.layout.activity_groupmessage_list);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_list_0", R.layout.activity_message_list);
      sKeys.put("layout/activity_my_group_chat_0", R.layout.activity_my_group_chat);
      sKeys.put("layout/activity_my_project_list_0", R.layout.activity_my_project_list);
      sKeys.put("layout/activity_new_event_detail_0", R.layout.activity_new_event_detail);
      sKeys.put("layout/activity_new_message_0", R.layout.activity_new_message);
      sKeys.put("layout/activity_personal_center_0", R.layout.activity_personal_center);
      sKeys.put("layout/activity_personal_timetable_0", R.layout.activity_personal_timetable);
      sKeys.put("layout/activity_process_node_0", R.layout.activity_process_node);
      sKeys.put("layout/activity_project_detail_0", R.layout.activity_project_detail);
      // activity_project_detail2 has its own key and value, separate from activity_project_detail
      // above. Each tag maps only to its own R.layout id.
      sKeys.put("layout/activity_project_detail2_0", R.layout.activity_project_detail2);
      sKeys.put("layout/activity_project_detail_second_0", R.layout.activity_project_detail_second);
      sKeys.put("layout/activity_project_information_0", R.layout.activity_project_information);
      sKeys.put("layout/activity_project_member_0", R.layout.activity_project_member);
      sKeys.put("layout/activity_project_member_choose_0", R.layout.activity_project_member_choose);
      sKeys.put("layout/activity_project_member_detail_0", R.layout.activity_project_member_detail);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      // This key and the next differ only by the 2 before the suffix, so each resolves to a
      // different R.layout id and, through it, to cases 37 and 38.
      sKeys.put("layout/activity_schedule_build__project_0", R.layout.activity_schedule_build__project);
      sKeys.put("layout/activity_schedule_build__project2_0", R.layout.activity_schedule_build__project2);
      sKeys.put("layout/activity_schedule_build__time_0", R.layout.activity_schedule_build__time);
      sKeys.put("layout/activity_shareslxy_0", R.layout.activity_shareslxy);
      sKeys.put("layout/activity_visiting_card_0", R.layout.activity_visiting_card);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      // Fragment tags start here and follow the same "layout/<name>_0" form as the activity tags.
      sKeys.put("layout/fragment_agendafragment_0", R.layout.fragment_agendafragment);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
      sKeys.put("layout/fragment_dynamic_event_0", R.layout.fragment_dynamic_event);
      sKeys.put("layout/fragment_event_0", R.layout.fragment_event);
      sKeys.put("layout/fragment_find_0", R.layout.fragment_find);
      sKeys.put("layout/fragment_house_owner_0", R.layout.fragment_house_owner);
      sKeys.put("layout/fragment_information_0", R.layout.fragment_information);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_messageinner_0", R.layout.fragment_messageinner);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_programme_0", R.layout.fragment_programme);
      sKeys.put("layout/fragment_project_0", R.layout.fragment_project);
      sKeys.put("layout/fragment_project_event_0", R.layout.fragment_project_event);
      sKeys.put("layout/fragment_project_user_event_0", R.layout.fragment_project_user_event);
      sKeys.put("layout/fragment_proprietor_0", R.layout.fragment_proprietor);
      sKeys.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
      sKeys.put("layout/fragment_schedulenew_0", R.layout.fragment_schedulenew);
      sKeys.put("layout/fragment_scheduleproject_0", R.layout.fragment_scheduleproject);
      // Item tags start here. Each maps to one of the R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP
      // numbers from 62 upward.
      sKeys.put("layout/item_addmember_0", R.layout.item_addmember);
      sKeys.put("layout/item_agenda_0", R.layout.item_agenda);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_announcement_0", R.layout.item_announcement);
      sKeys.put("layout/item_calendar_dynamic_support_0", R.layout.item_calendar_dynamic_support);
      sKeys.put("layout/item_calendar_footer_0", R.layout.item_calendar_footer);
      sKeys.put("layout/item_calendar_head_0", R.layout.item_calendar_head);
      sKeys.put("layout/item_chatgroup_0", R.layout.item_chatgroup);
      sKeys.put("layout/item_chatgroupmember_0", R.layout.item_chatgroupmember);
      sKeys.put("layout/item_dynamic_album_0", R.layout.item_dynamic_album);
      sKeys.put("layout/item_dynamic_mark2_0", R.layout.item_dynamic_mark2);
      sKeys.put("layout/item_dynamic_score_0", R.layout.item_dynamic_score);
      sKeys.put("layout/item_dynamic_support_0", R.layout.item_dynamic_support);
      sKeys.put("layout/item_event_0", R.layout.item_event);
      sKeys.put("layout/item_eventdetail_time_0", R.layout.item_eventdetail_time);
      sKeys.put("layout/item_inform_0", R.layout.item_inform);
      sKeys.put("layout/item_message_announcement_0", R.layout.item_message_announcement);
      sKeys.put("layout/item_messageinner_0", R.layout.item_messageinner);
      sKeys.put("layout/item_myproject3_0", R.layout.item_myproject3);
      sKeys.put("layout/item_newmessage_0", R.layout.item_newmessage);
      sKeys.put("layout/item_offlneapplyrecord_0", R.layout.item_offlneapplyrecord);
      sKeys.put("layout/item_personal_timeable_0", R.layout.item_personal_timeable);
      sKeys.put("layout/item_programme_fragment_0", R.layout.item_programme_fragment);
      // item_project and item_project2 on the next line are separate keys with separate values. A
      // lookup of one never returns the other's id.
      sKeys.put("layout/item_project_0", R.layout.item_project);
      sKeys.put("layout/item_project2_0", R.layout.item_project2);
      sKeys.put("layout/item_project_all_node_event_0", R.layout.item_project_all_node_event);
      sKeys.put("layout/item_project_detail_memeber_0", R.layout.item_project_detail_memeber);
      sKeys.put("layout/item_projectmember_0", R.layout.item_projectmember);
      sKeys.put("layout/item_projectmember2_0", R.layout.item_projectmember2);
      sKeys.put("layout/item_projectmemberchoose_0", R.layout.item_projectmemberchoose);
      sKeys.put("layout/item_scheduleproject_0", R.layout.item_scheduleproject);
      // Last of the 93 entries. It pairs with the final put in the outer static block and with
      // case 93 in getDataBinder.
      sKeys.put("layout/item_scheduletime_0", R.layout.item_scheduletime);
    }
  }
}
