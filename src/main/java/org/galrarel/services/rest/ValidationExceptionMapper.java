/*
 * Turns a bean-validation ValidationException into an HTTP error response for the REST layer.
 */
package org.galrarel.services.rest;

import javax.validation.ConstraintDeclarationException;
import javax.validation.ConstraintDefinitionException;
import javax.validation.GroupDefinitionException;
import javax.validation.ValidationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;
import org.galrarel.model.ErrorCode;

/** Answers other bean-validation failures: 500 where a constraint itself is wrong, else 400. */
@Provider
public class ValidationExceptionMapper implements ExceptionMapper<ValidationException> {

    @Override
    public Response toResponse(ValidationException exception) {
        // These three subtypes signal a faulty constraint or group declaration rather than bad
        // input, so they map to 500; any other ValidationException maps to 400.
        int status = exception instanceof ConstraintDeclarationException
                || exception instanceof ConstraintDefinitionException
                || exception instanceof GroupDefinitionException ? 500 : 400;
        // The status picks both the HTTP code and the error code, and the exception's message
        // becomes the error text.
        return NessieExceptionMapper.error(status, ErrorCode.forStatus(status), exception.getMessage());
    }
}
