package org.galrarel.services.rest;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ErrorBody;
import org.galrarel.model.ErrorCode;
import org.galrarel.versioned.VersionStoreException;

/** Answers a failure of the version store with its status and the JSON error body. */
@Provider
public class NessieExceptionMapper implements ExceptionMapper<VersionStoreException> {

    @Override
    public Response toResponse(VersionStoreException exception) {
        return error(exception.errorCode.status, exception.errorCode, exception.getMessage());
    }

    /** The JSON error body that every mapper answers with. */
    public static Response error(int status, ErrorCode errorCode, String message) {
        Response.Status known = Response.Status.fromStatusCode(status);
        return Response.status(status).type(MediaType.APPLICATION_JSON_TYPE)
                .entity(new ErrorBody(status, known == null ? "" : known.getReasonPhrase(), message, errorCode)).build();
    }
}
