package io.dorradex.meeting.rxhttp.wrapper.param;

import okhttp3.Call;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.param.AbstractParam;

/**
 * Shared base of the body params: holds the param being assembled and makes the okhttp Call (after
 * RxHttpPlugins' param-assembly hook) with RxHttpPlugins' client.
 */
public abstract class RxHttpAbstractBodyParam<P extends AbstractParam<P>, R extends RxHttpAbstractBodyParam<P, R>>
        extends BaseRxHttp {

    protected P param;

    protected RxHttpAbstractBodyParam(P param) {
        this.param = param;
    }

    @Override
    public Call newCall() {
        return RxHttpPlugins.newCall(param);
    }
}
