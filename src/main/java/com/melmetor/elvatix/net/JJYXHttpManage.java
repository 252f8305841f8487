/*
 * Sends GET and POST requests on a six-thread pool and delivers each outcome to a JJYXHttpListener
 * through one Handler. get and post add the appid to the caller's map and queue a task: get puts
 * the encoded parameters in the url, while post passes the map on for JJYXHttps to encode as the
 * body. Each task posts the body text, or a marker string on failure, as a Message with what 1 for
 * POST or 2 for GET. The handler turns that text into succeed or fail.
 */
package com.melmetor.elvatix.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.interfaces.JJYXHttpListener;
import com.melmetor.elvatix.utils.Logs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class JJYXHttpManage {

    /**
     * Made with no Looper argument when the singleton is built, so it binds to that thread's
     * Looper. Every listener callback runs on the thread of the first getInstance call, and that
     * thread must have a Looper or the constructor throws.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            //此处可以更新UI
            switch (msg.what) {
                // POST results. For example a body of {"code":0} reaches succeed as is, while
                // N200U from a non-200 status reaches fail with the server-error text.
                case 1: {
                    JJYXHttpListener mhttpListener = (JJYXHttpListener) msg.obj;
                    Bundle data = msg.getData();
                    String val = data.getString("result");
                    Logs.i("请求返回的信息==" + val);
                    // TextUtils.isEmpty is also true for null, so a result missing from the Bundle
                    // ends in succeed with an empty string.
                    if (TextUtils.isEmpty(val)) {
                        if (mhttpListener != null) {
                            mhttpListener.succeed("");
                        }
                        return;
                    }
                    if (val.equals("N200C")) {
                        //网络异常
                        if (mhttpListener != null) {
                            mhttpListener.fail("网络异常");
                        }
                        return;
                    }
                    // A body counts as success when it holds both { and }; it is not parsed here,
                    // so the listener must read the JSON itself.
                    if (val.contains("{") && val.contains("}")) {
                        if (mhttpListener != null) {
                            mhttpListener.succeed(val);
                        }
                    } else if (val.equals("N200_OUT")) {
                        if (mhttpListener != null) {
                            mhttpListener.fail("链接超时");
                        }
                    } else if (val.equals("N200U")) {
                        if (mhttpListener != null) {
                            mhttpListener.fail("服务器异常");
                        }
                    }
                }
                break;
                // GET results: empty text, N200C and braced bodies behave as for POST, but every
                // other text ends in fail, N200S with the cannot-connect text and the rest, N200U
                // included, with the server-error text.
                case 2: {
                    JJYXHttpListener mhttpListener = (JJYXHttpListener) msg.obj;
                    Bundle data = msg.getData();
                    String val = data.getString("result");
                    Logs.i("请求返回的信息==" + val);

                    if (TextUtils.isEmpty(val)) {
                        if (mhttpListener != null) {
                            mhttpListener.succeed("");
                        }
                        return;
                    }
                    if (val.equals("N200C")) {
                        //网络异常
                        if (mhttpListener != null) {
                            mhttpListener.fail("网络异常");
                        }
                        return;
                    }
                    if (val.contains("{") && val.contains("}")) {
                        if (mhttpListener != null) {
                            mhttpListener.succeed(val);
                        }
                    } else if (val.equals("N200S")) {
                        if (mhttpListener != null) {
                            mhttpListener.fail("无法链接服务器");
                        }
                    } else {
                        if (mhttpListener != null) {
                            mhttpListener.fail("服务器异常");
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * 将map进行编码
     */
    private String encodeParameters(Map<String, String> params) {
        // Joins key=value pairs with & in the map's iteration order, URL-encoding each side as
        // UTF-8, then drops the trailing &; {a=1 2, b=x} gives a=1+2&b=x. Keys and values must not
        // be null, as URLEncoder.encode throws on null.
        StringBuilder encodedParams = new StringBuilder();
        try {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                Logs.i(entry.getKey(), "=", entry.getValue());
                encodedParams
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                encodedParams.append('&');
            }
            return encodedParams.deleteCharAt(encodedParams.length() - 1).toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Six threads can run tasks at once, but JJYXHttps.doHttpReqeust is static synchronized, so
     * the requests themselves go out one at a time.
     */
    ScheduledExecutorService executor = Executors.newScheduledThreadPool(6);

    static JJYXHttpManage instance;

    public static JJYXHttpManage getInstance() {
        if (instance == null) {
            instance = new JJYXHttpManage();
        }
        return instance;
    }

    private JJYXHttpManage() {
    }

    /**
     * False for a null context or when there is no active network; otherwise the active network's
     * isAvailable. getActiveNetworkInfo needs the network-state permission.
     */
    public static boolean isNetworkAvailable(Context activity) {
        if (activity != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mNetworkInfo != null)
                return mNetworkInfo.isAvailable();
        }
        return false;
    }

    public void get(final String url, Map<String, String> datas, Map<String, String> headers, JJYXHttpListener httpListener) {
        // The appid goes into the caller's own map, which stays changed after the call; a null map
        // or a null app id adds nothing.
        if (datas != null && JJYXSDK.getInstance().getAppID() != null) {
            datas.put("appid", JJYXSDK.getInstance().getAppID());
        }
        final String finalurl;
        final String sends;
        // A url that already has ? gets the parameters after &, any other after ?: if sends is
        // k=v, /p?x=1 becomes /p?x=1&k=v and /p becomes /p?k=v.
        if (url.contains("?") && datas != null) {
            sends = encodeParameters(datas);
            finalurl = String.format("%s&%s", url, sends);
        } else if (datas != null) {
            sends = encodeParameters(datas);
            finalurl = String.format("%s?%s", url, sends);
        } else {
            sends = null;
            finalurl = url;
        }
        Logs.i("最终请求地址==" + finalurl + "\n参数==" + sends);
        final GetAsyncTask task = new GetAsyncTask(finalurl, headers, httpListener);
        executor.execute(task);
    }

    public void post(String url, Map<String, String> datas, Map<String, String> headers, JJYXHttpListener httpListener) {
        if (datas != null && JJYXSDK.getInstance().getAppID() != null) {
            datas.put("appid", JJYXSDK.getInstance().getAppID());
        }
        final String sends;
        // sends is only logged; the task gets the map itself, which JJYXHttps encodes into the
        // body after adding its own fields to that same map.
        if (datas != null && datas.size() > 0) {
            sends = encodeParameters(datas);
        } else {
            sends = null;
        }
        Logs.i("最终请求地址==" + url + "\n参数==" + sends);
        PostAsyncTask task = new PostAsyncTask(
                url, headers, datas, httpListener);
        executor.execute(task);
    }

    /**
     * Extends Thread but is only handed to the executor, which calls run on one of its pool
     * threads.
     */
    private class PostAsyncTask extends Thread {

        String url;
        Map<String, String> mDatas;
        Map<String, String> mHeaders;
        JJYXHttpListener mhttpListener;

        public PostAsyncTask(String url, Map<String, String> headers, Map<String, String> datas, JJYXHttpListener httpListener) {
            super();
            this.url = url;
            this.mHeaders = headers;
            this.mDatas = datas;
            this.mhttpListener = httpListener;
        }

        @Override
        public void run() {
            // If the request throws, an I/O error or timeout is sent as "N200C" and a non-200 status
            // as "N200U", so the listener hears fail.
            try {
                // Blocks this pool thread until the whole response is read; it returns only for
                // status 200, with the body text.
                String result = JJYXHttps.doHttpReqeust("POST", url, mHeaders, mDatas);
                Message message = Message.obtain();
                // what 1 sends the result to the POST branch of the handler; the listener rides in
                // obj and the text under the result key.
                message.what = 1;
                message.obj = mhttpListener;
                Bundle data = new Bundle();
                data.putString("result", result);
                message.setData(data);
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                // Passing the handler sets the message target, and getData creates an empty Bundle
                // on first use, so the marker can be put straight in.
                Message message = Message.obtain(handler, 1, mhttpListener);
                message.getData().putString("result", e instanceof IOException ? "N200C" : "N200U");
                handler.sendMessage(message);
            }

        }
    }

    /**
     * Like PostAsyncTask but with no parameter map, since get has already put the parameters into
     * the url; what 2 selects the GET branch.
     */
    private class GetAsyncTask extends Thread {

        String url;
        Map<String, String> mHeaders;
        JJYXHttpListener mhttpListener;

        public GetAsyncTask(String url, Map<String, String> headers, JJYXHttpListener httpListener) {
            super();
            this.url = url;
            this.mhttpListener = httpListener;
            mHeaders = headers;
        }

        @Override
        public void run() {
            try {

                // With a null map JJYXHttps builds its own but writes a body only for POST, so a
                // GET carries just the url and the headers.
                String result = JJYXHttps.doHttpReqeust("GET", url, mHeaders, null);
                Message message = Message.obtain();
                message.what = 2;
                message.obj = mhttpListener;
                Bundle data = new Bundle();
                data.putString("result", result);
                message.setData(data);
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                Message message = Message.obtain(handler, 2, mhttpListener);
                message.getData().putString("result", e instanceof IOException ? "N200C" : "N200U");
                handler.sendMessage(message);
            }

        }
    }
}
