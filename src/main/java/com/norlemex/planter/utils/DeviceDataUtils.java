/*
 * Translates between device data points (maps keyed by numeric strings such as "5" or "117") and
 * the app's Device, HomeDev and VerticalDev beans, and turns planter settings back into JSON
 * command strings. initHomeData and getDevice build a Device whose planter list holds planters A
 * to D at even indices, with placeholder entries between them. updateDevice patches that list from
 * later reports, and the light predicates and command builders read it back, each visiting only
 * the even indices. Each planter letter owns fixed keys for pump, light, light_set and
 * water_level: A uses 4, 5, 6 and 113; B uses 107, 101, 104 and 114; C uses 108, 102, 105 and 115;
 * D uses 109, 103, 106 and 116. The remaining helpers turn codes into display strings, filter
 * device lists and pick devices needing an alert.
 */
package com.norlemex.planter.utils;

import android.content.Context;
import android.text.TextUtils;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.bean.Device;
import com.norlemex.planter.bean.HomeDev;
import com.norlemex.planter.bean.Planter;
import com.norlemex.planter.bean.VerticalDev;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields; every method is static and works only on its arguments, so callers own the
 * Device, map and list objects passed in, and updateDevice changes its Device in place.
 */
public class DeviceDataUtils {


    /**
     * Builds one Device per owned device of the home and returns null rather than an empty list
     * when the home has none; shared devices are not read here. Each (int) or (boolean) cast
     * unboxes the map value, so a missing key throws NullPointerException and a value of another
     * boxed type throws ClassCastException.
     */
    public static ArrayList<Device> initHomeData(HomeBean homeBean) {
        List<DeviceBean> deviceList = homeBean.getDeviceList();
        if (deviceList != null && deviceList.size() > 0) {
            ArrayList<Device> devices = new ArrayList<>();
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceBean deviceBean = deviceList.get(i);
                Device device = new Device();
                Map<String, Object> dps = deviceBean.dps;
                device.devId = deviceBean.getDevId();
                device.isOnline = deviceBean.getIsOnline();
                device.devName = deviceBean.name;
                // box_sum decides how many planters follow: 1 gives [A], 2 gives [A, placeholder,
                // B], and 4 gives seven entries with A, B, C and D at indices 0, 2, 4 and 6.
                device.box_sum = (int) dps.get("117");
                device.on_time = (int) dps.get("110");
                device.on_length = (int) dps.get("111");
                LogUtils.e("112" + dps.get("112"));
                // Unlike the other counters, the sleep flag is read only when its key is present;
                // otherwise isSleep keeps the Device default.
                if (dps.containsKey("112")) {
                    device.isSleep = (boolean) dps.get("112");
                }
                device.planters = new ArrayList<>();
                if (device.box_sum >= 1) {
                    Planter planterA = new Planter();
                    planterA.planterId = "A";
                    // Only planter A starts selected, so a freshly built list has its first real
                    // planter checked.
                    planterA.isCheck = true;
                    planterA.name = "A";
                    planterA.light = (boolean) dps.get("5");
                    planterA.light_set = (int) dps.get("6");
                    planterA.pump = (boolean) dps.get("4");
                    planterA.water_level = (boolean) dps.get("113");
                    // A planter whose light is off gets light_set 3, which getLightLevel renders
                    // as "25%", in place of the level the device reports.
                    if (!planterA.light) {
                        planterA.light_set = 3;
                    }
                    device.planters.add(planterA);
                }
                if (device.box_sum >= 2) {
                    // The placeholder goes in before B so that real planters stay on even indices,
                    // which every loop below relies on.
                    device.planters.add(new Planter());
                    Planter planterB = new Planter();
                    planterB.planterId = "B";
                    planterB.name = "B";
                    planterB.light = (boolean) dps.get("101");
                    planterB.light_set = (int) dps.get("104");
                    planterB.pump = (boolean) dps.get("107");
                    planterB.water_level = (boolean) dps.get("114");
                    if (!planterB.light) {
                        planterB.light_set = 3;
                    }
                    device.planters.add(planterB);
                }
                if (device.box_sum >= 3) {
                    device.planters.add(new Planter());
                    Planter planterC = new Planter();
                    planterC.planterId = "C";
                    planterC.name = "C";
                    planterC.light = (boolean) dps.get("102");
                    planterC.light_set = (int) dps.get("105");
                    planterC.pump = (boolean) dps.get("108");
                    planterC.water_level = (boolean) dps.get("115");
                    if (!planterC.light) {
                        planterC.light_set = 3;
                    }
                    device.planters.add(planterC);
                }
                if (device.box_sum >= 4) {
                    device.planters.add(new Planter());
                    Planter planterD = new Planter();
                    planterD.planterId = "D";
                    planterD.name = "D";
                    planterD.light = (boolean) dps.get("103");
                    LogUtils.e("D:" + planterD.light);
                    planterD.light_set = (int) dps.get("106");
                    planterD.pump = (boolean) dps.get("109");
                    planterD.water_level = (boolean) dps.get("116");
                    if (!planterD.light) {
                        planterD.light_set = 3;
                    }
                    device.planters.add(planterD);
                }
                devices.add(device);
            }
            return devices;
        } else {
            return null;
        }
    }

    /**
     * Converts a single DeviceBean the same way as one pass of initHomeData. It also copies
     * run_mode from "119" and planterSwitch from "1", and it reads the sleep flag unconditionally,
     * so a device without key "112" throws here.
     */
    public static Device getDevice(DeviceBean deviceBean) {
        Device device = new Device();
        Map<String, Object> dps = deviceBean.dps;
        device.devId = deviceBean.getDevId();
        device.isOnline = deviceBean.getIsOnline();
        device.devName = deviceBean.name;
        device.box_sum = (int) dps.get("117");
        device.on_time = (int) dps.get("110");
        device.on_length = (int) dps.get("111");
        device.isSleep = (boolean) dps.get("112");
        device.planters = new ArrayList<>();
        if (device.box_sum >= 1) {
            Planter planterA = new Planter();
            planterA.planterId = "A";
            planterA.isCheck = true;
            planterA.name = "A";
            planterA.light = (boolean) dps.get("5");
            planterA.light_set = (int) dps.get("6");
            planterA.pump = (boolean) dps.get("4");
            planterA.water_level = (boolean) dps.get("113");
            // run_mode and planterSwitch come from the same device-wide keys for every planter, so
            // A, B, C and D always carry equal values for these two fields.
            planterA.run_mode = (int) dps.get("119");
            planterA.planterSwitch = (boolean) dps.get("1");
            if (!planterA.light) {
                planterA.light_set = 3;
            }
            device.planters.add(planterA);
        }
        if (device.box_sum >= 2) {
            device.planters.add(new Planter());
            Planter planterB = new Planter();
            planterB.planterId = "B";
            planterB.name = "B";
            planterB.light = (boolean) dps.get("101");
            planterB.light_set = (int) dps.get("104");
            planterB.pump = (boolean) dps.get("107");
            planterB.water_level = (boolean) dps.get("114");
            planterB.run_mode = (int) dps.get("119");
            planterB.planterSwitch = (boolean) dps.get("1");
            if (!planterB.light) {
                planterB.light_set = 3;
            }
            device.planters.add(planterB);
        }
        if (device.box_sum >= 3) {
            device.planters.add(new Planter());
            Planter planterC = new Planter();
            planterC.planterId = "C";
            planterC.name = "C";
            planterC.light = (boolean) dps.get("102");
            planterC.light_set = (int) dps.get("105");
            planterC.pump = (boolean) dps.get("108");
            planterC.water_level = (boolean) dps.get("115");
            planterC.run_mode = (int) dps.get("119");
            planterC.planterSwitch = (boolean) dps.get("1");
            if (!planterC.light) {
                planterC.light_set = 3;
            }
            device.planters.add(planterC);
        }
        if (device.box_sum >= 4) {
            device.planters.add(new Planter());
            Planter planterD = new Planter();
            planterD.planterId = "D";
            planterD.name = "D";
            planterD.light = (boolean) dps.get("103");
            LogUtils.e("D:" + planterD.light);
            planterD.light_set = (int) dps.get("106");
            planterD.pump = (boolean) dps.get("109");
            planterD.water_level = (boolean) dps.get("116");
            planterD.run_mode = (int) dps.get("119");
            planterD.planterSwitch = (boolean) dps.get("1");
            if (!planterD.light) {
                planterD.light_set = 3;
            }
            device.planters.add(planterD);
        }
        return device;
    }


    /**
     * Prefers an online device whose devId equals id, then falls back to the first online device
     * of any id, and returns null only when none is online. Example: for [X offline, Y online] and
     * id "X", the first loop finds no match because X is offline, and the second loop returns Y. A
     * null list throws.
     */
    public static Device getDeviceById(String id,ArrayList<Device> devices) {
        for (int i =0;i<devices.size();i++){
            if(devices.get(i).devId.equals(id)&&devices.get(i).isOnline)
                return devices.get(i);
        }
        for (int i =0;i<devices.size();i++){
            if(devices.get(i).isOnline)
                return devices.get(i);
        }
        return null;
    }

    /**
     * Patches an existing Device in place from a partial data-point report: only keys present in
     * the map are copied, so absent values keep their old state. A null device, a null planter
     * list or an empty map leaves the device unchanged, while a null map throws on size().
     */
    public static void updateDevice(Device device, Map<String, Object> map) {
        if (device != null && device.planters != null && map.size() > 0) {
            // A new box_sum is stored, but the planter list is not resized here; it keeps the
            // planters built earlier.
            if (map.containsKey("117"))
                device.box_sum = (int) map.get("117");
            if (map.containsKey("110"))
                device.on_time = (int) map.get("110");
            if (map.containsKey("111"))
                device.on_length = (int) map.get("111");
            if (map.containsKey("112"))
                device.isSleep = (boolean) map.get("112");
            // odd slots hold placeholder planters
            for (int i = 0; i < device.planters.size(); i++) {
                // i % 2 != 1 visits indices 0, 2, 4 and 6 only. Each real planter then matches
                // exactly one letter block, which reads that planter's own keys.
                if (i % 2 != 1) {
                    Planter planter = device.planters.get(i);
                    // Because the keys are per letter, a report carrying only "101" changes B's
                    // light and leaves A untouched. light_set is copied as reported even when the
                    // light is off, without the forced 3 the builders apply.
                    if (planter.planterId.equals("A")) {
                        if (map.containsKey("4"))
                            planter.pump = (boolean) map.get("4");
                        if (map.containsKey("5"))
                            planter.light = (boolean) map.get("5");
                        if (map.containsKey("6"))
                            planter.light_set = (int) map.get("6");
                        if (map.containsKey("113"))
                            planter.water_level = (boolean) map.get("113");
                    }
                    if (planter.planterId.equals("B")) {
                        if (map.containsKey("107"))
                            planter.pump = (boolean) map.get("107");
                        if (map.containsKey("101"))
                            planter.light = (boolean) map.get("101");
                        if (map.containsKey("104"))
                            planter.light_set = (int) map.get("104");
                        if (map.containsKey("114"))
                            planter.water_level = (boolean) map.get("114");
                    }
                    if (planter.planterId.equals("C")) {
                        if (map.containsKey("108"))
                            planter.pump = (boolean) map.get("108");
                        if (map.containsKey("102"))
                            planter.light = (boolean) map.get("102");
                        if (map.containsKey("105"))
                            planter.light_set = (int) map.get("105");
                        if (map.containsKey("115"))
                            planter.water_level = (boolean) map.get("115");
                    }
                    if (planter.planterId.equals("D")) {
                        if (map.containsKey("109"))
                            planter.pump = (boolean) map.get("109");
                        if (map.containsKey("103"))
                            planter.light = (boolean) map.get("103");
                        if (map.containsKey("106"))
                            planter.light_set = (int) map.get("106");
                        if (map.containsKey("116"))
                            planter.water_level = (boolean) map.get("116");
                    }
                }
            }
        }
    }


    /**
     * True when every real planter's light is on. It is also true for a null device or an empty
     * planter list, because the flag starts true and nothing clears it. The whole device is
     * serialized with Gson into the log on each call.
     */
    public static boolean isAllOpen(Device device) {
        LogUtils.e("isAllOpen *****************" + new Gson().toJson(device));
        boolean isAllOpen = true;
        if (device != null && device.planters != null) {
            for (int i = 0; i < device.planters.size(); i++) {
                if (i % 2 != 1) {
                    Planter planter = device.planters.get(i);
                    if (!planter.light)
                        isAllOpen = false;
                }
            }
        }
        return isAllOpen;
    }

    /**
     * Mirror of isAllOpen: true unless some real planter's light is on, so it is also true for a
     * null device or no planters. With both lights off in [A, placeholder, B], isAllClose is true
     * and isAllOpen is false; a mix of on and off makes both false.
     */
    public static boolean isAllClose(Device device) {
        boolean isAllClose = true;
        if (device != null && device.planters != null) {
            for (int i = 0; i < device.planters.size(); i++) {
                if (i % 2 != 1) {
                    Planter planter = device.planters.get(i);
                    if (planter.light)
                        isAllClose = false;
                }
            }
        }
        return isAllClose;
    }

    /**
     * True as soon as any real planter's light is on, and false for a null device or no planters.
     * For a device that has planters, it therefore equals !isAllClose.
     */
    public static boolean isHasOpen(Device device) {
        boolean isHasOpen = false;
        if (device != null && device.planters != null) {
            for (int i = 0; i < device.planters.size(); i++) {
                if (i % 2 != 1) {
                    Planter planter = device.planters.get(i);
                    if (planter.light)
                        isHasOpen = true;
                }
            }
        }
        return isHasOpen;
    }

    public static boolean isLightLiveSame(Device device) {
        // True for a null device or an empty planter list (box_sum 0 or less).
        if (device != null && device.planters != null && device.planters.size() > 0) {
            // The reference level is planter A's at index 0, which the builders fill with a real
            // planter whenever the list is non-empty.
            int lightLive = device.planters.get(0).light_set;
            for (int i = 0; i < device.planters.size(); i++) {
                if (i % 2 != 1) {
                    Planter planter = device.planters.get(i);
                    // A light that is off fails the check even when its light_set matches.
                    // Example: A on at 1 and B on at 1 gives true; B on at 2, or B off, gives
                    // false.
                    if (!planter.light || lightLive != planter.light_set)
                        return false;
                }
            }
            return true;
        } else
            return true;
    }

    /**
     * Formats an hour count as "HH:00" with a leading zero below ten, so 7 gives "07:00" and 18
     * gives "18:00". The minutes are always "00".
     */
    public static String getOnTime(int time) {
        String onTime = "";
        if (time < 10) {
            onTime = "0" + time + ":00";
        } else {
            onTime = time + ":00";
        }
        return onTime;

    }

    /**
     * Joins one letter per box, so boxSum 3 gives "ABC", and substitutes that for "@@" in the
     * main_lable10 string resource. For boxSum 0 or less the string stays empty and is returned
     * without reading the resource.
     */
    public static String getZKItme(Context mContext, int boxSum) {
        String str = "";
        if (boxSum >= 1)
            str = str + "A";
        if (boxSum >= 2)
            str = str + "B";
        if (boxSum >= 3)
            str = str + "C";
        if (boxSum >= 4)
            str = str + "D";
        if (!TextUtils.isEmpty(str))
            str = mContext.getString(R.string.main_lable10).replace("@@", str);

        return str;
    }

    /**
     * Maps a light_set code to a percentage label: 0 gives "100%", 1 gives "75%", 2 gives "50%"
     * and 3 gives "25%". Any other code yields an empty string.
     */
    public static String getLightLevel(int liveset) {
        String levelStr = "";
        switch (liveset) {
            case 0:
                levelStr = "100%";
                break;
            case 1:
                levelStr = "75%";
                break;
            case 2:
                levelStr = "50%";
                break;
            case 3:
                levelStr = "25%";
                break;
        }
        return levelStr;
    }

    /**
     * Maps an on_length code to a label: 0 to 3 give "10", "12", "14" and "16". Any other code
     * falls back to "10" through the initial value.
     */
    public static String getOnLength(int length) {
        String onLength = "10";
        switch (length) {
            case 0:
                onLength = "10";
                break;
            case 1:
                onLength = "12";
                break;
            case 2:
                onLength = "14";
                break;
            case 3:
                onLength = "16";
                break;
        }
        return onLength;
    }


    /**
     * Builds the JSON command for one planter. Example: planter B with COMMAND_TYPE_LIGTH_SET and
     * value 2 gives {"104":2}; with COMMAND_TYPE_LIGTH and isOpen true it gives {"101":true}, and
     * value is ignored. Returns null for a null planter, a planterId outside A to D, or any other
     * commType. A null planterId throws, since switching on a null String does.
     */
    public static String getSingleCommStr(Planter mPlanter, int commType, int value, boolean isOpen) {
        if (mPlanter != null) {
            Map<String, Object> map = new HashMap<>();
            switch (mPlanter.planterId) {
                case "A":
                    if (commType == Constant.COMMAND_TYPE_LIGTH) {
                        map.put("5", isOpen);
                    } else if (commType == Constant.COMMAND_TYPE_LIGTH_SET) {
                        map.put("6", value);
                    }
                    break;
                case "B":
                    if (commType == Constant.COMMAND_TYPE_LIGTH) {
                        map.put("101", isOpen);
                    } else if (commType == Constant.COMMAND_TYPE_LIGTH_SET) {
                        map.put("104", value);
                    }
                    break;
                case "C":
                    if (commType == Constant.COMMAND_TYPE_LIGTH) {
                        map.put("102", isOpen);
                    } else if (commType == Constant.COMMAND_TYPE_LIGTH_SET) {
                        map.put("105", value);
                    }
                    break;
                case "D":
                    if (commType == Constant.COMMAND_TYPE_LIGTH) {
                        map.put("103", isOpen);
                    } else if (commType == Constant.COMMAND_TYPE_LIGTH_SET) {
                        map.put("106", value);
                    }
                    break;
            }
            // The output Gson has GsonTypeAdapter registered for the Map<String, Object> type, and
            // the map is serialized only when a key was added.
            if (map.size() > 0) {
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(
                                new TypeToken<Map<String, Object>>() {
                                }.getType(),
                                new GsonTypeAdapter()).create();
                return gson.toJson(map);
            }
        }
        return null;
    }

    /**
     * Builds one JSON command that sets the same light switch or level on every real planter. The
     * LinkedHashMap keeps keys in planter order, so a device with A and B and the light switched
     * on gives {"5":true,"101":true}. Returns null for a null device or list, and also for an
     * empty list or an unknown commType, since the map then stays empty.
     */
    public static String getAllCommStr(Device device, int commType, int value, boolean isOpen) {
        if (device != null && device.planters != null) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < device.planters.size(); i++) {
                if (i % 2 != 1) {
                    Planter planter = device.planters.get(i);
                    switch (planter.planterId) {
                        case "A":
                            if (commType == Constant.COMMAND_TYPE_LIGTH) {
                                map.put("5", isOpen);
                            } else if (commType == Constant.COMMAND_TYPE_LIGTH_SET) {
                                map.put("6", value);
                            }
                            break;
                        case "B":
                            if (commType == Constant.COMMAND_TYPE_LIGTH) {
                                map.put("101", isOpen);
                            } else if (commType == Constant.COMMAND_TYPE_LIGTH_SET) {
                                map.put("104", value);
                            }
                            break;
                        case "C":
                            if (commType == Constant.COMMAND_TYPE_LIGTH) {
                                map.put("102", isOpen);
                            } else if (commType == Constant.COMMAND_TYPE_LIGTH_SET) {
                                map.put("105", value);
                            }
                            break;
                        case "D":
                            if (commType == Constant.COMMAND_TYPE_LIGTH) {
                                map.put("103", isOpen);
                            } else if (commType == Constant.COMMAND_TYPE_LIGTH_SET) {
                                map.put("106", value);
                            }
                            break;
                    }
                }
            }
            if (map.size() > 0) {
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(
                                new TypeToken<LinkedHashMap<String, Object>>() {
                                }.getType(),
                                new GsonTypeAdapter()).create();
                return gson.toJson(map);
            }
        }
        return null;
    }

    /**
     * Returns one single-key map per real planter instead of one combined command. A device with
     * A, B and C and isOpen false gives [{"5":false},{"101":false},{"102":false}]. An unknown
     * planterId still adds an empty map, so the result has one entry per even index. No planters
     * gives an empty list; a null device gives null.
     */
    public static ArrayList<Map<String, Object>> getAllCommStrOffOn(Device device, boolean isOpen) {
        if (device != null && device.planters != null) {
            ArrayList<Map<String, Object>> maps = new ArrayList<>();
            for (int i = 0; i < device.planters.size(); i++) {
                if (i % 2 != 1) {
                    Planter planter = device.planters.get(i);
                    Map<String, Object> map = new HashMap<>();
                    switch (planter.planterId) {
                        case "A":
                            map.put("5", isOpen);
                            break;
                        case "B":
                            map.put("101", isOpen);
                            break;
                        case "C":
                            map.put("102", isOpen);
                            break;
                        case "D":
                            map.put("103", isOpen);
                            break;
                    }
                    maps.add(map);
                }

            }
            return maps;
        }
        return null;
    }

    /**
     * Builds a device-wide command: COMMAND_TYPE_ON_TIME writes value under "110" and
     * COMMAND_TYPE_ON_LENGTH under "111", so on-time 8 gives {"110":8}. Any other commType returns
     * null.
     */
    public static String getZKCommStr(int commType, int value) {
        Map<String, Object> map = new HashMap<>();
        switch (commType) {
            case Constant.COMMAND_TYPE_ON_TIME:
                map.put("110", value);
                break;
            case Constant.COMMAND_TYPE_ON_LENGTH:
                map.put("111", value);
                break;
        }
        if (map.size() > 0) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(
                            new TypeToken<Map<String, Object>>() {
                            }.getType(),
                            new GsonTypeAdapter()).create();
            return gson.toJson(map);
        }
        return null;
    }

    /**
     * Returns false at the first online device. An empty list gives true, and a null list throws.
     */
    public static boolean isAllDeviceOffline(ArrayList<Device> devices) {
        boolean isAllOffline = true;
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).isOnline)
                return false;
        }
        return isAllOffline;
    }

    /**
     * Merges owned devices first and shared devices after them into a new list, logging both lists
     * as JSON. A null home gives null, and a home with neither list gives an empty list.
     */
    public static ArrayList<DeviceBean> getDevList(HomeBean bean) {
        if (bean == null) {
            LogUtils.e("获取设备数据异常");
            return null;
        }
        ArrayList<DeviceBean> arrDev = new ArrayList<>();
        String devJsonStr = new Gson().toJson(bean.getDeviceList());
        String shareJsonStr = new Gson().toJson(bean.getSharedDeviceList());
        LogUtils.e("获取设备列表成功" + devJsonStr);
        LogUtils.e("获取分享的设备列表成功" + shareJsonStr);
        List<DeviceBean> dev = bean.getDeviceList();
        List<DeviceBean> share = bean.getSharedDeviceList();
        if (dev != null && dev.size() > 0) {
            for (int i = 0; i < dev.size(); i++) {
                arrDev.add(dev.get(i));
            }
        }
        if (share != null && share.size() > 0) {
            for (int i = 0; i < share.size(); i++) {
                arrDev.add(share.get(i));
            }
        }
        return arrDev;
    }

    /**
     * Keeps, in input order, only the beans whose isShare flag equals the argument. A null or
     * empty input returns null, while a non-empty input with no match returns an empty list.
     */
    public static ArrayList<DeviceBean> getDevList(ArrayList<DeviceBean> deviceBeans,boolean isShare) {
        if (deviceBeans==null||deviceBeans.size()<=0){
            return null;
        }
        ArrayList<DeviceBean> beans = new ArrayList<>();
        for (int i=0;i<deviceBeans.size();i++){
            if(deviceBeans.get(i).isShare==isShare)
                beans.add(deviceBeans.get(i));
        }
        return beans;
    }

    /**
     * Reads a vertical device's state from its data-point map into a VerticalDev, including the
     * fan from "118" and light_decay from "120". Every key read must be present with the matching
     * boxed type, or the unboxing cast throws. A null bean gives null.
     */
    public static VerticalDev getDevVertical(DeviceBean dev) {
        if (dev != null) {
            VerticalDev mVDev = new VerticalDev();
            Map<String, Object> map = dev.dps;
            mVDev.onoff = (boolean) map.get("1");
            mVDev.pump = (boolean) map.get("4");
            mVDev.light = (boolean) map.get("5");
            mVDev.fan = (boolean) map.get("118");
            mVDev.light_set = (int) map.get("6");
            mVDev.on_time = (int) map.get("110");
            mVDev.on_length = (int) map.get("111");
            mVDev.box_sum = (int) map.get("117");
            mVDev.run_mode = (int) map.get("119");
            mVDev.light_decay = (int) map.get("120");
            mVDev.name = dev.name;
            int value = (int) map.get("8");
            // Masking with 2 keeps only that one bit, so fault is always 0 or 2: a value of 6
            // (binary 110) gives 2 and a value of 5 (binary 101) gives 0.
            mVDev.fault = value&2;
            return mVDev;
        }
        return null;
    }
    /**
     * Reads a bare data-point map the same way as the DeviceBean overload. name is not set because
     * the map carries none.
     */
    public static VerticalDev getDevVertical(Map<String, Object> map) {
        if (map!=null) {
            VerticalDev mVDev = new VerticalDev();
            mVDev.onoff = (boolean) map.get("1");
            mVDev.pump = (boolean) map.get("4");
            mVDev.light = (boolean) map.get("5");
            mVDev.fan = (boolean) map.get("118");
            mVDev.light_set = (int) map.get("6");
            mVDev.on_time = (int) map.get("110");
            mVDev.on_length = (int) map.get("111");
            mVDev.box_sum = (int) map.get("117");
            mVDev.run_mode = (int) map.get("119");
            mVDev.light_decay = (int) map.get("120");
            int value = (int) map.get("8");
            mVDev.fault = value&2;
            return mVDev;
        }
        return null;
    }

    /**
     * Flattens a device into one HomeDev using only planter A's keys (4, 5, 6 and 113) plus the
     * device-wide ones. light_set again becomes 3 when the light is off.
     */
    public static HomeDev getHomeDev(DeviceBean bean) {
        HomeDev device = new HomeDev();
        Map<String, Object> dps = bean.dps;
        device.devId = bean.getDevId();
        device.isOnline = bean.getIsOnline();
        device.devName = bean.name;
        device.box_sum = (int) dps.get("117");
        device.on_time = (int) dps.get("110");
        device.on_length = (int) dps.get("111");
        device.light = (boolean) dps.get("5");
        device.light_set = (int) dps.get("6");
        device.pump = (boolean) dps.get("4");
        device.water_level = (boolean) dps.get("113");
        device.run_mode = (int) dps.get("119");
        device.planterSwitch = (boolean) dps.get("1");
        if (!device.light) {
            device.light_set = 3;
        }
        return device;
    }

    /**
     * Flattens a group the same way, reading the group's data points; devId and devName are not
     * set here.
     */
    public static HomeDev getHomeDev(GroupBean bean) {
        HomeDev device = new HomeDev();
        Map<String, Object> dps = bean.getDps();
        device.isOnline = bean.getIsOnline();
        device.box_sum = (int) dps.get("117");
        device.on_time = (int) dps.get("110");
        device.on_length = (int) dps.get("111");
        device.light = (boolean) dps.get("5");
        device.light_set = (int) dps.get("6");
        device.pump = (boolean) dps.get("4");
        device.water_level = (boolean) dps.get("113");
        device.run_mode = (int) dps.get("119");
        device.planterSwitch = (boolean) dps.get("1");
        if (!device.light) {
            device.light_set = 3;
        }
        return device;
    }

    /**
     * Collects the devices that need an alert, owned ones first and then shared ones. A null home
     * or empty lists give an empty list, never null. Vertical products alert when the fault bit of
     * "8" is set, using the same mask as getDevVertical. Other products alert when "113" is
     * present and false; a missing "113" never alerts.
     */
    public static ArrayList<DeviceBean> getAlertDev(HomeBean bean) {
        ArrayList<DeviceBean> devs = new ArrayList<>();
        if (bean != null) {
            if (bean.getDeviceList() != null && bean.getDeviceList().size() > 0) {
                for (int i = 0; i < bean.getDeviceList().size(); i++) {
                    DeviceBean dev = bean.getDeviceList().get(i);
                    Map<String, Object> dps = dev.dps;
                    if (dev.productId.equals(Constant.PRODUCT_TYPE_VERTICAL)){
                        int value = (int) dps.get("8");
                        int fault = value&2;
                        if (fault!=0)
                            devs.add(dev);
                    }else {
                        if (dps.containsKey("113"))
                            if (!(boolean) dps.get("113"))
                                devs.add(dev);
                    }
                }
            }
            if (bean.getSharedDeviceList() != null && bean.getSharedDeviceList().size() > 0) {
                for (int i = 0; i < bean.getSharedDeviceList().size(); i++) {
                    DeviceBean dev = bean.getSharedDeviceList().get(i);
                    Map<String, Object> dps = dev.dps;
                    if (dev.productId.equals(Constant.PRODUCT_TYPE_VERTICAL)){
                        int value = (int) dps.get("8");
                        int fault = value&2;
                        if (fault!=0)
                            devs.add(dev);
                    }else {
                        if (dps.containsKey("113"))
                            if (!(boolean) dps.get("113"))
                                devs.add(dev);
                    }
                }
            }
        }
        return devs;
    }

}
