/*
 * Factory that returns a new CFreeBaseImpl or CFriendBaseImpl on each call; neither keeps state,
 * so any instance serves.
 */
package com.obtalor.gamecenter.sdk.tmp;

import com.obtalor.gamecenter.sdk.pbase.CFreeBaseImpl;
import com.obtalor.gamecenter.sdk.pbase.CFriendBaseImpl;
import com.obtalor.gamecenter.sdk.pbase.ICFree;
import com.obtalor.gamecenter.sdk.pbase.ICFriend;

public class ImplGet {
    public static ICFree getIcFree() {
        return new CFreeBaseImpl();
    }

    public static ICFriend getIcFriend() {
        return new CFriendBaseImpl();
    }
}
