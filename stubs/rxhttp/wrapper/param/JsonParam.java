/*
 * Stand-in for RxHttp 2.x (not served by the registry): a request whose body is one JSON object,
 * built member by member with add(key, value) and addJsonElement(key, jsonText), sent through gson.
 */
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rxhttp.wrapper.utils.GsonUtil;

public class JsonParam extends AbstractParam<JsonParam> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final JsonObject body = new JsonObject();

    public JsonParam(String url, String method) {
        super(url, method);
    }

    public JsonParam add(String key, Object value) {
        JsonElement element;
        if (value == null) element = JsonNull.INSTANCE;
        else if (value instanceof JsonElement) element = (JsonElement) value;
        else if (value instanceof String) element = new JsonPrimitive((String) value);
        else if (value instanceof Number) element = new JsonPrimitive((Number) value);
        else if (value instanceof Boolean) element = new JsonPrimitive((Boolean) value);
        else if (value instanceof Character) element = new JsonPrimitive((Character) value);
        else element = GsonUtil.getGson().toJsonTree(value);
        body.add(key, element);
        return this;
    }

    public JsonParam addJsonElement(String key, String jsonElement) {
        body.add(key, JsonParser.parseString(jsonElement));
        return this;
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(JSON, GsonUtil.toJson(body));
    }
}
