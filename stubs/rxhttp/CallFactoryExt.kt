/*
 * Stand-in for RxHttp 2.x (not served by the registry): the coroutine extensions the project calls
 * (toParser, toStr, toClass, toDownload, awaitResult, tryAwait). Each request runs on the IO
 * dispatcher with RxHttpPlugins' OkHttpClient; cancelling the coroutine cancels the okhttp Call.
 */
package rxhttp

import android.net.Uri
import java.io.IOException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.callback.UriFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.Converter

fun <T> CallFactory.toParser(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = withContext(Dispatchers.IO) {
        val call = newCall()
        val canceller = launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                awaitCancellation()
            } finally {
                call.cancel()
            }
        }
        try {
            call.execute().use { parser.onParse(it) }
        } finally {
            canceller.cancel()
        }
    }
}

private fun Response.requireSuccess(): Response {
    if (!isSuccessful) throw HttpStatusCodeException(this, body()?.string() ?: message())
    return this
}

fun CallFactory.toStr(): Await<String> = toParser(Parser { response ->
    response.requireSuccess().body()?.string() ?: throw IOException("empty reply")
})

/** Parses a successful reply's JSON body as T through gson. */
open class ClassParser<T> protected constructor() : TypeParser<T>() {
    override fun onParse(response: Response): T =
        Converter.convertTo(response.requireSuccess(), types[0])
}

inline fun <reified T> CallFactory.toClass(): Await<T> = toParser(object : ClassParser<T>() {})

/**
 * Writes a successful reply's body to the Uri that uriFactory gives; progress receives the percent
 * written so far (-1 while the length is unknown). The result is that Uri.
 */
fun CallFactory.toDownload(uriFactory: UriFactory, progress: ((Int) -> Unit)? = null): Await<Uri> =
    toParser(Parser { response ->
        val body = response.requireSuccess().body() ?: throw IOException("empty reply")
        val uri = uriFactory.insert(response)
        val output = uriFactory.context.contentResolver.openOutputStream(uri)
            ?: throw IOException("cannot write $uri")
        val total = body.contentLength()
        output.use { out ->
            body.byteStream().use { input ->
                val buffer = ByteArray(8192)
                var written = 0L
                var lastPercent = Int.MIN_VALUE
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    written += n
                    val percent = if (total > 0) (written * 100 / total).toInt() else -1
                    if (percent != lastPercent) {
                        lastPercent = percent
                        progress?.invoke(percent)
                    }
                }
            }
        }
        uri
    })

suspend inline fun <T> Await<T>.awaitResult(onSuccess: (T) -> Unit): Result<T> =
    runCatching { await() }.onSuccess(onSuccess)

suspend fun <T> Await<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? = try {
    await()
} catch (t: Throwable) {
    onCatch?.invoke(t)
    null
}

suspend fun <T> Deferred<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? = try {
    await()
} catch (t: Throwable) {
    onCatch?.invoke(t)
    null
}
