// Stand-in for the smart-home cloud SDK (com.tuya.smart.*), written from the planter app's callers only.
// Accounts (TuyaHomeSdk.getUserInstance()): one-time SMS codes (written to the log under Cloud.TAG),
// register, sign in by code or password, reset the password, change the nickname, the signed-in account.

package com.tuya.smart.standin;

import android.util.Log;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Keeps accounts and one-time codes in the shared Cloud.get() state, saves it after every change,
 * and reports each result through Cloud.post rather than returning it. There is one code entry per
 * country code and phone: asking again overwrites its code and clears its used flag. Registering,
 * signing in by code and resetting the password each consume it through useCode, which reports a
 * wrong code before checking whether it was already used. Signing in only records the account's
 * uid as the current one.
 */
public class UserService {
    private final SecureRandom random = new SecureRandom();

    /** Makes a 6-digit one-time code for the number and "sends" it: it is written to the log. */
    public void getValidateCode(String countryCode, String phone, final IValidateCallback callback) {
        Cloud c = Cloud.get();
        if (isEmpty(countryCode) || isEmpty(phone)) {
            Cloud.post(() -> callback.onError("PHONE_EMPTY", "Please enter the country code and phone number"));
            return;
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        CloudState.SmsCode sms = smsCode(c, countryCode, phone);
        if (sms == null) {
            sms = new CloudState.SmsCode();
            sms.countryCode = countryCode;
            sms.phone = phone;
            c.state.smsCodes.add(sms);
        }
        sms.code = code;
        sms.used = false;
        c.save();
        Log.i(Cloud.TAG, "SMS code for +" + countryCode + " " + phone + ": " + code);
        Cloud.post(callback::onSuccess);
    }

    public void registerAccountWithPhone(String countryCode, String phone, String passwd, String code,
                                         final IRegisterCallback callback) {
        Cloud c = Cloud.get();
        if (c.account(countryCode, phone) != null) {
            Cloud.post(() -> callback.onError("USER_EXISTS", "This phone number is already registered"));
            return;
        }
        final String[] err = useCode(c, countryCode, phone, code);
        if (err != null) {
            Cloud.post(() -> callback.onError(err[0], err[1]));
            return;
        }
        CloudState.Account a = new CloudState.Account();
        a.uid = "ay" + c.state.nextUid++;
        a.countryCode = countryCode;
        a.phone = phone;
        a.password = passwd;
        a.nickName = "";
        c.state.accounts.add(a);
        c.save();
        final User user = c.userBean(a);
        Cloud.post(() -> callback.onSuccess(user));
    }

    public void loginWithPhone(String countryCode, String phone, String code, final ILoginCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Account a = c.account(countryCode, phone);
        if (a == null) {
            Cloud.post(() -> callback.onError("USER_NOT_EXISTS", "This phone number is not registered"));
            return;
        }
        final String[] err = useCode(c, countryCode, phone, code);
        if (err != null) {
            Cloud.post(() -> callback.onError(err[0], err[1]));
            return;
        }
        signIn(c, a, callback);
    }

    public void loginWithPhonePassword(String countryCode, String phone, String passwd, final ILoginCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Account a = c.account(countryCode, phone);
        if (a == null) {
            Cloud.post(() -> callback.onError("USER_NOT_EXISTS", "This phone number is not registered"));
            return;
        }
        if (!a.password.equals(passwd)) {
            Cloud.post(() -> callback.onError("PASSWORD_WRONG", "Wrong password"));
            return;
        }
        signIn(c, a, callback);
    }

    public void resetPhonePassword(String countryCode, String phone, String code, String newPasswd,
                                   final IResetPasswordCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Account a = c.account(countryCode, phone);
        if (a == null) {
            Cloud.post(() -> callback.onError("USER_NOT_EXISTS", "This phone number is not registered"));
            return;
        }
        final String[] err = useCode(c, countryCode, phone, code);
        if (err != null) {
            Cloud.post(() -> callback.onError(err[0], err[1]));
            return;
        }
        a.password = newPasswd;
        c.save();
        Cloud.post(callback::onSuccess);
    }

    /** Changes the signed-in account's nickname. */
    public void reRickName(String nickName, final IReNickNameCallback callback) {
        Cloud c = Cloud.get();
        CloudState.Account me = c.me();
        if (me == null) {
            Cloud.post(() -> callback.onError("NOT_SIGNED_IN", "Please sign in first"));
            return;
        }
        me.nickName = nickName;
        c.save();
        Cloud.post(callback::onSuccess);
    }

    /** The signed-in account (kept across restarts); an account with empty uid and nickname when nobody signed in. */
    public User getUser() {
        Cloud c = Cloud.get();
        return c.userBean(c.me());
    }

    private void signIn(Cloud c, CloudState.Account a, final ILoginCallback callback) {
        c.state.currentUid = a.uid;
        c.save();
        final User user = c.userBean(a);
        Cloud.post(() -> callback.onSuccess(user));
    }

    private static CloudState.SmsCode smsCode(Cloud c, String countryCode, String phone) {
        for (CloudState.SmsCode s : c.state.smsCodes) {
            if (s.countryCode.equals(countryCode) && s.phone.equals(phone)) return s;
        }
        return null;
    }

    /** Uses up the number's one-time code; returns {code, message} when it does not match or was used. */
    private static String[] useCode(Cloud c, String countryCode, String phone, String code) {
        CloudState.SmsCode s = smsCode(c, countryCode, phone);
        if (s == null) {
            return new String[]{"CODE_NOT_SENT", "Please get a verification code first"};
        }
        if (!s.code.equals(code)) {
            return new String[]{"CODE_WRONG", "Wrong verification code"};
        }
        if (s.used) {
            return new String[]{"CODE_USED", "This verification code has already been used"};
        }
        s.used = true;
        c.save();
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
