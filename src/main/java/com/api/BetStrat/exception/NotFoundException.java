/*
 * Unchecked exception with a message that Spring maps to HTTP 404. MatchService throws it for an
 * unknown team or match id.
 */
package com.api.BetStrat.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.NOT_FOUND)
public class NotFoundException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public NotFoundException(String message) {
        super(message);
    }
}
