// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// What the stand-in cloud holds. The seed (tuya-seed.json) and the saved state file both have this shape;
// countries, feedbackTypes and wifi always come from the seed.

package com.tuya.smart.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CloudState {
    /** The country list served as "tuya.m.country.list": a = ISO letters, c = dial code, n = name. */
    List<Country> countries;
    List<FeedbackTypeGroup> feedbackTypes;
    /** The Wi-Fi network the devices waiting to be paired expect. */
    Wifi wifi;

    List<Account> accounts;
    List<Home> homes;
    /** Devices in a home. */
    List<Device> devices;
    /** Devices in pairing mode, in the order they get paired; homeId is 0. */
    List<Device> waitingDevices;
    List<Group> groups;
    List<Share> shares;
    List<SmsCode> smsCodes;
    List<Token> tokens;
    List<Feedback> feedbacks;

    /** uid of the signed-in account, null when nobody signed in yet. */
    String currentUid;

    long nextUid;
    long nextHomeId;
    long nextGroupId;
    long nextMemberId;
    long nextFeedbackId;

    static class Country {
        String a;
        String c;
        String n;
        String p;
        String sort;
    }

    static class FeedbackTypeGroup {
        String type;
        List<FeedbackType> list;
    }

    static class FeedbackType {
        String hdId;
        int hdType;
        String title;
    }

    static class Wifi {
        String ssid;
        String password;
    }

    static class Account {
        String uid;
        String countryCode;
        String phone;
        String password;
        String nickName;
    }

    static class Home {
        long homeId;
        String ownerUid;
        String name;
        double lon;
        double lat;
        String geoName;
        List<String> rooms;
    }

    static class Device {
        String devId;
        String productId;
        String name;
        long homeId;
        boolean online;
        Map<String, Object> dps;
    }

    static class Group {
        long id;
        long homeId;
        String productId;
        String name;
        List<String> devIds;
        Map<String, Object> dps;
    }

    /** A home sharing some of its devices with another account. */
    static class Share {
        long memberId;
        long homeId;
        String ownerUid;
        String memberUid;
        String remarkName;
        List<String> devIds;
    }

    /** The last one-time code sent to a number; a code works once. */
    static class SmsCode {
        String countryCode;
        String phone;
        String code;
        boolean used;
    }

    /** A pairing token issued for a home; it is used up by a successful pairing. */
    static class Token {
        String token;
        long homeId;
    }

    static class Feedback {
        long id;
        String uid;
        String content;
        String contact;
        String hdId;
        int hdType;
        long ctime;
    }

    /** Fills absent lists and counters, and turns whole numbers in dps back into Integer (Gson reads them as Double). */
    void complete() {
        if (accounts == null) accounts = new ArrayList<>();
        if (homes == null) homes = new ArrayList<>();
        if (devices == null) devices = new ArrayList<>();
        if (waitingDevices == null) waitingDevices = new ArrayList<>();
        if (groups == null) groups = new ArrayList<>();
        if (shares == null) shares = new ArrayList<>();
        if (smsCodes == null) smsCodes = new ArrayList<>();
        if (tokens == null) tokens = new ArrayList<>();
        if (feedbacks == null) feedbacks = new ArrayList<>();
        for (Device d : devices) d.dps = normalise(d.dps);
        for (Device d : waitingDevices) d.dps = normalise(d.dps);
        for (Group g : groups) g.dps = normalise(g.dps);
        for (Home h : homes) {
            if (h.rooms == null) h.rooms = new ArrayList<>();
            nextHomeId = Math.max(nextHomeId, h.homeId + 1);
        }
        for (Account a : accounts) {
            nextUid = Math.max(nextUid, Long.parseLong(a.uid.replaceAll("\\D", "")) + 1);
        }
        for (Group g : groups) nextGroupId = Math.max(nextGroupId, g.id + 1);
        for (Share s : shares) nextMemberId = Math.max(nextMemberId, s.memberId + 1);
        for (Feedback f : feedbacks) nextFeedbackId = Math.max(nextFeedbackId, f.id + 1);
        if (nextGroupId == 0) nextGroupId = 30001;
        if (nextMemberId == 0) nextMemberId = 20001;
        if (nextFeedbackId == 0) nextFeedbackId = 1;
    }

    static Map<String, Object> normalise(Map<String, Object> dps) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (dps != null) {
            for (Map.Entry<String, Object> e : dps.entrySet()) {
                out.put(e.getKey(), value(e.getValue()));
            }
        }
        return out;
    }

    /** Whole numbers become Integer; Boolean and String stay as they are. */
    static Object value(Object v) {
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
                return (int) d;
            }
        }
        return v;
    }
}
