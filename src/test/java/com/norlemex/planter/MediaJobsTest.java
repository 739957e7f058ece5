/*
 * These Robolectric tests open one planter device's media screen through the timer camera screen
 * and drive its photo grid, picture pager, video list and players against PlanterServer, whose
 * base URL is held in the ApiStrategy.KEY_API_URL system property. To force failures, tests stop
 * the server; when they need it again they store a fresh PlanterServer.start() URL in that
 * property. deleteOnServer changes the server's data over HTTP while the app is unaware. The
 * static helpers at the end fake the gestures: pull sends a synthetic drag, clickRow clicks an
 * adapter row, loadMore scrolls the photo grid to its end and pulls up.
 */
package com.norlemex.planter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norlemex.planter.activity.MediaActivity;
import com.norlemex.planter.activity.PictureActivity;
import com.norlemex.planter.activity.PlayVideoActivity;
import com.norlemex.planter.activity.PlayVideoFullActivity;
import com.norlemex.planter.activity.TimerCameraActivity;
import com.norlemex.planter.fragment.PhotoFragment;
import com.norlemex.planter.fragment.VideoFragment;
import com.norlemex.planter.http.api.ApiStrategy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import stubserver.PlanterServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39-J41: a device's photos and videos from the REST replacement, deleting and sharing them. */
public class MediaJobsTest extends JobTest {
    /**
     * Device id passed to every screen opened here; the assertions show the server holding 20
     * photos and 3 videos for it.
     */
    private static final String DEV = "vt_online_01";

    @Test
    public void photosPageFromTheCameraScreenAndADeleteKeepsTheIndex() {
        // The first photo page fills 18 of the 20 cells, and loadMore brings in the other 2.
        MediaActivity media = openMedia();
        GridView grid = (GridView) fragmentView(media, PhotoFragment.class, R.id.gv_photo);
        assertEquals("Photos (20)", tab(media, 0));
        assertEquals(18, grid.getCount());
        loadMore(media, grid);
        assertEquals(20, grid.getCount());

        // Position 18 is the 19th photo, so the pager label reads "19/".
        PictureActivity picture = openPicture(media, 18);
        assertEquals("19/", text(picture, R.id.tv_current));
        tap(picture, R.id.layout_title_right);
        confirm();
        // After the delete the total falls to 19, but the pager stays at index 18. That index now
        // holds the photo that was 20th, so the label still reads "19/".
        assertEquals("19", text(picture, R.id.tv_total));
        assertEquals(18, ((ViewPager) picture.findViewById(R.id.vp_picture)).getCurrentItem());
        assertEquals("19/", text(picture, R.id.tv_current));

        Intent result = back(picture);
        // Delivers the picture screen's result to the media screen's pending
        // startActivityForResult, as Android would on return; openPicture only peeked at that
        // intent, so it is still queued here.
        shadowOf(media).receiveResult(shadowOf(media).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        idle();
        // The grid falls back to one page of 18 after the result, while the tab title carries the
        // new total of 19.
        assertEquals(18, grid.getCount());
        assertEquals("Photos (19)", tab(media, 0));
    }

    @Test
    public void refreshStartsAgainAtPageOneAndThePictureScreenPagesUntilTheTotal() {
        MediaActivity media = openMedia();
        GridView grid = (GridView) fragmentView(media, PhotoFragment.class, R.id.gv_photo);
        loadMore(media, grid);
        // Scrolls back to the first row so the downward pull below starts from the top of the
        // grid.
        grid.setSelection(0);
        idle(100);
        pull(fragmentView(media, PhotoFragment.class, R.id.layout_refresh), 400);
        // The refresh drops the second page and reloads only the first 18.
        assertEquals(18, grid.getCount());

        PictureActivity picture = openPicture(media, 0);
        ViewPager pager = picture.findViewById(R.id.vp_picture);
        // The pager is not limited to what the grid has loaded: it holds all 20, and index 19
        // shows "20/".
        assertEquals(20, pager.getAdapter().getCount());
        pager.setCurrentItem(19);
        idle();
        assertEquals("20/", text(picture, R.id.tv_current));
    }

    @Test
    public void aRefusedDeleteShowsTheServersMessageAndKeepsThePhoto() throws Exception {
        PictureActivity picture = openPicture(openMedia(), 0);
        // Photo 12 is removed on the server first, so the app's delete of it is refused. The toast
        // must show the server's own message text unchanged, the total stays 20 and the screen
        // stays open.
        deleteOnServer("12");
        tap(picture, R.id.layout_title_right);
        confirm();
        assertToast("资源不存在：12");
        assertEquals("20", text(picture, R.id.tv_total));
        assertFalse(picture.isFinishing());
    }

    @Test
    public void aRefreshAfterEveryPhotoIsGoneEmptiesTheGrid() throws Exception {
        MediaActivity media = openMedia();
        GridView grid = (GridView) fragmentView(media, PhotoFragment.class, R.id.gv_photo);
        // Removes all 20 photo ids, so the refresh gets an empty first page and the tab title
        // drops to 0.
        deleteOnServer("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20");
        pull(fragmentView(media, PhotoFragment.class, R.id.layout_refresh), 400);
        assertEquals(0, grid.getCount());
        assertEquals("Photos (0)", tab(media, 0));
    }

    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() throws Exception {
        MediaActivity media = openMedia();
        GridView grid = (GridView) fragmentView(media, PhotoFragment.class, R.id.gv_photo);
        PlanterServer.stop();
        // This load-more fails with the server down. loadMore asserts 18 rows before each pull, so
        // the failed attempt must not have added or dropped rows. The retry must then fetch the
        // same page, ending at exactly 20.
        loadMore(media, grid);
        System.setProperty(ApiStrategy.KEY_API_URL, PlanterServer.start());
        loadMore(media, grid);
        assertEquals(20, grid.getCount());
    }

    @Test
    public void aTransportErrorShowsTheNetworkMessage() {
        PictureActivity picture = openPicture(openMedia(), 0);
        PlanterServer.stop();
        tap(picture, R.id.layout_title_right);
        confirm();
        // With no server at all, the generic network string is shown instead of a server message,
        // and the total is unchanged.
        assertToast(picture.getString(R.string.app_neterror));
        assertEquals("20", text(picture, R.id.tv_total));
    }

    @Test
    public void videosListPlayFullScreenAndDelete() {
        MediaActivity media = openMedia();
        AbsListView list = (AbsListView) fragmentView(media, VideoFragment.class, R.id.lv_video);
        assertEquals("Videos (3)", tab(media, 1));
        // Row 0 is a video that is not ready yet: its number label shows, delete and share are
        // hidden, and a tap only shows the video_building toast.
        View pending = list.getChildAt(0);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_video_no).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.layout_video_del).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.layout_video_share).getVisibility());
        clickRow(list, 0);
        assertToast(media.getString(R.string.video_building));

        clickRow(list, 1);
        // Row 1 starts the player with the file URL and cover URL as the "playUrl" and "thumb"
        // extras.
        Intent play = nextStarted(media);
        assertTrue(play.getStringExtra("playUrl").endsWith("/files/v2.mp4"));
        assertTrue(play.getStringExtra("thumb").endsWith("/files/c2.png"));
        PlayVideoActivity player = start(play, PlayVideoActivity.class);
        ViewGroup jc = player.findViewById(R.id.videoplayer);
        // Children of the player view are addressed by position: tapping child 3 hides child 1,
        // and child 5 starts the full-screen activity with the same playUrl.
        tap(jc.getChildAt(3));
        assertEquals(View.GONE, jc.getChildAt(1).getVisibility());
        tap(jc.getChildAt(5));
        Intent full = nextStarted(player);
        assertEquals(PlayVideoFullActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(play.getStringExtra("playUrl"), full.getStringExtra("playUrl"));
        assertFalse(start(full, PlayVideoFullActivity.class).isFinishing());

        tap(list.getChildAt(1).findViewById(R.id.layout_video_del));
        confirm();
        // Deleting a ready video takes both the list and the tab count from 3 to 2.
        assertEquals(2, list.getCount());
        assertEquals("Videos (2)", tab(media, 1));
    }

    @Test
    public void aRefreshShowsNewVideosAfterTheLastWasDeletedAndNoneOnceAllAreGone() throws Exception {
        // Only video 32 is left on the server, so deleting its single row in the app leaves
        // nothing and the list is hidden.
        deleteOnServer("31,33");
        MediaActivity media = openMedia();
        AbsListView list = (AbsListView) fragmentView(media, VideoFragment.class, R.id.lv_video);
        tap(list.getChildAt(0).findViewById(R.id.layout_video_del));
        confirm();
        assertEquals(View.GONE, list.getVisibility());
        // The store is restarted and the refresh shows 3 videos again, so a fresh server comes
        // back with its full set. Deleting all three afterwards makes the next refresh empty.
        System.setProperty(ApiStrategy.KEY_API_URL, PlanterServer.start());
        pull(fragmentView(media, VideoFragment.class, R.id.layout_refresh), 400);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, list.getCount());
        deleteOnServer("31,32,33");
        pull(fragmentView(media, VideoFragment.class, R.id.layout_refresh), 400);
        assertEquals(0, list.getCount());
    }

    @Test
    public void afterAFailedLoadPullingUpLoadsThatPageOfVideos() throws Exception {
        // With the server down while the screen opens, the first video load fails. The upward pull
        // (negative dy) after the restart must load that page, giving all 3.
        PlanterServer.stop();
        MediaActivity media = openMedia();
        AbsListView list = (AbsListView) fragmentView(media, VideoFragment.class, R.id.lv_video);
        System.setProperty(ApiStrategy.KEY_API_URL, PlanterServer.start());
        pull(fragmentView(media, VideoFragment.class, R.id.layout_refresh), -400);
        assertEquals(3, list.getCount());
    }

    @Test
    public void leavingWhileTheListsReloadDoesNotCrash() {
        List<Throwable> crashes = new ArrayList<>();
        // RxJavaPlugins hands errors that can no longer reach a subscriber to this handler instead
        // of throwing. Any error from the requests cut short by destroy lands in crashes, and the
        // list must stay empty.
        RxJavaPlugins.setErrorHandler(crashes::add);
        signIn(PHONE_A);
        // Built through a controller so the activity can be paused, stopped and destroyed while
        // both refreshes are in flight.
        ActivityController<MediaActivity> media = Robolectric.buildActivity(MediaActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), MediaActivity.class).putExtra("devId", DEV)).setup();
        idle();
        MainScreenJobsTest.drag(fragmentView(media.get(), PhotoFragment.class, R.id.layout_refresh));
        MainScreenJobsTest.drag(fragmentView(media.get(), VideoFragment.class, R.id.layout_refresh));
        media.pause().stop().destroy();
        idle();
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test
    public void sharingAPhotoSendsItsUrl() {
        MediaActivity media = openMedia();
        PictureActivity picture = openPicture(media, 0);
        // The second title button opens the share popup.
        tap(picture, R.id.layout_title_right2);
        Intent send = shareThroughFirstPlatform(picture);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/files/p1.png"));
    }

    @Test
    public void sharingAVideoSendsItsUrl() {
        MediaActivity media = openMedia();
        AbsListView list = (AbsListView) fragmentView(media, VideoFragment.class, R.id.lv_video);
        // Row 1 is used because row 0, the video that is not ready, has its share button hidden.
        tap(list.getChildAt(1).findViewById(R.id.layout_video_share));
        Intent send = shareThroughFirstPlatform(media);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/files/v2.mp4"));
    }

    /** J25's photo button opens the media screen of the planter. */
    private MediaActivity openMedia() {
        // The "devName" extra must reach the media screen's title; openMedia asserts this before
        // returning.
        signIn(PHONE_A);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimerCameraActivity.class)
                .putExtra("devId", DEV).putExtra("devName", "Wall Planter").putExtra("devMode", 1);
        TimerCameraActivity camera = start(intent, TimerCameraActivity.class);
        tap(camera, R.id.tv_timer_photo);
        Intent next = nextStarted(camera);
        assertEquals(MediaActivity.class.getName(), next.getComponent().getClassName());
        MediaActivity media = start(next, MediaActivity.class);
        assertEquals("Wall Planter", text(media, R.id.tv_title));
        return media;
    }

    private static PictureActivity openPicture(MediaActivity media, int position) {
        clickRow((AdapterView<?>) fragmentView(media, PhotoFragment.class, R.id.gv_photo), position);
        // The intent is peeked, not taken, so it stays queued for a later
        // getNextStartedActivityForResult, as the first test needs for receiveResult.
        Intent next = shadowOf(media).peekNextStartedActivityForResult().intent;
        // Starts the picture screen from a parcelled copy, so it gets extras the way a real start
        // delivers them.
        return start(parcelled(next), PictureActivity.class);
    }

    /** Taps the share button's first platform and returns the ACTION_SEND the chooser carries. */
    private static Intent shareThroughFirstPlatform(Activity activity) {
        // The share popup is found through the application shadow's latest popup window, not
        // through the activity.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickRow((AdapterView<?>) content.findViewById(R.id.gv_share), 0);
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The ACTION_SEND sits inside the chooser intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /**
     * Returns the view with this id inside the first attached fragment that is an instance of cls.
     * If none is attached, it throws AssertionError naming the fragment class.
     */
    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> cls, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Scrolls the grid to its end and pulls up. */
    private static void loadMore(MediaActivity media, GridView grid) {
        // Only works from exactly one loaded page of 18. Selecting index 17, the last cell,
        // scrolls to the end, and the short idle lets the grid settle before the upward pull of
        // 400 px.
        assertEquals(18, grid.getCount());
        grid.setSelection(17);
        idle(100);
        pull(fragmentView(media, PhotoFragment.class, R.id.layout_refresh), -400);
    }

    private static String tab(MediaActivity media, int index) {
        // Tab titles come from the media pager's adapter, where index 0 is photos and index 1 is
        // videos.
        return ((ViewPager) media.findViewById(R.id.vp_media)).getAdapter().getPageTitle(index).toString();
    }

    static void clickRow(AdapterView<?> list, int position) {
        // Lets 1100 ms of virtual time pass before the click.
        idle(1100);
        // getChildAt counts only rows on screen, so the first visible position is subtracted:
        // position 18 with row 12 first visible clicks child 6. The position is also passed as the
        // row id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    static void confirm() {
        // Taps confirm on the most recently shown dialog, so it must follow the action that opened
        // that dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
    }

    /** Drags across the view by dy pixels (down when positive) and lets go. */
    static void pull(View view, float dy) {
        // The gesture starts at the view's centre. Four moves follow 10 ms apart, each a quarter
        // of dy further: dy 400 gives offsets 100, 200, 300 and 400. The finger lifts at the full
        // offset at 50 ms.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        // One second of idling lets the refresh or load that the gesture started finish.
        idle(1000);
    }

    /** Deletes these photos or videos on the server behind the app's back. */
    private static void deleteOnServer(String ids) throws Exception {
        // ids is a comma-separated list placed directly into the query string.
        HttpURLConnection del = (HttpURLConnection) new URL(PlanterServer.getBaseUrl()
                + "app/attachment/deleteAttachment?ids=" + ids).openConnection();
        del.setRequestMethod("DELETE");
        // getResponseCode is what sends the request, and anything but 200 fails the test.
        assertEquals(200, del.getResponseCode());
    }

    /** Back from the picture screen; the result it gives its caller. */
    private static Intent back(PictureActivity picture) {
        // Leaving through the title's left button must finish the screen with RESULT_OK. The
        // returned intent is what the media screen receives.
        tap(picture, R.id.layout_title_left);
        assertTrue(picture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picture).getResultCode());
        return shadowOf(picture).getResultIntent();
    }

    /** The intent as another screen receives it: its extras copied, as Android does. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end, so it is rewound to 0 before reading.
        // Without this, createFromParcel would read nothing.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool once the copy is built.
        parcel.recycle();
        return copy;
    }
}
