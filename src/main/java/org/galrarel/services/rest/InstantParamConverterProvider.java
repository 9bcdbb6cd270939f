/*
 * Registers an Instant converter through the shared helper, which returns null for other parameter
 * types and passes a null value through unparsed.
 */
package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

/** An ISO-8601 instant in a query string; one that doesn't parse answers 400. */
@Provider
public class InstantParamConverterProvider implements ParamConverterProvider {

    @Override
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        return ContentKeyParamConverterProvider.converter(rawType, Instant.class, s -> {
            try {
                return Instant.parse(s);
            } catch (DateTimeParseException e) {
                // BadRequestException is a WebApplicationException, which ResteasyExceptionMapper
                // answers with status 400, code BAD_REQUEST and this message.
                throw new BadRequestException("'" + s + "' is not an ISO-8601 instant");
            }
        }, Instant::toString);
    }
}
