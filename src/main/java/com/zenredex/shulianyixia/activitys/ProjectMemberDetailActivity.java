/*
 * Shows one project member's avatar, nickname, phone, role and job tags, and lets the current
 * account act on that member according to its own role in the project. initParam reads the
 * "bundle" intent extra, and initData asks the view model to load the member. The view model sends
 * the member back through memberEntityMutableLiveData, whose observer fills the memberEntity field
 * that every click handler reads, and sends the full tag list through tagConfigListBeanLists.
 * initViewObservable builds two bottom PopupWindows: a role sheet opened when showPermission
 * emits, and a tag sheet whose checkboxes call createTag or deleteTag at once. While either sheet
 * is open the window is dimmed and four action views are disabled, and each sheet's dismiss
 * listener undoes both.
 */
package com.zenredex.shulianyixia.activitys;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityProjectMemberDetailBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.viewmodels.ProjectMemberDetailViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 页面传递的项目id
 * 传递的当前账户在当前项目的权限owner:项目拥有者；administrators：管理员；ordinary
 * 点击的当前用户id；
 */
public class ProjectMemberDetailActivity extends BaseDatadingActivity<ActivityProjectMemberDetailBinding, ProjectMemberDetailViewModel> {
    /**
     * Role sheet. It is shown from the showPermission observer, and each of its option buttons
     * closes it before calling the view model.
     */
    public PopupWindow bottomSheetDialog;
    /**
     * Tag sheet. It is opened by the tagConfig click and closed only through its confirm button.
     */
    public PopupWindow bottomSheetDialog1;
    /**
     * Stays null when the intent carries no "bundle" extra, and is passed to viewModel.indata as
     * it is.
     */
    private Long projectId;
    /**
     * The current account's role in this project: "owner", "administrators" or another value. When
     * it is null or empty, the permission checks below are skipped entirely, so both sheets open
     * without restriction.
     */
    private String type;
    /**
     * Compared with Constant.userVO.getUserId() to detect that the viewer is looking at their own
     * profile.
     */
    private long targetUserId;
    /**
     * Only when this is true can deleteMember become visible in the member observer.
     */
    private boolean isFromMember;
    /**
     * True switches the screen into invite-confirm mode in initData.
     */
    private boolean isInvite;
    private Bundle bundle;
    private View contentView;
    private View contentView1;
    /**
     * Kept as a field so that the member observer can show this row only when type is "owner".
     */
    private View event_Manager;
    /**
     * Null until the view model first emits. Every handler checks it before reading member data.
     */
    private MemberEntity memberEntity;
    /**
     * The tag list last received from the view model. The observer replaces it wholesale, and it
     * is handed to the adapter each time the tag sheet opens.
     */
    private List<MemberEntity.TagConfigListBean> tagConfigListBeans=new ArrayList<>();
    private RecyclerView myRecycleview;
    private QuickerAdapter adapter;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_project_member_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initParam() {
        // If the extra is missing, every field keeps its default: projectId null, type null,
        // targetUserId 0 and both flags false.
        if(getIntent().getBundleExtra("bundle")!=null) {
            bundle = getIntent().getBundleExtra("bundle");
            projectId = bundle.getLong("projectId");
            type = bundle.getString("type");
            targetUserId = bundle.getLong("targetUserId");
            isFromMember=bundle.getBoolean("isFromMember");
            isInvite=bundle.getBoolean("isInvite");
        }
    }

    @Override
    public void initData() {
        // Starts the load. The results arrive later through the observers registered in
        // initViewObservable, not through a return value.
        viewModel.indata(projectId, targetUserId);
        // Invite mode swaps the contact, call and delete actions for a single confirm button.
        if(isInvite){
            binding.contactMember.setVisibility(View.GONE);
            binding.callPhone.setVisibility(View.GONE);
            binding.deleteMember.setVisibility(View.GONE);
            binding.confirmInvite.setVisibility(View.VISIBLE);
            binding.confirmInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm closes the screen only after the member has loaded with at least one
                    // tag and a non-blank type. Tags are checked first, so a member with neither
                    // gets only the job message.
                    if(memberEntity!=null){
                        if(CollectionUtils.isEmpty(memberEntity.getTagConfigList())){
                            viewModel.showToast("请设置职务");
                        }else if(StringUtils.isBlank(memberEntity.getType())){
                            viewModel.showToast("请设置权限");
                        }else{
                            finish();
                        }
                    }
                }
            });
        }else{
            // When the viewer opens their own profile, the contact and call actions are hidden.
            // Outside invite mode, deleteMember is left to the member observer.
            if(Constant.userVO!=null&&targetUserId==Constant.userVO.getUserId()){
                binding.contactMember.setVisibility(View.GONE);
                binding.callPhone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViewObservable() {
        binding.callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(memberEntity!=null){
                    // Passes the loaded member's phone number to callPhone, which only opens the
                    // dialer.
                    callPhone(memberEntity.getUser().getPhone());
                }
            }
        });
        binding.deleteMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the member is handled entirely by the view model; this handler adds no
                // check of its own.
                viewModel.deleteMember();
            }
        });
        binding.contactMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the member has not loaded yet, the map stays empty and the request is sent
                // without "uid".
                Map<String, Object> objectMap = new HashMap<>();
                if(memberEntity!=null){
                    objectMap.put("uid",memberEntity.getUserId());
                }
                // Asks the server for the chat account id that belongs to this member's user id.
                RetrofitUtil.getInstance().describeProMeberChatId(objectMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // onComplete does nothing, and onError only defers to BaseSubscriber, so a
                    // failed lookup leaves the screen unchanged.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        // Nothing happens when the data is null, when it has no "accountId" key,
                        // or when the member is not loaded.
                        if(jsonObjectBaseResponse.getData()!=null){
                            JSONObject object = jsonObjectBaseResponse.getData();
                            if(object.containsKey("accountId")){
                              Long  accountId=object.getLong("accountId");
                                if(memberEntity!=null){
                                    // Looks up a local session between the own account id and the
                                    // target account id. If there is none, it stores a new session
                                    // of type 3 with the member's avatar and nickname and posts
                                    // "refreshMessageList" on RxBus so that listeners can reload.
                                    if(ChatDbUtils.getInstance()
                                            .querySessioneLists( Long.valueOf(Constant.userVO.getAccountId()), accountId)!=null){
                                        LogUtil.Log("会话存在");
                                    }else{
                                        LogUtil.Log("会话不存在");
                                        SessionEntity sessionEntity=new SessionEntity();
                                        sessionEntity.setSender(Constant.userVO.getAccountId());
                                        sessionEntity.setReceiver(accountId);
                                        sessionEntity.setType(3L);
                                        sessionEntity.setAvatar(memberEntity.getUser().getAvatar());
                                        sessionEntity.setName(memberEntity.getUser().getNickname());
                                        sessionEntity.setCreateTime(System.currentTimeMillis());
                                        ChatDbUtils.getInstance().insertSession(sessionEntity);
                                        RxBusUtil.getDefault().post("refreshMessageList");
                                    }
                                    // Whether or not the session already existed, it opens the
                                    // chat route with a ChatFriendEntity stored under the key
                                    // "friend".
                                    Bundle bundle1=new Bundle();
                                    ChatFriendEntity chatFriendEntity=new ChatFriendEntity();
                                    chatFriendEntity.setFriendId(accountId);
                                    chatFriendEntity.setNickname(memberEntity.getUser().getNickname());
                                    chatFriendEntity.setAvatar(memberEntity.getUser().getAvatar());
                                    bundle1.putParcelable("friend",chatFriendEntity);
                                    startActivity("/app/MessageMemberListActivity",bundle1);

                                }
                            }
                        }
                    }
                });
            }
        });
        //标记权限弹出popwindow
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_permissionmember_sheetbottom, null);
        // Each option in the role sheet dismisses the sheet first, so the onDismiss restore runs,
        // and then calls the matching change method on the view model.
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.event_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                viewModel.changeordinary();
            }
        });
        // This view is hidden or shown by the member observer, so its reference is kept.
        event_Manager=contentView.findViewById(R.id.event_Manager);
        event_Manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                viewModel.changeManager();
            }
        });
        contentView.findViewById(R.id.worker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                viewModel.changeWorker();
            }
        });
        contentView.findViewById(R.id.servicer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                viewModel.changeServicer();
            }
        });
        // Not focusable and not outside-touchable, so only the sheet's own buttons close it.
        bottomSheetDialog = new PopupWindow(this);
        bottomSheetDialog.setAnimationStyle(R.style.bottom_menu_animation);
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        bottomSheetDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog.setFocusable(false);
        bottomSheetDialog.setBackgroundDrawable(new ColorDrawable());
        bottomSheetDialog.setOutsideTouchable(false);
        // Restores full window alpha and re-enables the four views that were disabled when the
        // sheet opened.
        bottomSheetDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(ProjectMemberDetailActivity.this,1.0f);
                binding.tagConfig.setEnabled(true);
                binding.permissionButton.setEnabled(true);
                binding.contactMember.setEnabled(true);
                binding.callPhone.setEnabled(true);
            }
        });
        // The emitted Boolean is ignored. The sheet opens when type or the member is missing, when
        // an owner views someone else, or when an administrator views another member whose type is
        // ordinary, waiter or worker. Otherwise it returns: for example, an owner viewing their
        // own profile, or an administrator viewing another administrator.
        viewModel.showPermission.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(StringUtils.isNotEmpty(type)&&memberEntity!=null){
                    LogUtil.a("权限判断"+type+"=="+memberEntity.getType()+"==="+Constant.userVO.getUserId());
                    if(type.equals("owner")&&Constant.userVO.getUserId()!=memberEntity.getUserId()){
                    }else{
                        if(type.equals("administrators")&&Constant.userVO.getUserId()!=memberEntity.getUserId()&&("ordinary".equals(memberEntity.getType())||"waiter".equals(memberEntity.getType())||"worker".equals(memberEntity.getType()))){

                        }else{
                            return;
                        }
                    }
                }
                // The sheet is anchored through contactMember at the bottom center. Disabling the
                // four views keeps the sheets from being reopened while one is showing.
                bottomSheetDialog.showAtLocation(binding.contactMember, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(ProjectMemberDetailActivity.this, 0.5f);
                binding.tagConfig.setEnabled(false);
                binding.permissionButton.setEnabled(false);
                binding.contactMember.setEnabled(false);
                binding.callPhone.setEnabled(false);
            }
        });
            //标签选择popupwindow
        contentView1 = LayoutInflater.from(this).inflate(R.layout.layout_projectmemberdetail_tagconfig, null);
        // The list of selectable job tags inside the tag sheet.
        myRecycleview=contentView1.findViewById(R.id.myRecycleView);
        contentView1.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes only if at least one tag is selected. If the adapter has no
                // data, confirm simply closes the sheet, since it cannot be dismissed by
                // touching outside.
                if(CollectionUtils.isNotEmpty(adapter.getData())){
                    // Scans every row without stopping early. Only the presence of a selected row
                    // matters.
                    boolean anySelected=false;

                    for(int i=0;i<adapter.getData().size();i++){
                        if(adapter.getData().get(i).isSelected()){
                            anySelected=true;
                        }
                    }
                    if(anySelected){
                        bottomSheetDialog1.dismiss();
                    }else{
                        viewModel.showToast("选择的职务不能为空");
                    }
                }else{
                    bottomSheetDialog1.dismiss();
                }

            }
        });
        // Tags are listed vertically in a fixed order with no reverse layout.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        myRecycleview.setLayoutManager(manager);
        //为myRecycleView添加适配器
        adapter = new QuickerAdapter();
        myRecycleview.setAdapter(adapter);
        // Configured the same way as the role sheet, including a dismiss listener that restores
        // the same state.
        bottomSheetDialog1 = new PopupWindow(this);
        bottomSheetDialog1.setContentView(contentView1);
        bottomSheetDialog1.setAnimationStyle(R.style.bottom_menu_animation);
        bottomSheetDialog1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        bottomSheetDialog1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog1.setFocusable(false);
        bottomSheetDialog1.setBackgroundDrawable(new ColorDrawable());
        bottomSheetDialog1.setOutsideTouchable(false);
        bottomSheetDialog1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(ProjectMemberDetailActivity.this,1.0f);
                binding.tagConfig.setEnabled(true);
                binding.permissionButton.setEnabled(true);
                binding.contactMember.setEnabled(true);
                binding.callPhone.setEnabled(true);
            }
        });
        // These rules are looser than those for the role sheet. An owner always passes, even on
        // their own profile, and an administrator also passes for another administrator. For
        // example, an administrator can open another administrator's tag sheet but not their role
        // sheet.
        binding.tagConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtils.isNotEmpty(type)&&memberEntity!=null){
                    if(type.equals("owner")){

                    }else{
                       //当前的管理员查看普通人员
                       if(type.equals("administrators")&&Constant.userVO.getUserId()!=memberEntity.getUserId()&&("ordinary".equals(memberEntity.getType())||"waiter".equals(memberEntity.getType())||"worker".equals(memberEntity.getType()))){
                            //当前的管理员查看管理员
                       }else{
                           if(type.equals("administrators")&&Constant.userVO.getUserId()!=memberEntity.getUserId()&&"administrators".equals(memberEntity.getType())){

                           }else{
                               LogUtil.a("权限判断失败");
                               return;
                           }

                       }
                    }
                }
                bottomSheetDialog1.showAtLocation(binding.contactMember, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(ProjectMemberDetailActivity.this, 0.5f);
                binding.tagConfig.setEnabled(false);
                binding.permissionButton.setEnabled(false);
                binding.contactMember.setEnabled(false);
                binding.callPhone.setEnabled(false);
                // The adapter is refilled from the latest tag list every time the sheet opens, so
                // tags received in the meantime appear here.
                adapter.replaceData(tagConfigListBeans);
                // Marks a row when its id matches one of the member's tags. Ids are compared by
                // longValue, so separate Long objects still match. Flags are only set here and
                // never cleared.
                if(memberEntity!=null){
                  if(CollectionUtils.isNotEmpty(memberEntity.getTagConfigList())){
                      for(int k=0;k<memberEntity.getTagConfigList().size();k++){
                          if(CollectionUtils.isNotEmpty(adapter.getData())){
                              for(int j=0;j<adapter.getData().size();j++) {
                                  if (adapter.getData().get(j).getId().longValue() == memberEntity.getTagConfigList().get(k).getId().longValue()) {
                                      adapter.getData().get(j).setSelected(true);
                                  }
                              }
                          }
                      }
                  }
                }
            }
        });
        // Each emission stores the member and then recomputes every permission-driven view, the
        // role label, the profile fields and the job text.
        viewModel.memberEntityMutableLiveData.observe(this, new Observer<MemberEntity>() {
            @Override
            public void onChanged(MemberEntity memberEntityD) {
               memberEntity=memberEntityD;
               if(memberEntity!=null){
                   LogUtil.a("标签"+type);
                   // Only an owner viewer sees the row for promoting a member to manager.
                   if("owner".equals(type)){
                       event_Manager.setVisibility(View.VISIBLE);
                   }else{
                       event_Manager.setVisibility(View.GONE);
                   }
                     // jobRightIcon uses the same rules as the tagConfig click, so the icon shows
                     // exactly when tapping can open the tag sheet. When type is empty, the icon
                     // is left unchanged.
                     if(StringUtils.isNotEmpty(type)){
                         if(memberEntityD!=null){
                             //当前对谁权限进行操作
                             if(type.equals("owner")){
                                 binding.jobRightIcon.setVisibility(View.VISIBLE);

                             }else{
                                 if(type.equals("administrators")&&Constant.userVO.getUserId()!=memberEntityD.getUserId()&&("ordinary".equals(memberEntityD.getType())||"waiter".equals(memberEntityD.getType())||"worker".equals(memberEntityD.getType()))){
                                     binding.jobRightIcon.setVisibility(View.VISIBLE);
                                 }else{
                                     if(type.equals("administrators")&&Constant.userVO.getUserId()!=memberEntityD.getUserId()&&"administrators".equals(memberEntityD.getType())){
                                         binding.jobRightIcon.setVisibility(View.VISIBLE);
                                     }else{
                                         binding.jobRightIcon.setVisibility(View.GONE);
                                     }

                                 }
                             }

                         }
                     }
                   // authorityIcon follows the same rules as the showPermission observer, so it
                   // marks when the role sheet can open.
                   if(StringUtils.isNotEmpty(type)){
                     if(memberEntityD!=null){
                         //当前对谁权限进行操作
                         if(type.equals("owner")&&Constant.userVO.getUserId()!=memberEntityD.getUserId()){
                             binding.authorityIcon.setVisibility(View.VISIBLE);
                         }else{
                             if(type.equals("administrators")&&Constant.userVO.getUserId()!=memberEntityD.getUserId()&&("ordinary".equals(memberEntityD.getType())||"waiter".equals(memberEntityD.getType())||"worker".equals(memberEntityD.getType()))){
                                 binding.authorityIcon.setVisibility(View.VISIBLE);
                             }else{
                                 binding.authorityIcon.setVisibility(View.GONE);
                             }
                         }

                     }
                   }
                   // Deletion follows the role-sheet rules but applies only when the screen was
                   // opened from the member list. With an empty type, visibility is left
                   // unchanged.
                   if(isFromMember){
                       if(StringUtils.isNotEmpty(type)){
                                //当前操作人为主人  当前操作删除不是主人 删除
                                if(type.equals("owner")&&Constant.userVO.getUserId()!=memberEntityD.getUserId()){
                                    binding.deleteMember.setVisibility(View.VISIBLE);
                                }else{
                                    if(type.equals("administrators")&&Constant.userVO.getUserId()!=memberEntityD.getUserId()&&("ordinary".equals(memberEntityD.getType())||"waiter".equals(memberEntityD.getType())||"worker".equals(memberEntityD.getType()))){
                                        binding.deleteMember.setVisibility(View.VISIBLE);
                                    }else{
                                        binding.deleteMember.setVisibility(View.GONE);
                                    }

                                }

                       }

                   }else{
                       binding.deleteMember.setVisibility(View.GONE);
                   }
                       memberEntity=memberEntityD;
                       LogUtil.a("权限种类判断"+memberEntity.getType());
                   // Maps the member's type to a label. The position image is set only for owner
                   // and administrators, and an unknown type leaves both the label and the image
                   // as they were.
                   if(StringUtils.isNotEmpty(memberEntity.getType())){
                        if(memberEntity.getType().equals("owner")){
                                binding.position.setImageResource(R.drawable.project_owner);
                                binding.authority.setText("拥有者");
                            }else if(memberEntity.getType().equals("administrators")){
                                binding.position.setImageResource(R.drawable.project_manager);
                                binding.authority.setText("管理员");
                            }else if(memberEntity.getType().equals("ordinary")){
                                binding.authority.setText("业主");
                            }else if(memberEntity.getType().equals("waiter")){
                                binding.authority.setText("服务人员");
                            }else if(memberEntity.getType().equals("worker")){
                                binding.authority.setText("工人");
                            }
                   }
                    // The avatar is drawn as a circle using the application context. Name and
                    // phone update only when a user object is present.
                    if(memberEntity.getUser()!=null){
                        RequestOptions options = new RequestOptions();
                        options.circleCrop();
                        ImageLoaderUtils.loadImage(getApplication(),binding.leftIv,memberEntity.getUser().getAvatar(),options);
                        binding.name.setText(memberEntity.getUser().getNickname());
                        binding.phone.setText(memberEntity.getUser().getPhone());
                    }
                   // Joins the tag names with "、" and no trailing separator; for example, tags A,
                   // B and C give "A、B、C". The same text fills both fields, and an empty list
                   // shows "暂无".
                   if(CollectionUtils.isNotEmpty(memberEntity.getTagConfigList())){
                       String responsibility="";
                       for(int j=0;j<memberEntity.getTagConfigList().size();j++){
                          if(j==memberEntity.getTagConfigList().size()-1){
                              responsibility=responsibility+memberEntity.getTagConfigList().get(j).getName();
                          }else{
                              responsibility=responsibility+memberEntity.getTagConfigList().get(j).getName()+"、";
                          }

                       }
                       binding.responsibility.setText(responsibility);
                       binding.job.setText(responsibility);
                   }else{
                       binding.responsibility.setText("暂无");
                       binding.job.setText("暂无");
                   }
               }


            }
        });
        // Only stores the list. It reaches the adapter the next time the tag sheet opens.
        viewModel.tagConfigListBeanLists.observe(this, new Observer<List<MemberEntity.TagConfigListBean>>() {
            @Override
            public void onChanged(List<MemberEntity.TagConfigListBean> tagConfigLists) {
                tagConfigListBeans=tagConfigLists;
            }
        });
    }
    /**
     * Both the checkbox and the whole row toggle the bean's selected flag and immediately call
     * createTag or deleteTag. The adapter is an inner class so that it can reach viewModel.
     */
    public class QuickerAdapter extends BaseQuickAdapter<MemberEntity.TagConfigListBean, BaseViewHolder> {
        QuickerAdapter() {
            super(R.layout.item_projectmember_tagconfig);
        }
        @Override
        protected void convert(BaseViewHolder helper, MemberEntity.TagConfigListBean item) {
            helper.setText(R.id.title, item.getName());
            // The checked state is set in both branches because recycled rows would otherwise keep
            // a previous row's state.
            if(item.selected){
                helper.setChecked(R.id.checkbox, true);
            }else{
                helper.setChecked(R.id.checkbox, false);
            }
            helper.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(item.selected){
                        item.setSelected(false);
                        viewModel.deleteTag(item);
                    }else{
                        item.setSelected(true);
                        viewModel.createTag(item);
                    }
                    // Redraws every row so that the checkbox matches the updated flag.
                    notifyDataSetChanged();
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(item.selected){
                        item.setSelected(false);
                        viewModel.deleteTag(item);
                    }else{
                        item.setSelected(true);
                        viewModel.createTag(item);
                    }
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. A null phone becomes "tel:null"
     * through string concatenation.
     */
    public void callPhone(String phone) {
        Intent intent=new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+phone));
        startActivity(intent);
    }
    /**
     * Changes the alpha of the whole activity window: 0.5 while a sheet is open and 1.0 when it
     * closes. FLAG_DIM_BEHIND is added on every call and never cleared.
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


}
