package com.support.utils;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpClientSupport {
    /** Posts body as JSON (UTF-8) and returns the response body; "" on any failure. */
    public static String post2(String url, JSONObject body) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = c.getOutputStream();
            out.write(String.valueOf(body).getBytes("UTF-8"));
            out.close();
            InputStream in = c.getInputStream();
            Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String res = s.hasNext() ? s.next() : "";
            in.close();
            return res;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        } finally {
            if (c != null) c.disconnect();
        }
    }

    /**
     * The decoder for the code's hidden strings. It decodes nothing on purpose:
     * s is returned unchanged, so hidden strings stay hidden.
     */
    public static String parse(String s, int k) {
        return s;
    }
}
