/*
 * Robolectric tests, run under zh-CN resources, that drive the login, country picker, register,
 * password and web screens through taps and typed text. Each test checks the resulting toasts, the
 * started intents and the values saved through SPUtils. The SMS code is read back from the last
 * log line under the "TuyaStandIn" tag, so a tap on tv_getCode must come before smsCode().
 * password() asks the SDK directly which uid a phone and password now sign in as, which confirms a
 * reset without going through any screen.
 */
package com.norlemex.planter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.norlemex.planter.activity.ChangePwdActivity;
import com.norlemex.planter.activity.CountryActivity;
import com.norlemex.planter.activity.LoginActivity;
import com.norlemex.planter.activity.MainActivity;
import com.norlemex.planter.activity.MainActivityN;
import com.norlemex.planter.activity.RegisterActivity;
import com.norlemex.planter.activity.WebViewActivity;
import com.norlemex.planter.bean.TYContry;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.language.LangSPUtils;
import com.norlemex.planter.utils.pinyin.PinyinComparator;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2-J8: sign in by code or password, the country picker, the agreement, register, passwords, logout. */
@Config(qualifiers = "zh-rCN")
public class LoginJobsTest extends AccountJobs {

    /** The code the stand-in "sent" last, read from its log line. */
    private static String smsCode() {
        // Reads the newest entry only; with no entry logged, the index is -1 and get throws, so
        // the code must already have been requested.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TuyaStandIn");
        String msg = logs.get(logs.size() - 1).msg;
        // The code is the last six characters of the message: a line ending in 482913 yields
        // 482913.
        return msg.substring(msg.length() - 6);
    }

    private static LoginActivity login() {
        LoginActivity login = start(LoginActivity.class);
        // Ticks cb_login first; the first test shows tv_login stays disabled until this box is
        // checked.
        tap(login, R.id.cb_login);
        return login;
    }

    /** Asks the stand-in afresh: the uid that the phone and password sign in as, or null when refused. */
    private static String password(String countryCode, String phone, String pwd) {
        // A one-element array lets the anonymous callback hand back the uid; it stays null if
        // onError runs or no callback arrives.
        String[] uid = {null};
        TuyaHomeSdk.getUserInstance().loginWithPhonePassword(countryCode, phone, pwd, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                uid[0] = user.getUid();
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        // Runs the queued work so the callback has fired before uid[0] is read.
        idle();
        return uid[0];
    }

    @Test
    public void smsCodeLoginCountsDownAndOpensTheMainScreen() {
        LoginActivity login = start(LoginActivity.class);
        // The zh-rCN qualifier on the class makes +86 the starting country.
        assertEquals("+86", text(login, R.id.tv_country));
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        tap(login, R.id.cb_login);
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.et_login_phone, PHONE_A);
        tap(login, R.id.tv_getCode);
        assertToast(login.getString(R.string.login_lable12));
        // login_lable10 holds a ## placeholder that shows the seconds left, so right after the tap
        // it reads 60.
        assertEquals(login.getString(R.string.login_lable10).replace("##", "60"), text(login, R.id.tv_getCode));
        assertFalse(login.findViewById(R.id.tv_getCode).isEnabled());
        // 61 seconds lets the 60-second countdown finish, after which the button shows
        // login_lable9 and can be tapped again.
        idle(61000);
        assertEquals(login.getString(R.string.login_lable9), text(login, R.id.tv_getCode));
        assertTrue(login.findViewById(R.id.tv_getCode).isEnabled());

        type(login, R.id.et_login_code, smsCode());
        tap(login, R.id.tv_login);
        assertOpened(login, MainActivityN.class);
        assertTrue(login.isFinishing());
        // After a login, the phone, the uid and the country are saved; the country is stored as
        // 86, without the plus sign shown on screen.
        assertEquals(PHONE_A, SPUtils.get("phone", ""));
        assertEquals(UID_A, SPUtils.get("userId", ""));
        assertEquals("86", SPUtils.get("country", ""));
    }

    @Test
    public void wrongSmsCodeShowsTheCloudsError() {
        LoginActivity login = login();
        type(login, R.id.et_login_phone, PHONE_A);
        tap(login, R.id.tv_getCode);
        // Picks whichever of 000000 and 111111 differs from the sent code, so the typed code is
        // always wrong.
        type(login, R.id.et_login_code, smsCode().equals("000000") ? "111111" : "000000");
        tap(login, R.id.tv_login);
        // The toast carries the error text returned for the bad code, and no screen is opened.
        assertToast("Wrong verification code");
        assertNull(nextStarted(login));
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        LoginActivity login = login();
        // title_pwd switches to password mode: the label changes to new_lable5 and the get-code
        // button is hidden.
        tap(login, R.id.title_pwd);
        assertEquals(login.getString(R.string.new_lable5), text(login, R.id.tv_login_pwdlable));
        assertFalse(login.findViewById(R.id.tv_getCode).isShown());
        type(login, R.id.et_login_phone, PHONE_B);
        type(login, R.id.et_login_pwd, "abc12346");
        tap(login, R.id.tv_login);
        // A wrong password leaves the screen open, so the correct one can be retried on the same
        // instance.
        assertToast("Wrong password");
        type(login, R.id.et_login_pwd, PASSWORD);
        tap(login, R.id.tv_login);
        assertOpened(login, MainActivityN.class);
        assertEquals(PHONE_B, SPUtils.get("phone", ""));
    }

    @Test
    public void loginChecksThePhoneTheCodeAndThePassword() {
        LoginActivity login = login();
        // Checks run in a fixed order, each with its own toast: empty phone (login_lable2), a
        // number rejected under +86 (login_lable7, on both buttons), missing code (login_lable4),
        // a five-digit code (login_lable8), and then in password mode an empty password
        // (new_lable6) and a five-character one (new_lable11).
        tap(login, R.id.tv_getCode);
        assertToast(login.getString(R.string.login_lable2));
        type(login, R.id.et_login_phone, "12800138000");
        tap(login, R.id.tv_getCode);
        assertToast(login.getString(R.string.login_lable7));
        tap(login, R.id.tv_login);
        assertToast(login.getString(R.string.login_lable7));
        type(login, R.id.et_login_phone, PHONE_A);
        tap(login, R.id.tv_login);
        assertToast(login.getString(R.string.login_lable4));
        type(login, R.id.et_login_code, "12345");
        tap(login, R.id.tv_login);
        assertToast(login.getString(R.string.login_lable8));
        tap(login, R.id.title_pwd);
        tap(login, R.id.tv_login);
        assertToast(login.getString(R.string.new_lable6));
        type(login, R.id.et_login_pwd, "abc12");
        tap(login, R.id.tv_login);
        assertToast(login.getString(R.string.new_lable11));
        // With nothing logged under the tag, none of the rejected inputs reached a logged request.
        assertTrue(ShadowLog.getLogsForTag("TuyaStandIn").isEmpty());
        assertNull(nextStarted(login));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void outsideChinaLoginStartsAtPlusOneAndTakesUsNumbers() {
        // Under en-US the default country is +1.
        LoginActivity login = login();
        assertEquals("+1", text(login, R.id.tv_country));
        // The same number that passes under +86 is refused under +1, while a ten-digit US number
        // is accepted.
        type(login, R.id.et_login_phone, PHONE_A);
        tap(login, R.id.tv_getCode);
        assertToast(login.getString(R.string.login_lable7));
        type(login, R.id.et_login_phone, "2025550143");
        tap(login, R.id.tv_getCode);
        assertToast(login.getString(R.string.login_lable12));
    }

    @Test
    public void countryPickerSearchesAndReturnsTheTappedCountry() {
        LoginActivity login = login();
        tap(login, R.id.layout_country);
        // The picker is started with the current country code, 86, so it can mark that country.
        Intent pick = nextStarted(login);
        assertEquals("86", pick.getStringExtra("country"));
        CountryActivity country = start(pick, CountryActivity.class);
        ListView list = country.findViewById(R.id.lv_select);
        // The full list has 11 entries, and the current country comes first and is already
        // checked.
        assertEquals(11, list.getAdapter().getCount());
        assertTrue(((TYContry) list.getAdapter().getItem(0)).isCheck);

        // The filter applies only when layout_search is tapped; "United" leaves two entries, with
        // United Kingdom at position 1.
        type(country, R.id.et_search, "United");
        tap(country, R.id.layout_search);
        assertEquals(2, list.getAdapter().getCount());
        TYContry uk = (TYContry) list.getAdapter().getItem(1);
        assertEquals("United Kingdom", uk.n);
        list.performItemClick(null, 1, 1);
        assertTrue(uk.isCheck);
        // Clearing the search keeps the check on the same entry object, so the choice survives the
        // unfiltered list.
        type(country, R.id.et_search, "");
        assertTrue(uk.isCheck);
        // The right title button confirms with RESULT_OK, returning the code as "44" and the name
        // in separate extras.
        tap(country, R.id.layout_title_right);
        assertEquals(Activity.RESULT_OK, shadowOf(country).getResultCode());
        Intent result = shadowOf(country).getResultIntent();
        assertEquals("44", result.getStringExtra("country"));
        assertEquals("United Kingdom", result.getStringExtra("name"));

        // Feeding the result back to the login screen switches it to +44.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("+44", text(login, R.id.tv_country));
        type(login, R.id.et_login_phone, "7700900123");   // +44: any number goes
        tap(login, R.id.tv_getCode);
        assertToast(login.getString(R.string.login_lable12));
    }

    @Test
    public void entriesUnderTheSameSymbolCompareEqual() {
        // PinyinComparator returns 0 when both entries share the letter "#" or both share "@".
        TYContry a = new TYContry(), b = new TYContry();
        for (String letter : new String[]{"#", "@"}) {
            a.letter = letter;
            b.letter = letter;
            assertEquals(0, new PinyinComparator().compare(a, b));
        }
        b.letter = "A";
        // After the loop a holds "@"; against b holding "A" the comparison returns -1, so that
        // symbol sorts before the letter.
        assertEquals(-1, new PinyinComparator().compare(a, b));
    }

    @Test
    public void countryPickerTakesASearchBeforeTheListHasLoaded() {
        Intent pick = new Intent().setClassName("com.norlemex.planter", CountryActivity.class.getName());
        // Only create() runs here, so the search is typed and cleared while the list has not
        // loaded yet.
        ActivityController<CountryActivity> screen = Robolectric.buildActivity(CountryActivity.class, pick.putExtra("country", "86")).create();
        CountryActivity country = screen.get();
        type(country, R.id.et_search, "Ger");
        country.findViewById(R.id.layout_search).performClick();
        type(country, R.id.et_search, "");
        screen.start().resume().visible();
        idle();
        // Once the activity is started, resumed and idled, the full list of 11 still appears, and
        // the early empty search has not left it filtered.
        assertEquals(11, ((ListView) country.findViewById(R.id.lv_select)).getAdapter().getCount());
    }

    @Test
    public void countryPickerKeepsUsAndCanadaApart() {
        LoginActivity login = login();
        tap(login, R.id.layout_country);
        CountryActivity country = start(nextStarted(login), CountryActivity.class);
        ListView list = country.findViewById(R.id.lv_select);
        // Position 2 is Canada; choosing it saves "CA" under countryCode at once, before the
        // screen closes.
        list.performItemClick(null, 2, 2);
        assertEquals("CA", SPUtils.get("countryCode", ""));
        // Leaving with the left title button still returns the choice: Canada with dialing code 1.
        tap(country, R.id.layout_title_left);
        Intent result = shadowOf(country).getResultIntent();
        assertEquals("Canada", result.getStringExtra("name"));
        assertEquals("1", result.getStringExtra("country"));

        Intent again = new Intent(login, CountryActivity.class).putExtra("country", "1");
        list = start(again, CountryActivity.class).findViewById(R.id.lv_select);
        // Reopened with code 1, which Canada shares with another entry, only Canada at position 2
        // is checked, matching the CA saved earlier.
        assertFalse(((TYContry) list.getAdapter().getItem(1)).isCheck);
        assertTrue(((TYContry) list.getAdapter().getItem(2)).isCheck);
    }

    @Test
    public void registerAndResetTakeTheirCountryFromThePicker() {
        Activity[] screens = {start(RegisterActivity.class), start(ChangePwdActivity.class)};
        for (Activity screen : screens) {
            tap(screen, R.id.layout_country);
            Intent pick = nextStarted(screen);
            assertEquals(CountryActivity.class.getName(), pick.getComponent().getClassName());
            assertEquals("86", pick.getStringExtra("country"));
            // The result carries only a country extra and no name; it is still enough to show +49
            // on both screens.
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("country", "49"));
            assertEquals("+49", text(screen, R.id.tv_country));
        }
    }

    @Test
    public void agreementOpensInTheChosenLanguage() {
        LoginActivity login = login();
        tap(login, R.id.tv_login_agreement);
        Intent intent = nextStarted(login);
        // The agreement title is passed as an extra, and WebViewActivity shows it in its own title
        // bar.
        assertEquals(login.getString(R.string.useragu), intent.getStringExtra("title"));
        WebViewActivity web = start(intent, WebViewActivity.class);
        assertEquals(login.getString(R.string.useragu), text(web, R.id.tv_title));
        WebView view = web.findViewById(R.id.webview);
        // Under zh-CN the page for that locale is loaded.
        assertEquals("https://static.vendor.example/html/protocol_zh_CN.html", shadowOf(view).getLastLoadedUrl());

        // After language 2 is saved, the next tap passes the English page's URL instead.
        LangSPUtils.getInstance(login).saveLanguage(2);
        tap(login, R.id.tv_login_agreement);
        assertEquals("https://static.vendor.example/html/protocol_en.html", nextStarted(login).getStringExtra("url"));
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        LoginActivity login = login();
        tap(login, R.id.tv_register);
        RegisterActivity register = start(nextStarted(login), RegisterActivity.class);
        assertEquals("+86", text(register, R.id.tv_country));
        type(register, R.id.et_login_phone, "13700137000");
        tap(register, R.id.tv_getCode);
        type(register, R.id.et_login_code, smsCode());
        // Register checks run in this order: an empty first password gives new_lable6, an empty
        // repeat gives new_lable7, and a mismatch gives new_lable10.
        tap(register, R.id.tv_login);
        assertToast(register.getString(R.string.new_lable6));
        type(register, R.id.et_login_pwd, "grow1234");
        tap(register, R.id.tv_login);
        assertToast(register.getString(R.string.new_lable7));
        type(register, R.id.et_login_pwd2, "grow1235");
        tap(register, R.id.tv_login);
        assertToast(register.getString(R.string.new_lable10));
        type(register, R.id.et_login_pwd2, "grow1234");
        tap(register, R.id.tv_login);
        // A match registers the account, shows new_lable12 and closes the register screen.
        assertToast(register.getString(R.string.new_lable12));
        assertTrue(register.isFinishing());

        // The login screen that opened register is still live, and the new phone and password open
        // the main screen.
        tap(login, R.id.title_pwd);
        type(login, R.id.et_login_phone, "13700137000");
        type(login, R.id.et_login_pwd, "grow1234");
        tap(login, R.id.tv_login);
        assertOpened(login, MainActivityN.class);
    }

    @Test
    public void forgottenPasswordIsResetFromLogin() {
        LoginActivity login = login();
        tap(login, R.id.tv_findpwd);
        ChangePwdActivity change = start(nextStarted(login), ChangePwdActivity.class);
        type(change, R.id.et_login_phone, PHONE_A);
        tap(change, R.id.tv_getCode);
        type(change, R.id.et_login_code, smsCode());
        type(change, R.id.et_login_pwd, "newpass1");
        type(change, R.id.et_login_pwd2, "newpass1");
        tap(change, R.id.tv_login);
        // After a reset, the screen toasts new_lable14 and returns to login.
        assertToast(change.getString(R.string.new_lable14));
        assertOpened(change, LoginActivity.class);
        // The old password is now refused and the new one signs in as the same uid.
        assertNull(password("86", PHONE_A, PASSWORD));
        assertEquals(UID_A, password("86", PHONE_A, "newpass1"));
    }

    @Test
    public void passwordIsChangedFromMine() {
        MainActivityN main = mine(PHONE_B);
        tap(main, R.id.layout_mine_pwd);
        Intent intent = nextStarted(main);
        // The frommine extra makes the change screen fill in and lock the phone and the country.
        assertTrue(intent.getBooleanExtra("frommine", false));
        ChangePwdActivity change = start(intent, ChangePwdActivity.class);
        assertEquals(PHONE_B, text(change, R.id.et_login_phone));
        assertFalse(change.findViewById(R.id.et_login_phone).isEnabled());
        assertFalse(change.findViewById(R.id.layout_country).isEnabled());
        tap(change, R.id.tv_getCode);
        type(change, R.id.et_login_code, smsCode());
        type(change, R.id.et_login_pwd, "newpass2");
        type(change, R.id.et_login_pwd2, "newpass2");
        tap(change, R.id.tv_login);
        assertOpened(change, LoginActivity.class);
        // Changing the password from Mine also clears the saved phone, so the app no longer treats
        // the user as signed in.
        assertEquals("", SPUtils.get("phone", ""));
        // The new password signs PHONE_B in under its uid.
        assertEquals("ay1000000000002", password("86", PHONE_B, "newpass2"));
    }

    @Test
    public void logoutFromMineForgetsTheAccount() {
        MainActivityN main = mine(PHONE_A);
        assertEquals(PHONE_A, text(main, R.id.tv_mine_name));
        tap(main, R.id.btn_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog: no screen is opened and nothing is cleared.
        tap(dialog.findViewById(R.id.tv_dialog_cancel));
        assertFalse(dialog.isShowing());
        assertNull(nextStarted(main));
        tap(main, R.id.btn_logout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertOpened(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // Confirming clears the phone, the uid and the country.
        assertEquals("", SPUtils.get("phone", ""));
        assertEquals("", SPUtils.get("userId", ""));
        assertEquals("", SPUtils.get("country", ""));
    }

    @Test
    public void logoutFromTheDrawerForgetsOnlyThePhone() {
        signIn(PHONE_B);
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.tv_menu_logout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertOpened(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // The drawer's logout clears only the phone; the saved country 86 stays.
        assertEquals("", SPUtils.get("phone", ""));
        assertEquals("86", SPUtils.get("country", ""));
    }
}
