package org.galrarel.server.rest;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ErrorCode;
import org.galrarel.services.rest.NessieExceptionMapper;

/**
 * Answers RESTEasy's own failures (unknown path, wrong method, bad media type) with their status,
 * their headers (such as a 405's Allow) and the JSON body.
 */
@Provider
public class ResteasyExceptionMapper implements ExceptionMapper<WebApplicationException> {

    @Override
    public Response toResponse(WebApplicationException exception) {
        int status = exception.getResponse().getStatus();
        Response error = NessieExceptionMapper.error(status, ErrorCode.forStatus(status), exception.getMessage());
        exception.getResponse().getHeaders().forEach((name, values) -> error.getHeaders().putIfAbsent(name, values));
        return error;
    }
}
