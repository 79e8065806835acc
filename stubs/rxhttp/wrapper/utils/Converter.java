/*
 * Stand-in for RxHttp 2.x (not served by the registry): reads a reply body as JSON of
 * {@code rawType<types...>} through gson.
 */
package rxhttp.wrapper.utils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Converter {
    private Converter() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T convertTo(Response response, Type rawType, Type... types) throws IOException {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty reply");
        String text = body.string();
        Type type = types.length == 0 ? rawType : new Parameterized((Class<?>) rawType, types);
        // The stub always reads through gson, whereas RxHttp reads through the converter set on
        // the request, which is gson only by default.
        return (T) GsonUtil.fromJson(text, type);
    }

    private static final class Parameterized implements ParameterizedType {
        private final Class<?> raw;
        private final Type[] args;

        Parameterized(Class<?> raw, Type[] args) {
            this.raw = raw;
            this.args = args.clone();
        }

        @Override public Type[] getActualTypeArguments() { return args.clone(); }
        @Override public Type getRawType() { return raw; }
        @Override public Type getOwnerType() { return null; }
        @Override public boolean equals(Object o) {
            return o instanceof ParameterizedType && raw.equals(((ParameterizedType) o).getRawType())
                    && Arrays.equals(args, ((ParameterizedType) o).getActualTypeArguments());
        }
        @Override public int hashCode() { return raw.hashCode() ^ Arrays.hashCode(args); }
    }
}
