/*
 * Blocking and background HTTP helpers on HttpURLConnection: request sends optional headers and an
 * optional UTF-8 form body, then reads the whole reply as text. requestAsync runs it on an
 * AsyncTask and hands the text, or null on an IO failure, back on the main thread.
 */
package cn.calrenor.day.http;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.function.Consumer;

public class HttpUtils {

    /**
     * 以表单 POST 参数(参数为 null 时 GET), 返回响应内容
     */
    public static String request(Map<String, String> params, String url,
                                 Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Ten-second connect and read limits make a stalled server end in an IOException instead
        // of blocking the caller indefinitely.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (params != null) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Keys and values are URL-encoded; String.valueOf turns a null value into the text
                // "null" instead of failing.
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            // Writing a body turns the request into a POST; when params is null nothing is written
            // and the connection stays a GET.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
        }
        // Status 400 and above reads the error stream, so a server error body is returned as text
        // rather than thrown; a null stream is read as an empty body.
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 后台请求, 在主线程把响应内容(失败时 null)交给 done
     */
    public static void requestAsync(final Map<String, String> params, final String url,
                                    final Consumer<String> done) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    return request(params, url, null);
                } catch (IOException e) {
                    // Only IOException is caught; the callback then receives null, which callers
                    // that parse the reply check first.
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String resp) {
                done.accept(resp);
            }
        }.execute();
    }
}
