/*
 * Performs a blocking HTTPS GET and returns its status code and UTF-8 body as an HttpResponse. The
 * constructor fixes the base URL and query parameters, and addHeader collects request headers.
 * execute then appends the encoded parameters to the URL, opens the connection with those headers,
 * reads the whole body and closes both stream and connection. execute must run off the main
 * thread, which ThreadUtils checks before any network work.
 */
package net;

import logging.Logger;

import threading.ThreadUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest
{
    private final String url;
    private final Map<String, String> headers;
    /**
     * Caller-supplied query parameters; values are URL-encoded when execute runs, but keys are
     * appended exactly as given.
     */
    private final Map<String, String> params;

    public HttpRequest(String url, Map<String, String> params)
    {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Joins the entries as key=value pairs separated by "&", in the map's iteration order; a null
     * value becomes an empty string, so {"q": null} yields "q=". An empty map gives "", and
     * appendQuery then returns the URL untouched.
     */
    private String buildQuery(Map<String, String> params) throws UnsupportedEncodingException
    {
        StringBuilder result = new StringBuilder();
        Iterator<Map.Entry<String, String>> itr = params.entrySet().iterator();
        if (!itr.hasNext())
        {
            return "";
        }

        Map.Entry<String, String> param = itr.next();
        result.append(param.getKey());
        result.append("=");
        // URLEncoder applies form encoding, so a space becomes "+" and "a&b" becomes "a%26b".
        String value = param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "";
        result.append(value);

        while (itr.hasNext())
        {
            param = itr.next();
            result.append("&");
            result.append(param.getKey());
            result.append("=");
            value = param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "";
            result.append(value);
        }

        return result.toString();
    }

    private String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException
    {
        String query = buildQuery(params);
        if (query.isEmpty())
        {
            return url;
        }
        else if (url.contains("?"))
        {
            if (!url.endsWith("&"))
            {
                query = "&" + query;
            }
            url += query;
        }
        else
        {
            url += "?" + query;
        }

        return url;
    }

    private String readStream(InputStream inputStream) throws IOException
    {
        BufferedReader in = new BufferedReader(
                new InputStreamReader(inputStream, "UTF-8"));
        // Reads in 8192-char chunks until end of stream, so the whole body is held in memory.
        char[] buffer = new char[8192];
        StringBuilder builder = new StringBuilder();
        int len;
        while ((len = in.read(buffer)) != -1)
        {
            builder.append(buffer, 0, len);
        }

        return builder.toString();
    }

    public HttpResponse execute() throws IOException
    {
        // Fails fast on the main thread, before the URL is built or any connection is opened.
        ThreadUtils.checkBackgroundThread();
        int responseCode;
        String responseBody = null;

        InputStream inputStream = null;
        HttpsURLConnection conn = null;
        try
        {
            String url = this.appendQuery(this.url, this.params);
            Logger.getLogger().i("GET Request URL: " + url);
            // The cast means only https URLs work here; an http URL yields another connection type
            // and a ClassCastException.
            conn = (HttpsURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 seconds, given in milliseconds.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : this.headers.entrySet())
            {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }

            conn.connect();
            responseCode = conn.getResponseCode();

            // For status codes of 400 and above, getInputStream throws an IOException, so execute
            // throws rather than returning an HttpResponse for those codes.
            inputStream = conn.getInputStream();
            if (inputStream != null)
            {
                responseBody = readStream(inputStream);
            }
        }
        finally
        {
            // Runs even when connecting or reading throws: the stream is closed and the connection
            // disconnected, then the exception reaches the caller.
            if (inputStream != null)
            {
                inputStream.close();
            }
            if (conn != null)
            {
                conn.disconnect();
            }
        }

        return new HttpResponse(responseCode, responseBody);
    }

    /**
     * Returns this so calls can be chained; a repeated key replaces the earlier value instead of
     * adding a second header.
     */
    public HttpRequest addHeader(String key, String value)
    {
        this.headers.put(key, value);
        return this;
    }
}
