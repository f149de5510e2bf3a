/*
 * Serializable holder for one error response: when it happened, the numeric HTTP status, the error
 * label, the message and the request path. Each value is read through its own getter.
 */
package com.api.BetStrat.exception;

import java.io.Serializable;
import java.util.Date;

/**
 * The error body that the API returns.
 */
public class StandardError implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date timestamp;

    private int status;

    private String error;

    private String message;

    private String path;

    public Date getTimestamp(){ return this.timestamp; }

    public int getStatus(){ return this.status; }

    public String getError(){ return this.error; }

    public String getMessage(){ return this.message; }

    public String getPath(){ return this.path; }
}
