package io.dorradex.meeting.rxhttp.wrapper.param

import io.dorradex.meeting.androidbase.net.ResponseParser
import rxhttp.toParser
import rxhttp.wrapper.coroutines.Await

/** Parses the `{errCode, errMsg, data}` reply into its data of type T (see ResponseParser). */
inline fun <reified T> BaseRxHttp.toResponse(): Await<T> = toParser(object : ResponseParser<T>() {})
