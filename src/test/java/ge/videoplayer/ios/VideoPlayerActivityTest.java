/*
 * Checks the video screen's behaviour under Robolectric, where the shadow video view stands in for
 * real playback. Each test starts from the same set-up activity, fires the prepared callback with
 * a chosen duration, and then drives clicks, seeks, looper time or lifecycle steps. Assertions
 * read back the screen's views, the video view's shadow state, the shared media player's volume
 * and the intents the activity starts. Between tests only Consts.videoURI is shared static state,
 * and every set-up writes it afresh.
 */
package ge.videoplayer.ios;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /**
     * The screen's immersive flags: opensFullScreen expects exactly these on the main view, and
     * regainedFocus expects them on the decor view together with the three layout flags.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private ActivityController<VideoPlayerActivity> controller;
    private VideoPlayerActivity activity;
    private VideoView video;
    /**
     * The one player handed to every prepared callback, so the sound test can read the volume the
     * activity set on it through its shadow.
     */
    private MediaPlayer player = new MediaPlayer();

    @Before
    public void open() {
        // Set before setup so the activity that setup starts finds it; opensFullScreen checks that
        // the video view got this exact URI.
        Consts.videoURI = "file:///sdcard/Movies/clip.mp4";
        controller = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
        activity = controller.get();
        video = activity.findViewById(R.id.video);
    }

    /**
     * The duration is set before the listener fires, so anything the activity reads from the view
     * during the callback already reports it.
     */
    private void prepared(int duration) {
        shadowOf(video).setDuration(duration);
        shadowOf(video).getOnPreparedListener().onPrepared(player);
    }

    /**
     * Sleeps briefly on the real clock, then runs what is due on the main looper, so ticker
     * updates land before the assertions read the bar and labels.
     */
    private void tick() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Compares by the resource ID the drawable was made from, since drawable objects cannot be
     * compared directly.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private SeekBar seekBar() {
        return activity.findViewById(R.id.seekBar);
    }

    @Test
    public void opensFullScreenAndPlaysOncePrepared() {
        assertEquals(Consts.videoURI, shadowOf(video).getVideoURIString());
        assertEquals(FLAG_KEEP_SCREEN_ON | FLAG_FULLSCREEN,
                activity.getWindow().getAttributes().flags & (FLAG_KEEP_SCREEN_ON | FLAG_FULLSCREEN));
        assertEquals(IMMERSIVE, activity.findViewById(R.id.mainView).getSystemUiVisibility());
        prepared(65000);
        assertTrue(video.isPlaying());
        assertEquals("01:05", text(R.id.durationTime));
    }

    @Test
    public void tickerMovesBarAndLabelWithThePosition() throws Exception {
        prepared(65000);
        video.seekTo(5000);
        tick();
        assertEquals(65000, seekBar().getMax());
        assertEquals(5000, seekBar().getProgress());
        assertEquals("00:05", text(R.id.currentTime));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.currentTime).getVisibility());
        // Prepared again, then closed: no ticker is left running.
        prepared(65000);
        controller.pause().stop().destroy();
        tick();
        video.seekTo(10000);
        tick();
        assertEquals(5000, seekBar().getProgress());
    }

    /**
     * At position 0 the bar takes its maximum but not its progress, and the current-time label
     * stays invisible.
     */
    @Test
    public void tickerLeavesBarAndLabelAloneWhileThePositionIsZero() throws Exception {
        prepared(65000);
        tick();
        assertEquals(65000, seekBar().getMax());
        assertEquals(0, seekBar().getProgress());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.currentTime).getVisibility());
    }

    /**
     * 3725000 ms is 1 h 2 min 5 s, so both labels switch to hours:minutes:seconds form once the
     * duration reaches an hour, even for a position of only 65 s.
     */
    @Test
    public void timeLabelsTakeTheFullFormFromAnHourOn() throws Exception {
        prepared(3725000);
        assertEquals("01:02:05", text(R.id.durationTime));
        video.seekTo(65000);
        tick();
        assertEquals("00:01:05", text(R.id.currentTime));
    }

    /**
     * At 64000 of 65000 the icon is still pause; only a position equal to the duration shows play.
     */
    @Test
    public void theEndOfTheVideoShowsThePlayIcon() throws Exception {
        prepared(65000);
        video.seekTo(64000);
        tick();
        assertEquals(R.mipmap.pause, icon(R.id.ctrlPlayPause));
        video.seekTo(65000);
        tick();
        assertEquals(R.mipmap.play, icon(R.id.ctrlPlayPause));
    }

    @Test
    public void playPauseTogglesPlaybackAndIcon() {
        prepared(65000);
        click(R.id.ctrlPlayPause);
        assertFalse(video.isPlaying());
        assertEquals(R.mipmap.play, icon(R.id.ctrlPlayPause));
        click(R.id.ctrlPlayPause);
        assertTrue(video.isPlaying());
        assertEquals(R.mipmap.pause, icon(R.id.ctrlPlayPause));
    }

    /**
     * From 30000, back15 gives 15000, and two next15 clicks give 15000 + 2 × 15000 = 45000.
     */
    @Test
    public void skipButtonsMoveFifteenSeconds() {
        prepared(65000);
        video.seekTo(30000);
        click(R.id.back15);
        assertEquals(15000, video.getCurrentPosition());
        click(R.id.next15);
        click(R.id.next15);
        assertEquals(45000, video.getCurrentPosition());
    }

    /**
     * A programmatic setProgress(20000) must not move the video from 0; a change flagged as from
     * the user, to 30000, must seek there.
     */
    @Test
    public void onlyTheUsersDragSeeks() {
        prepared(65000);
        seekBar().setMax(65000);
        seekBar().setProgress(20000);
        assertEquals(0, video.getCurrentPosition());
        shadowOf(seekBar()).getOnSeekBarChangeListener().onProgressChanged(seekBar(), 30000, true);
        assertEquals(30000, video.getCurrentPosition());
    }

    /**
     * A click before the video is prepared must leave the icon at audio, as there is no player
     * yet. Once prepared, muting sets the player's volume to 0, and unmuting restores 0.6 for the
     * stream volume of 9 set here.
     */
    @Test
    public void soundButtonMutesAndRestoresTheStreamVolume() {
        activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        click(R.id.audio);
        assertEquals(R.mipmap.audio, icon(R.id.audio));
        prepared(65000);
        click(R.id.audio);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(R.mipmap.audio_mute, icon(R.id.audio));
        click(R.id.audio);
        assertEquals(0.6f, shadowOf(player).getLeftVolume(), 1e-6f);
        assertEquals(R.mipmap.audio, icon(R.id.audio));
    }

    /**
     * A tap fades the controls to alpha 0 within 850 ms and hides them; tapping the fade area
     * shows them at alpha 0, and they reach alpha 1 within 900 ms.
     */
    @Test
    public void tapsHideAndShowTheControls() {
        View controls = activity.findViewById(R.id.touchControl);
        controls.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(850));
        assertEquals(0f, controls.getAlpha(), 0f);
        assertEquals(View.GONE, controls.getVisibility());
        click(R.id.touchControlFade);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(0f, controls.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1f, controls.getAlpha(), 0f);
    }

    @Test
    public void closeEndsTheScreen() {
        click(R.id.btnClose);
        assertTrue(activity.isFinishing());
    }

    /**
     * The chooser must wrap a multiple-send intent whose only stream is the URI from Consts.
     */
    @Test
    public void shareOffersThePlayedVideo() {
        click(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Video ...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Collections.singletonList(Uri.parse(Consts.videoURI)),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    /**
     * The button asks for landscape from portrait and for portrait once the configuration is
     * landscape, without stopping playback.
     */
    @Test
    public void fullScreenSwitchesOrientationAndKeepsPlaying() {
        prepared(65000);
        click(R.id.btnFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        click(R.id.btnFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(video.isPlaying());
    }

    /**
     * The seek to 0 before rotating shows that the 5000 restored afterwards comes from the
     * position the ticker saw, not from the view. assertSame proves the activity handles the
     * change in place rather than being recreated.
     */
    @Test
    public void rotationFitsTheVideoAndSeeksBack() throws Exception {
        prepared(65000);
        video.seekTo(5000);
        tick();
        video.seekTo(0);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertSame(activity, controller.get());
        // The 320x470 view keeps its proportion on the 470x320 screen: full height, width 320 * 320 / 470.
        ViewGroup.LayoutParams size = video.getLayoutParams();
        assertEquals(217, size.width);
        assertEquals(320, size.height);
        assertEquals(5000, video.getCurrentPosition());
    }

    /**
     * Clearing every flag on the decor view and then regaining focus must set the immersive and
     * layout flags again.
     */
    @Test
    public void regainedFocusHidesTheBarsAgain() {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        controller.windowFocusChanged(true);
        assertEquals(IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, decor.getSystemUiVisibility());
    }

    /**
     * Pausing the activity must also switch the icon to play, so the controls match the stopped
     * video.
     */
    @Test
    public void leavingTheScreenPausesTheVideo() {
        prepared(65000);
        controller.pause();
        assertFalse(video.isPlaying());
        assertEquals(R.mipmap.play, icon(R.id.ctrlPlayPause));
    }
}
