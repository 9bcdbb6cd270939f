package org.galrarel.model;

/** The JSON body of every error answer. */
public record ErrorBody(int status, String reason, String message, ErrorCode errorCode) {
}
