/*
 * Bridges to the Unity side and to web pages: the message methods forward to UnityHelper, and
 * showWebViewByDialog opens a URL with query parameters in a full-screen dialog that holds a
 * JavaScript-enabled WebView.
 */
package com.obtalor.gamecenter.sdk.offline.inner;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtalor.gamecenter.sdk.offline.api.SDKInterface;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.UnityHelper;

import java.util.HashMap;
import java.util.Map;

public class SingleAPI {

    /** 发给 initAPIT 注册的接收对象 */
    public static void sendMessageToUnity(String method, String data) {
        // The target object is SDKInterface.unityInitCallbackName.
        UnityHelper.sendMessageToUnity(SDKInterface.unityInitCallbackName, method, data);
    }

    public static void sendMessageToUnity(String obj, String method, String data) {
        UnityHelper.sendMessageToUnity(obj, method, data);
    }

    /** 在弹窗中用 WebView 打开 url，参数拼在查询串里 */
    public static void showWebViewByDialog(final String url, final HashMap<String, String> params) {
        // The URL, WebView and dialog are all built on the main thread, so callers may be on any
        // thread.
        GHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder(url);
                // Example: ".../a" with data=x becomes ".../a?data=x", while ".../a?id=1" becomes
                // ".../a?id=1&data=x"; HashMap iteration decides the parameter order.
                char sep = url.contains("?") ? '&' : '?';
                for (Map.Entry<String, String> e : params.entrySet()) {
                    sb.append(sep).append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
                    sep = '&';
                }
                Activity a = SdkAPI.getActivity();
                WebView web = new WebView(a);
                web.getSettings().setJavaScriptEnabled(true);
                // A plain WebViewClient keeps link loads inside this WebView instead of handing
                // them to an external browser.
                web.setWebViewClient(new WebViewClient());
                web.loadUrl(sb.toString());
                Dialog dialog = new Dialog(a);
                dialog.setContentView(web);
                dialog.show();
                // Sized after show() so the dialog fills the screen.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
    }
}
