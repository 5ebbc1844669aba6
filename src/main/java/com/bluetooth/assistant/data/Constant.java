/*
 * Holds the app's shared constants: connection states, device and page type codes, request and
 * result codes, packet-splitting modes, audio effect presets, and login, payment and VIP codes,
 * plus one column count taken from the screen. Each value is a plain int or string that is
 * compared by value. Several groups reuse the same numbers, so a value only has meaning together
 * with the group it is read from.
 */
package com.bluetooth.assistant.data;

import com.bluetooth.assistant.BlueToothApplication;

public final class Constant {
    /**
     * Single shared instance. The constructor is private, so the instance getter for the column
     * count is reached only through this field.
     */
    public static final Constant INSTANCE = new Constant();

    /* Number of 5dp columns that fit across the screen width */
    private static final int X_MAX_COUNT = (int) (BlueToothApplication.Companion.getInstance().getResources().getDisplayMetrics().widthPixels / BlueToothApplication.Companion.getInstance().getResources().getDisplayMetrics().density / 5);

    public static final long RENDER_SCHEDULE = 25;
    /**
     * BLUETOOTH_NAME below reuses this same string, so changing TAG also changes that name.
     */
    public static final String TAG = "Classic BlueTooth";
    public static final String BLUETOOTH_NAME = TAG;
    public static final String STORE_DEVICE = "store_device";
    public static final String SPP_UUID = "00001101-0000-1000-8000-00805f9b34fb";
    /**
     * Connection states run from 0 to 7 with no repeats, so a single int tells each state apart.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTENING_REMOTE = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECT_FAIL = 3;
    public static final int STATE_CONNECTED = 4;
    public static final int STATE_PAIRING = 5;
    public static final int STATE_PAIRED = 6;
    public static final int STATE_DISCONNECTING = 7;

    /*类型*/
    public static final int TYPE_ALL = 0;
    /**
     * BLE and CLASSIC below repeat these values (1 and 2), so either name matches the same device
     * type.
     */
    public static final int TYPE_BLE = 1;
    public static final int TYPE_CLASSIC = 2;
    public static final int TYPE_SPP_SLAVE = 8;
    public static final int TYPE_BLE_SLAVE = 9;
    public static final int BLE = 1;
    public static final int CLASSIC = 2;
    public static final int CLASSIC_BLE = 12;

    /*绑定状态*/
    public static final int BONDED = 1;


    /*连接类型*/
    /*默认*/
    public static final int DEVICE_ADD_TYPE = 0;
    /*搜索设备*/
    public static final int DEVICE_FIND = 1;
    /*配置设备*/
    public static final int DEVICE_TYPE = 1;

    /**
     * Counting the commented entries below, these ids take 1 through 11, each once.
     */
    public static final int HELP = 1;
    public static final int SETTING = 2;
    public static final int EVAL = 3;
    public static final int SHARE = 4;
    public static final int ABOUT_US = 5;
    public static final int OPEN_VIP = 6;
    /*联系我们*/
    public static final int FEEDBACK = 7;
    /*加入QQ群*/
    public static final int QQ_GROUP = 8;
    /*在线客服*/
    public static final int CHAT_ONLINE = 9;
    /*隐私设置*/
    public static final int PRIVACY_SETTINGS = 10;
    public static final int REWARD = 11;

    /*定制页面类型*/
    public static final String CUSTOMER_UI_DATA = "customerUiData";
    public static final int DEVICE_UI = 2;
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * SCAN_DEVICES shares 4 with DEVICE_DEBUG, and SCAN shares 2 with DEVICE_UI, so these codes
     * are only distinct within their own group.
     */
    public static final int SCAN_DEVICES = 4;
    public static final int SCAN = 2;

    /*连接配置*/
    public static final int DEVICE_BROADCAST = 3;
    public static final int DEVICE_DEBUG = 4;
    public static final int DEVICE_LOG = 5;
    public static final int DEVICE_SETTING = 6;
    public static final int DEVICE_SERVICE_CHARACTERISTIC = 7;
    /*已配对设备*/
    public static final int PAIRED_DEVICES_TAG = 1;
    /*搜索设备*/
    public static final int SCAN_DEVICES_TAG = 3;
    /*已配对设备*/
    public static final int PAIRED_DEVICES = 2;

    /*方向*/
    /*竖向*/
    public static final int ORIENTATION_VERTICAL = 1;
    /*横屏*/
    public static final int ORIENTATION_HORIZONTAL = 2;

    /**
     * EARPHONE shares 3 with AUDIO_SEARCH, so the two names cannot be told apart by value.
     */
    public static final int SEARCH_DEVICE = 1;
    public static final int AUDIO_EQ = 2;
    public static final int AUDIO_SEARCH = 3;
    public static final int HEAD_SET = 4;
    public static final int SOUND = 5;
    public static final int CAR = 6;
    public static final int PHONE = 7;
    public static final int EARPHONE = 3;

    /**
     * Request codes are multiples of 100 from 100 to 1000, each used once, so a returned code
     * points to exactly one request.
     */
    public static final int REQUEST_BLUETOOTH_DEVICE_SETTING = 500;
    public static final int REQUEST_UI = 600;
    public static final int REQUEST_BINDING = 700;
    public static final int REQUEST_ENABLE_BLUETOOTH_DISCOVERY = 800;
    public static final int REQUEST_OPEN_FILE = 900;
    public static final int REQUEST_QUICK_COMMAND = 1000;
    public static final int REQUEST_BLUETOOTH_DEVICE = 300;
    public static final int STORE_DEVICE_DETAIL = 400;
    public static final int REQUEST_ENABLE_BLUETOOTH_SCAN = 100;
    public static final int REQUEST_ENABLE_GPS = 200;

    /**
     * Results start at 1, so 0 matches none of them.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_EMPTY = 2;
    public static final int RESULT_ERROR = 3;

    /*Int 小分包拆包长度*/
    public static final int SPLIT_PACKAGE_LENGTH = 3;
    /*long 小分包拆包时间*/
    public static final int SPLIT_PACKAGE_TIME = 2;
    /*系统小分包拆包*/
    public static final int SPLIT_PACKAGE_SYSTEM = 1;
    /*校验拆包*/
    public static final int SPLIT_PACKAGE_CHECK = 4;
    /*分隔符类型拆包*/
    public static final int SPLIT_PACKAGE_DIVIDER = 5;

    /*音频音效*/
    /*自定义*/
    public static final int AUDIO_EFFECT_CUSTOMER = 1;
    /*默认*/
    public static final int AUDIO_EFFECT_STANDARD = 2;
    /*自定义：用户保存*/
    public static final int AUDIO_EFFECT_USER_SAVE = 0;
    /*古典*/
    public static final int AUDIO_EFFECT_CLASSIC = 3;
    /*舞曲*/
    public static final int AUDIO_EFFECT_DANCE = 4;
    /*重金属*/
    public static final int AUDIO_EFFECT_HEAVY_METAL = 5;
    /*爵士*/
    public static final int AUDIO_EFFECT_JAZZ = 6;
    /*流行*/
    public static final int AUDIO_EFFECT_POPULAR = 7;
    /*摇滚*/
    public static final int AUDIO_EFFECT_ROCK = 8;
    /*重低音*/
    public static final int AUDIO_EFFECT_BASS_BOOT = 9;
    /*高音展示*/
    public static final int AUDIO_EFFECT_TREBLE_BOOT = 10;
    /*耳机大师*/
    public static final int AUDIO_EFFECT_HEADPHONES = 11;
    /*深淳环绕*/
    public static final int AUDIO_EFFECT_DEPTH = 12;
    /*钢琴*/
    public static final int AUDIO_EFFECT_PIANO = 13;
    /*人声增强*/
    public static final int AUDIO_EFFECT_ENLARGE = 14;
    public static final int AUDIO_EFFECT_ELECTRON = 15;
    /*清澈*/
    public static final int AUDIO_EFFECT_PURE = 16;
    /*拉丁*/
    public static final int AUDIO_EFFECT_LATIN = 17;

    /*音频功效类型*/
    public static final int AUDIO_ALIAS_SETTING = 1;

    /*登录类型*/
    public static final int LOGIN_TYPE_QQ = 1;
    public static final int LOGIN_TYPE_WECHAT = 2;
    public static final int LOGIN_TYPE_GOOGLE = 3;

    /*登录状态*/
    public static final int LOGIN_QUERY_USER = 1;
    public static final int LOGIN_SUCCESS = 2;
    public static final int LOGIN_FAILED = 3;
    public static final int LOGIN_CANCEL = 4;

    /*支付方式*/
    public static final int ALI_PAY = 1;
    public static final int WECHAT_PAY = 2;
    public static final int GOOGLE_PAY = 3;

    /*VIP类型*/
    public static final int ROLE_MONTH_VIP = 2;
    /**
     * Role codes skip 1 and 3, so only 2, 4 and 5 match a VIP role here.
     */
    public static final int ROLE_YEAR_VIP = 4;
    public static final int ROLE_PERMANENT_VIP = 5;

    /**
     * Private, so INSTANCE is the only instance.
     */
    private Constant() {

    }

    /**
     * Returns the count computed once at class initialization. Screen width in pixels divided by
     * density gives the width in dp, which is then divided by 5 and truncated. For example, 1080
     * px at density 2.75 is about 392.7 dp, and 392.7 / 5 = 78.5, so the count is 78. Because the
     * field is static final, the application instance must exist before Constant is first used,
     * and later rotation or display changes are not reflected.
     */
    public int getX_MAX_COUNT() {
        return X_MAX_COUNT;
    }
}
