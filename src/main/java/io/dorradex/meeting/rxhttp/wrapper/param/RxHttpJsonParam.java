package io.dorradex.meeting.rxhttp.wrapper.param;

import rxhttp.wrapper.param.JsonParam;

/**
 * A request whose body is one JSON object: add(key, value) puts a value, addJsonElement(key, json)
 * puts a JSON text as it is.
 */
public class RxHttpJsonParam extends RxHttpAbstractBodyParam<JsonParam, RxHttpJsonParam> {

    public RxHttpJsonParam(JsonParam param) {
        super(param);
    }

    public RxHttpJsonParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttpJsonParam addJsonElement(String key, String jsonElement) {
        param.addJsonElement(key, jsonElement);
        return this;
    }
}
