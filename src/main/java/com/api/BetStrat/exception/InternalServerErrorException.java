/*
 * Unchecked exception with a message. Through @ResponseStatus, Spring turns an uncaught instance
 * into an HTTP 500 Internal Server Error response.
 */
package com.api.BetStrat.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
public class InternalServerErrorException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InternalServerErrorException(String message) {
        super(message);
    }
}
