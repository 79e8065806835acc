/*
 * Stand-in for RxHttp 2.x (not served by the registry): the hook type of
 * RxHttpPlugins.setOnParamAssembly.
 */
package rxhttp.wrapper.callback;

public interface Function<T, R> {
    R apply(T t) throws Exception;
}
