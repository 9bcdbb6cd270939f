package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ContentKey;
import org.galrarel.model.Namespace;

/** A namespace in a path or query string, in the same form as a content key. */
@Provider
public class NamespaceParamConverterProvider implements ParamConverterProvider {

    @Override
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        return ContentKeyParamConverterProvider.converter(rawType, Namespace.class,
                s -> new Namespace(ContentKey.fromPathString(s).elements()), n -> n.toContentKey().toPathString());
    }
}
