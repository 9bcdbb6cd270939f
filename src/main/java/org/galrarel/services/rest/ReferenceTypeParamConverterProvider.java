/*
 * Converts the path word to Reference.Type and back through the shared converter helper, so a null
 * value stays null.
 */
package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Locale;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.Reference;

/** A reference type in a path: {@code branch} or {@code tag}. */
@Provider
public class ReferenceTypeParamConverterProvider implements ParamConverterProvider {

    @Override
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        return ContentKeyParamConverterProvider.converter(rawType, Reference.Type.class, s -> {
            // Matching is exact and case-sensitive: "Branch" or "BRANCH" is rejected with 400,
            // even though valueOf alone would accept "BRANCH".
            if (!s.equals("branch") && !s.equals("tag")) {
                throw new BadRequestException("Reference type must be 'branch' or 'tag', not '" + s + "'");
            }
            // Upper-casing with Locale.ROOT gives BRANCH or TAG whatever the default locale is;
            // the reverse direction lower-cases the enum name.
            return Reference.Type.valueOf(s.toUpperCase(Locale.ROOT));
        }, t -> t.name().toLowerCase(Locale.ROOT));
    }
}
