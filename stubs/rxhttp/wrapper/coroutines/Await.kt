/*
 * Stand-in for RxHttp 2.x (not served by the registry): a request whose result a coroutine awaits.
 */
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
