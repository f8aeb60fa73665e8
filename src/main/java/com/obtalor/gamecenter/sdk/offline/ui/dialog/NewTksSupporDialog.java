/*
 * Keeps TksSupporDialog's buttons and listener codes and replaces only the title and message the
 * parent constructor set.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.listener.CheckTipsListener;

/** 引导评论弹窗：好评 → 0，吐槽 → 1 */
public class NewTksSupporDialog extends TksSupporDialog {

    public NewTksSupporDialog(Context context, CheckTipsListener listener) {
        super(context, listener);
        setTitle("评价游戏");
        setMessage("您的评价是我们前进的动力，去商店给个好评吧！");
    }
}
