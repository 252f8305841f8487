/*
 * Opens one HTTPS connection per call, adds package, device and SDK fields to the caller's header
 * and parameter maps, sends the request and returns the body of a 200 response as UTF-8 text.
 * doHttpReqeust is static synchronized, so calls from several threads run one after another. Any
 * other status is thrown as an Exception, and network and timeout errors come out as the
 * IOExceptions of HttpsURLConnection.
 */
package com.melmetor.elvatix.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.utils.Logs;
import com.melmetor.elvatix.utils.SDKTools;
import com.melmetor.elvatix.utils.Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 进行网络链接的类
 */
public class JJYXHttps {

	public synchronized static String doHttpReqeust(String request,
			String urlString, Map<String, String> headers, Map<String, String> datas)
			throws Exception {

		// The context must already be set in JJYXSDK, as each header and body field below reads
		// package data from it.
		Context context = JJYXSDK.getInstance().getContext();

		if (headers == null) {
			headers = new HashMap<>();
		}
		headers.put("system", "Android");
		headers.put("versionCode", "" + Util.getPackageVersionCode(context));
		headers.put("versionName", Util.getPackageVersionName(context));
		headers.put("packageName", context.getPackageName());
		// Encoded so the header value holds only ASCII characters even for a non-ASCII app name.
		headers.put("gameName",
				URLEncoder.encode(Util.getAppName(context), "UTF-8"));
		headers.put("signature", Util.getSignatureMD5(context));
		// Unix time in whole seconds: 1700000000123 ms becomes 1700000000.
		headers.put("tts", String.valueOf(System.currentTimeMillis() / 1000));
		if (datas == null) {
			datas = new HashMap<>();
		}
		// system is put again below, so the body ends up carrying Build.VERSION.RELEASE while the
		// header keeps Android.
		datas.put("system", "Android");
		datas.put("versionCode", "" + Util.getPackageVersionCode(context));
		datas.put("versionName", Util.getPackageVersionName(context));
		datas.put("packageName", context.getPackageName());
		// encodeParameters encodes the body, so the name goes in as it is.
		datas.put("gameName", Util.getAppName(context));
		datas.put("signature", Util.getSignatureMD5(context));
		datas.put("tts", String.valueOf(System.currentTimeMillis() / 1000));
		datas.put("appid", JJYXSDK.getInstance().getAppID());
		datas.put("channelid", JJYXSDK.getInstance().getCurrChannel());
		datas.put("version", JJYXSDK.getInstance().getSDKVersionCode());
		datas.put("devid", SDKTools.getAndroidId(context));
		datas.put("factor", Build.MANUFACTURER);
		datas.put("model", Build.MODEL);
		datas.put("system", Build.VERSION.RELEASE);
		datas.put("pixel", SDKTools.getPixels(context));
		// 接收返回的信息
		String val = null;
		// The url must use https, since the connection is cast to HttpsURLConnection; an http url
		// throws ClassCastException, which JJYXHttpManage reports as N200U.
		HttpsURLConnection urlConnection = (HttpsURLConnection) new URL(
				urlString).openConnection();
		urlConnection.setRequestMethod(request);
		// When either 7000 ms limit runs out, a SocketTimeoutException, which is an IOException,
		// reaches the caller and becomes N200C there.
		urlConnection.setConnectTimeout(7000);
		urlConnection.setReadTimeout(7000);
		urlConnection.setDoOutput(true);
		urlConnection.setDoInput(true);
		// Headers must be set before getOutputStream or getResponseCode connects, since
		// setRequestProperty throws once connected.
		Iterator<String> it = headers.keySet().iterator();
		String headerName = null;
		while (it.hasNext()) {
			headerName = it.next();
			Logs.i(headerName, headers.get(headerName));
			urlConnection.setRequestProperty(headerName,
					headers.get(headerName));
		}
		if ("POST".equals(request)) {
			String senddata = encodeParameters(datas);
			if (!TextUtils.isEmpty(senddata)) {
				// The URL-encoded text is pure ASCII, so PrintWriter's default charset writes it
				// unchanged; closing the writer closes the request stream.
				PrintWriter writer = new PrintWriter(
						urlConnection.getOutputStream());
				writer.write(senddata);
				writer.flush();
				writer.close();
			}
		}
		int responseCode = urlConnection.getResponseCode();
		Logs.i("请求响应码===" + responseCode);
		String responseMessage = urlConnection.getResponseMessage();
		Logs.i("responseMessage===" + responseMessage);
		if (responseCode == HttpsURLConnection.HTTP_OK) {
			BufferedInputStream infileInputStream = new BufferedInputStream(
					urlConnection.getInputStream());
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = infileInputStream.read(buffer)) != -1) {
				bout.write(buffer, 0, n);
				bout.flush();
			}
			infileInputStream.close();
			bout.close();
			// 获取返回的字符串
			String string = bout.toString("utf-8");
			try {
				Logs.i(string);
			} catch (Exception e) {
			}
			// Both parses only pretty-print the body to the log with an indent of 4; a failed
			// parse is ignored and the raw text is returned either way.
			try {
				JSONObject obj = new JSONObject(string);
				Logs.i(urlString, "\r\n", obj.toString(4));
			} catch (Exception e) {

			}
			try {
				JSONArray arr = new JSONArray(string);
				Logs.i(urlString, "\r\n", arr.toString(4));
			} catch (Exception e) {

			}
			val = string;
		} else {
			// The message is the status code, so 404 gives an Exception with message 404; it is
			// not an IOException, so JJYXHttpManage reports it as N200U.
			throw new Exception(String.valueOf(responseCode));
		}

		return val;
	}

	/**
	 * Same form encoding as in JJYXHttpManage: each key and value URL-encoded as UTF-8 and joined
	 * with &, the last & removed, so {a=1 2, b=x} gives a=1+2&b=x.
	 */
	private static String encodeParameters(Map<String, String> datas) {
		StringBuilder encodedParams = new StringBuilder();
		try {
			Set<Map.Entry<String, String>> entries = datas.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				encodedParams
						.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				encodedParams.append('=');
				encodedParams.append(URLEncoder
						.encode(entry.getValue(), "UTF-8"));
				encodedParams.append('&');
				Logs.i("data ==" + entry.getKey() + " " + entry.getValue());
			}
			return encodedParams.deleteCharAt(encodedParams.length() - 1)
					.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}
}
