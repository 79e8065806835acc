/*
 * Empty abstract base combining the CallFactory and RangeHeader interfaces.
 */
package io.dorradex.meeting.rxhttp.wrapper.param;

import rxhttp.wrapper.CallFactory;
import rxhttp.wrapper.coroutines.RangeHeader;

public abstract class BaseRxHttp implements CallFactory, RangeHeader {

}
