/*
 * These tests cover the settings flows: nickname and help from MainActivity's drawer, and
 * language, feedback and the version check from MainActivityN's Mine tab. Checks go past the
 * screens to where the changes land: the SDK's user object, the stored language index, the saved
 * state file and SPUtils. The version check compares the installed versionCode with the one
 * PlanterServer reports, and with the server stopped it falls back to the network-error toast.
 */
package com.norlemex.planter;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norlemex.planter.activity.FeedbackActivity;
import com.norlemex.planter.activity.HelpActivity;
import com.norlemex.planter.activity.LanguageActivity;
import com.norlemex.planter.activity.MainActivity;
import com.norlemex.planter.activity.MainActivityN;
import com.norlemex.planter.activity.NicknameActivity;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.language.LangSPUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.PlanterServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9-J13: nickname and help from the drawer screen, language, feedback and the version check from Mine. */
public class SettingsJobsTest extends AccountJobs {

    @Test
    public void nicknameIsChangedFromTheDrawer() {
        signIn(PHONE_B);
        // Kept as a controller so pause().resume() can later re-run onResume. The last assertion
        // relies on that to show the new nickname in the drawer.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = controller.get();
        assertEquals("Grower B", text(main, R.id.tv_menu_uname));
        NicknameActivity nick = follow(main, R.id.layout_menu_username, NicknameActivity.class);
        assertEquals("Grower B", ((TextView) nick.findViewById(R.id.et_nickname)).getHint().toString());
        // Saving with an empty field is refused with the nikename_lable2 toast. The old name is
        // only the hint, not the text.
        tap(nick, R.id.layout_title_right);
        assertToast(nick.getString(R.string.nikename_lable2));
        type(nick, R.id.et_nickname, "Fern Keeper");
        tap(nick, R.id.layout_title_right);
        // The success toast shows the text exactly as the code sets it, and the name is then read
        // back from the SDK's user.
        assertToast("修改成功");
        assertTrue(nick.isFinishing());
        assertEquals("Fern Keeper", TuyaHomeSdk.getUserInstance().getUser().getNickName());
        controller.pause().resume();
        assertEquals("Fern Keeper", text(main, R.id.tv_menu_uname));
    }

    @Test
    public void helpOpensFromTheDrawer() {
        signIn(PHONE_B);
        HelpActivity help = follow(start(MainActivity.class), R.id.layout_menu_help, HelpActivity.class);
        assertEquals(help.getString(R.string.menu_lable5), text(help, R.id.tv_title));
        tap(help, R.id.layout_title_left);
        assertTrue(help.isFinishing());
    }

    @Test
    public void otherLanguageRelaunchesTheMainScreenInIt() {
        MainActivityN main = mine(PHONE_B);
        assertEquals("Messages", text(main, R.id.tv_main_tab2));
        LanguageActivity lang = follow(main, R.id.layout_mine_lang, LanguageActivity.class);
        // Saving without choosing an entry just closes the screen and starts nothing.
        tap(lang, R.id.layout_title_right);
        assertTrue(lang.isFinishing());
        assertNull(nextStarted(lang));

        lang = start(LanguageActivity.class);
        ListView list = lang.findViewById(R.id.lv_select);
        // Clicks the first entry with no row view. List position 0 is stored as language index 1.
        list.performItemClick(null, 0, 0);
        tap(lang, R.id.layout_title_right);
        assertEquals(1, LangSPUtils.getInstance(lang).getSelectLanguage());
        Intent relaunch = nextStarted(lang);
        assertEquals(MainActivityN.class.getName(), relaunch.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with the flag pair checks that both flags are set, whatever other flags the
        // relaunch carries.
        assertEquals(flags, relaunch.getFlags() & flags);
        assertEquals("消息", text(start(relaunch, MainActivityN.class), R.id.tv_main_tab2));
    }

    @Test
    public void feedbackIsCheckedAndSent() throws Exception {
        FeedbackActivity fb = follow(mine(PHONE_A), R.id.layout_mine_fb, FeedbackActivity.class);
        type(fb, R.id.et_fb, "Too short");
        // "Too short" has 9 characters, and the counter shows them against a maximum of 200.
        assertEquals("(9/200)", text(fb, R.id.tv_fb_count));
        tap(fb, R.id.btn_fb_submit);
        // The checks run in order, and each failing step shows its own toast: first the
        // 9-character text, then a longer text with no contact, then a contact the form rejects.
        // The phone number is finally accepted.
        assertToast(fb.getString(R.string.fb_lable6));
        type(fb, R.id.et_fb, "The pump hums at night");
        tap(fb, R.id.btn_fb_submit);
        assertToast(fb.getString(R.string.fb_lable7));
        type(fb, R.id.et_fb_email, "grower@example.com");
        tap(fb, R.id.btn_fb_submit);
        assertToast(fb.getString(R.string.fb_lable8));
        type(fb, R.id.et_fb_email, PHONE_A);
        tap(fb, R.id.btn_fb_submit);
        // The success toast uses a custom view, so its text is read from tv_tips and not from a
        // plain toast message.
        TextView tips = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tips);
        assertEquals(fb.getString(R.string.fb_lable9), tips.getText().toString());
        assertEquals("", text(fb, R.id.et_fb));
        assertEquals("", text(fb, R.id.et_fb_email));
        // Sent feedback is written into the state file in the app's files directory, and the text
        // must appear there.
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tuya-standin-state.json");
        String state = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
        assertTrue(state.contains("The pump hums at night"));
    }

    @Test
    public void feedbackDraftIsKeptOnBackAndTheHotlineDials() {
        FeedbackActivity fb = follow(mine(PHONE_A), R.id.layout_mine_fb, FeedbackActivity.class);
        type(fb, R.id.et_fb, "Leaves turn yellow");
        tap(fb, R.id.layout_title_left);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Leaving with unsent text asks through the fb_lable10 dialog, and confirming keeps the
        // draft.
        assertEquals(fb.getString(R.string.fb_lable10), ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText());
        tap(dialog.findViewById(R.id.tv_dialog_confirm));
        assertTrue(fb.isFinishing());

        fb = start(FeedbackActivity.class);
        assertEquals("Leaves turn yellow", text(fb, R.id.et_fb));
        // On the next open the draft is put back into the field, and the "fb_content" key is then
        // empty.
        assertEquals("", SPUtils.get("fb_content", ""));
        fb.onBackPressed();
        // Cancelling the same dialog closes the screen without keeping the draft, so the next open
        // is empty.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        assertTrue(fb.isFinishing());
        assertEquals("", SPUtils.get("fb_content", ""));

        fb = start(FeedbackActivity.class);
        assertEquals("", text(fb, R.id.et_fb));
        tap(fb, R.id.btn_fb_call);
        Intent dial = nextStarted(fb);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline button only opens the dialler with the number filled in; it does not call.
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void newerVersionOpensTheUpdateDialogAndTheSameShowsNone() {
        MainActivityN main = mine(PHONE_A);
        tap(main, R.id.layout_mine_version);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The server reports version 2, which is newer than the installed build, so the dialog
        // shows "2" and the update notes.
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_service_version)).getText());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_upinfo)).getText().toString().contains("成长影像"));
        tap(dialog.findViewById(R.id.tv_dialog_update));
        assertFalse(dialog.isShowing());
        // The update button closes the dialog and opens a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, nextStarted(main).getAction());

        // The installed app now has the server's version 2.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 2;
        tap(main, R.id.layout_mine_version);
        assertToast(main.getString(R.string.alert_version));
        // With equal versions only the alert_version toast appears. The latest dialog is still the
        // earlier one, so no new dialog was shown.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void versionCheckWithoutTheServerOnlyToasts() {
        MainActivityN main = mine(PHONE_A);
        PlanterServer.stop();
        tap(main, R.id.layout_mine_version);
        // With the server down the check only toasts, and no dialog exists at all.
        assertToast(main.getString(R.string.app_neterror));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
