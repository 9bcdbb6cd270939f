package org.galrarel.model;

/** The error codes of the JSON error body, with the status that each answers. */
public enum ErrorCode {
    REFERENCE_NOT_FOUND(404),
    CONTENT_NOT_FOUND(404),
    NAMESPACE_NOT_FOUND(404),
    REFERENCE_ALREADY_EXISTS(409),
    NAMESPACE_ALREADY_EXISTS(409),
    NAMESPACE_NOT_EMPTY(409),
    REFERENCE_CONFLICT(409),
    BAD_REQUEST(400),
    UNKNOWN(500);

    public final int status;

    ErrorCode(int status) {
        this.status = status;
    }

    public static ErrorCode forStatus(int status) {
        return status == 400 ? BAD_REQUEST : UNKNOWN;
    }
}
