/*
 * Main screen that picks which page fills layout_main_content from the network state and the first
 * home's devices, and hosts a right-side drawer menu. On create, and again on each new intent, a
 * network type of 0 shows the network-error page. Any other type runs getHomeList, which stores
 * the first home's id in application.homeId and passes it to getHomeInfo. That call then chooses
 * the offline, content or no-device page. Every page gets a callback that re-runs getHomeList, so
 * a retry re-enters the same chain.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.bean.Device;
import com.norlemex.planter.fragment.ErrorPageFragment;
import com.norlemex.planter.fragment.MainFragment;
import com.norlemex.planter.fragment.OffLineFragment;
import com.norlemex.planter.listener.DeviceStatusListener;
import com.norlemex.planter.listener.DialogBtnClickListener;
import com.norlemex.planter.listener.OnRefresh;
import com.norlemex.planter.utils.AppUtils;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.DeviceDataUtils;
import com.norlemex.planter.utils.DeviceUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.norlemex.planter.view.AlertDialog;
import com.google.gson.Gson;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 主页
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_menu_uname)
    TextView tvMenuUname;
    @BindView(R.id.iv_menu_close)
    ImageView ivMenuClose;
    @BindView(R.id.iv_menu_userhead)
    ImageView ivMenuUserhead;
    @BindView(R.id.layout_menu_username)
    RelativeLayout layoutMenuUsername;
    @BindView(R.id.layout_menu_device)
    RelativeLayout layoutMenuDevice;
    @BindView(R.id.layout_menu_version)
    RelativeLayout layoutMenuVersion;
    @BindView(R.id.tv_main_version)
    TextView tvMainVersion;
    @BindView(R.id.layout_menu_language)
    RelativeLayout layoutMenuLanguage;
    @BindView(R.id.layout_main_content)
    FrameLayout layoutMainContent;
    @BindView(R.id.layout_main)
    DrawerLayout layoutMain;
    /**
     * Back-press state: 0 means no recent press. The first press sets it to 1 and a background
     * thread resets it to 0 after 2 seconds (volatile, so the reset is seen). A press while it is 1
     * ends the process.
     */
    private volatile int exitcount = 0;
    /**
     * Set only from the "devId" extra in onNewIntent and handed to MainFragment by showContent; it
     * stays null until such an intent arrives, so the first content page after onCreate gets null.
     */
    private String devId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initView, because initView writes to tvMainVersion, which is
        // null until ButterKnife fills it.
        ButterKnife.bind(this);        //绑定注解
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvMainVersion.setText("V " + AppUtils.getLocalVersionName(context));
    }

    @Override
    public void initData() {
        // The permission request runs asynchronously and its outcome is only logged, so loading
        // goes on whether or not it is granted.
        getRuntimePermission();
        //判断当前设备网络状况
        if (DeviceUtils.getNetConnType(context) == 0) {
            showNetErr();
        } else {
            //刷新当前房间下设备列表信息
            getHomeList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a nickname changed in another screen shows on return; with
        // no nickname the stored phone is shown, and an empty string if none is stored.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (!TextUtils.isEmpty(user.getNickName())) {
            tvMenuUname.setText(user.getNickName());
        } else {
            String phone = (String) SPUtils.get(Constant.KEY_PHONE, "");
            tvMenuUname.setText(phone);
        }
    }

    /**
     * 显示网络错误
     */
    private void showNetErr() {
        // Retry calls getHomeList directly without re-checking the network type; if the query
        // fails again, this same page is rebuilt by its onError.
        ErrorPageFragment f = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_NETERROR);
        f.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                getHomeList();
            }

            @Override
            public void addDevice() {

            }
        });
        setContentPage(R.id.layout_main_content, f);
    }

    /**
     * 显示无设备错误
     */
    public void showNoDevice() {
        ErrorPageFragment f = ErrorPageFragment.newInstance(Constant.PAGE_ERROR_DEVICE);
        f.setRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                getHomeList();
            }

            @Override
            public void addDevice() {
                // A homeId of -1 means no home is known yet, so one is created first and
                // createHome opens the add-device screen itself on success. Otherwise network type
                // 1 opens AddDevice1Activity and any other type opens AddDevice2Activity.
                if (application.homeId == -1) {
                    createHome();
                } else if (DeviceUtils.getNetConnType(context) == 1) {
                    startActivity(new Intent(context, AddDevice1Activity.class));
                } else {
                    startActivity(new Intent(context, AddDevice2Activity.class));
                }

            }
        });
        setContentPage(R.id.layout_main_content, f);
    }

    /**
     * 有数据 显示主要界面内容
     */
    public void showContent(String id) {
        MainFragment f = MainFragment.newInstance(id);
        // Only a false status acts, replacing the content with the offline page; true is ignored,
        // so coming back online needs the offline page's retry.
        f.setStatusListener(new DeviceStatusListener() {
            @Override
            public void deviceStatus(boolean available) {
                if (!available) {
                    LogUtils.e("main 设备断线了");
                    showOffLine();
                }
            }
        });
        setContentPage(R.id.layout_main_content, f);
    }

    public void showOffLine() {
        // Retry re-runs the whole home query, so the content page returns only if getHomeInfo
        // finds at least one device not offline.
        OffLineFragment f = new OffLineFragment();
        f.setOnRefresh(new OnRefresh() {
            @Override
            public void refresh() {
                getHomeList();
            }

            @Override
            public void addDevice() {

            }
        });
        setContentPage(R.id.layout_main_content, f);
    }

    /**
     * Each item except the close icon is guarded by a fast-click check keyed on its view id.
     * Navigation items close the drawer after starting their screen, the version item only shows a
     * toast and leaves the drawer open, and logout asks for confirmation first.
     */
    @OnClick({R.id.iv_menu_close, R.id.layout_menu_username, R.id.layout_menu_device, R.id.layout_menu_version, R.id.layout_menu_help, R.id.layout_menu_language, R.id.tv_menu_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_menu_close:    //隐藏侧边栏
                hiddenMenu();
                break;
            case R.id.layout_menu_username: //跳转设置昵称
                if (!ClickUtils.isFastClick(view.getId())) {
                    startActivity(new Intent(context, NicknameActivity.class));
                    hiddenMenu();
                }
                break;
            case R.id.layout_menu_device:
                if (!ClickUtils.isFastClick(view.getId())) {
                    startActivity(new Intent(context, DeviceActivity.class));
                    hiddenMenu();
                }
                break;
            case R.id.layout_menu_version:
                if (!ClickUtils.isFastClick(view.getId())) {
                    ToastUtils.showToast(getString(R.string.version));
                }
                break;
            case R.id.layout_menu_help:
                if (!ClickUtils.isFastClick(view.getId())) {
                    startActivity(new Intent(context, HelpActivity.class));
                    hiddenMenu();
                }
                break;
            case R.id.layout_menu_language:
                if (!ClickUtils.isFastClick(view.getId())) {
                    startActivity(new Intent(context, LanguageActivity.class));
                    hiddenMenu();
                }
                break;
            case R.id.tv_menu_logout:   //退出
                if (!ClickUtils.isFastClick(view.getId())) {
                    showExitDialog(getString(R.string.logout));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes priority: that press only closes it and does not arm the exit
        // counter, so exiting takes two more presses.
        if (layoutMain.isDrawerOpen(Gravity.RIGHT)) {
            layoutMain.closeDrawer(Gravity.RIGHT);
        } else if (exitcount == 0) {
            exitcount++;
            ToastUtils.showToast(getString(R.string.exit_alert));
            //启动线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);//休眠2秒
                    } catch (InterruptedException e) {
                    }
                    exitcount = 0;
                }
            }).start();
        } else {
            try {
                // Any exception from the SDK shutdown is swallowed so that the process kill below
                // still runs.
                TuyaHomeSdk.onDestroy();
            } catch (Exception e) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 退出提示框
     */
    private void showExitDialog(String text) {
        final AlertDialog dialog = new AlertDialog(context);
        dialog.setListener(new DialogBtnClickListener() {
            @Override
            public void onConfirm(String text) {
                // Confirming clears the stored phone, which onResume uses as the name fallback,
                // then opens LoginActivity and finishes this screen; cancelling changes nothing
                // here.
                dialog.dismiss();
                SPUtils.remove(Constant.KEY_PHONE);
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setMsg(text);
        dialog.setConfirmText(getString(R.string.exit));
        dialog.show();
    }

    /**
     * 隐藏侧边栏
     */
    private void hiddenMenu() {
        layoutMain.closeDrawer(Gravity.RIGHT);
    }

    /**
     * 显示侧边栏
     */
    public void showMenu() {
        layoutMain.openDrawer(Gravity.RIGHT);
    }

    /**
     * 获取运行是权限
     */
    private void getRuntimePermission() {
        // LOCATION and STORAGE groups are asked for in one request; both outcomes only write a log
        // line, so nothing here depends on the answer.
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

    /**
     * 创建房间
     */
    private void createHome() {
        // On success the new id is stored in application.homeId so later addDevice taps skip
        // creation. Type 1 opens AddDevice1Activity here, as addDevice does. A failure is only
        // logged and the page does not change.
        TuyaHomeSdk.getHomeManagerInstance().createHome("MXY", 122.0, 30.0, "客厅", new ArrayList<String>(), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtils.e("创建成功" + bean.getHomeId());
                application.homeId = bean.getHomeId();
                if (DeviceUtils.getNetConnType(context) == 1) {
                    startActivity(new Intent(context, AddDevice1Activity.class));
                } else {
                    startActivity(new Intent(context, AddDevice2Activity.class));
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e("创建失败" + errorCode + errorMsg);
            }
        });
    }

    /**
     * 获取房间列表
     */
    private void getHomeList() {
        // On success only the first home is used. A null or empty list leads to the no-device page
        // and leaves homeId unchanged, so while it is still -1 the add-device button creates a
        // home. Any error shows the network-error page.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                LogUtils.e("获取房间列表成功：" + new Gson().toJson(homeBeans));
                if (homeBeans != null && homeBeans.size() > 0) {
                    //获取房间id
                    application.homeId = homeBeans.get(0).getHomeId();
                    LogUtils.e("房间ID：" + application.homeId);
                    getHomeInfo(application.homeId);
                } else {
                    showNoDevice();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e("获取房间列表失败：" + errorCode + errorMsg);
                //显示网络错误
                showNetErr();
            }
        });
    }

    /**
     * 获取房间设备信息
     */
    private void getHomeInfo(long homeId) {
        // DeviceDataUtils builds the device list from the home detail. A null or empty list gives
        // the no-device page, a list where every device is offline gives the offline page, and
        // otherwise the content page opens for devId.
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LogUtils.e("获取房间信息成功：" + new Gson().toJson(bean));
                ArrayList<Device> devices = DeviceDataUtils.initHomeData(bean);
                if (devices != null && devices.size() > 0) {
                    //判断是否全部设备离线
                    if (DeviceDataUtils.isAllDeviceOffline(devices)) {
                        LogUtils.e("设备全部断线");
                        showOffLine();
                    } else {
                        showContent(devId);
                    }
                } else {
                    showNoDevice();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On failure only a toast is shown and the current page stays as it is.
                ToastUtils.showToast("出错了");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("onNewIntent");
        //判断当前设备网络状况
        if (DeviceUtils.getNetConnType(context) == 0) {
            showNetErr();
        } else {
            // devId is updated only when the network type is not 0; with type 0 the extra is
            // ignored and any earlier devId is kept.
            devId = intent.getStringExtra("devId");
            //刷新当前房间下设备列表信息
            getHomeList();
        }
    }
}
