/*
 * Friend operations keyed by a friend id, each returning the server's raw reply.
 */
package com.obtalor.gamecenter.sdk.pbase;

/** 好友 */
public interface ICFriend {
    String addFriend(String fuid);

    String agreenAddFriend(String fuid);

    String refuseAddFriend(String fuid);

    String delFriend(String fuid);

    String getFriendInfo();
}
