// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// The stand-in cloud: state in memory (seeded from tuya-seed.json on the class path), saved to
// <files dir>/tuya-standin-state.json after each change and read back by TuyaHomeSdk.init; the device
// and group listener registries; delivery of callbacks on the main thread after the call returns.

package com.tuya.smart.standin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class Cloud {
    /** Log tag of the stand-in; the one-time SMS codes are logged under it. */
    public static final String TAG = "TuyaStandIn";
    static final String SEED = "tuya-seed.json";
    static final String STATE_FILE = "tuya-standin-state.json";

    private static Cloud instance;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final CloudState state;
    private final File stateFile;
    private final Map<String, List<IDevListener>> devListeners = new HashMap<>();
    private final Map<Long, List<IGroupListener>> groupListeners = new HashMap<>();

    /** Starts the cloud over again: from the state file in filesDir if there is one, else from the seed. */
    public static void init(File filesDir) {
        instance = new Cloud(filesDir);
    }

    /** The cloud; used before init it starts from the seed and saves nothing. */
    public static Cloud get() {
        if (instance == null) {
            instance = new Cloud(null);
        }
        return instance;
    }

    private Cloud(File filesDir) {
        CloudState seed = readSeed();
        CloudState saved = null;
        stateFile = filesDir == null ? null : new File(filesDir, STATE_FILE);
        if (stateFile != null && stateFile.isFile()) {
            try (Reader r = new InputStreamReader(new FileInputStream(stateFile), StandardCharsets.UTF_8)) {
                saved = gson.fromJson(r, CloudState.class);
            } catch (IOException | JsonParseException e) {
                Log.w(TAG, "cannot read " + stateFile + ", starting from the seed", e);
            }
        }
        state = saved != null ? saved : seed;
        state.countries = seed.countries;
        state.feedbackTypes = seed.feedbackTypes;
        state.wifi = seed.wifi;
        state.complete();
    }

    private CloudState readSeed() {
        InputStream in = Cloud.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException(SEED + " is not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(r, CloudState.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    /** Writes the state file (after each change). */
    void save() {
        if (stateFile == null) {
            return;
        }
        File tmp = new File(stateFile.getPath() + ".tmp");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            gson.toJson(state, w);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + tmp, e);
            return;
        }
        if (!tmp.renameTo(stateFile)) {
            Log.w(TAG, "cannot replace " + stateFile);
        }
    }

    // ---- delivery ----

    /** Runs r on the main thread after the current call has returned. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---- listeners ----

    void addDevListener(String devId, IDevListener l) {
        List<IDevListener> list = devListeners.get(devId);
        if (list == null) {
            list = new ArrayList<>();
            devListeners.put(devId, list);
        }
        if (!containsSame(list, l)) {
            list.add(l);
        }
    }

    void removeDevListener(String devId, IDevListener l) {
        List<IDevListener> list = devListeners.get(devId);
        if (list != null) {
            removeSame(list, l);
        }
    }

    void addGroupListener(long groupId, IGroupListener l) {
        List<IGroupListener> list = groupListeners.get(groupId);
        if (list == null) {
            list = new ArrayList<>();
            groupListeners.put(groupId, list);
        }
        if (!containsSame(list, l)) {
            list.add(l);
        }
    }

    void removeGroupListener(long groupId, IGroupListener l) {
        List<IGroupListener> list = groupListeners.get(groupId);
        if (list != null) {
            removeSame(list, l);
        }
    }

    public void clearListeners() {
        devListeners.clear();
        groupListeners.clear();
    }

    /** Tells every listener of devId, on the main thread later; a listener removed meanwhile is not told. */
    void emitDev(final String devId, final Consumer<IDevListener> event) {
        post(new Runnable() {
            @Override
            public void run() {
                List<IDevListener> list = devListeners.get(devId);
                if (list == null) {
                    return;
                }
                for (IDevListener l : new ArrayList<>(list)) {
                    if (containsSame(list, l)) {
                        event.accept(l);
                    }
                }
            }
        });
    }

    void emitGroup(final long groupId, final Consumer<IGroupListener> event) {
        post(new Runnable() {
            @Override
            public void run() {
                List<IGroupListener> list = groupListeners.get(groupId);
                if (list == null) {
                    return;
                }
                for (IGroupListener l : new ArrayList<>(list)) {
                    if (containsSame(list, l)) {
                        event.accept(l);
                    }
                }
            }
        });
    }

    private static <T> boolean containsSame(List<T> list, T item) {
        for (T t : list) {
            if (t == item) return true;
        }
        return false;
    }

    private static <T> void removeSame(List<T> list, T item) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == item) list.remove(i);
        }
    }

    // ---- data points ----

    /** Parses a publishDps payload (a JSON object) into DP values; null when it is not a JSON object. */
    Map<String, Object> parseDps(String json) {
        Map<String, Object> m;
        try {
            m = gson.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {
            }.getType());
        } catch (JsonParseException e) {
            return null;
        }
        return m == null ? null : CloudState.normalise(m);
    }

    String toJson(Object o) {
        return gson.toJson(o);
    }

    // ---- lookups ----

    /** The signed-in account, or null. */
    CloudState.Account me() {
        return state.currentUid == null ? null : account(state.currentUid);
    }

    CloudState.Account account(String uid) {
        for (CloudState.Account a : state.accounts) {
            if (a.uid.equals(uid)) return a;
        }
        return null;
    }

    CloudState.Account account(String countryCode, String phone) {
        for (CloudState.Account a : state.accounts) {
            if (a.countryCode.equals(countryCode) && a.phone.equals(phone)) return a;
        }
        return null;
    }

    CloudState.Home home(long homeId) {
        for (CloudState.Home h : state.homes) {
            if (h.homeId == homeId) return h;
        }
        return null;
    }

    /** The home with that id when the signed-in account owns it, else null. */
    CloudState.Home myHome(long homeId) {
        CloudState.Account me = me();
        CloudState.Home h = home(homeId);
        return me != null && h != null && h.ownerUid.equals(me.uid) ? h : null;
    }

    CloudState.Device device(String devId) {
        for (CloudState.Device d : state.devices) {
            if (d.devId.equals(devId)) return d;
        }
        return null;
    }

    String ownerOf(CloudState.Device d) {
        CloudState.Home h = home(d.homeId);
        return h == null ? null : h.ownerUid;
    }

    boolean ownedByMe(CloudState.Device d) {
        CloudState.Account me = me();
        return me != null && me.uid.equals(ownerOf(d));
    }

    /** The share through which the signed-in account receives devId, or null. */
    CloudState.Share receivedShare(String devId) {
        CloudState.Account me = me();
        if (me == null) return null;
        for (CloudState.Share s : state.shares) {
            if (s.memberUid.equals(me.uid) && s.devIds.contains(devId)) return s;
        }
        return null;
    }

    /** The device when the signed-in account owns it or receives it through a share, else null. */
    CloudState.Device myDevice(String devId) {
        CloudState.Device d = device(devId);
        if (d == null) return null;
        return ownedByMe(d) || receivedShare(devId) != null ? d : null;
    }

    CloudState.Group group(long groupId) {
        for (CloudState.Group g : state.groups) {
            if (g.id == groupId) return g;
        }
        return null;
    }

    /** The group when it lies in a home of the signed-in account, else null. */
    CloudState.Group myGroup(long groupId) {
        CloudState.Group g = group(groupId);
        return g != null && myHome(g.homeId) != null ? g : null;
    }

    CloudState.Share share(long memberId) {
        for (CloudState.Share s : state.shares) {
            if (s.memberId == memberId) return s;
        }
        return null;
    }

    // ---- beans (fresh copies: what the app does to them changes nothing here) ----

    User userBean(CloudState.Account a) {
        return a == null ? new User("", "") : new User(a.uid, a.nickName == null ? "" : a.nickName);
    }

    DeviceBean deviceBean(CloudState.Device d) {
        return new DeviceBean(d.devId, d.name, d.productId, new LinkedHashMap<>(d.dps), !ownedByMe(d), d.online);
    }

    GroupBean groupBean(CloudState.Group g) {
        ArrayList<DeviceBean> members = new ArrayList<>();
        boolean online = false;
        for (String id : g.devIds) {
            CloudState.Device d = device(id);
            if (d != null) {
                members.add(deviceBean(d));
                online |= d.online;
            }
        }
        return new GroupBean(g.id, g.name, g.productId, new LinkedHashMap<>(g.dps), online, members);
    }

    HomeBean homeBean(CloudState.Home h) {
        ArrayList<DeviceBean> own = new ArrayList<>();
        for (CloudState.Device d : state.devices) {
            if (d.homeId == h.homeId) own.add(deviceBean(d));
        }
        ArrayList<DeviceBean> shared = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (CloudState.Share s : state.shares) {
            if (!s.memberUid.equals(h.ownerUid)) continue;
            for (String id : s.devIds) {
                CloudState.Device d = device(id);
                if (d != null && !seen.contains(id)) {
                    seen.add(id);
                    shared.add(deviceBean(d));
                }
            }
        }
        ArrayList<GroupBean> groups = new ArrayList<>();
        for (CloudState.Group g : state.groups) {
            if (g.homeId == h.homeId) groups.add(groupBean(g));
        }
        return new HomeBean(h.homeId, h.name, own, shared, groups);
    }

    /** "countryCode-number" */
    static String mobile(CloudState.Account a) {
        return a.countryCode + "-" + a.phone;
    }

    /** The name an account goes by: its nickname, or its number when it has none. */
    static String displayName(CloudState.Account a) {
        return a.nickName == null || a.nickName.isEmpty() ? a.phone : a.nickName;
    }

    SharedUserInfoBean sharedUserBean(long memberId, String remarkName, CloudState.Account a) {
        return new SharedUserInfoBean(memberId, remarkName, mobile(a));
    }
}
