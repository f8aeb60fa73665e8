package com.games.gp.sdks.newad;

/** Stand-in for the ad mediation host's float icon state: the item whose icon is on screen. */
public class FloatIconManager {
    private static BiddingItem curDisplayItem;

    public static void setCurDisplayItem(BiddingItem item) {
        curDisplayItem = item;
    }

    public static BiddingItem getCurDisplayItem() {
        return curDisplayItem;
    }
}
