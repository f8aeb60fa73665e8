/*
 * Static helpers a game calls to react to server data and to open SDK screens. onGetPacksList
 * parses the pack-list response once per process, saves settings into shared preferences, then may
 * queue a low-memory notice and a comment prompt on the UI thread. A positive answer in that
 * prompt calls JumpToMarket, which picks a store intent from the channel code. Mail, activity and
 * ad pages first serialize Global.activityData into the shared Global.activityList.
 * Platform-specific actions reach payment classes by reflection, and game data is flattened into
 * string maps for HSDK.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.fxlib.util.android.FAJson;
import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.biz.ActivityCenterBiz;
import com.obtalor.gamecenter.sdk.offline.biz.GameAdBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.listener.CheckTipsListener;
import com.obtalor.gamecenter.sdk.offline.models.ActivityCenter;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.ComplaintDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.LowMoneyTipsDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.MailDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.NewTksSupporDialog;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.TksSupporDialog;
import com.obtalor.gamecenter.sdk.offline.utils.EncryptUtil;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.SharedPreferencesDataManager;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;
import com.obtalor.sdk.HSDK;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.utils.GameUtil;
import com.support.utils.HttpClientSupport;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SDKUtils {

    /**
     * Delegates to SdkAPI; the dialogs and every startActivity call in this class use this context
     * rather than a specific activity.
     */
    public static Context getContext() {
        return SdkAPI.getContext();
    }


    private static final String TAG = "SdkAPI";


    /**
     * Gates the low-memory notice: true only for app ids 307 and 342.
     */
    private static boolean checkNeedTipMemory() {
        int appId = SdkAPI.getAppId();
        return appId == 307 || appId == 342;
    }

    /**
     * Process-wide and never reset in this class, so only the first call to onGetPacksList
     * evaluates the comment and memory prompts.
     */
    private static boolean isPackListHandled = false;

    public static void onGetPacksList(final String res) {
        Log.i(TAG, "onGetPacksList :" + res);

        // Only the first non-empty response that parses is cached; if it fails to parse,
        // packListJson stays null, so a later call can still cache a response even though the rest
        // of that call returns early.
        if (Global.packListJson == null && !TextUtils.isEmpty(res)) {
            try {
                Global.packListJson = new JSONObject(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isPackListHandled ) {
            return ;
        }
        // The flag is set before parsing, so a response that is null or malformed still uses up
        // the single run.
        isPackListHandled = true;

        boolean needShowComment = false;
        boolean needShowMemoryNotEnough = false;

        try {
            // A null or invalid res throws here and is caught below, leaving needShowComment false
            // while the memory check still runs.
            JSONObject json = new JSONObject(res);
            int status = json.optInt("status", 0);
            // Status 1 in the pack list clears the locally stored order info.
            if (status == 1) {//包列表清除订单信息
                Utils.clearOrderInfo(getContext());
            }
            JSONObject param = json.optJSONObject("param");
            if (param != null) {
                try {
                    // Both the parameter key and the preference key come from
                    // HttpClientSupport.parse; an empty or missing value removes the stored entry,
                    // otherwise the parsed value is stored and Utils.checkV runs.
                    String vm =  param.optString(HttpClientSupport.parse("3YQ6r26n4BCeGQIwanb6pw==",200),"");
                    Context c = SdkAPI.getContext();
                    // The preference file is named after the host package, so it is separate from
                    // SDK-specific preference files.
                    SharedPreferences sdkSharedPf = c.getSharedPreferences(c.getPackageName(),Context.MODE_PRIVATE);
                    String k = HttpClientSupport.parse("v_i_r_s_u_a_l_b_o_x_",100);
                    if (TextUtils.isEmpty(vm)) {
                        // Any failure in this block is swallowed so the userAppStop and
                        // commentCount handling below still runs.
                        sdkSharedPf.edit().remove(k).apply();
                    } else {
                        sdkSharedPf.edit().putString(k,HttpClientSupport.parse(vm,100)).apply();
                        Utils.checkV();
                    }


                } catch (Throwable ignore) {

                }
                // A missing userAppStop is saved as 0.
                SharedPreferencesDataManager.setIsStopUserAppList(param.optInt("userAppStop", 0));
                String commentCount = param.optString("commentCount", "");
                if (!TextUtils.isEmpty(commentCount)) {
                    {
                        int currentGameTimesOnLine = SharedPreferencesDataManager.getStartUpTimes();
                                Log.e("Unity", "currentGameTimesOnLine=" + currentGameTimesOnLine);
                        // commentCount lists launch counts separated by underscores; for "3_10"
                        // with 10 start-ups, the list is ["3","10"], which contains "10", so the
                        // prompt is shown.
                        String[] s = commentCount.split("_");
                        // Guards strings made only of separators: "_" splits into an empty array,
                        // so no prompt.
                        if (s.length > 0) {
                            List<String> list = Arrays.asList(s);
                            // The match is on strings, so an entry such as "05" never matches a
                            // count of 5.
                            if (list.contains("" + currentGameTimesOnLine)) {
                                needShowComment = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Requires the app-id gate, total memory below 1024 as reported by Utils.getTotalMemory,
        // and no earlier notice.
        if (checkNeedTipMemory()) {
            if (Utils.getTotalMemory(getContext()) < 1024L) {
                if (!SharedPreferencesDataManager.getIsAlreadyNoticeMemoryNotEnough()) {
                    needShowMemoryNotEnough = true;
                }
            }
        }
        // Fetched once; both runnables below capture it and post to its UI thread.
        final Activity activity = SdkAPI.getActivity();

        if (needShowMemoryNotEnough){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The notice flag is saved when the runnable runs, just before the dialog is
                    // shown.
                    SharedPreferencesDataManager.setAlreadyNoticeMemoryNotEnough();
                    new LowMoneyTipsDialog(activity, 1,"",null).show();
                }
            });
        }

        if (needShowComment) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A callback value of 1 opens complaint dialog type 1, 0 jumps to the store
                    // for the current channel, and any other value does nothing.
                    TksSupporDialog dialog = new TksSupporDialog(getContext(), new CheckTipsListener() {
                        @Override
                        public void onResult(int value) {
                            if (value == 1) {
                                new ComplaintDialog(getContext(), 1,"",null).show();
                            } else if (value == 0) {
                                JumpToMarket(SdkAPI.getChannelId());
                            }
                        }
                    });
                    dialog.show();
                }
            });
        }
    }


    /**
     * 根据指定渠道和包名 执行市场跳转
     *
     * @param CH 渠道号
     * @param packname 包名
     */
    public static void JumpToMarket(String CH, String packname) {
        // Each known channel code maps to a store URI and, in most branches, a target app package.
        // An unknown code shows a toast and starts nothing. Any exception, such as no activity
        // matching a package-restricted intent, is caught and shows the no-market toast.
        try {
            Intent intent = null;
            GLog.i("跳转游戏包名" + packname);
            // Codes are compared with equals on the literal, so a null CH falls through to the
            // unknown-channel toast.
            if ("0002000".equals(CH)) //小米市场
            {
                Uri uri = Uri.parse("migamecenter://details?pkgname=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.xiaomi.gamecenter");
            } else if ("0002405".equals(CH)) {

                Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.sec.android.app.samsungapps");
            } else if ("0002427".equals(CH))//vivo
            {

                // This vivo branch sets no package, so any installed app that handles the vivogame
                // scheme can take the intent.
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName=" + packname +
                        "&t_from=Privilege_" + packname));
            } else if ("0001142".equals(CH)) //oppo
            {
                Uri uri = Uri.parse("market://details?id=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.nearme.gamecenter");
            } else if ("4000000".equals(CH) || "0002617".equals(CH) || "4000002".equals(CH)) //应用宝
            {
                Uri uri = Uri.parse("market://details?id=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.tencent.android.qqdownloader");
            } else if ("0000699".equals(CH)) //华为定制sdk  华为游戏管家
            {
                Uri uri = Uri.parse("market://details?id=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.huawei.appmarket");
            } else if ("0000843".equals(CH)) //360Sdk     360应用商店
            {
                Uri uri = Uri.parse("market://details?id=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.qihoo.appstore");
            } else if ("0001214".equals(CH) || "0000700".equals(CH) || "0002150".equals(CH) || "0001685".equals(CH)) //百度应用商店
            {
                Uri uri = Uri.parse("market://details?id=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.baidu.appsearch");
            } else if ("0002490".equals(CH)) //UC应用商市场
            {
                Uri uri = Uri.parse("market://details?id=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.aliyun.wireless.vos.appstore");
            } else if ("0002631".equals(CH)) //魅族应用商市场
            {
                Uri uri = Uri.parse("http://app.meizu.com/games/public/detail?package_name=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.meizu.flyme.gamecenter");
                intent.putExtra("push_message_id", -1);
            } else {
                GHandler.showToast("未找到对应的渠道号配置");
            }
            // intent is null only in the unknown-channel branch, which has already shown its
            // toast.
            if (intent != null)
                getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            GHandler.showToast("未安装应用市场");
        }
    }

    /**
     * 根据指定渠道和包名 执行市场跳转
     *
     * @param CH 渠道号
     */
    public static void JumpToMarket(String CH) {
        // Same channel mapping as the two-argument overload, but the package name comes from
        // GameUtil. It differs in the OPPO branch (oaps URI built from a config app id), in the
        // Huawei target package, and in the added TapTap branch.
        try {
            Intent intent = null;
            String packname = GameUtil.getPackageName();
            GLog.i("跳转游戏包名" + packname);
            if ("0002000".equals(CH)) //小米市场
            {
                Uri uri = Uri.parse("migamecenter://details?pkgname=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.xiaomi.gamecenter");
            } else if ("0002405".equals(CH)) {

                Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.sec.android.app.samsungapps");
            } else if ("0002427".equals(CH))//vivo
            {

                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName=" + packname +
                        "&t_from=Privilege_" + packname));
            } else if ("4000000".equals(CH) || "0002617".equals(CH) || "4000002".equals(CH)) //应用宝
            {
                Uri uri = Uri.parse("market://details?id=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.tencent.android.qqdownloader");
            } else if ("0001142".equals(CH)) //oppo
            {
                try {
                    // The app id comes from an asset config; if the file or key is missing, the
                    // inner catch swallows the error, intent stays null, and no activity starts
                    // and no toast is shown.
                    Uri uri = Uri.parse("oaps://gc/dt?id=" + new FAJson(SDKConfig.getActivity(), "payment_res/joy_payment_oppo1.txt").optJSONObject("oppo1Config").optString("appId"));
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        intent.setPackage("com.nearme.gamecenter");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } catch (Exception ignore2) {
                    }
                } catch (Exception ignore1) {
                }

            } else if ("0000699".equals(CH)) //华为定制sdk  华为游戏管家
            {
                Uri uri = Uri.parse("market://details?id=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.huawei.gamebox");
            } else if ("0000843".equals(CH)) //360Sdk     360应用商店
            {
                Uri uri = Uri.parse("market://details?id=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.qihoo.appstore");
            } else if ("0001214".equals(CH) || "0000700".equals(CH) || "0002150".equals(CH) || "0001685".equals(CH)) //百度应用商店
            {
                Uri uri = Uri.parse("market://details?id=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.baidu.appsearch");
            } else if ("0002490".equals(CH)) //UC应用商市场
            {
                Uri uri = Uri.parse("market://details?id=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.aliyun.wireless.vos.appstore");
            } else if ("0002631".equals(CH)) //魅族应用商市场
            {
                Uri uri = Uri.parse("http://app.meizu.com/games/public/detail?package_name=" + packname);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.meizu.flyme.gamecenter");
                intent.putExtra("push_message_id", -1);
            } else if ("0002893".equals(CH)){ //taptap
                // Unlike the OPPO branch, a missing TapTap config throws into the outer catch, so
                // the user sees the no-market toast.
                String appId = new FAJson(SDKConfig.getActivity(), "payment_res/joy_payment_taptap.txt").optJSONObject("taptapConfig").optString("appId");

                // Locale.US keeps the formatting of the app id independent of the device locale.
                String pageUrl = String.format(Locale.US, "taptap://taptap.com/app?tab_name=review&app_id=%s", appId);
                Uri uri = Uri.parse(pageUrl);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // This replaces any flags on the intent with FLAG_ACTIVITY_NEW_TASK alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                GHandler.showToast("未找到对应的渠道号配置");
            }
            if (intent != null)
                getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            GHandler.showToast("未安装应用市场");
        }
    }

    //获取邮箱
    public static void getMailPage() {
        Log.i(TAG, "getMailPage");
        // Refreshes the shared serialized activity data before the mail dialog is built on the
        // main thread.
        Global.activityList = Global.activityData.toJson(Global.activityData);
        GHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MailDialog dialog = new MailDialog(SdkAPI.getActivity());
                dialog.show();
            }
        });
    }

    //获取活动
    public static boolean getActivityPage() {
        Log.i(TAG, "getActivityPage");
        ArrayList<ActivityCenter> activityCenters = ActivityCenterBiz.getInstance().activityCenters;
        // With no activity centers loaded, this returns false and leaves Global.activityList
        // untouched.
        if (activityCenters != null && activityCenters.size() != 0) {
            Global.activityList = Global.activityData.toJson(Global.activityData);
            SdkAPI.showGameH5Activity(Global.activityList);
            return true;
        } else
            return false;
    }


    //获取广告
    public static void getAdPage() {
        Log.i(TAG, "getAdPage()");
        // The serialized data is also parsed to read totalPrice; if parsing fails, the earlier
        // Global.totalPrice is kept.
        Global.activityList = Global.activityData.toJson(Global.activityData);
        Log.i(TAG, Global.activityList);
        try {
            JSONObject jsonObj = new JSONObject(Global.activityList);
            if (jsonObj.has("totalPrice")) {
                Global.totalPrice = jsonObj.getInt("totalPrice");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a network, totalPrice is still updated but no ad is shown.
        if (!Utils.isNetworkAvailable(SdkAPI.getContext())) {
            Log.i(TAG, "GameAd no net");
            return;
        }
        GHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameAdBiz.getInstance().showInitAd();
            }
        });
    }

    //显示Toast
    public static void showToastT(String strToast) {
        Log.i(TAG, "showToastT " + strToast);

        GHandler.showToast(strToast);
    }

    //跳转到活动系统界面
    public static void activityPage(String data, String id) {
        Log.i(TAG, "activityPage list=" + data + " id=" + id);
        String url = "https://games.joyapi.com/activity/";

        // The default activity URL is passed through UrlUtils, which may replace it with a
        // configured value.
        url = UrlUtils.getInstance().getUrlConfig(url);
        HashMap<String, String> urlParams = new HashMap<String, String>();
        // String.valueOf turns null data into "null" before it is encrypted.
        urlParams.put("data", EncryptUtil.encrypt(String.valueOf(data)));
        urlParams.put("id", id);
        // For app ids 307 and 50011 only the URL goes to Unity and urlParams is not used; all
        // other apps open the URL with its parameters in a WebView dialog.
        if (307 == SdkAPI.getAppId() || 50011 == SdkAPI.getAppId()){
            if (url.equals("") || url == null)
                return;
            Log.i(TAG, "sendMessageToUnity=JumpActivity=" + url);
            SingleAPI.sendMessageToUnity("JumpActivity", url);
        }else{
            SingleAPI.showWebViewByDialog(url, urlParams);
        }
    }

    /**
     * 显示游戏评论（引导评论弹窗）
     */
    public static void showGuideCommentDialog(){
        // Follows the same flow as the comment prompt in onGetPacksList, but with
        // NewTksSupporDialog and complaint type 2, and no launch-count check.
        GHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                NewTksSupporDialog dialog = new NewTksSupporDialog(getContext(), new CheckTipsListener() {
                    @Override
                    public void onResult(int value) {
                        if (value == 1) {
                            new ComplaintDialog(getContext(), 2,"",null).show();
                        } else if (value == 0) {
                            JumpToMarket(SdkAPI.getChannelId());
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     *
     * @param callbackName 回调名字
     */
    public static void jumpOPPOGameCenter(final String callbackName){
        Log.e("Unity", "jumpGameCenter>>>" + callbackName);
        try {
            // Reflection keeps this class free of a compile-time link to the OPPO payment class.
            // If that class or method is absent or the call fails, Unity receives OnResult "0" on
            // callbackName.
            Class cls = Class.forName("com.obtalor.PaymentSdkV2.model.PlatformOPPO1");
            Method method = cls.getMethod("jumpOPPOGameCenter", String.class);
            method.invoke(null, callbackName);

        } catch (Exception e1) {
            e1.printStackTrace();
            SingleAPI.sendMessageToUnity(callbackName,"OnResult","0");
        }
    }

    /**
     * 是否从游戏中心过来的用户
     * @return 是否来自游戏中心
     */
    public static boolean isFormGameCenter(){
        Log.e("Unity", "isFormOpenCenter>>>");
        try {
            // OPPO is checked first and its answer returns directly; if the class is absent, the
            // call fails, or it returns null, which fails on unboxing, the vivo check runs next.
            Class cls = Class.forName("com.obtalor.PaymentSdkV2.model.PlatformOPPO1");
            Method method = cls.getDeclaredMethod("isFormGameCenter");
            return (Boolean) method.invoke(null);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try{
            // vivo判断
            Class cls = Class.forName("com.obtalor.PaymentSdkV2.model.PlatformVIVO1");

            Activity a = SdkAPI.getActivity();
            Intent intent= a.getIntent();
            if(intent != null) {
                String from = intent.getStringExtra("fromPackage");
                Log.e("Unity", "from=" + from);
                Log.e("Unity", "intent=" + intent.hashCode());
                Log.e("Unity", "SdkAPI.getContext()=" + SdkAPI.getContext().hashCode());

                // Counts as coming from the vivo game center only when the launching intent's
                // fromPackage extra equals com.vivo.game.
                if (!TextUtils.isEmpty(from) && from.equals("com.vivo.game")) {
                    Log.e("Unity","从vivo游戏中心过来的");
                    return true;
                } else {
                    Log.e("Unity","不是从vivo游戏中心过来的");
                    return false;
                }

            }else{
                Log.e("Unity","intent is null");
            }
        }catch(Exception e1){
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * 跳转到游戏中心
     */
    public static void launchGameCenter(){
        Log.e("Unity", "launchOpenCenter>>>");
        GHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Three independent attempts run in order (OPPO, vivo, 4399), each with its
                    // own catch, so a failure never stops the next attempt, and more than one can
                    // launch if several platform classes are present.
                    Class cls = Class.forName("com.obtalor.PaymentSdkV2.model.PlatformOPPO1");
                    Method method = cls.getDeclaredMethod("launchGameCenter");
                    method.invoke(null);



                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try{
                    // vivo跳转
                    Class cls = Class.forName("com.obtalor.PaymentSdkV2.model.PlatformVIVO1");

                    // The vivo class lookup above only gates this block; the jump itself is a
                    // plain intent using the activity's own package name.
                    Activity activity = SdkAPI.getActivity();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName=" + activity.getPackageName() +
                            "&t_from=Privilege_" + activity.getPackageName()));
                    activity.startActivity(intent);

                }catch(Exception e1){
                    e1.printStackTrace();
                }

                try{
                    // 4399跳转
                    Class cls = Class.forName("com.obtalor.PaymentSdkV2.model.Platform4399WY");
                    Method method = cls.getDeclaredMethod("launchGameCenter");
                    method.invoke(null);
                }catch(Exception e1){
                    e1.printStackTrace();
                }

            }
        });
    }

    public static void uploadGameDataT(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // Only top-level keys are copied; getString turns non-string values into text, so
            // {"level":5} becomes level="5". Invalid JSON is caught and nothing is uploaded.
            Iterator<String> it = obj.keys();
            Map<String, String> map = new HashMap<String, String>();
            while (it.hasNext()) {
                String key = it.next();
                String value = obj.getString(key);
                map.put(key, value);
            }
            Log.e("Unity", map.toString());
            HSDK.upLoadGameData(SdkAPI.getActivity(), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void uploadGameUserDataT(String uid, String zone_id, String zone_name, String nickname) {
        try {
            // Fixed key names map the four arguments into the map sent through HSDK.upLoadGame.
            Map<String, String> map = new HashMap<String, String>();
            map.put("game_uid", uid);
            map.put("zone_id", zone_id);
            map.put("zone_name", zone_name);
            map.put("nickname", nickname);
            HSDK.upLoadGame(SdkAPI.getActivity(), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
