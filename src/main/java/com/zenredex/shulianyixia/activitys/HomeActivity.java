package com.zenredex.shulianyixia.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.adapter.HomeFragmentAdapter;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.IMClientManager;
import com.zenredex.shulianyixia.databinding.ActivityHomeBinding;
import com.zenredex.shulianyixia.entities.MineProjectEntity;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.fragments.FindFragment;
import com.zenredex.shulianyixia.fragments.HouseOwnerFragment;
import com.zenredex.shulianyixia.fragments.MessageFragment;
import com.zenredex.shulianyixia.fragments.MineFragment;
import com.zenredex.shulianyixia.fragments.ProprietorFragment;
import com.zenredex.shulianyixia.fragments.ScheduleFragment;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.viewmodels.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class HomeActivity extends BaseDatadingActivity<ActivityHomeBinding, HomeViewModel> {

    public HomeFragmentAdapter adapter;
    public LinearLayout bottom_ly;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mManager;
    private HouseOwnerFragment houseOwnerFragment;
    private int homeRoleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createNotificationChannel();
    }


    @Override
    public void initParam() {
        super.initParam();
        homeRoleType = getIntent().getIntExtra("role", Constant.OTHERS);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent().getBundleExtra("bundle") != null) {
            Bundle homeBundle = getIntent().getBundleExtra("bundle");
            int roleType = homeBundle.getInt("role", Constant.OTHERS);
            if (roleType != homeRoleType) {
                homeRoleType = roleType;
                changeHomeView();
            }
        }
    }

    public void changeHomeView() {
        binding.createLl.setVisibility(homeRoleType == Constant.HOUSEOWNER ? View.GONE : View.VISIBLE);
        mFragments.remove(3);
        if (homeRoleType == Constant.HOUSEOWNER) {
            mFragments.add(3, new ProprietorFragment());
        } else {
            mFragments.add(3, new MineFragment());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        initOthers();
        bottom_ly = findViewById(R.id.bottom_ly);
        requestPermission(1, new String[]{Manifest.permission.READ_PHONE_STATE});
        if (homeRoleType == Constant.HOUSEOWNER) {
            houseOwnerFragment = HouseOwnerFragment.newInstance();
            mFragments.add(houseOwnerFragment);
        } else {
            mFragments.add(new ScheduleFragment());
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHouseOwner", homeRoleType == Constant.HOUSEOWNER);
        MessageFragment messageFragment = new MessageFragment();
        messageFragment.setArguments(bundle);
        mFragments.add(messageFragment);
        binding.createLl.setVisibility(homeRoleType == Constant.HOUSEOWNER ? View.GONE : View.VISIBLE);
        FindFragment findFragment = new FindFragment();
        findFragment.setArguments(bundle);
        mFragments.add(findFragment);
        if (homeRoleType == Constant.HOUSEOWNER) {
            mFragments.add(new ProprietorFragment());
        } else {
            mFragments.add(new MineFragment());
        }
        mManager = getSupportFragmentManager();
        adapter = new HomeFragmentAdapter(mManager, mFragments);
        binding.myViewPager.setAdapter(adapter);

        binding.myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0 && homeRoleType != Constant.HOUSEOWNER) {
                    RxBusUtil.getDefault().post("refreshProgramme");
                } else if (position == 3) {
                    RxBusUtil.getDefault().post("refreshUserPartner");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (!judgeNotification()) {
            showNotificationDialog();
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.currentPage.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer currentPage) {
                binding.myViewPager.setCurrentItem(currentPage, false);
            }
        });
        viewModel.changeUnderReadCount.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean update) {
                List<SessionEntity> listSession = ChatDbUtils.getInstance().querySessioneLists();
                int counts = 0;
                if (CollectionUtils.isNotEmpty(listSession)) {
                    for (int i = 0; i < listSession.size(); i++) {
                        counts += listSession.get(i).getCounts();

                    }
                    if (counts == 0) {
                        binding.unread.setVisibility(View.GONE);
                    } else {
                        binding.unread.setText(counts + "");
                        binding.unread.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initOthers() {
        LogUtil.a("登录测试地址1");
        IMClientManager.getInstance(this).getTransDataListener().setContext(this);
    }

    @Override
    public void getPermissionSuccess(int requestCode) {
        if (requestCode == 1) {
            ChatDbUtils.getInstance().initFriendOfflineMessage();
            ChatDbUtils.getInstance().initGroupOfflineMessage();
        }
    }

    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel only exists on API 26+
            createNotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("subscribe", "订阅消息", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        // Register the channel with the system
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == MyProjectListActivity.RESULT_PROJECT) {
            MineProjectEntity project = data.getParcelableExtra("project");
            if (project != null) {
                houseOwnerFragment.reflashProject(project);
            }
        }
    }

    /**
     * 检查通知权限是否开启
     */
    public boolean judgeNotification() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    public void showNotificationDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("请在“通知”中打开通知权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                }
                startActivity(intent);
            }
        }).setCancelable(false).create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorBlue));
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


}
