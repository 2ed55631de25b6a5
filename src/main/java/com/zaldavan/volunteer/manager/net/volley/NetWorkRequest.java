/*
 * A Volley request that parses the reply body as one JSONObject and hands it to the listener. The
 * constructors cover three cases: any method with form params returned by getParams, which Volley
 * sends as the body only for methods that have one; GET with name-value pairs appended as a
 * URL-encoded query; and plain GET. An unknown charset or a body that isn't a JSON object becomes
 * a ParseError and goes to the error listener.
 */
package com.zaldavan.volunteer.manager.net.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request whose reply is a JSON object: GET, with optional parameters as the query, or a
 * method with form parameters.
 */
public class NetWorkRequest extends Request<JSONObject> {

    private final Response.Listener<JSONObject> mListener;
    /**
     * null for both GET constructors; Volley then sends no form body.
     */
    private Map<String, String> mParams;

    public NetWorkRequest(int method, String url, Map<String, String> params,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mParams = params;
    }

    public NetWorkRequest(String url, List<NameValuePair> params,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Example: url /list with pairs page=1 and size=10 becomes /list?page=1&size=10, with
        // values URL-encoded as UTF-8; an empty list leaves a trailing ?.
        this(Method.GET, url + "?" + URLEncodedUtils.format(params, "UTF-8"), null, listener, errorListener);
    }

    public NetWorkRequest(String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        this(Method.GET, url, null, listener, errorListener);
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header, with UTF-8 when the header
            // names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The cache entry is built from the reply's headers, so Volley's cache follows what
            // the server sent.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Volley calls this on the main thread once parsing succeeds; the listener must not be
        // null.
        mListener.onResponse(response);
    }
}
