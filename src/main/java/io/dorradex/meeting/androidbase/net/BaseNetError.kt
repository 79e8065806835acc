/*
 * Turns any request failure into an integer code and a user-facing message without throwing,
 * falling back to -1 and a generic message for unrecognised errors.
 */
package io.dorradex.meeting.androidbase.net

import com.google.gson.JsonSyntaxException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

/**
 * ParseException carries its code as text, so a non-numeric value falls back to -1.
 */
fun Throwable.getCode(): Int {
    return when (this) {
        is HttpStatusCodeException -> statusCode
        is ParseException -> errorCode.toIntOrNull() ?: -1
        else -> -1
    }
}

/**
 * Timeout cases come before CancellationException because TimeoutCancellationException is a
 * subclass of it; moved below, timeouts would get the empty message.
 */
fun Throwable.getMsg(): String {
    return when (this) {
        is UnknownHostException -> "请检查网络"
        is SocketTimeoutException, is TimeoutException, is TimeoutCancellationException -> "连接超时"
        is ConnectException -> "连接失败"
        is HttpStatusCodeException -> if (getCode() == 401) "认证失效 401" else "请求异常 ${getCode()}"
        is JsonSyntaxException -> "数据解析失败"
        is ParseException -> this.message ?: this.errorCode
        is CancellationException -> ""
        else -> "请求失败，请稍后再试"
    }
}
