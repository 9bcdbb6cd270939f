/*
 * Maps Jackson's syntax failures to the shared error body with status 400 and code BAD_REQUEST.
 */
package org.galrarel.services.rest;

import com.fasterxml.jackson.core.JsonParseException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ErrorCode;

/** Answers malformed JSON with 400 and the parser's message. */
@Provider
public class NessieJaxRsJsonParseExceptionMapper implements ExceptionMapper<JsonParseException> {

    @Override
    public Response toResponse(JsonParseException exception) {
        // JsonParseException is not a JsonMappingException, so the mapper for wrong-shaped JSON
        // does not catch it, and this one is needed.
        return NessieExceptionMapper.error(400, ErrorCode.BAD_REQUEST, exception.getMessage());
    }
}
