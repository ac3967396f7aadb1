/*
 * Full-screen player for the single video at Consts.videoURI, with an overlay of tap-to-hide
 * controls for play/pause, 15-second skips, mute, share, rotation and a seek bar. onCreate wires
 * every listener and starts loading the video. Once the player is prepared, onPrepared keeps the
 * MediaPlayer, starts playback and calls run(), which starts a timer that syncs the seek bar and
 * time label every 10 ms on the UI thread. The field currentPosition, in milliseconds, is shared
 * by the seek bar, the timer and onConfigurationChanged. onDestroy cancels the timer.
 */
package ge.videoplayer.ios;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.warnyul.android.widget.FastVideoView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayerActivity extends AppCompatActivity implements Runnable {

    private static final String TEST_URL = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
    RelativeLayout mainView, touchControl;
    LinearLayout touchControlFade;
    FastVideoView videoView;
    /**
     * Last known playback position in ms, written by the timer and by user seeks, and restored
     * after a configuration change.
     */
    int currentPosition = 0;
    ImageView share, btnClose, ctrlPlayPause, back15, next15, audio, btnFullScreen;
    SeekBar seekBarMain;
    TextView durationTime, currentTime;
    MediaPlayer mediaPlayerSystem;
    /**
     * Player volume to restore on unmute, as a 0..1 fraction of the music stream's volume.
     */
    float volume = 0;
    /**
     * 1 while sound is on, 0 while muted; the audio button toggles between the two.
     */
    int statusVol = 1;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        share = findViewById(R.id.share);
        touchControl = findViewById(R.id.touchControl);
        touchControlFade = findViewById(R.id.touchControlFade);
        mainView = findViewById(R.id.mainView);
        // Keeps the screen on during playback and removes the status bar. The system UI flags
        // below also hide the navigation bar in sticky immersive mode.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        btnClose = findViewById(R.id.btnClose);
        audio = findViewById(R.id.audio);
        ctrlPlayPause = findViewById(R.id.ctrlPlayPause);
        durationTime = findViewById(R.id.durationTime);
        currentTime = findViewById(R.id.currentTime);
        seekBarMain = findViewById(R.id.seekBar);
        next15 = findViewById(R.id.next15);
        back15 = findViewById(R.id.back15);
        btnFullScreen = findViewById(R.id.btnFullScreen);
        videoView = findViewById(R.id.video);
        touchControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fades the overlay out over 800 ms. The 850 ms delay sets it GONE only after the
                // fade ends, so it stops taking taps; touchControlFade brings it back.
                touchControl.animate().alpha(0f).setDuration(800).start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        touchControl.setVisibility(View.GONE);
                    }
                }, 850);
            }
        });
        touchControlFade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                touchControl.setVisibility(View.VISIBLE);
                // Alpha is reset to 0 first so the fade-in starts from invisible, not from the
                // faded-out view's last value.
                touchControl.setAlpha(0f);
                touchControl.animate().alpha(1f).setDuration(800).start();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND_MULTIPLE with a one-item stream list hands the same URI that is
                // playing to the chooser, typed as any video.
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(Uri.parse(Consts.videoURI));
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                sendIntent.setType("video/*");
                startActivity(Intent.createChooser(sendIntent, "Share Video ..."));
            }
        });

        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayerSystem == null) return;
                if (statusVol == 1) {
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Example: stream volume 9 of max 15 gives 0.6, so unmuting sets the player to
                    // 0.6 rather than full volume.
                    volume = (float) currentVolume / maxVolume;
                    // mediaPlayerSystem is assigned only in onPrepared, so a tap before that is
                    // ignored above.
                    mediaPlayerSystem.setVolume(0, 0);
                    statusVol = 0;
                    audio.setImageResource(R.mipmap.audio_mute);
                } else {
                    mediaPlayerSystem.setVolume(volume, volume);
                    statusVol = 1;
                    audio.setImageResource(R.mipmap.audio);
                }
            }
        });
        ctrlPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon shows the action the next tap will take: play while paused, pause while
                // playing.
                if (videoView.isPlaying()) {
                    ctrlPlayPause.setImageResource(R.mipmap.play);
                    videoView.pause();
                } else {
                    ctrlPlayPause.setImageResource(R.mipmap.pause);
                    videoView.start();
                }
            }
        });
        back15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps back 15000 ms, for example from 40000 to 25000. The target is not clamped
                // here, so near the start a negative value goes straight to seekTo.
                videoView.seekTo(videoView.getCurrentPosition() - 15 * 1000);
            }
        });
        next15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps forward 15000 ms. Like back15, the target is not checked against the
                // duration.
                videoView.seekTo(videoView.getCurrentPosition() + 15 * 1000);
            }
        });
        btnFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The requested orientation is the opposite of the current one, with playback
                // paused around the switch. A paused video stays paused.
                boolean playing = videoView.isPlaying();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    videoView.pause();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (playing) videoView.start();
                } else {
                    videoView.pause();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    if (playing) videoView.start();
                }
            }
        });

        Uri video = Uri.parse(Consts.videoURI);

        videoView.setVideoURI(video);
        Log.d("VideoPlayerMe", video.toString());
        // Fills the parent until onConfigurationChanged resizes it to fit the screen's aspect
        // ratio.
        videoView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Kept only for volume control, because VideoView exposes no volume setter.
                mediaPlayerSystem = mediaPlayer;
                videoView.start();
                // At this point durationTime still holds its layout text, so the length-8 check in
                // getTimeString decides whether the duration keeps its hour field.
                durationTime.setText(getTimeString(videoView.getDuration()));
                // Starts the timer only once the duration is known, because each tick sets the
                // seek bar's max from getDuration.
                run();
            }
        });
        seekBarMain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The timer's setProgress calls also reach this method with fromUser false, so
                // only drags seek. Progress is in ms because the max is the duration.
                if (fromUser) {
                    currentPosition = progress;
                    videoView.seekTo(currentPosition);
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Seeks on touch-down so tapping the bar jumps even if the thumb is not dragged.
                currentPosition = seekBarMain.getProgress();
                videoView.seekTo(seekBarMain.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // Formats as HH:MM:SS, dropping a leading "00:" unless the duration label is already in full form.
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();
        long minutes = (millis / (1000 * 60));
        long seconds = (millis / 1000) % 60;
        long hour = minutes / 60;

        // Example: 3723000 ms gives minutes 62, seconds 3 and hour 1, so "01:02:03". 75000 ms
        // gives "00:01:15", which is shortened to "01:15".
        buf
                .append(String.format("%02d", hour)).append(":")
                .append(String.format("%02d", minutes % 60)).append(":")
                .append(String.format("%02d", seconds % 60));

        String time = buf.toString();

        // A duration label of 8 characters means HH:MM:SS, so positions keep the same form and
        // both labels compare equal at the end.
        if (durationTime.getText().toString().length() == 8) return time;

        if (time.substring(0, 3).equals("00:")) {
            return time.replaceFirst("00:", "");
        }
        return time;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the view's current size as the aspect ratio. Example: a 1920x1080 view (1.78) on a
        // 1080x1920 portrait screen (0.56) takes the first branch, giving 1080 wide and 607 high.
        float videoProportion = (float) videoView.getWidth() / videoView.getHeight();
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        float screenProportion = (float) screenWidth / screenHeight;
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        if (videoProportion > screenProportion) {
            lp.width = screenWidth;
            lp.height = (int) (screenWidth / videoProportion);
        } else {
            lp.width = (int) (videoProportion * screenHeight);
            lp.height = screenHeight;
        }
        videoView.setLayoutParams(lp);
        videoView.requestLayout();
        // Seeks to the last known position so playback resumes where it was after the resize.
        videoView.seekTo(currentPosition);
    }

    void runController() {
        // A timer from an earlier onPrepared is cancelled, so only one ticks.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // Runs from time 0 with a 10 ms period. Each tick posts its UI work with runOnUiThread,
        // because the Timer thread must not touch views.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set on every tick rather than once, so the max follows getDuration.
                        seekBarMain.setMax(videoView.getDuration());
                        // A position of 0 is skipped so the label stays hidden and the bar
                        // untouched until playback has moved.
                        if (videoView.getCurrentPosition() != 0) {
                            currentPosition = videoView.getCurrentPosition();
                            seekBarMain.setProgress(currentPosition);
                            currentTime.setText(getTimeString(currentPosition));
                            currentTime.setVisibility(View.VISIBLE);
                            // When the current-time text equals the duration text, playback has
                            // reached the end, so the button switches back to the play icon.
                            if (currentTime.getText().toString().equals(durationTime.getText().toString()))
                                ctrlPlayPause.setImageResource(R.mipmap.play);

                        }
                    }
                });
            }
        }, 0, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();
        // Reapplies immersive mode each time the window regains focus, since dialogs or the system
        // bars can clear the flags.
        if (hasFocus) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void run() {
        // Runnable entry point called directly from onPrepared; it only restarts the progress
        // timer.
        runController();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Playback is paused and not resumed in onResume, so the play icon shows that the user
        // must tap to continue.
        videoView.pause();
        ctrlPlayPause.setImageResource(R.mipmap.play);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 10 ms ticks so they no longer post UI updates for a destroyed activity.
        if (timer != null) timer.cancel();
    }
}
