/*
 * Holds the app's process-wide settings as static fields of an abstract class that is never
 * instantiated, plus one helper, server(), that rewrites URLs. Statics initialize once, top to
 * bottom, the first time any member is touched. So SERVER is read from the system property before
 * any URL field passes its literal through server(). Every other field is a plain mutable default,
 * such as a flag, counter, list, map or null slot, that other code reads and reassigns directly.
 * Nothing here synchronizes access, except that redpackAdConfig is volatile and loadingFlag is
 * atomic.
 */
package app;

import androidx.annotation.Nullable;

import com.tortemex.news2.advertise.splash.bean.SplashLinkAnimBean;
import com.tortemex.news2.bean.LocalFollowBean;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.channel.util.dislikedialog.bean.FeedBackReason;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.reward_task.bean.RedpackAdConfig;
import com.tortemex.news2.reward_task.bean.TaskEntranceData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 应用配置参数
 */
public abstract class AppConfig {
    /**
     * The setting that points the app's servers at one host: the system property app.server (for
     * example http://127.0.0.1:18080, the server replacement in stubs/server). Unset, every URL
     * keeps its original host.
     */
    public static final String SERVER = System.getProperty("app.server");

    /**
     * Returns url with its scheme and host replaced by {@link #SERVER} when that is set, else url.
     */
    public static String server(String url) {
        // With no property set, an empty one, or a null url, the input comes back unchanged, so a
        // null url gives null. This is also why every field below keeps its literal host when
        // app.server is absent.
        if (SERVER == null || SERVER.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        // The search starts 3 characters past the ':' to skip "://". It finds the first slash
        // after the host, 25 in the example above, where "/collect/stat" begins. The result is -1
        // if there is no scheme or nothing follows the host.
        int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
        // With no scheme, the whole url is used as the tail. With a scheme but no slash after the
        // host, the tail is empty, so anything after the host is dropped and the result is SERVER
        // alone. Otherwise the tail is the path plus any query, for example
        // "/device/checkUnikey?unikey=%s", which keeps the %s slot.
        String rest = hostStart < 0 ? url : pathStart < 0 ? "" : url.substring(pathStart);
        return (SERVER.endsWith("/") ? SERVER.substring(0, SERVER.length() - 1) : SERVER) + rest;
    }

    /** Stats and config URLs of the app's own servers. */
    public static String statUrl = server("https://stat.news.example/collect/stat");
    /**
     * Like statUrl above, each URL is computed once during class initialization. Because statics
     * run in textual order, SERVER must stay declared above the first server() call, or it would
     * still be null there and nothing would be rewritten. The fields are not final, so later
     * assignments replace them and do not pass through server().
     */
    public static String baseInfoUrl = server("https://stat.news.example/collect/baseInfo");
    public static String pageInfoUrl = server("https://stat.news.example/collect/pageInfo");
    public static String remoteConfigUrl = server("https://api.news.example/config/remote");
    public static String SHARE_CONFIG_URL = server("https://api.news.example/config/share");
    /**
     * The %s sits in the query, which server() keeps, so the field is still a format string after
     * rewriting and needs String.format with the key before it is requested.
     */
    public static String CHECK_UNIKEY_URL = server("https://api.news.example/device/checkUnikey?unikey=%s");
    public static String GET_UNIKEY_URL = server("https://api.news.example/device/getUnikey");
    public static String FF_FLOW_AD_URL = server("https://ad.news.example/ff/flow");
    public static String FY_IIS_AD_URL = server("https://ad.news.example/fy/iis");
    public static String SEARCH_INFO_UPLOAD_URL = server("https://api.news.example/search/infoUpload");
    /**
     * This sits on a different host from the others, but server() keeps only "/upload/jpg", so
     * with app.server set it goes to the same SERVER as every other URL here.
     */
    public static String fileUploadUrl = server("https://uploads.example/upload/jpg");
    // News kit pages, flags and per-process state read by the web pages, router and stats.
    public static String docUrlFormat = server("https://api.news.example/doc?aid=%s");
    public static String talkUrlFormat = server("https://api.news.example/talk?id=%s");
    public static String surveyUrlFormat = server("https://api.news.example/survey?id=%s");
    public static String accusationUrl = server("https://api.news.example/accusation?id=%s");
    /**
     * Empty-string defaults let readers concatenate or call equals without a null check.
     * versionNameOverride and networkName start as null instead, so their readers must treat null
     * as "not set".
     */
    public static String wxMiniProgramUserName = "";
    public static String publishId = "";
    public static String carId = "";
    public static String apiip = "";
    public static String UA_FROM_WEBSETTINGS = "";
    public static String versionNameOverride = null;
    public static boolean isDebug = false;
    public static boolean fontScaleChangeEnabled = false;
    public static boolean skipFontScaleSave = false;
    public static boolean multiWindowTipShown = false;
    public static boolean isBackFromDocDetail = false;
    /**
     * Both lists start empty and, being static, live as long as the process; entries stay until
     * someone removes them.
     */
    public static ArrayList<String> pendingExposureUrls = new ArrayList<>();
    public static ArrayList<String> dplSuccessUrls = new ArrayList<>();
    public static String defaultNetType = "normal";
    /**
     * Arrays.asList returns a fixed-size list, so it is copied into a new ArrayList to allow add
     * and remove. Each of these two lists starts with two ids.
     */
    public static ArrayList<String> whiteListIds = new ArrayList<>(Arrays.asList("6109", "3329"));
    public static ArrayList<String> blackListIds = new ArrayList<>(Arrays.asList("6109", "6001"));
    public static String networkName = null;
    /**
     * With no initializer, mediaId, pushTags and splashLinkAnim start as null and uiVersion as 0,
     * so readers of these must handle the unset case.
     */
    public static String mediaId;
    public static List<String> pushTags;
    public static boolean debugMode = false;
    public static List<FeedBackReason> feedbackReasons = null;
    public static int uiVersion;
    public static SplashLinkAnimBean splashLinkAnim;

    /**
     * Start-up defaults for caching, autoplay and preloading. They are ordinary mutable statics
     * and stay as written until something assigns them.
     */
    public static boolean enableCache = false;
    public static boolean enableAutoPlay = true;
    public static boolean enablePreload = true;
    public static int maxImageWidth = 480;


    public static boolean enableTracking = false;
    public static boolean enableCrashReport = false;
    public static boolean enableLogin = true;
    public static String adPosIdMain = "6109";
    public static String adPosIdBackup = "6001";
    public static String emptyToken = "";
    public static String wxAppIdA = "YOUR_APP_ID_A";
    public static String wxAppIdB = "YOUR_APP_ID_B";
    public static String wxAppIdC = "YOUR_APP_ID_C";
    public static String wxAppIdD = "YOUR_APP_ID_D";
    public static String wxAppIdE = "YOUR_APP_ID_E";
    public static boolean enableSplashAd = false;
    public static boolean enableRedPack = false;
    public static String publicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALjC7aOA0WNKkEzpRH1ScLHkTgukuWqmHyLGjPAre72aFKXYxYkTQjzsz892dJxh1nQmVkP4cKPuBAKY/W6cKpkCAwEAAQ==";
    /**
     * The value is a String holding "0", not a number, so compare it with equals rather than ==,
     * or parse it first.
     */
    public static String zeroValue = "0";
    public static boolean enableLaunchAd = false;
    public static boolean enableHomeAd = true;
    /**
     * 1000L is one second in milliseconds, as the name's unit states.
     */
    public static long pollIntervalMs = 1000L;

    /**
     * 30 * 60 * 1000 = 1,800,000 ms (30 minutes), computed in int arithmetic, well under
     * Integer.MAX_VALUE of about 2.1 billion.
     */
    private static final int sessionTimeoutShort = 30 * 60 * 1000;
    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 ms (3 hours), still within int range. It is widened to long
     * when copied into sessionTimeoutMax below.
     */
    private static final int sessionTimeoutLong = 3 * 60 * 60 * 1000;
    /**
     * The public long fields take their start values from the private constants, so a later
     * reassignment changes the live limit while the constants keep the defaults.
     */
    public static long sessionTimeoutMax = sessionTimeoutLong;
    public static long sessionTimeoutMin = sessionTimeoutShort;
    public static boolean firstLaunch = true;
    /**
     * Boxed Long values; a null element would throw when unboxed.
     */
    public static ArrayList<Long> recentTimestamps = new ArrayList<>();
    /**
     * lastChannelId starts as null while the other "last" fields start as "", so it alone needs a
     * null check.
     */
    public static String lastChannelId = null;
    public static String lastChannelName = "";
    public static String lastDeviceId = "";
    public static String lastUserId = "";
    public static String lastSessionId = "";
    public static String lastPageId = "";
    public static String lastReferrer = "";
    /**
     * final fixes only the reference: entries can still be put and removed, and every caller
     * shares this one map for the life of the process.
     */
    public static final Map<String, AdMaterial> adMaterialMap= new HashMap<>();
    public static List<String> recentSearches = new ArrayList<>();
    public static List<String> hotSearches = new ArrayList<>();

    /**
     * Every stringSlot field starts null, so any reader must check for null before use.
     * emptyString, placed among them, is the one with an empty-string default.
     */
    public static String stringSlot00 = null;
    public static String stringSlot01 = null;
    public static String stringSlot02 = null;
    public static String stringSlot03 = null;
    public static String stringSlot04 = null;
    public static String stringSlot05 = null;
    public static String stringSlot06 = null;
    public static String stringSlot07 = null;
    public static String stringSlot08 = null;
    public static String stringSlot09 = null;
    public static String stringSlot10 = null;
    public static String stringSlot11 = null;
    public static String stringSlot12 = null;
    public static String stringSlot13 = null;
    public static String stringSlot14 = null;
    public static String stringSlot15 = null;
    public static String stringSlot16 = null;
    public static String stringSlot17 = null;
    public static String stringSlot18 = null;
    public static String stringSlot19 = null;
    public static String stringSlot20 = null;
    public static String stringSlot21 = null;
    public static String stringSlot22 = null;
    public static String stringSlot23 = null;
    public static String stringSlot24 = null;
    public static String stringSlot25 = null;
    public static String stringSlot26 = null;
    public static String stringSlot27 = null;
    public static String stringSlot28 = null;
    public static String stringSlot29 = null;
    public static String stringSlot30 = null;
    public static String stringSlot31 = null;
    public static String stringSlot32 = null;
    public static String stringSlot33 = null;
    public static String stringSlot34 = null;
    public static String stringSlot35 = null;
    public static String stringSlot36 = null;
    public static String stringSlot37 = null;
    public static String stringSlot38 = null;
    public static String stringSlot39 = null;
    public static String stringSlot40 = null;
    public static String stringSlot41 = null;
    public static String stringSlot42 = null;
    public static String stringSlot43 = null;
    public static String stringSlot44 = null;
    public static String stringSlot45 = null;
    public static String stringSlot46 = null;
    public static String stringSlot47 = null;
    public static String stringSlot48 = null;
    public static String stringSlot49 = null;
    public static String stringSlot50 = null;
    public static String stringSlot51 = null;
    public static String stringSlot52 = null;
    public static String stringSlot53 = null;
    public static String stringSlot54 = null;
    public static String stringSlot55 = null;
    public static String stringSlot56 = null;
    public static String stringSlot57 = null;
    public static String stringSlot58 = null;
    public static String stringSlot59 = null;
    public static String stringSlot60 = null;
    public static String stringSlot61 = null;
    public static String stringSlot62 = null;
    public static String stringSlot63 = null;
    public static String stringSlot64 = null;
    public static String stringSlot65 = null;
    public static String stringSlot66 = null;
    public static String stringSlot67 = null;
    public static String stringSlot68 = null;
    public static String stringSlot69 = null;
    public static String stringSlot70 = null;
    public static String stringSlot71 = null;
    public static String stringSlot72 = null;
    public static String stringSlot73 = null;
    public static String stringSlot74 = null;
    public static String stringSlot75 = null;
    public static String stringSlot76 = null;
    public static String stringSlot77 = null;
    public static String stringSlot78 = null;
    public static String stringSlot79 = null;
    public static String stringSlot80 = null;
    public static String stringSlot81 = null;
    public static String stringSlot82 = null;
    public static String stringSlot83 = null;
    public static String stringSlot84 = null;
    public static String emptyString = "";
    public static String stringSlot85 = null;
    public static String stringSlot86 = null;
    public static String stringSlot87 = null;
    public static String stringSlot88 = null;
    public static String stringSlot89 = null;
    public static String stringSlot90 = null;
    public static String stringSlot91 = null;
    public static String stringSlot92 = null;
    public static String stringSlot93 = null;
    public static String stringSlot94 = null;

    /**
     * All three follow collections start empty and are shared process-wide.
     */
    public static ArrayList<LocalFollowBean> localFollows = new ArrayList<>();
    public static String stringSlot95 = null;
    public static ArrayList<String> followIds = new ArrayList<>();
    public static ArrayList<String > unfollowIds = new ArrayList<>();

    /**
     * These are the mini-program defaults; enableMiniProgram, the on/off field beside them, starts
     * false.
     */
    public static String miniProgramId = "YOUR_MINI_PROGRAM_ID";//默认值
    public static String miniProgramPath = "YOUR_WWAUTH_SCHEME";
    public static String miniProgramAppId = "YOUR_CORP_ID";
    public static String miniProgramType = "YOUR_AGENT_ID";
    public static boolean enableMiniProgram = false;
    /**
     * Having no access modifier, this field is package-private and visible only to classes in
     * package app, unlike the public fields around it.
     */
    static boolean enableMiniProgramAlt = true;
    public static String stringSlot96 = null;
    public static String stringSlot97 = null;
    public static String stringSlot98 = null;
    public static String stringSlot99 = null;
    public static String stringSlot100 = null;
    public static String stringSlot101 = null;
    public static String stringSlot102 = null;
    public static String stringSlot103 = null;
    public static String stringSlot104 = null;
    public static String stringSlot105 = null;
    public static String stringSlot106 = null;
    public static String stringSlot107 = null;
    public static String stringSlot108 = null;
    public static String stringSlot109 = null;
    public static boolean flagSlot01 = true;

    /**
     * Captured when AppConfig is first initialized, which is the first time any of its members is
     * touched, not necessarily when the process starts.
     */
    public static long launchTimeMillis = System.currentTimeMillis();
    /**
     * The int counters start at 0; counterSlot05 and counterSlot06 further down are the ones that
     * start elsewhere.
     */
    public static int counterSlot01 = 0;
    public static int counterSlot02 = 0;
    public static int counterSlot03 = 0;
    public static String stringSlot110 = null;
    public static String stringSlot111 = null;
    public static String stringSlot112 = null;
    public static String stringSlot113 = null;
    /**
     * An anonymous HashMap subclass whose instance initializer fills it as it is built, so the map
     * already holds its entry when the field is first read.
     */
    public static HashMap<String, String> specialUrls = new HashMap<String, String>() {
        // HashMap is Serializable, so the anonymous subclass declares its own serialVersionUID
        // rather than relying on a generated one.
        private static final long serialVersionUID = 7258468549310282276L;

        {
            // A single preset key-to-URL pair. The map stays mutable, so more entries can be put
            // at runtime.
            put("88212949", "https://minisite.msxiaobing.com/Phoenix");
        }
    };
    public static boolean flagSlot02 = false;

    /**
     * requestTimeoutMs is an int (3000 ms = 3 s), whereas retryIntervalMs below is a long (2000
     * ms).
     */
    public static int requestTimeoutMs = 3000;
    public static boolean flagSlot03 = false;
    public static boolean flagSlot04 = false;
    public static boolean flagSlot05 = false;
    public static long retryIntervalMs = 2000;
    public static String stringSlot114 = null;
    public static String stringSlot115 = null;
    public static String stringSlot116 = null;
    public static String stringSlot117 = null;
    public static String stringSlot118 = null;
    public static String stringSlot119 = null;
    public static String stringSlot120 = null;
    public static String stringSlot121 = null;
    public static String stringSlot122 = null;
    public static String stringSlot123 = null;
    /**
     * The version code is kept as the text "1", not an int, so numeric comparisons need parsing
     * first.
     */
    public static String versionCode = "1";
    public static boolean flagSlot06 = false;
    public static String stringSlot124 = null;
    public static String stringSlot125 = null;
    public static String stringSlot126 = null;
    public static String stringSlot127 = null;
    public static String stringSlot128 = null;
    public static String stringSlot129 = null;
    public static String stringSlot130 = null;
    public static String stringSlot131 = null;
    public static String stringSlot132 = null;
    public static String stringSlot133 = null;
    public static String stringSlot134 = null;
    public static String stringSlot135 = null;
    public static String stringSlot136 = null;
    public static boolean flagSlot07 = false;
    public static boolean flagSlot08 = false;
    public static String stringSlot137 = null;
    public static boolean flagSlot09 = false;
    public static boolean flagSlot10 = true;
    public static boolean flagSlot11 = false;
    /**
     * 2 * 60 * 1000 = 120,000 ms, that is two minutes.
     */
    public static long reloadIntervalMs = 2 * 60 * 1000;
    /**
     * Declared without an initializer, so it would stay null if the next declaration did not
     * assign it as well.
     */
    public static Boolean boxedFlagSlot01;
    /**
     * The chained assignment sets boxedFlagSlot01 to FALSE first and then stores the same value in
     * boxedFlagSlot02, so both start as FALSE, not null.
     */
    public static Boolean boxedFlagSlot02 = boxedFlagSlot01 = Boolean.FALSE;
    public static String stringSlot138 = null;
    public static int maxRetryCount = 2;
    public static int minRetryCount = 5;
    public static String stringSlot139 = null;
    public static boolean flagSlot12 = true;
    public static boolean flagSlot13 = false;

    public static String stringSlot140 = null;

    public static String stringSlot141 = null;
    public static String stringSlot142 = null;
    public static int counterSlot04 = 0;
    public static String stringSlot143 = null;
    public static String stringSlot144 = null;
    public static int logLevel = 9;
    public static String stringSlot145 = null;
    public static String stringSlot146 = null;
    public static boolean flagSlot14 = false;
    public static boolean flagSlot15 = true;

    public static String stringSlot147 = null;
    public static String stringSlot148 = "1";
    /**
     * This starts null and is not built through server(), so a value assigned later keeps whatever
     * host it is given.
     */
    public static String clearPersonalInfoUrl = null;
    /**
     * For this http URL the scheme ends at index 4. server() keeps "/statistics/user/setStatus?",
     * including the trailing '?', so query parameters can be appended directly.
     */
    public static String statusReportUrl = server("http://support.example/statistics/user/setStatus?");
    public static String statusReportValue = "0";

    public static String stringSlot150 = null;
    public static boolean flagSlot16 = false;
    public static String stringSlot151 = null;
    public static String stringSlot152 = null;

    public static String stringSlot153 = null;
    public static String stringSlot154 = null;
    public static String stringSlot155 = null;
    public static String stringSlot156 = null;
    public static String stringSlot157 = null;
    public static String stringSlot158 = null;
    public static String stringSlot159 = null;
    public static String stringSlot160 = null;
    public static String stringSlot161 = null;
    /**
     * 10 * 1000 = 10,000 ms, ten seconds.
     */
    public static long idleTimeoutMs = 10 * 1000;

    public static int counterSlot05 = 3;
    public static long pollTimeoutMs = 3000;
    public static String stringSlot162 = "1";
    public static String listScope = "all";

    public static String stringSlot163 = null;
    public static String stringSlot164 = null;
    public static String stringSlot165 = null;
    public static String stringSlot166 = null;
    public static String stringSlot167 = null;
    public static String stringSlot0168 = null;
    public static String stringSlot0169 = null;
    public static String stringSlot0170 = null;
    public static String stringSlot171 = null;
    public static String stringSlot172 = null;
    public static String stringSlot173 = null;
    public static String stringSlot174 = null;
    public static String stringSlot175 = null;
    public static String stringSlot0176 = null;
    public static String stringSlot0177 = null;
    public static String stringSlot0178 = null;
    public static String stringSlot0179 = null;
    public static String stringSlot0180 = null;
    public static String stringSlot0181 = null;
    public static String stringSlot0182 = null;
    public static String stringSlot0183 = null;
    public static String stringSlot0184 = null;
    public static String stringSlot0185 = null;

    /**
     * The int 86,400 times the float 1000f gives 86,400,000.0f, the number of milliseconds in a
     * day. It is held exactly, since 86,400,000 = 84,375 × 2^10 and 84,375 < 2^24.
     */
    public static float scaleFactor = 24 * 60 * 60 * 1000f;
    public static boolean flagSlot17 = false;
    public static boolean flagSlot18 = false;
    public static boolean flagSlot19 = true;

    public static String stringSlot182 = null;

    public static String stringSlot183 = null;

    public static String stringSlot184 = null;

    public static String stringSlot185 = null;

    /**
     * stringList187 starts as an empty list and can be iterated at once; stringList186 below
     * starts null and needs a check first.
     */
    public static long durationMs = 0;
    public static List<String> stringList187 = new ArrayList<>();

    public static String stringSlot188 = null;

    public static String stringSlot189 = null;

    public static String stringSlot190 = null;

    public static String stringSlot191 = null;

    public static String stringSlot192 = null;

    public static String stringSlot193 = null;

    public static String stringSlot194 = null;
    public static List<String> stringList186 = null;

    public static boolean flagSlot20 = true;
    public static String emptyText = "";
    /**
     * One StringBuilder shared by the process; it keeps growing until something clears it.
     */
    public static StringBuilder logBuilder = new StringBuilder();

    public static int counterSlot06 = 2;
    public static int counterSlot07 = 0;
    public static int cacheSize = 8000;
    /**
     * Maps a string key to its list of channel items; it starts empty and holds no lists until
     * they are put.
     */
    public static HashMap<String, ArrayList<ChannelItemBean>> channelItemsMap = new HashMap<>();

    public static String stringSlot197 = null;

    public static String stringSlot198 = null;

    public static String stringSlot199 = null;

    public static String stringSlot200 = null;
    public static String stringSlot201 = null;
    public static String stringSlot202 = null;
    public static String stringSlot203 = null;
    public static String stringSlot204 = null;
    public static String stringSlot205 = null;
    public static String stringSlot206 = null;
    public static String stringSlot207 = null;
    public static String stringSlot208 = null;
    /**
     * The no-argument constructor starts it at false. compareAndSet(false, true) lets exactly one
     * caller claim it among concurrent ones.
     */
    public static AtomicBoolean loadingFlag = new AtomicBoolean();
    public static String stringSlot209 = null;
    public static Extension extensionInfo = null;
    public static String stringSlot210 = null;
    public static String stringSlot211 = null;
    public static String stringSlot212 = null;
    public static String stringSlot213 = null;
    public static String stringSlot214 = null;
    public static String stringSlot215 = null;
    public static String stringSlot216 = null;
    public static String stringSlot217 = null;
    public static String stringSlot218 = null;
    @Nullable
    public volatile static RedpackAdConfig redpackAdConfig = null;

    @Nullable
    public static TaskEntranceData taskEntranceData = null;

    public static boolean flagSlot21 = false;
    public static boolean flagSlot22 = false;
    public static String stringSlot219 = null;
    public static String stringSlot220 = null;

    public static String stringSlot221 = null;
    public static String stringSlot222 = null;
    public static String stringSlot223 = null;
    public static String stringSlot224 = null;
    public static String stringSlot225 = null;

    public static boolean flagSlot23 = false;

    public static String stringSlot226 = null;


    public static String stringSlot227 = null;
    public static String stringSlot228 = null;
    public static String stringSlot229 = null;
    public static String stringSlot230 = null;
    public static String stringSlot231 = null;
    public static String stringSlot232 = null;
    public static String stringSlot233 = null;
    public static String stringSlot234 = null;
    public static String stringSlot235 = null;
    public static String stringSlot236 = null;
    public static String stringSlot237 = null;
    public static String stringSlot238 = null;
    /**
     * Integer division truncates, so 12,345 ms gives 12 s. It is computed moments after
     * launchTimeMillis, so it equals that value / 1000 or slightly more.
     */
    public static long startTimeSeconds = System.currentTimeMillis() / 1000;
    public static String stringSlot239 = null;
    public static String stringSlot240 = null;
    public static String stringSlot241 = null;
    public static String stringSlot242 = null;
    public static String stringSlot243 = null;
    public static String stringSlot244 = null;
    public static String stringSlot245 = null;
    public static String stringSlot246 = null;
    public static String stringSlot247 = null;
    public static String stringSlot248 = null;
    public static String stringSlot249 = null;
    public static String stringSlot250 = null;
    public static String stringSlot251 = null;
    public static String stringSlot252 = null;
    public static String stringSlot253 = null;
    public static String stringSlot254 = null;
    public static String stringSlot255 = null;
    public static String stringSlot256 = null;
    public static String stringSlot257 = null;
    public static String stringSlot258 = null;
    public static String stringSlot259 = null;
    public static String stringSlot260 = null;
    public static String stringSlot261 = null;
    public static String stringSlot262 = null;
    public static String stringSlot263 = null;
    public static String stringSlot264 = null;
    public static String stringSlot265 = null;
    public static String stringSlot266 = null;
    public static String stringSlot267 = null;
    public static String stringSlot268 = null;
    public static String stringSlot269 = null;
    public static String stringSlot270 = null;
    public static String stringSlot271 = null;
    public static String stringSlot272 = null;
    public static String stringSlot273 = null;
    public static String stringSlot274 = null;
    public static String stringSlot275 = null;
    public static String stringSlot276 = null;
    public static String stringSlot277 = null;
    public static String stringSlot278 = null;
    public static String stringSlot279 = null;
    public static String stringSlot280 = null;
    public static String stringSlot281 = null;
    public static String stringSlot282 = null;
    public static String stringSlot283 = null;
    public static String stringSlot284 = null;

    public static String stringSlot285 = null;
    public static String stringSlot286 = null;
    public static String stringSlot287 = null;
    public static String stringSlot288 = null;
    public static String stringSlot289 = null;

    public static String stringSlot290 = null;
    public static String stringSlot291 = null;
    public static String stringSlot292 = null;

    /** Reward-task server (task home, sign-in, coins, withdraw): one host, pointed by {@link #server}. */
    public static final String REWARD_HOST = "https://task.news.example/reward/";
    /**
     * REWARD_HOST is a compile-time constant, so each concatenation is folded at compile time.
     * server() then keeps "/reward/task/home" and swaps only the scheme and host, giving SERVER +
     * "/reward/task/home" when app.server is set.
     */
    public static String REWARD_TASK_HOME = server(REWARD_HOST + "task/home");
    public static String REWARD_TASK_RULE = server(REWARD_HOST + "task/rule");
    public static String REWARD_GET_USER_TASK_INFO = server(REWARD_HOST + "task/info");
    public static String REWARD_COLLECT = server(REWARD_HOST + "task/collect");
    public static String REWARD_MOTIVATION = server(REWARD_HOST + "motivation");
    public static String REWARD_MEMBER_SIGNED = server(REWARD_HOST + "member/signed");
    public static String REWARD_MEMBER_AGAIN_SIGNED = server(REWARD_HOST + "member/againSigned");
    public static String REWARD_AD_CONFIG = server(REWARD_HOST + "ad/config");
    public static String REWARD_EASY_EARN_REPORT = server(REWARD_HOST + "easyEarn/report");
    public static String REWARD_EASY_EARN_DURATION_REPORT = server(REWARD_HOST + "easyEarn/durationReport");
    public static String REWARD_EASY_EARN_SECMD_REPORT = server(REWARD_HOST + "easyEarn/secondReport");
    public static String REWARD_EASY_EARN_SIGN_REPORT = server(REWARD_HOST + "easyEarn/signReport");
    /**
     * These two take the user id through their %s slot, which sits in the query and survives
     * server().
     */
    public static String REWARD_TUIA_AD = server(REWARD_HOST + "ad/tuia?userId=%s");
    public static String REWARD_PUDI_AD = server(REWARD_HOST + "ad/pudi?userId=%s");
    public static String REWARD_USER_CAPTCHA = server(REWARD_HOST + "user/captcha");
    public static String REWARD_USER_VERIFY = server(REWARD_HOST + "user/verify");
    public static String REWARD_WITHDRAWAL_SCROLLBAR = server(REWARD_HOST + "withdrawal/scrollbar");
    public static String REWARD_HAPPY_LOTTERY_SHOW = server(REWARD_HOST + "happyLottery/show");
    public static String REWARD_HAPPY_LOTTERY_DO = server(REWARD_HOST + "happyLottery/do");
    public static String REWARD_GDT_DO = server(REWARD_HOST + "ad/gdtDo");
    public static String REWARD_DIAMOND_GDT_DO = server(REWARD_HOST + "ad/diamondGdtDo");
    public static String REWARD_YYZ_FINISH_REPORT = server(REWARD_HOST + "yyz/finishReport");
    public static String REWARD_SIMPLE_EARN_PAGE_INFO = server(REWARD_HOST + "simpleEarn/pageInfo");
    public static String REWARD_SIMPLE_EARN_REPORT = server(REWARD_HOST + "simpleEarn/report");
    public static String REWARD_COMMON_INFO = server(REWARD_HOST + "common/info");
    public static String REWARD_FIXED_TASK = server(REWARD_HOST + "fixed/task");
    public static String REWARD_FIXED_TASK_REPORT = server(REWARD_HOST + "fixed/task/report");
    public static String REWARD_FIXED_TASK_SHOW = server(REWARD_HOST + "fixed/task/show");
    public static String REWARD_FIXED_TRANSFER = server(REWARD_HOST + "fixed/transfer");
    public static String REWARD_FIXED_LUCKY_DRAW = server(REWARD_HOST + "fixed/luckyDraw");
    public static String REWARD_MINI_PROGRAM_LAYER = server(REWARD_HOST + "miniProgram/layer");
    public static String REWARD_MINI_TASK_REPORT = server(REWARD_HOST + "miniProgram/report");
    public static String REWARD_NEW_CALL_REPORT = server(REWARD_HOST + "newCall/report");
    public static String REWARD_FLIP_CARD_CLICK = server(REWARD_HOST + "flipCard/click");
    public static String REWARD_FLIP_CARD_NEXT_STEP = server(REWARD_HOST + "flipCard/nextStep");
    public static String REWARD_EXIT_INTERCEPTION = server(REWARD_HOST + "exitInterception");
    public static String REWARD_ONLY_SHOW_LAYER = server(REWARD_HOST + "onlyShowLayer");
    public static String REWARD_READING_TIMER_LAYER = server(REWARD_HOST + "readingTimer/layer");
    public static String REWARD_READ_DOUBLE = server(REWARD_HOST + "readDouble");
    public static String REWARD_SHARE_INCOME_PROMPT = server(REWARD_HOST + "shareIncomePrompt");
    public static String REWARD_COUNTDOWN_BOX = server(REWARD_HOST + "countdownBox");
    public static String REWARD_CREATIVE_CONFIG = server(REWARD_HOST + "creative/config");
    public static String REWARD_WITHDRAW_HOME = server(REWARD_HOST + "withdraw/home");
    public static String REWARD_WITHDRAW_REQUEST = server(REWARD_HOST + "withdraw/request");
    public static String REWARD_WITHDRAW_HISTORY = server(REWARD_HOST + "withdraw/history");
    public static String REWARD_TEN_RED_PACKETS = server(REWARD_HOST + "ten/redPackets");
    /**
     * These two are named apart from the REWARD_ group but are built on the same REWARD_HOST, so
     * they move with it.
     */
    public static String SHARE_RECORD_URL = server(REWARD_HOST + "share/record");
    public static String SPECIAL_PRIVACY_EXPOSE = server(REWARD_HOST + "creative/privacyExpose");
    /** Reward-task state: the red-packet ad id switch, and whether the task home answered (with newbie tasks). */
    public static boolean useNewMotivationIds = false;
    /**
     * Both reward flags start false and change only when other code assigns them.
     */
    public static boolean newbieTaskFlag = false;
    public static boolean rewardHomeResponded = false;
}
