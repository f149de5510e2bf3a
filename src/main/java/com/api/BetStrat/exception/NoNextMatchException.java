/*
 * Unchecked exception with only the default no-argument constructor and no HTTP status.
 */
package com.api.BetStrat.exception;

public class NoNextMatchException extends RuntimeException {

    private static final long serialVersionUID = 1L;
}
