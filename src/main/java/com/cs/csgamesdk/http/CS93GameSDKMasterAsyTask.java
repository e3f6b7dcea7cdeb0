/*
 * Single-use AsyncTask that makes one HTTP POST or GET with up to three attempts and passes the
 * body string to a CSMasterHttpCallBack on the main thread. doPost or doGet stores the context and
 * callback, optionally shows a progress dialog, and calls execute with the URL, parameter map and
 * method name. doInBackground builds the body or query string, connects and reads the response.
 * onPostExecute dismisses the dialog, checks the JSON code field for a logout trigger and calls
 * onResponse, or onCancel when every attempt failed. The callback is cleared after use, so
 * onPostExecute and onCancelled never both deliver it.
 */
package com.cs.csgamesdk.http;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.L;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import com.cs.csgamesdk.widget.ProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * 网络请求类
 */
public class CS93GameSDKMasterAsyTask extends AsyncTask<Object, Void, String> {

    private CSMasterHttpCallBack callBack;
	private static final int TIME_OUT = 30000;
    private static final int MAX_RETRY_TIME = 3;
    private static final String TAG = "Network_Request";
    /**
     * Counts attempts so far; it lives on the instance, so each request needs a new task from
     * newInstance, which AsyncTask's execute-once rule also requires.
     */
    private int retryCount;
    private Context mContext;
    private ProgressDialog progressDialog;

    private CS93GameSDKMasterAsyTask() {
    }

    public static CS93GameSDKMasterAsyTask newInstance(){
        return new CS93GameSDKMasterAsyTask();
    }

    /**
     * 从服务器取数据
     */
    private static byte[] readStream(InputStream inStream) throws Exception {
        // Copies the stream in 1024-byte chunks until read returns -1, then closes it; an empty
        // body yields an empty array, not null.
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        byte[] data = baos.toByteArray();
        inStream.close();
        baos.close();
        return data;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public void doPost(Context mContext, String actionUrl, final Map<String, Object> param, String requestTip, CSMasterHttpCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        // The progress dialog is created only when a tip is given; a null tip runs with no dialog.
        if (requestTip != null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.show();
            progressDialog.setProgressDialogTitle(requestTip);
        }
        // A null map becomes an empty HashMap; doInBackground casts the parameter to HashMap, so
        // callers must pass that type or the attempt fails.
        execute(actionUrl, param == null ? new HashMap<String, Object>() : param, "POST");
    }


    public void doGet(Context mContext, String actionUrl, final Map<String, Object> param, CSMasterHttpCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        execute(actionUrl, param == null ? new HashMap<String, Object>() : param,
                "GET");
    }

    @Override
    protected String doInBackground(Object... params) {
        String result = null;
        int responseCode = -1;
        // Loops until a 200 response yields a body or three attempts are used: two failures then a
        // success end with retryCount 3 and the body, while three failures return null.
        while (result == null && retryCount < MAX_RETRY_TIME) {
            if (isCancelled()) {
                return null;
            }
            try {
                String url = (String) params[0];
                String requestData;
                // These three fixed URLs get a JSON body from HttpUtil.JSONParams plus the JSON
                // and Is-Encrypt headers set below; every other URL uses HttpUtil.prepareParam.
                if (url.equals("https://api.gamesdk.example/user/login")
                        || url.equals("https://api.gamesdk.example/user/register")
                        || url.equals("https://api.gamesdk.example/report/deviceActive")) {
                    requestData = HttpUtil.JSONParams((HashMap<String, Object>) params[1]);
                } else {
                    requestData = HttpUtil.prepareParam((HashMap<String, Object>) params[1]);
                }
                L.e(TAG, "第" + retryCount + "次请求");
                L.e(TAG, "请求URL：" + url);
                L.e(TAG, "请求参数：" + requestData);
                HttpURLConnection urlConn = null;
                // Replaces the process-wide default HTTPS socket factory on every attempt, before
                // the connection is opened.
                setSocketFactory();
                String httpType = (String) params[2];
                if ("POST".equals(httpType)) {
                    URL url2 = new URL(url);
                    urlConn = (HttpURLConnection) url2.openConnection();
                    urlConn.setRequestMethod("POST");
                    urlConn.setDoOutput(true);
                } else if ("GET".equals(httpType)) {
                    // For GET the prepared parameters go after '?' in the URL and no body is
                    // written.
                    StringBuilder sb = new StringBuilder();
                    sb.append(url);
                    sb.append("?");
                    sb.append(requestData);
                    URL url2 = new URL(sb.toString());
                    urlConn = (HttpURLConnection) url2.openConnection();
                    urlConn.setRequestMethod("GET");
                }
                urlConn.setConnectTimeout(TIME_OUT);
                urlConn.setReadTimeout(TIME_OUT);
                // 不使用缓存
                urlConn.setUseCaches(false);
                // 允许重定向
                urlConn.setInstanceFollowRedirects(true);
                // 设置字符集
                urlConn.setRequestProperty("Charset", "UTF-8");
                if (url.equals("https://api.gamesdk.example/user/login")
                    || url.equals("https://api.gamesdk.example/user/register")
                    || url.equals("https://api.gamesdk.example/report/deviceActive")) {
                    urlConn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    urlConn.setRequestProperty("Is-Encrypt", "1");
                }
                urlConn.connect();

                if ("POST".equals(httpType)) {
                    // 打开输出流往对端服务器写数据
                    DataOutputStream dos = new DataOutputStream(urlConn
                            .getOutputStream());
                    // 写数据,也就是提交你的表单
                    dos.write(requestData.getBytes(StandardCharsets.UTF_8));
                    dos.flush();
                    dos.close();
                }
                // Any status other than 200 sets result to null, so the loop retries.
                responseCode = urlConn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // 使用输入流来读取HTTP服务器的响应内容
                    byte[] data = readStream(urlConn.getInputStream());
                    result = new String(data, StandardCharsets.UTF_8);
                    L.e(TAG, "请求成功，返回数据如下：" + result);
                } else {
                    result = null;
                    L.e(TAG, "请求失败");
                }
            } catch (ProtocolException e) {
                result = null;
                L.e(TAG, "CS93GameSDKMasterAsyTask-ProtocolException");
                e.printStackTrace();
            } catch (IOException e) {
                result = null;
                L.e(TAG, "CS93GameSDKMasterAsyTask-IOException");
                e.printStackTrace();
            } catch (Exception e) {
                result = null;
                L.e(TAG, "CS93GameSDKMasterAsyTask-Exception" + e.toString());
                e.printStackTrace();
            }
            // Also incremented after a success; the loop then stops because result is non-null.
            retryCount++;
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Delivery happens at most once per task; a null callback means it was already delivered
        // or cancelled.
        if (callBack != null && !isCancelled()) {
            L.i(TAG, "网络请求:onPostExecute：" + result);
            if (result != null) {
                try {
                    // A code field equal to 45555 shows a toast, stores password as login_type and
                    // logs out through CSGameSDK, after which onResponse still receives the same
                    // body; a body that is not JSON only prints the parse exception.
                    if ("45555".equals(new JSONObject(result).optString("code"))) {
                        Toast.makeText(mContext, "token失效，请重新登录！", Toast.LENGTH_LONG).show();
                        SharedPreferenceUtil.savePreference(mContext, "login_type", "password");
                        CSGameSDK.defaultSDK().logout(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callBack.onResponse(result);
            } else {
                // A null result, meaning all attempts failed, is reported as onCancel, the same as
                // cancellation.
                callBack.onCancel();
            }
            callBack = null;
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (callBack != null) {
            L.e(TAG, "网络请求:onCancelled()");
            callBack.onCancel();
            callBack = null;
        }
    }

    private void setSocketFactory() {
        // Use the platform's default certificate validation
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make SSLContext use the platform's default ones; if TLS
            // setup throws, the previous default factory stays in place.
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }
}
