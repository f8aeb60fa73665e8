/*
 * Rating prompt whose two buttons share one handler: positive reports 0 and negative reports 1 to
 * the listener, which may be null. NewTksSupporDialog reuses it with other text.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.obtalor.gamecenter.sdk.offline.listener.CheckTipsListener;

/** 评价提示：好评 → 0，吐槽 → 1 */
public class TksSupporDialog extends AlertDialog {

    public TksSupporDialog(Context context, final CheckTipsListener listener) {
        super(context);
        setTitle("感谢支持");
        setMessage("喜欢这款游戏吗？给我们一个好评吧！");
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // which can only be BUTTON_POSITIVE or BUTTON_NEGATIVE here, the two buttons
                    // set below.
                    listener.onResult(which == BUTTON_POSITIVE ? 0 : 1);
                }
            }
        };
        setButton(BUTTON_POSITIVE, "去好评", click);
        setButton(BUTTON_NEGATIVE, "我要吐槽", click);
    }
}
