/*
 * Unchecked exception with a message. Because of @ResponseStatus, Spring answers a request that
 * lets it escape with 403 Forbidden.
 */
package com.api.BetStrat.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.FORBIDDEN)
public class ForbiddenException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ForbiddenException(String message) {
        super(message);
    }
}
