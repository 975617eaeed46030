/*
 * Builds and sends ad requests to two endpoints and hands the results to caller callbacks. Both
 * requests build their URL through buildUrlWithFfParams, which merges the caller's query
 * parameters with a fixed set of device, location and account parameters. requestFfFlowAd POSTs a
 * JSON body made of app, ad-slot, user and device maps, and forwards the outcome to a
 * BeanRequestCallback as the HTTP layer reports it. requestFyIisAd sends a GET, parses the
 * response into a list of FfAdBean, and posts success or failure to the main thread. The only
 * state kept between calls is the cached screen size, which the first requestFfFlowAd call fills
 * in.
 */
package com.tortemex.news2.third_ad.gromore.mediation

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.WindowManager
import com.alibaba.fastjson.TypeReference
import com.google.gson.Gson
import com.tortemex.news2.R
import com.tortemex.news2.advertise.AppVersionUtils
import com.tortemex.news2.reward_task.BeanRequestCallback
import com.tortemex.news2.reward_task.ListRequestCallback
import com.tortemex.news2.reward_task.OkDataCallback
import com.tortemex.news2.third_ad.gromore.bean.FfAdBean
import com.tortemex.news2.util.AppInfoUtils
import com.tortemex.news2.util.DeviceUtil
import com.tortemex.news2.util.FastJsonUtils
import com.tortemex.news2.util.HttpRequestManager
import com.tortemex.news2.util.PreferenceUtils
import com.tortemex.news2.util.TaoBaoParamJniUtils
import com.tortemex.news2.util.UserAccountManager
import com.tortemex.share.util.LoginUtils
import app.net.log.LogUtils
import java.io.IOException
import java.util.TimeZone
import java.util.UUID
import app.AppConfig
import app.NewsApp
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import common.DeviceInfo
import utils.Md5Utils
import pelvilor.MainThreadHandler
import account.LoginHelper

/**
 * 风发广告
 */
object FfDao {

    /**
     * Log tag used by both request methods and the URL builder.
     */
    private val TAG = "FfDao"

    /**
     * 添加默认参数
     */
    private fun addStandardParams(params: HashMap<String, String>){
        // A fresh UUID is made on every call, so each request gets its own requestid; time is
        // whole seconds, for example 1234567 ms becomes "1234".
        val uid  = UUID.randomUUID().toString()
        val time = "" + System.currentTimeMillis() / 1000
        params["requestid"] = uid
        params["version"] = "100"
        params["brand"] = DeviceInfo.getBrand()
        params["proid"] = AppInfoUtils.getProductId()
        params["os"] = "android"
        params["action"] = "default"
        params["shouTwoSes"] = "1"
        params["ip"] = ""

        //用户设备ua
        params["iua"] = DeviceInfo.getUserAgent()
        // uid and deviceID carry the same getAuthenticationID value.
        params["uid"] = DeviceInfo.getAuthenticationID(NewsApp.getInstance())

        // Location falls back to "0" for latitude and longitude, and to an empty string for
        // country, province and city, when nothing is stored.
        params["lat"] = PreferenceUtils.getString(NewsApp.getInstance(), "ifeng_latitude", "0")
        params["lon"] = PreferenceUtils.getString(NewsApp.getInstance(), "ifeng_longitude", "0")
        params["country"] = PreferenceUtils.getString(NewsApp.getInstance(), "country", "")
        params["province"] = PreferenceUtils.getString(NewsApp.getInstance(), "ifeng_province", "")
        params["city"] = PreferenceUtils.getString(NewsApp.getInstance(), "ifeng_city", "")
        // t and timestamp share the same seconds string.
        params["t"] = time
        //当前网络类型
        params["network"] = LoginUtils.getTypeName()
        //屏幕宽高
        params["screen"] = AppInfoUtils.getScreenSize(NewsApp.getInstance())

        params["vsCode"] = "100"
        params["gv"] = "100"
        params["av"] = "100"
        params["timestamp"] = time
        params["publishid"] = AppConfig.publishId
        params["deviceID"] = DeviceInfo.getAuthenticationID(NewsApp.getInstance())
        // The userID, guid and token keys are added only when getUserId returns non-null; userID
        // and guid hold the same id.
        val userId =  LoginHelper.getUserId();
        if(userId !=null){
            params["userID"] = userId
            params["guid"] = userId
            params["token"] = ""+UserAccountManager.getInstance().getPref("token");
        }

    }

    /**
     * Cached screen size in pixels; a value of 0 means it has not been measured yet, and
     * requestFfFlowAd fills it once.
     */
    private var screenHeight = 0
    private var screenWidth = 0

    /**
     * 构建带参数的 Url 地址
     */
    private fun buildUrlWithFfParams(baseUrl: String, paramsMap: HashMap<String, String>?): String {
        common.Logger.i(TAG, "buildUrlWithFfParams()==  baseUrl =====>$baseUrl")
        val httpUrl = HttpUrl.parse(baseUrl) ?: return ""
        val urlBuilder = httpUrl.newBuilder()
        val finalParams = HashMap<String, String>()


        // 先放入自定义参数，再由标准参数补充或覆盖
        if (paramsMap != null) {
            finalParams.putAll(paramsMap)
        }

        addStandardParams(finalParams)

        // HashMap iteration order is unspecified, so the order of query parameters can differ
        // between requests; values go in through addEncodedQueryParameter, which treats them as
        // already encoded.
        for ((key, value) in finalParams) {
            urlBuilder.addEncodedQueryParameter(key, value)

        }

        // If baseUrl already has a query, such as the dev parameter in requestFfFlowAd, the merged
        // parameters are appended after it.
        return urlBuilder.build().toString()
    }


    //创建json请求体
    private fun createJsonBody(obj: Any): RequestBody {
        // 1. 将对象转换为JSON字符串
        val gson = Gson()
        // Gson turns the nested HashMaps and ArrayLists built by requestFfFlowAd into JSON objects
        // and arrays.
        val jsonString = gson.toJson(obj)
        // 2. 构建RequestBody
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
    }


    /**
     * Sends only the standard query parameters plus dev, which defaults to "fhxwjsb" when null;
     * the ad request data itself travels in the JSON body.
     */
    fun requestFfFlowAd(
        dev:String ?= null,
        callback: BeanRequestCallback<Any>?=null
    ) {

        val params = HashMap<String,String>()
        val url=buildUrlWithFfParams(AppConfig.FF_FLOW_AD_URL + "?dev=${dev?:"fhxwjsb"}",params)
        val reqBody=HashMap<String,Any>()

        reqBody["appid"]= FfCustomInit.appId
        reqBody["appname"]= NewsApp.getInstance().getString(R.string.app_name);//应用名字
        reqBody["appver"]="100"//应用版本
        reqBody["versioncode"]="100"//版本号
        reqBody["channel"]=AppConfig.publishId

        val imps=ArrayList<Any>()

        val imp=HashMap<String,String>()
        val imp2=HashMap<String,String>()
        val imp1=HashMap<String,String>()

        imp["adid"]="3980" //广告位ID
        imp2["adid"]="3979" //广告位ID
        imp1["adid"]="3978" //广告位ID

        // 只上报 3979 广告位
        imps.add(imp2)
        // Only imp2 is added, so the body's imps array is [{"adid":"3979"}].
        reqBody["imps"]=imps

        val user=HashMap<String,String?>()
        // The user id may be null when getUserId returns null.
        user["id"]=LoginHelper.getUserId()
        reqBody["user"]=user


        val device=HashMap<String,Any?>()
        device["ua"]=DeviceInfo.getUserAgent()
        device["ip"]=DeviceUtil.getLocalIpAddress(NewsApp.getInstance())//用户设备IP地址
        // 固定的 IP 地址覆盖上面获取到的地址
        device["ip"]="203.0.113.10"
        // These three lookups only feed the log; none of them reaches the request body.
        LogUtils.d(TAG,"ip：getActiveNetworkIpAddress----->"+DeviceUtil.getLocalIpAddress(NewsApp.getInstance()))
        LogUtils.d(TAG,"ip：getLoginLoadIPAddress----->"+DeviceInfo.getLoginLoadIPAddress())
        LogUtils.d(TAG,"ip：getLocalIpAddress----->"+DeviceInfo.getLocalIpAddress())

        device["devicetype"]=2//设备类型
        device["bundle"]=""
        // Read here but stored in the device map further down as "oaid"; it is empty when no OAID
        // has been saved.
        val oaid=PreferenceUtils.getString(NewsApp.getInstance(),"device_oaid","")
        device["connectiontype"]=""
        device["carrier"]=0
        device["make"]= DeviceInfo.getBrand()//手机品牌
        device["brand"]= DeviceInfo.getBrand()//手机品牌
        device["model"]= DeviceInfo.getModel()//手机型号
        device["os"]="Android"//操作系统
        device["osv"]=Build.VERSION.SDK_INT//操作系统版本
        // 屏幕尺寸只获取一次
        if (screenHeight == 0 && screenWidth == 0) {
            var systemService = NewsApp.getInstance().getSystemService(Context.WINDOW_SERVICE)
            val windowManager = systemService as WindowManager
            val display = windowManager.getDefaultDisplay()
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            screenWidth = displayMetrics.widthPixels
            screenHeight = displayMetrics.heightPixels
        }

        device["osr"]=DeviceInfo.getOsRelease()//操作系统版本
        device["h"]=screenHeight//屏幕高度
        device["w"]=screenWidth//屏幕宽度
        device["ostimezone"]=TimeZone.getDefault().getID()//操作系统时区
        // Milliseconds here, whereas the t and timestamp query parameters are in seconds.
        device["syscpmtime"]=System.currentTimeMillis() //当前时间戳，单位毫秒
        device["startuptime"]=SystemClock.elapsedRealtime() //设备启动后经过的时间，单位毫秒
        device["disktotal"]=DeviceUtil.getStorageTotalBytes(Environment.getDataDirectory().getAbsolutePath())//系统总磁盘空间
        // Multiplies the megabyte count by 1024*1024 to report bytes.
        device["memtotal"]=DeviceUtil.getTotalMemoryMb(NewsApp.getInstance())*1024*1024// 系统总内存空间
        device["mbtime"]=Build.TIME // 系统构建时间
        device["cpunum"]=Runtime.getRuntime().availableProcessors()
        device["ssid"]= DeviceUtil.getDefaultCode()
        device["wifi_mac"]= "0"//Mac地址
        device["boot_mark"]=TaoBaoParamJniUtils.a()
        device["update_mark"]=TaoBaoParamJniUtils.b()
        device["verCodeOfHms"]=AppVersionUtils.getVersionCode("com.huawei.hwid");//华为 HMS 版本号
        device["oaid"]=oaid
        device["dpid"]= DeviceInfo.getDpid(NewsApp.getInstance(),true)
        // Hashes the same getDpid(..., true) value that is sent in dpid.
        device["dpidmd5"]=Md5Utils.md5(DeviceInfo.getDpid(NewsApp.getInstance(),true))
        reqBody["device"]=device
        common.Logger.i(TAG," requestFfPelviLor===url======>$url")
        val httpHeaders = HashMap<String, String>()
        // These headers are passed alongside the body, whose own media type comes from
        // createJsonBody.
        httpHeaders["content-type"] = "application/json"
        httpHeaders["charset"] = "utf-8"
        httpHeaders["api-version"] = "1.0.1"
        // Failure goes to onRequestDataFail and success hands the raw data to onBeanLoaded; with a
        // null callback the result is dropped.
        HttpRequestManager.getInstance().postBodyWithHeaders(
            url,
            createJsonBody(reqBody),
            httpHeaders,
            object : OkDataCallback() {
                override fun onRequestDataFail(error: String?) {
                    callback?.onRequestDataFail(error)
                }

                override fun onRequestDataSuccess(data: Any?) {
                    callback?.onBeanLoaded(data)
                }

            })
    }



    /**
     * Fetches a list of ads for the given ids; a null adsId is sent as an empty adids parameter.
     */
    public fun  requestFyIisAd(
        adsId:String ?= null,
        callback: ListRequestCallback<FfAdBean>?=null
    ) {

        var paramsMap = java.util.HashMap<String,String>();

        paramsMap["adids"] = adsId?:""

        val url=buildUrlWithFfParams(AppConfig.FY_IIS_AD_URL, paramsMap)
        val httpHeaders = java.util.HashMap<String, String>()

        HttpRequestManager.getInstance().getWithCallback(url, object : okhttp3.Callback {
            // Network failures are posted to the main thread with the exception message after the
            // "请求错误：" prefix.
            override fun onFailure(call: Call, e: IOException) {
                // 网络错误或请求过程中发生异常
                MainThreadHandler.post{
                    callback?.onRequestDataFail("请求错误："+e.message)
                }
            }

            override fun onResponse(call: Call, response: Response) {

                try {
                    // The body is read as a string once and parsed with FastJsonUtils into
                    // List<FfAdBean>. Any exception from reading or parsing is caught below and
                    // reported through the same failure path as network errors.
                    val body = response.body()
                        // 将ResponseBody转为字符串（注意只能调用一次！）
                        val responseStr = body?.string()

                        val castleBeans = FastJsonUtils.parseList(responseStr, object : TypeReference<List<FfAdBean>>() {})
                        common.Logger.e(TAG, "requestFyIssAd onResponse $castleBeans");
                        // Success is delivered on the main thread, matching the failure paths, so
                        // the callback can touch UI state.
                        MainThreadHandler.post{
                            callback?.onRequestDataSuccess(castleBeans)
                        }
                } catch (throwable: Exception) {
                    // 可能发生的异常：IO异常或解析异常
                    MainThreadHandler.post{
                        callback?.onRequestDataFail("请求错误："+throwable.message)
                    }
                }

            }


        })
    }


}
