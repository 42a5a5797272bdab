/*
 * Sends JSON POST requests to the configured server and hands the parsed answer back on the main
 * thread. Bodies are serialized on the caller's thread, requests run one at a time on a single
 * worker, and each answer is split into success (code 200, passing the data field) or failure
 * (onFail with msg, then onCode). Network and parse errors become code -1 with the exception
 * message.
 */
package com.lg.starboom.networke;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.lg.starboom.R;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.GameConfig;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static HttpUtils httpUtils;
    // Field-based: some request beans have setters only.
    private final SerializeConfig serializeConfig = new SerializeConfig(true);
    // One thread keeps answers in request order.
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Lazily created shared instance.
     */
    public static HttpUtils getInstance() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    public void playPost(Map<String, Object> params, NetworkCallBack callBack) {
        post("order/verify", params, callBack);
    }

    public void queryAction(QueryRewardsBean bean, NetworkCallBack callBack) {
        post("reward", bean, callBack);
    }

    public void post(String path, Object body, NetworkCallBack callBack) {
        // The path is appended with no separator added, e.g. "reward" goes directly after the
        // configured base string.
        String url = GameConfig.getInstance().getResourcesStr(R.string.sg_server_url) + path;
        // Serializing here, before queuing, fixes the body as it is at call time.
        String json = JSON.toJSONString(body, serializeConfig);
        executor.execute(() -> {
            JSONObject res = request(url, json);
            // Callbacks always run on the main looper, so they may touch views.
            new Handler(Looper.getMainLooper()).post(() -> {
                // getIntValue gives 0 when code is absent, which falls into the failure branch.
                int code = res.getIntValue("code");
                if (code == 200) {
                    callBack.onSuccess(res.getString("data"));
                } else {
                    // onFail comes before onCode; OnestorePlay.serverVerify keeps the message from
                    // onFail and reports it in onCode.
                    callBack.onFail(res.getString("msg"));
                    callBack.onCode(code);
                }
            });
        });
    }

    private JSONObject request(String url, String json) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
            // Status 400 and above is read from the error stream, so the server's JSON error body
            // still reaches the callback.
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                // The \A delimiter makes Scanner return the whole stream as one token; an empty
                // body throws and lands in the catch.
                return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            // Any failure, such as a 10-second connect or read timeout, becomes code -1 with the
            // exception message.
            return new JSONObject().fluentPut("code", -1).fluentPut("msg", e.getMessage());
        }
    }
}
