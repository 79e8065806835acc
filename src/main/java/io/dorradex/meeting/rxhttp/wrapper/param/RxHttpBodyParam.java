/*
 * Fluent request builder that wraps a BodyParam. Each setBody overload forwards its argument to
 * the wrapped param and returns this, so calls can be chained. The Uri overloads first turn the
 * content into a RequestBody through UriUtil. setJsonBody simply delegates to setBody(Object).
 */
package io.dorradex.meeting.rxhttp.wrapper.param;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ByteString;

import rxhttp.wrapper.param.BodyParam;
import rxhttp.wrapper.utils.UriUtil;

public class RxHttpBodyParam extends RxHttpAbstractBodyParam<BodyParam, RxHttpBodyParam> {

    /**
     * Hands the BodyParam to the superclass, which provides the param field that every setter
     * below writes to.
     */
    public RxHttpBodyParam(BodyParam param) {
        super(param);
    }


    /**
     * 添加RequestBody
     */
    public RxHttpBodyParam setBody(RequestBody body) {
        param.setBody(body);
        return this;
    }

    /**
     * 添加String类型的body，例如添加json数据
     */
    public RxHttpBodyParam setBody(String content, MediaType contentType) {
        param.setBody(content, contentType);
        return this;
    }

    /**
     * 添加ByteString类型的body数据
     */
    public RxHttpBodyParam setBody(ByteString content, MediaType contentType) {
        param.setBody(content, contentType);
        return this;
    }

    /**
     * 添加byte[]类型的body数据
     */
    public RxHttpBodyParam setBody(byte[] content, MediaType contentType) {
        param.setBody(content, contentType);
        return this;
    }

    /**
     * 添加byte[]类型的body数据
     */
    public RxHttpBodyParam setBody(byte[] content, MediaType contentType, int offset, int byteCount) {
        // offset and byteCount select a slice of the array, so only that range is sent rather than
        // the whole array.
        param.setBody(content, contentType, offset, byteCount);
        return this;
    }

    /**
     * 添加File类型的body数据，主要用于上传文件
     */
    public RxHttpBodyParam setBody(File file) {
        param.setBody(file);
        return this;
    }

    /**
     * 添加File类型的body数据，主要用于上传文件
     *
     * @param contentType 该文件对应的ContentType
     */
    public RxHttpBodyParam setBody(File file, MediaType contentType) {
        param.setBody(file, contentType);
        return this;
    }

    /**
     * 添加Uri类型的body数据，主要用于上传文件
     */
    public RxHttpBodyParam setBody(Uri uri, Context context) {
        // The Context is needed to resolve the Uri into readable content before it becomes the
        // body.
        param.setBody(UriUtil.asRequestBody(uri, context));
        return this;
    }

    /**
     * 添加Uri类型的body数据，主要用于上传文件
     *
     * @param contentType 该文件对应的ContentType
     */
    public RxHttpBodyParam setBody(Uri uri, Context context, MediaType contentType) {
        param.setBody(UriUtil.asRequestBody(uri, context, 0L, contentType));
        return this;
    }


    /**
     * 添加任意类型数据的body
     */
    public RxHttpBodyParam setBody(Object body) {
        // Java picks the overload at compile time. A RequestBody, File or ByteString argument goes
        // to its specific overload above, while a String passed without a MediaType lands here as
        // an Object.
        param.setBody(body);
        return this;
    }

    /**
     * 将普通格式的请求转换成json格式请求
     *
     * @deprecated {@link #setBody(Object)} 替代
     */
    @Deprecated
    public RxHttpBodyParam setJsonBody(Object body) {
        return setBody(body);
    }
}
