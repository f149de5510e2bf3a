package com.api.BetStrat.DTO;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The Class BankrollDTO.
 */
public class BankrollDTO implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The id. */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private long id;

    /** The name of the Bankroll. */
    private String name;

    /** The description for the Bankroll. */
    private String description;

    /** The bankroll balance. */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private double balance;

    /** The number of bets associated to the bankroll. */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private int numBets;

    /** The return on investment of the bankroll. */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private double roi;

    /** The progression. */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private double progression;

    /** The initial value. */
	private double initialValue;


    /**
     * Gets the id.
     *
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the description.
     *
     * @return the description
     */
	public String getDescription() {
		return description;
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
     * Gets the num bets.
     *
     * @return the num bets
     */
    public int getNumBets() {
        return numBets;
    }

    /**
     * Gets the roi.
     *
     * @return the roi
     */
    public double getRoi() {
        return roi;
    }


    /**
     * Gets the progression.
     *
     * @return the progression
     */
    public double getProgression() {
        return progression;
    }

    /**
     * Gets the initial value.
     *
     * @return the initial value
     */
    public double getInitialValue() {
        return initialValue;
    }



    /**
     * Sets the id.
     *
     * @param id the new id
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public void setId(final long id) {
        // READ_ONLY is repeated on the setter so Jackson ignores an incoming id; only Java code
        // sets it through here.
        this.id = id;
    }

    /**
     * Sets the name.
     *
     * @param name the new name
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Sets the description.
     *
     * @param description the new description
     */
	public void setDescription(final String description) {
		this.description = description;
	}

    /**
     * Sets the balance.
     *
     * @param balance the new balance
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public void setBalance(final double balance) {
        // Balance is sent out in responses but dropped from request bodies, as are the other
        // READ_ONLY fields below.
        this.balance = balance;
    }

    /**
     * Sets the num bets.
     *
     * @param numBets the new num bets
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public void setNumBets(final int numBets) {
        // Response-only, like balance; a bet count sent by a client is ignored.
        this.numBets = numBets;
    }

    /**
     * Sets the roi.
     *
     * @param roi the new roi
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public void setRoi(final double roi) {
        // Response-only; a roi value in a request body is ignored.
        this.roi = roi;
    }

    /**
     * Sets the progression.
     *
     * @param progression the new progression
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public void setProgression(final double progression) {
        // Response-only; only Java callers can set the progression.
        this.progression = progression;
    }

    /**
     * Sets the initial value.
     *
     * @param initialValue the new initial value
     */
    public void setInitialValue(final double initialValue) {
        // Unlike balance, initialValue has no READ_ONLY mark, so clients may set it in a request
        // body.
        this.initialValue = initialValue;
    }

    /**
     * Instantiates a new bankroll DTO.
     */
    public BankrollDTO() {
		// Jackson needs this no-argument constructor to build the object before calling the
		// setters.
		super();
    }


    /**
     * Instantiates a new bankroll DTO.
     *
     * @param id the id
     * @param name the name
     * @param description the description
     * @param balance the balance
     * @param numBets the num bets
     * @param roi the roi
     * @param progression the progression
     * @param initialValue the initial value
     */
    public BankrollDTO(final long id, final String name, final String description,
    		final double balance, final int numBets, final double roi, final double progression, final double initialValue) {
		// Copies every argument as given; nothing is validated, and the JSON access marks do not
		// limit Java callers.
		super();
		this.id = id;
		this.name = name;
		this.description = description;
		this.balance = balance;
		this.numBets = numBets;
		this.roi = roi;
		this.progression = progression;
		this.initialValue = initialValue;

	}


}
