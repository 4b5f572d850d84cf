/*
 * Sends HTTP requests through HttpURLConnection and returns the response body as text. GetSend and
 * SendPost pass the body through decodeBody to undo gzip or deflate, then through readStr to join
 * the bytes as UTF-8. SendXML decompresses the same way but reads its body inline, and
 * GetSendUpdate reads only a first line as GB2312. SendPost keeps a session cookie in
 * LocalDataUtils: it sends the stored value and replaces it with the one the server sets. Each
 * request method returns "" when an exception occurs and null when the status is not 200.
 */
package com.bradador.eduol.util.http;

import com.bradador.eduol.util.data.LocalDataUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.util.EncodingUtils;

public class HttpUtil {

    /**
     * Milliseconds, used as both the connect and the read timeout of every request here; it is not
     * final, so a change affects all later calls.
     */
    private static int ConnTime = 10000;
    /**
     * get发送
     *
     * @param parmMap
     * @param strPath
     * @return
     * @throws Exception
     */
    public static String GetSend(Map<String, Object> parmMap,
								 String strPath, String encoding) throws Exception {
        StringBuilder urls = new StringBuilder();
        urls.append(strPath);
        // Values must be Strings, or the cast throws and the method returns "". For {q:"a b",
        // n:"1"} the loop builds "?q=a+b&n=1&" in the map's iteration order, and deleteCharAt
        // drops the last "&". An empty map leaves only "?", which the same call removes.
        if (null != parmMap) {
            urls.append("?");

            for (Map.Entry<String, Object> entry : parmMap
                    .entrySet()) {
                urls.append(entry.getKey() + "=");
                urls.append(URLEncoder.encode((String) entry.getValue(), encoding) + "&");
            }
            urls.deleteCharAt(urls.length() - 1);
        }
        HttpURLConnection urlconnection = null;
        URL url = null;
        String result = null;// 返回结果字符串
        try {
            url = new URL(urls.toString());
            urlconnection = (HttpURLConnection) url.openConnection();
            urlconnection.setConnectTimeout(ConnTime);
            urlconnection.setReadTimeout(ConnTime);

            urlconnection.setRequestMethod("GET");
            urlconnection.setDoOutput(false);// 设置是否可以输出
            urlconnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            // The server may then compress the body, which is why the stream goes through
            // decodeBody below.
            urlconnection.setRequestProperty("Accept-Encoding", "gzip,deflate");

            urlconnection.connect();// 连接
            int resultCode = urlconnection.getResponseCode();
            // Any other status leaves result null, so callers get null here but "" on an
            // exception.
            if (resultCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = decodeBody(urlconnection, urlconnection.getInputStream());
                result = readStr(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {

            if (urlconnection != null) {
                // Runs on every exit, including the early return "", so the connection is always
                // released.
                urlconnection.disconnect();

            }
        }
        return result;
    }

    /**
     * get 发送 取得版本更新地址
     *
     * @param upurl
     * @return
     * @throws Exception
     */
    public static String GetSendUpdate(String upurl) throws Exception {
        HttpURLConnection urlconnection = null;
        URL url = null;
        String result = null;// 返回结果字符串
        try {
            url = new URL(upurl);

            urlconnection = (HttpURLConnection) url.openConnection();

            urlconnection.setConnectTimeout(ConnTime);
            urlconnection.setReadTimeout(ConnTime);

            urlconnection.setRequestMethod("GET");
            urlconnection
                    .setRequestProperty("Accept-Language",
                            "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3");
            urlconnection.setRequestProperty("Content-Type",
                    "text/txt; charset=UTF-8");

            int responseCode = urlconnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Decodes the body as GB2312 and keeps only its first line. An empty body makes
                // readLine return null, the next line then throws, and the method returns "".
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(urlconnection.getInputStream(),
                                "GB2312"));
                result = bufferedReader.readLine();
                result = EncodingUtils.getString(result.getBytes("utf-8"), "utf-8");

            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {

            if (urlconnection != null) {
                urlconnection.disconnect();
            }
        }
        return result;
    }

    /**
     * post请求服务器
     *
     * @return
     */
    public static String SendPost(Map<String, Object> params, String url) {

        StringBuilder urls = new StringBuilder("");
        // The argument is a path joined to a fixed base address, so callers pass only the endpoint
        // part.
        url = "http://question-bank.example/" + url;

        HttpURLConnection urlconnection = null;
        URL url2 = null;
        String result = null;// 返回结果字符串
        try {
            // Uses the same key=value& encoding as GetSend but without "?", and sends it as the
            // request body. Null or empty params give an empty body with Content-Length 0.
            if (null != params && !params.isEmpty()) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    urls.append(entry.getKey() + "=");
                    urls.append(URLEncoder.encode((String) entry.getValue(),
                            "UTF-8") + "&");
                }
                urls.deleteCharAt(urls.length() - 1);
            }

            byte[] data = urls.toString().getBytes("UTF-8");

            url2 = new URL(url);

            urlconnection = (HttpURLConnection) url2.openConnection();
            urlconnection.setConnectTimeout(ConnTime);

            urlconnection.setReadTimeout(ConnTime);

            urlconnection.setRequestMethod("POST");
            urlconnection.setDoOutput(true);// 设置是否可以输出

            urlconnection.setRequestProperty("Accept",
                    "application/json, text/javascript, */*; q=0.01");
            urlconnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            urlconnection.setRequestProperty("Accept-Language",
                    "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3");
            urlconnection
                    .setRequestProperty(
                            "User-Agent",
                            "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:44.0) Gecko/20100101 Firefox/44.0");
            urlconnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");

            urlconnection
                    .setRequestProperty("X-Requested-With", "XMLHttpRequest");
            // Taken from the same byte array that is written below, so the header matches the
            // exact body length.
            urlconnection.setRequestProperty("Content-Length",
                    String.valueOf(data.length));
            urlconnection.setRequestProperty("Connection", "Keep-Alive");
            // Sends back the cookie saved by an earlier successful SendPost, so consecutive posts
            // share one server session.
            if (LocalDataUtils.getInstance().getsession() != null) {
                urlconnection.setRequestProperty(
                        "Cookie",
                        LocalDataUtils.getInstance().getsession());
            }

            // The body must be written and closed before getResponseCode, which completes the
            // request and waits for the status line.
            OutputStream outputStream = urlconnection.getOutputStream();

            DataOutputStream dos = new DataOutputStream(outputStream);

            dos.write(data);
            dos.flush();
            dos.close();

            int resultCode = urlconnection.getResponseCode();
            if (resultCode == HttpURLConnection.HTTP_OK) {
                // 保存服务器返回的会话 Cookie
                String sessionString = urlconnection.getHeaderField("Set-Cookie");
                if (null != sessionString && !sessionString.equals("")) {
                    // Keeps the text before the first ";", so "SID=abc; Path=/" becomes "SID=abc".
                    // The attributes are dropped so that the value can be sent as a Cookie header.
                    // This happens only on 200 responses.
                    String[] cookieParts = sessionString.split(";");
                    if (cookieParts[0] != null) {
                        LocalDataUtils.getInstance().setsession(
                                cookieParts[0]);
                    }
                }

                InputStream in = decodeBody(urlconnection, urlconnection.getInputStream());
                result = readStr(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (urlconnection != null) {
                urlconnection.disconnect();
            }
        }

        return result;

    }

    /**
     * 请求发送xml类型服务抓取题库
     *
     * @param XmlString
     * @return
     */
    public static String SendXML(String XmlString) {
        // Posts to the base address itself, with no path, and sends the XML document as the whole
        // body.
        String url = "http://question-bank.example/";
        HttpURLConnection conn = null;
        try {
            byte[] data = XmlString.getBytes("UTF-8");

            URL url1 = new URL(url);
            conn = (HttpURLConnection) url1.openConnection();

            conn.setConnectTimeout(ConnTime);

            conn.setReadTimeout(ConnTime);

            conn.setRequestMethod("POST");

            conn.setDoOutput(true);// 设置是否可以输出

            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            conn.setRequestProperty("Accept-Encoding", "gzip,deflate");

            conn.setRequestProperty("Content-Length",
                    String.valueOf(data.length));

            OutputStream outputStream = conn.getOutputStream();

            outputStream.write(data);
            outputStream.close();

            // 输入流

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                // Buffers the whole body in memory and decodes it as UTF-8 in one step, like
                // readStr.
                InputStream inputStream = decodeBody(conn, conn.getInputStream());
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                inputStream.close();
                String response = outStream.toString("UTF-8");
                outStream.close();

                return response;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Reached only for a non-200 status; exceptions return "" from the catch block instead.
        return null;

    }

    /**
     * Picks a decompressor from the Content-Encoding header, compared case-insensitively. Any
     * other value, including null when the header is absent, returns the stream unchanged.
     */
    private static InputStream decodeBody(HttpURLConnection conn, InputStream in) throws IOException {
        String enc = conn.getContentEncoding();
        if ("gzip".equalsIgnoreCase(enc)) {
            return new GZIPInputStream(in);
        }
        if ("deflate".equalsIgnoreCase(enc)) {
            return new InflaterInputStream(in);
        }
        return in;
    }

    /**
     * JSON格式返回类型,取得返回消息
     *
     * @return
     * @throws Exception
     */
    public static String readStr(InputStream inStream) throws Exception {
        // Collects every byte before decoding, so a multi-byte UTF-8 character split across two 1
        // KB reads still decodes correctly. It also closes the stream it was given.
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        inStream.close();
        return new String(outSteam.toByteArray(), "UTF-8");

    }


}
