/*
 * One-button notice: type 1 shows a fixed low-memory warning, any other type shows text, and
 * pressing OK reports 0 to an optional listener.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obtalor.gamecenter.sdk.offline.listener.CheckTipsListener;

/** 提示弹窗：type 1 为内存不足提示，其余显示 text；确定 → 0 */
public class LowMoneyTipsDialog extends AlertDialog {

    public LowMoneyTipsDialog(Activity activity, int type, String text, final CheckTipsListener listener) {
        super(activity);
        setTitle("温馨提示");
        // For type 1 the text argument is ignored.
        setMessage(type == 1 ? "检测到您的设备内存不足1G，游戏可能出现卡顿或闪退，建议关闭其他应用后再进行游戏。" : text);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onResult(0);
                }
            }
        });
    }
}
