/*
 * Implements ICFriend; every call posts a single fuid to friend/<op> through the post helper.
 */
package com.obtalor.gamecenter.sdk.pbase;

import com.obtalor.gamecenter.sdk.offline.biz.CommonRankBiz;

/** 好友：每个调用把参数提交到 friend/<方法名> 并返回服务器应答 */
public class CFriendBaseImpl implements ICFriend {

    private static String post(String op, String fuid) {
        return CommonRankBiz.post("friend/" + op, "fuid", fuid);
    }

    @Override
    public String addFriend(String fuid) {
        return post("addFriend", fuid);
    }

    @Override
    public String agreenAddFriend(String fuid) {
        return post("agreenAddFriend", fuid);
    }

    @Override
    public String refuseAddFriend(String fuid) {
        return post("refuseAddFriend", fuid);
    }

    @Override
    public String delFriend(String fuid) {
        return post("delFriend", fuid);
    }

    @Override
    public String getFriendInfo() {
        // JSONObject.put drops the null fuid, so the body is {}.
        return post("getFriendInfo", null);
    }
}
