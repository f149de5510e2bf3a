/*
 * Lists the three statuses a simple bet can hold: pending, won and lost.
 */
package com.api.BetStrat.constants;

public enum SimpleBetStatusEnum {
    PENDING,
    WON,
    LOST
}
