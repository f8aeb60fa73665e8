/*
 * Reads a UTF-8 asset into one string and parses it as a JSONObject.
 */
package com.fxlib.util.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/** A JSONObject read from an asset file; an unreadable file throws JSONException. */
public class FAJson extends JSONObject {
    public FAJson(Context context, String assetPath) throws JSONException {
        super(read(context, assetPath));
    }

    private static String read(Context context, String assetPath) throws JSONException {
        try (InputStream in = context.getAssets().open(assetPath)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return s.hasNext() ? s.next() : "";
        } catch (Exception e) {
            // Any open or read failure, such as a missing asset, becomes JSONException.
            throw new JSONException("cannot read asset " + assetPath + ": " + e);
        }
    }
}
