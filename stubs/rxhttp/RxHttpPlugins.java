/*
 * Stand-in for RxHttp 2.x (not served by the registry): the global settings every request uses
 * (the OkHttpClient, the debug log switch and the param-assembly hook).
 */
package rxhttp;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {
    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();
    private static volatile OkHttpClient okClient;
    private static volatile boolean debug;
    private static volatile Function<? super Param<?>, ? extends Param<?>> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        okClient = okHttpClient;
        return INSTANCE;
    }

    public RxHttpPlugins setDebug(boolean debug) {
        RxHttpPlugins.debug = debug;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> onParamAssembly) {
        RxHttpPlugins.onParamAssembly = onParamAssembly;
        return this;
    }

    public static OkHttpClient getOkHttpClient() {
        OkHttpClient client = okClient;
        if (client == null) {
            synchronized (RxHttpPlugins.class) {
                if (okClient == null) okClient = new OkHttpClient();
                client = okClient;
            }
        }
        return client;
    }

    /** Runs the param-assembly hook on p (if one is set) and builds the okhttp Call of the result. */
    public static okhttp3.Call newCall(Param<?> p) {
        Function<? super Param<?>, ? extends Param<?>> hook = onParamAssembly;
        if (hook != null) {
            try {
                Param<?> assembled = hook.apply(p);
                // If the hook returns null, the stub keeps p, whereas RxHttp throws a
                // NullPointerException; the stub also runs the hook on every request, with no
                // per-request switch to skip it.
                if (assembled != null) p = assembled;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        Request request = p.buildRequest();
        if (debug) Log.d("RxHttp", request.method() + " " + request.url());
        return getOkHttpClient().newCall(request);
    }
}
