package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Stand-in for Volley's JsonObjectRequest: sends the JSON body, answers with the parsed JSON object. */
public class JsonObjectRequest extends Request<JSONObject> {
    private final JSONObject requestBody;
    private final Response.Listener<JSONObject> listener;

    public JsonObjectRequest(int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    protected byte[] body() {
        // The body goes with no Content-Type header, unlike Volley, which marks JSON bodies
        // application/json.
        return requestBody == null ? null : requestBody.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected JSONObject parse(String text) throws Exception {
        return new JSONObject(text);
    }

    @Override
    protected void deliver(JSONObject result) {
        listener.onResponse(result);
    }
}
