package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.function.Function;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ContentKey;

/** A content key in a path or query string: its elements joined by '.', U+001D for a '.' inside one. */
@Provider
public class ContentKeyParamConverterProvider implements ParamConverterProvider {

    @Override
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        return converter(rawType, ContentKey.class, ContentKey::fromPathString, ContentKey::toPathString);
    }

    /** A converter of the given functions when rawType is type, else null; null stays null. */
    @SuppressWarnings("unchecked")
    static <T, V> ParamConverter<T> converter(Class<T> rawType, Class<V> type, Function<String, V> fromString,
            Function<V, String> toString) {
        if (rawType != type) {
            return null;
        }
        return (ParamConverter<T>) new ParamConverter<V>() {
            @Override
            public V fromString(String value) {
                return value == null ? null : fromString.apply(value);
            }

            @Override
            public String toString(V value) {
                return value == null ? null : toString.apply(value);
            }
        };
    }
}
