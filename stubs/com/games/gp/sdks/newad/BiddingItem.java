package com.games.gp.sdks.newad;

import com.games.gp.sdks.ad.models.PushType;

import org.json.JSONObject;

import java.io.Serializable;

/** Stand-in for the ad mediation host's ad request: kind, ad unit, host data and screen offsets. */
public class BiddingItem implements Serializable {
    public PushType type;
    public String appUnit;
    public JSONObject revert;
    public int offsetX, offsetY;
}
