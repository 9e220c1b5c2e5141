package t2;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Stand-in for Volley's JsonObjectRequest: sends the JSON body, answers with the parsed JSON object. */
public class g_2 extends s2.o_2<JSONObject> {
    private final JSONObject requestBody;
    private final s2.q_2.b_2<JSONObject> listener;

    public g_2(int method, String url, JSONObject requestBody, s2.q_2.b_2<JSONObject> listener, s2.q_2.a_2 errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    protected byte[] body() {
        return requestBody == null ? null : requestBody.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected JSONObject parse(String text) throws Exception {
        return new JSONObject(text);
    }

    @Override
    protected void deliver(JSONObject result) {
        listener.a(result);
    }
}
