package ge.videoplayer.ios;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int metaButtonBarButtonStyle = 0x7f030308;
        public static final int metaButtonBarStyle = 0x7f030309;
    }

    public static final class color {
        private color() {}

        public static final int Fail = 0x7f050000;
        public static final int bg = 0x7f050022;
        public static final int black = 0x7f050023;
        public static final int black_overlay = 0x7f050024;
        public static final int colorAccent = 0x7f050035;
        public static final int colorOverlay = 0x7f050036;
        public static final int colorPrimary = 0x7f050037;
        public static final int colorPrimaryDark = 0x7f050038;
        public static final int colorPrimaryMoreDark = 0x7f050039;
        public static final int keyboardBG = 0x7f050075;
        public static final int textBackColor = 0x7f0502fc;
        public static final int titleBackColor = 0x7f0502fd;
        public static final int transparent = 0x7f050300;
        public static final int white = 0x7f050301;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_vertical_margin = 0x7f060052;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_duration = 0x7f07007b;
        public static final int bg_header = 0x7f07007c;
        public static final int border_audio = 0x7f07007d;
        public static final int border_close = 0x7f07007e;
        public static final int border_controls = 0x7f07007f;
        public static final int cancel = 0x7f070088;
        public static final int dialog_ios = 0x7f0700a1;
        public static final int progress_horizontal = 0x7f0700f7;
        public static final int seekbar = 0x7f0700f8;
        public static final int thumb = 0x7f0700fa;
    }

    public static final class id {
        private id() {}

        public static final int adView = 0x7f080047;
        public static final int ad_advertiser = 0x7f080048;
        public static final int ad_app_icon = 0x7f080049;
        public static final int ad_body = 0x7f08004a;
        public static final int ad_call_to_action = 0x7f08004b;
        public static final int ad_headline = 0x7f08004c;
        public static final int ad_media = 0x7f08004d;
        public static final int ad_price = 0x7f08004e;
        public static final int ad_stars = 0x7f08004f;
        public static final int ad_store = 0x7f080050;
        public static final int audio = 0x7f080060;
        public static final int back15 = 0x7f080065;
        public static final int btnClose = 0x7f080076;
        public static final int btnFullScreen = 0x7f080077;
        public static final int btnSettings = 0x7f080078;
        public static final int ctrlPlayPause = 0x7f08009d;
        public static final int currentTime = 0x7f08009f;
        public static final int duration = 0x7f0800c1;
        public static final int durationTime = 0x7f0800c2;
        public static final int gridVideo = 0x7f0800e9;
        public static final int img = 0x7f0800fa;
        public static final int mainCell = 0x7f080112;
        public static final int mainView = 0x7f080113;
        public static final int nativeAdView = 0x7f080150;
        public static final int next15 = 0x7f08015b;
        public static final int normalScreenFrame = 0x7f080160;
        public static final int permission = 0x7f080176;
        public static final int permissionPanel = 0x7f080177;
        public static final int pleaseWait = 0x7f080179;
        public static final int postView = 0x7f08017d;
        public static final int seekBar = 0x7f0801ad;
        public static final int share = 0x7f0801b1;
        public static final int touchControl = 0x7f0801fe;
        public static final int touchControlFade = 0x7f0801ff;
        public static final int video = 0x7f08020f;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0b001c;
        public static final int activity_video_player = 0x7f0b001d;
        public static final int ad_cell = 0x7f0b001e;
        public static final int video_cell = 0x7f0b0078;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int audio = 0x7f0d0000;
        public static final int audio_mute = 0x7f0d0001;
        public static final int back = 0x7f0d0002;
        public static final int back_15 = 0x7f0d0003;
        public static final int close = 0x7f0d0004;
        public static final int fullscreen = 0x7f0d0005;
        public static final int ic_launcher = 0x7f0d0006;
        public static final int next_15 = 0x7f0d0007;
        public static final int pause = 0x7f0d0008;
        public static final int placeholder = 0x7f0d0009;
        public static final int play = 0x7f0d000a;
        public static final int share = 0x7f0d000b;
    }

    public static final class string {
        private string() {}

        public static final int ad_attribution = 0x7f0f001b;
        public static final int ad_banner_unit_id = 0x7f0f001c;
        public static final int ad_native_unit_id = 0x7f0f001d;
        public static final int app_id = 0x7f0f001f;
        public static final int app_name = 0x7f0f0020;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f0f002c;
        public static final int default_web_client_id = 0x7f0f0040;
        public static final int dummy_button = 0x7f0f0041;
        public static final int dummy_content = 0x7f0f0042;
        public static final int gcm_defaultSenderId = 0x7f0f004b;
        public static final int google_api_key = 0x7f0f004c;
        public static final int google_app_id = 0x7f0f004d;
        public static final int google_crash_reporting_api_key = 0x7f0f004e;
        public static final int google_storage_bucket = 0x7f0f004f;
        public static final int interstitial_unit_id = 0x7f0f0052;
        public static final int project_id = 0x7f0f00c9;
        public static final int title_activity_video_player = 0x7f0f00d8;
    }

    public static final class style {
        private style() {}

        public static final int AdAttribution = 0x7f100000;
        public static final int AppTheme = 0x7f10000a;
        public static final int AppTheme_AdAttribution = 0x7f10000b;
        public static final int CustomActionBarTheme = 0x7f10011f;
        public static final int CustomActionBarTheme_AdAttribution = 0x7f100120;
        public static final int FullscreenActionBarStyle = 0x7f100121;
        public static final int FullscreenTheme = 0x7f100122;
        public static final int tallerBarStyle = 0x7f10045a;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ButtonBarContainerTheme = {
            0x7f030308,
            0x7f030309
        };
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 1;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f120000;
        public static final int data_extraction_rules = 0x7f120001;
    }
}
