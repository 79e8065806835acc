/*
 * Stand-in for RxHttp 2.x (not served by the registry): a parser that knows the type arguments its
 * subclass gives it (e.g. {@code object : ResponseParser<Foo>() {}} gives {@code types = [Foo]}).
 */
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeParser<T> implements Parser<T> {
    protected Type[] types;

    protected TypeParser() {
        Type superclass = getClass().getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType) && superclass instanceof Class) {
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("Missing type parameter on " + getClass());
        }
        types = ((ParameterizedType) superclass).getActualTypeArguments();
    }

    protected TypeParser(Type type) {
        types = new Type[]{type};
    }
}
