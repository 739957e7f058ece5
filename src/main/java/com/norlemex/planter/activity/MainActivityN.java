/*
 * Tabbed home screen whose bottom bar switches between a device, a message and a profile fragment,
 * plus a local broadcast receiver that refreshes the device tab. initData recovers restored
 * fragments, selects the first tab, requests permissions and registers the receiver, which
 * onDestroy unregisters. Each tab change goes through setTabSelection. It resets every tab's
 * style, hides all existing fragments and then shows or adds the chosen one in one transaction. A
 * new intent always returns to the device tab and reloads it. setMsgCount toggles the message
 * badge.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.fragment.DeviceFragment;
import com.norlemex.planter.fragment.MineFragment;
import com.norlemex.planter.fragment.MsgFragment;
import com.norlemex.planter.listener.HomeChangeReceiver;
import com.norlemex.planter.listener.OnDevRemoveListener;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.RemoveDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Tabbed main screen. The three fragments share layout_main_content. Each is created on its first
 * selection (or taken back when the screen is recreated) and afterwards only hidden or shown, so it
 * keeps its state across tab switches.
 */
public class MainActivityN extends BaseActivity {
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.img_main_tab1)
    ImageView imgMainTab1;
    @BindView(R.id.tv_main_tab1)
    TextView tvMainTab1;
    @BindView(R.id.layout_main_tab1)
    RelativeLayout layoutMainTab1;
    @BindView(R.id.img_main_tab2)
    ImageView imgMainTab2;
    @BindView(R.id.tv_main_tab2)
    TextView tvMainTab2;
    @BindView(R.id.layout_main_tab2)
    RelativeLayout layoutMainTab2;
    @BindView(R.id.img_main_tab3)
    ImageView imgMainTab3;
    @BindView(R.id.tv_main_tab3)
    TextView tvMainTab3;
    @BindView(R.id.layout_main_tab3)
    RelativeLayout layoutMainTab3;
    @BindView(R.id.tv_main_msg)
    TextView tvMainMsg;
    @BindView(R.id.layout_main_content)
    FrameLayout layoutMainContent;
    @BindView(R.id.layout_main_bottom)
    LinearLayout layoutMainBottom;

    //定义变量 存放底部Tab标识符
    private int tabIndex = 1;
    //3个fragment
    private DeviceFragment fragment1;
    private MsgFragment fragment2;
    private MineFragment fragment3;
    //fragment管理器
    private FragmentManager mFragmentManager;

    /**
     * Cases 0 to 2 in setTabSelection and click; tabIndex starts at 1, which equals TAB2, until
     * initData's setTabSelection(TAB1) sets it to 0.
     */
    private static final int TAB1 = 0;
    public static final int TAB2 = 1;
    public static final int TAB3 = 2;
    // volatile: the reset comes from the timer thread
    private volatile int exitcount = 0;
    //设备移除/共享的广播（推送发出）
    private HomeChangeReceiver homeChangeReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_n);
        ButterKnife.bind(this);        //绑定注解
        initView();
        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The manager must be set before the loop and before setTabSelection, which uses it.
        // Recovering the fragment fields first matters, because a null field would make
        // setTabSelection add a second copy on top of the restored one.
        mFragmentManager = getSupportFragmentManager();
        // 重建时（旋转、进程恢复）取回已恢复的fragment，不再重复添加
        for (Fragment f : mFragmentManager.getFragments()) {
            if (f instanceof DeviceFragment) {
                fragment1 = (DeviceFragment) f;
            } else if (f instanceof MsgFragment) {
                fragment2 = (MsgFragment) f;
            } else if (f instanceof MineFragment) {
                fragment3 = (MineFragment) f;
            }
        }
        setTabSelection(TAB1);
        getRuntimePermission();
        // The receiver is registered with LocalBroadcastManager for Constant.RECEIVER_INTENT_HOME,
        // so only broadcasts sent inside this app reach it; onDestroy removes the same instance.
        registerHomeChange();
    }

    /**
     * A device removed from the home shows RemoveDialog; removed or newly shared, the device tab
     * reloads.
     */
    private void registerHomeChange() {
        homeChangeReceiver = new HomeChangeReceiver();
        homeChangeReceiver.setListener(new OnDevRemoveListener() {
            @Override
            public void devRemoved(String devid) {
                // A new dialog is built and shown for each removal broadcast, and the device list
                // reloads right after it, while the dialog is still open.
                RemoveDialog dialog = new RemoveDialog(context);
                dialog.setTitle(getString(R.string.remove_title));
                dialog.setMsg(getString(R.string.remove_msg));
                dialog.show();
                reloadDevices();
            }

            @Override
            public void devShare(String ddid) {
                reloadDevices();
            }
        });
        LocalBroadcastManager.getInstance(context).registerReceiver(homeChangeReceiver, new IntentFilter(Constant.RECEIVER_INTENT_HOME));
    }

    private void reloadDevices() {
        // Refreshes by calling initData on the existing device fragment; no fragment is created
        // here, so the call does nothing until that field is set.
        if (fragment1 != null) {
            fragment1.initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // homeChangeReceiver is assigned during onCreate via initData, so the instance
        // unregistered here is the one registered in registerHomeChange.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(homeChangeReceiver);
    }

    /**
     * For example, opening tab 3 for the first time from tab 1 resets all three tab styles, hides
     * fragment1 and any existing fragment2, adds a new MineFragment, highlights tab 3 and commits.
     * An index outside 0 to 2 leaves every tab unhighlighted, every fragment hidden and tabIndex
     * unchanged.
     */
    public void setTabSelection(int index) {
        //每次选中之前先清除掉上一次的状态
        clearSelection();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        //隐藏所有fragment
        hideFragments(fragmentTransaction);
        switch (index) {
            case TAB1:
                tabIndex = TAB1;
                tvMainTab1.setTextColor(getResources().getColor(R.color.text_main_tab_select));
                imgMainTab1.setBackgroundResource(R.mipmap.main_tab_dev_s);
                if (fragment1 == null) {
                    fragment1 = new DeviceFragment();
                    fragmentTransaction.add(R.id.layout_main_content, fragment1);
                } else {
                    fragmentTransaction.show(fragment1);
                }
                break;
            case TAB2:
                tabIndex = TAB2;
                tvMainTab2.setTextColor(getResources().getColor(R.color.text_main_tab_select));
                imgMainTab2.setBackgroundResource(R.mipmap.main_tab_msg_s);
                if (fragment2 == null) {
                    fragment2 = new MsgFragment();
                    fragmentTransaction.add(R.id.layout_main_content, fragment2);
                } else {
                    fragmentTransaction.show(fragment2);
                }
                break;
            case TAB3:
                tabIndex = TAB3;
                tvMainTab3.setTextColor(getResources().getColor(R.color.text_main_tab_select));
                imgMainTab3.setBackgroundResource(R.mipmap.main_tab_user_s);
                if (fragment3 == null) {
                    fragment3 = new MineFragment();
                    fragmentTransaction.add(R.id.layout_main_content, fragment3);
                } else {
                    fragmentTransaction.show(fragment3);
                }
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * 清空底部图标的状态 并设置默认文字颜色
     */
    private void clearSelection() {
        tvMainTab1.setTextColor(getResources().getColor(R.color.text_main_tab_normal));
        tvMainTab2.setTextColor(getResources().getColor(R.color.text_main_tab_normal));
        tvMainTab3.setTextColor(getResources().getColor(R.color.text_main_tab_normal));
        imgMainTab1.setBackgroundResource(R.mipmap.main_tab_dev);
        imgMainTab2.setBackgroundResource(R.mipmap.main_tab_msg);
        imgMainTab3.setBackgroundResource(R.mipmap.main_tab_user);
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (fragment1 != null) {
            fragmentTransaction.hide(fragment1);
        }
        if (fragment2 != null) {
            fragmentTransaction.hide(fragment2);
        }
        if (fragment3 != null) {
            fragmentTransaction.hide(fragment3);
        }
    }

    @OnClick({R.id.layout_main_tab1, R.id.layout_main_tab2, R.id.layout_main_tab3})
    void click(View v) {
        switch (v.getId()) {
            case R.id.layout_main_tab1:
                // Tapping the tab that is already selected is ignored, so its fragment is not
                // hidden and shown again.
                if (tabIndex != TAB1) {
                    setTabSelection(TAB1);
                }
                break;
            case R.id.layout_main_tab2:
                if (tabIndex != TAB2) {
                    setTabSelection(TAB2);
                }
                break;
            case R.id.layout_main_tab3:
                if (tabIndex != TAB3) {
                    setTabSelection(TAB3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // No drawer check here and no SDK shutdown: the second press within two seconds kills the
        // process directly.
        if (exitcount == 0) {
            exitcount++;
            ToastUtils.showToast(getString(R.string.exit_alert));
            //启动线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupt ends the wait early, and the reset below still runs.
                        Thread.sleep(2000);//休眠2秒
                    } catch (InterruptedException e) {
                    }
                    exitcount = 0;
                }
            }).start();
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 获取运行是权限
     */
    private void getRuntimePermission() {
        // LOCATION and STORAGE groups are requested together; granted or denied, the result is
        // only logged and the screen does not wait for it.
        AndPermission.with(context)
                .runtime()
                .permission(
                        Permission.Group.LOCATION,
                        Permission.Group.STORAGE
                )
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("有权限");
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtils.e("没有权限");
                    }
                })
                .start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent always switches back to the device tab and reloads its data; the intent's
        // extras are not read.
        setTabSelection(TAB1);
        if (fragment1 != null){
            fragment1.initData();
        }
    }

    /**
     * Only the badge's visibility depends on count: any positive value shows it, and 0 or a
     * negative value hides it. The number itself is not written into the view here.
     */
    public void setMsgCount(int count) {
        if (count > 0) {
            tvMainMsg.setVisibility(View.VISIBLE);
        } else {
            tvMainMsg.setVisibility(View.GONE);
        }
    }
}
