/*
 * Turns a failed bean validation into one 400 error body whose message lists every violation.
 */
package org.galrarel.services.rest;

import java.util.stream.Collectors;
import javax.validation.ConstraintViolationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ErrorCode;

/** Answers violated constraints with 400, naming each field and its rule. */
@Provider
public class ConstraintViolationExceptionMapper implements ExceptionMapper<ConstraintViolationException> {

    @Override
    public Response toResponse(ConstraintViolationException exception) {
        // Each violation becomes "path: message", and sorting keeps the text stable whatever order
        // the set yields; for example "b: x" and "a: y" give "a: y, b: x".
        return NessieExceptionMapper.error(400, ErrorCode.BAD_REQUEST, exception.getConstraintViolations().stream()
                .map(v -> v.getPropertyPath() + ": " + v.getMessage()).sorted().collect(Collectors.joining(", ")));
    }
}
