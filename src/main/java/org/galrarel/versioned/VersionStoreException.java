package org.galrarel.versioned;

import org.galrarel.model.ErrorCode;

/** A failure of a version-store operation, with the error code that the API answers. */
public class VersionStoreException extends RuntimeException {

    public final ErrorCode errorCode;

    public VersionStoreException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
