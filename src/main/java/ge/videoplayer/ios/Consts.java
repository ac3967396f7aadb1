package ge.videoplayer.ios;

public class Consts {
    // The URI of the video to play, set by the gallery before it opens VideoPlayerActivity.
    public static String videoURI;
}
