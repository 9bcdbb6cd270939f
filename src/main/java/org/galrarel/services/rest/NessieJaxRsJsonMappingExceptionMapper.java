package org.galrarel.services.rest;

import com.fasterxml.jackson.databind.JsonMappingException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ErrorCode;

/** Answers JSON of the wrong shape, such as an unknown content or operation type, with 400. */
@Provider
public class NessieJaxRsJsonMappingExceptionMapper implements ExceptionMapper<JsonMappingException> {

    @Override
    public Response toResponse(JsonMappingException exception) {
        return NessieExceptionMapper.error(400, ErrorCode.BAD_REQUEST, exception.getMessage());
    }
}
