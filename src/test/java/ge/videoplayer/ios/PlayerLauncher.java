package ge.videoplayer.ios;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

/**
 * Starts the player with Robolectric as its host, as the full app's gallery would: the URI in
 * -Dvideo goes to Consts.videoURI, the host's video view reports the video prepared with the
 * duration in -Dduration (ms), and what the screen then shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLauncher {

    @Test
    public void start() throws Exception {
        Consts.videoURI = System.getProperty("video", "file:///sdcard/Movies/clip.mp4");
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class)
                .create().start().resume().visible().get();
        VideoView video = activity.findViewById(R.id.video);
        ShadowVideoView host = shadowOf(video);
        host.setDuration(Integer.parseInt(System.getProperty("duration", "65000")));
        host.getOnPreparedListener().onPrepared(new MediaPlayer());
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        System.out.println("Video:    " + host.getVideoURIString() + (video.isPlaying() ? " (playing)" : " (paused)"));
        System.out.println("Duration: " + ((TextView) activity.findViewById(R.id.durationTime)).getText());
        System.out.println("Current:  " + ((TextView) activity.findViewById(R.id.currentTime)).getText());
        System.out.println("Seek bar: " + seekBar.getProgress() + " of " + seekBar.getMax());
    }
}
