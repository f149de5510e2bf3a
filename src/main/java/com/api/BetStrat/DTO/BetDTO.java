package com.api.BetStrat.DTO;

import com.api.BetStrat.constants.SimpleBetStatusEnum;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * The Class BetDTO.
 */
public class BetDTO implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The id. */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private long id;

    /** The bankroll id. */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private long bankrollID;

    /** The date. */
    @ApiModelProperty(example = "dd/Mm/yyyy")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
    private Date date;

    /** The odd. */
    private double odd;

    /** The stake. */
    private double stake;

    /** The balance. */
	private double balance;

    /** The status. */
    private SimpleBetStatusEnum status;

    /**
     * Gets the id.
     *
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * Gets the bankroll id.
     *
     * @return the bankroll id
     */
    public long getBankrollID() {
        return bankrollID;
    }

    /**
     * Gets the date.
     *
     * @return the date
     */
    public Date getDate() {
        return date;
    }

    /**
     * Gets the odd.
     *
     * @return the odd
     */
    public double getOdd() {
        return odd;
    }

    /**
     * Gets the stake.
     *
     * @return the stake
     */
    public double getStake() {
        return stake;
    }

    /**
     * Gets the balance.
     *
     * @return the balance
     */
    public double getBalance() {
        return balance;
    }

    /**
     * Gets the status.
     *
     * @return the status
     */
    public SimpleBetStatusEnum getStatus() {
        return status;
    }

    /**
     * Sets the id.
     *
     * @param id the new id
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public void setId(final long id) {
        this.id = id;
    }

    /**
     * Sets the bankroll id.
     *
     * @param bankrollID the new bankroll id
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public void setBankrollID(final long bankrollID) {
        // Read-only in JSON, so a bet's bankroll cannot come from the request body and must be set
        // in code.
        this.bankrollID = bankrollID;
    }

    /**
     * Sets the date.
     *
     * @param date the new date
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
    public void setDate(final Date date) {
        // Input dates are read with the dd/MM/yyyy pattern, so "05/03/2021" is 5 March, not 3 May.
        this.date = date;
    }

    /**
     * Sets the odd.
     *
     * @param odd the new odd
     */
    public void setOdd(final double odd) {
        this.odd = odd;
    }

    /**
     * Sets the stake.
     *
     * @param stake the new stake
     */
    public void setStake(final double stake) {
        // Stake and odd are primitives, so a body that omits them leaves 0.0 rather than null.
        this.stake = stake;
    }

    /**
     * Sets the balance.
     *
     * @param balance the new balance
     */
    public void setBalance(final double balance) {
        // Balance is writable here, unlike the read-only balance on the bankroll and match DTOs.
        this.balance = balance;
    }

    /**
     * Sets the status.
     *
     * @param status the new status
     */
    public void setStatus(final SimpleBetStatusEnum status) {
        // Jackson maps status by enum constant name; when it is left out of the body it stays
        // null.
        this.status = status;
    }

    /**
     * Instantiates a new bet DTO.
     */
    public BetDTO() {
		// Needed by Jackson to create the object before it fills the fields.
		super();
	}


    /**
     * Instantiates a new bet DTO.
     *
     * @param id the id
     * @param bankrollID the bankroll id
     * @param date the date
     * @param odd the odd
     * @param stake the stake
     * @param balance the balance
     * @param status the status
     */
    public BetDTO(final long id, final long bankrollID, final Date date, final double odd, final double stake, final double balance,
			final SimpleBetStatusEnum status) {
		// Copies all values as given; a null date or status is kept.
		super();
		this.id = id;
		this.bankrollID = bankrollID;
		this.date = date;
		this.odd = odd;
		this.stake = stake;
		this.balance = balance;
		this.status = status;
	}

}
