/*
 * Stand-in for RxHttp 2.x (not served by the registry): the marker type BaseRxHttp implements.
 * This project calls none of its members.
 */
package rxhttp.wrapper.coroutines;

public interface RangeHeader {
}
