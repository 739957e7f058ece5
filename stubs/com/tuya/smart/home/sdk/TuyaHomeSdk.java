// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Entry point. The cloud, its sign-in service and the planter devices are simulated in memory by
// com.tuya.smart.standin.Cloud, seeded from tuya-seed.json and kept in the app's files directory.
// Every callback runs on the main thread after the call has returned.

package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.standin.ActivatorService;
import com.tuya.smart.standin.Cloud;
import com.tuya.smart.standin.DataService;
import com.tuya.smart.standin.DeviceHandle;
import com.tuya.smart.standin.DeviceShareService;
import com.tuya.smart.standin.FeedbackService;
import com.tuya.smart.standin.GroupHandle;
import com.tuya.smart.standin.HomeManagerService;
import com.tuya.smart.standin.HomeService;
import com.tuya.smart.standin.RequestService;
import com.tuya.smart.standin.UserService;

public class TuyaHomeSdk {
    private static final UserService USER = new UserService();
    private static final HomeManagerService HOME_MANAGER = new HomeManagerService();
    private static final DeviceShareService DEVICE_SHARE = new DeviceShareService();
    private static final ActivatorService ACTIVATOR = new ActivatorService();
    private static final RequestService REQUEST = new RequestService();
    private static final FeedbackService FEEDBACK = new FeedbackService();
    private static final DataService DATA = new DataService();

    /** Loads the cloud: the state saved in the app's files directory, or the seed on first start. */
    public static void init(Application application) {
        Cloud.init(application.getFilesDir());
    }

    public static UserService getUserInstance() {
        return USER;
    }

    public static HomeManagerService getHomeManagerInstance() {
        return HOME_MANAGER;
    }

    public static HomeService newHomeInstance(long homeId) {
        return new HomeService(homeId);
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new DeviceHandle(devId);
    }

    public static ITuyaGroup newGroupInstance(long groupId) {
        return new GroupHandle(groupId);
    }

    public static DeviceShareService getDeviceShareInstance() {
        return DEVICE_SHARE;
    }

    public static ActivatorService getActivatorInstance() {
        return ACTIVATOR;
    }

    public static RequestService getRequestInstance() {
        return REQUEST;
    }

    public static FeedbackService getTuyaFeekback() {
        return FEEDBACK;
    }

    public static DataService getDataInstance() {
        return DATA;
    }

    /** Drops every device and group listener (called once at process exit). */
    public static void onDestroy() {
        Cloud.get().clearListeners();
    }
}
