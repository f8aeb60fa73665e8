/*
 * Lists the mails from the JSON string in Global.activityList as "title: content" lines, one per
 * mail, in a dialog with an OK button.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/** 邮件：列出 Global.activityList 中的 mails */
public class MailDialog extends AlertDialog {

    public MailDialog(Activity activity) {
        super(activity);
        StringBuilder sb = new StringBuilder();
        try {
            JSONArray mails = new JSONObject(Global.activityList).optJSONArray("mails");
            // Example: mails A/x and B/y give "A: x\nB: y"; a newline goes only between entries.
            for (int i = 0; mails != null && i < mails.length(); i++) {
                JSONObject m = mails.getJSONObject(i);
                sb.append(sb.length() > 0 ? "\n" : "").append(m.optString("title")).append(": ").append(m.optString("content"));
            }
        } catch (Exception e) {
            // A null or malformed string is only logged, and the dialog falls back to "暂无邮件".
            Log.e("MailDialog", "mails " + e);
        }
        setTitle("邮件");
        setMessage(sb.length() > 0 ? sb : "暂无邮件");
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) null);
    }
}
