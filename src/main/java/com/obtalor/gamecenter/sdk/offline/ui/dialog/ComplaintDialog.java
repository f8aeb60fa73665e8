/*
 * Feedback dialog with a text box prefilled from text; both buttons share one handler that, on
 * submit, posts type and content to complaint/submit on the thread pool and thanks the user, then
 * reports 0 for submit or 1 for cancel to an optional listener.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.obtalor.gamecenter.sdk.offline.biz.CommonRankBiz;
import com.obtalor.gamecenter.sdk.offline.listener.CheckTipsListener;
import com.obtalor.gamecenter.sdk.offline.utils.ThreadPool;
import com.obtalor.sdk.base.GHandler;

/** 吐槽反馈：提交 → 内容发往 complaint/submit，listener 得 0；取消 → 1 */
public class ComplaintDialog extends AlertDialog {

    public ComplaintDialog(Context context, final int type, String text, final CheckTipsListener listener) {
        super(context);
        final EditText edit = new EditText(context);
        edit.setHint("请输入您的意见或建议");
        edit.setText(text);
        setTitle("意见反馈");
        setView(edit);
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == BUTTON_POSITIVE) {
                    // The text is read on the click thread before queueing, because Android views
                    // must not be touched from the background task.
                    final String content = edit.getText().toString();
                    ThreadPool.getThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            CommonRankBiz.post("complaint/submit", "type", type, "content", content);
                        }
                    });
                    // Shown at once; the server reply is neither awaited nor checked.
                    GHandler.showToast("感谢您的反馈");
                }
                if (listener != null) {
                    // A null listener is allowed, and the post has already been queued either way.
                    listener.onResult(which == BUTTON_POSITIVE ? 0 : 1);
                }
            }
        };
        setButton(BUTTON_POSITIVE, "提交", click);
        setButton(BUTTON_NEGATIVE, "取消", click);
    }
}
