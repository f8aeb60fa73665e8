/*
 * Builds JSON reports about vivo order results and posts them on a background thread to a log
 * endpoint. Each public method gives its message a distinct "type" (1 for completed orders, 2 for
 * miss-order errors, 3 for the miss-order result) and a "data" array of per-order fields. All
 * three pass the message to sendToServer. Only type 2 keeps state between calls: SharedPreferences
 * markers stop an order number from being reported twice. Exceptions are caught and printed, so
 * callers never see a failure.
 */
package com.obtalor.PaymentSdkV2.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.PaymentSdkV2.PaymentJoy;
import com.obtalor.sdk.base.utils.ThreadPool;
import com.support.utils.HttpClientSupport;
import com.vivo.unionsdk.open.OrderResultInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VIVOPayLogLogic {
    /**
     * 上报sdk订单结果
     * @param isMissOrder 是否是补单
     * @param orders 订单集合
     */
    public static void sendReportOrderCompleteLog(boolean isMissOrder, List<OrderResultInfo> orders) {
        try {
            JSONObject message = new JSONObject();
            message.put("type", 1);
            message.put("miss", isMissOrder ? 1 : 0);
            JSONArray array = new JSONArray();
            // A null list throws inside the try block, and the catch prints it, so nothing is
            // sent.
            for (OrderResultInfo info : orders) {
                JSONObject item = new JSONObject();
                item.put("code", info.getResultCode());
                item.put("agreementNo", info.getAgreementNo());
                item.put("cpAgreementNo", info.getCpAgreementNo());
                item.put("cpOrder", info.getCpOrderNumber());
                item.put("status", info.getOrderStatus());
                item.put("price", info.getProductPrice());
                item.put("transNo", info.getTransNo());
                array.put(item);
            }
            message.put("data", array);
            sendToServer(message.toString());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 上报sdk 订单错误
     * @param msg msg说明
     * @param lists 集合信息
     */
    public static void sendMissOrderErrorLog(String msg, List<OrderResultInfo> lists) {
        try {
            JSONObject message = new JSONObject();
            message.put("type", 2);
            message.put("msg", msg);
            // The activity is needed only to reach SharedPreferences. With no activity, the method
            // returns before any order is marked or sent.
            Activity activity = (Activity) PaymentJoy.getActivity();
            if(activity == null) {
                return;
            }
            // The preferences file name includes the package name, so each app keeps its own set
            // of reported order markers.
            SharedPreferences sp = activity.getSharedPreferences("vivo_orders_" + activity.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            JSONArray array = new JSONArray();
            for (OrderResultInfo info : lists) {
                 JSONObject item = new JSONObject();
                 String ltOrderId = info.getCpOrderNumber();
                 // A stored value of 1 means this order number was already reported. For example,
                 // with orders A and B where A is already marked, only B goes into "data" and B's
                 // key is set to 1.
                 int count = sp.getInt("order_" + ltOrderId, 0);
                 if(count == 1) {
                      continue;
                 }
                 // The marker is written before the upload. Because the upload runs asynchronously
                 // and its outcome is never checked, an order whose upload fails is still treated
                 // as reported.
                 editor.putInt("order_" + ltOrderId, 1);
                 item.put("code", info.getResultCode());
                 item.put("agreementNo", info.getAgreementNo());
                 item.put("cpAgreementNo", info.getCpAgreementNo());
                 item.put("cpOrder", info.getCpOrderNumber());
                 item.put("status", info.getOrderStatus());
                 item.put("price", info.getProductPrice());
                 item.put("transNo", info.getTransNo());
                 array.put(item);
            }
            message.put("data", array);
            // apply() saves the markers asynchronously. It runs even when every order was skipped,
            // and then there are no changes to save.
            editor.apply();
            // If every order in the list was already marked, or the list was empty, nothing is
            // sent.
            if(array.length() == 0) {
                return;
            }
            sendToServer(message.toString());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 上报补单结果
     * @param isSuccess 是否成功
     * @param lists 集合
     */
    public static void sendMissOrderCompleteLog(boolean isSuccess, List<OrderResultInfo> lists) {
        try {
            JSONObject message = new JSONObject();
            message.put("type", 3);
            message.put("result",  isSuccess ? 1 : 0);
            JSONArray array = new JSONArray();
            for (OrderResultInfo info : lists) {
                JSONObject item = new JSONObject();
                item.put("code", info.getResultCode());
                item.put("agreementNo", info.getAgreementNo());
                item.put("cpAgreementNo", info.getCpAgreementNo());
                item.put("cpOrder", info.getCpOrderNumber());
                item.put("status", info.getOrderStatus());
                item.put("price", info.getProductPrice());
                item.put("transNo", info.getTransNo());
                array.put(item);
            }
            message.put("data", array);
            sendToServer(message.toString());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Runs on the shared thread pool, so callers return before the request is made. The message is
     * placed under "data" as a JSON string rather than as a nested object. Errors are printed on
     * the worker thread.
     */
    private static void sendToServer(final String message) {
         ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject param = new JSONObject();
                    param.put("tag", "vivo_pay");
                    param.put("data", message);
                    String url = "http://log-server.example/log/uploadTmpLog";
                    HttpClientSupport.post2(url, param);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }
}
