package com.api.BetStrat.DTO;

import java.io.Serializable;

/**
 * The Class StrategyDTO.
 */
public class StrategyDTO implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The strategy name. */
    private String strategyName;

    /** The description. */
    private String description;

    /** The balance. */
    private double balance;

    /** The success rate. */
    private double successRate;

    /** The num teams. */
    private int numTeams;

    /** The num matches played. */
    private int numMatchesPlayed;

    /** The initial stake. */
    private double initialStake;

    /**
     * Gets the strategy name.
     *
     * @return the strategy name
     */
    public String getStrategyName() {
        return strategyName;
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
     * Gets the success rate.
     *
     * @return the success rate
     */
    public double getSuccessRate() {
        return successRate;
    }

    /**
     * Gets the num teams.
     *
     * @return the num teams
     */
    public int getNumTeams() {
        return numTeams;
    }

    /**
     * Gets the num matches played.
     *
     * @return the num matches played
     */
    public int getNumMatchesPlayed() {
        return numMatchesPlayed;
    }

    /**
     * Gets the initial stake.
     *
     * @return the initial stake
     */
    public double getInitialStake() {
        return initialStake;
    }

    /**
     * Sets the strategy name.
     *
     * @param strategyName the new strategy name
     */
    public void setStrategyName(final String strategyName) {
        this.strategyName = strategyName;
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
    public void setBalance(final double balance) {
        // This class has no JSON access marks, so balance and every other field can be set from a
        // request body.
        this.balance = balance;
    }

    /**
     * Sets the success rate.
     *
     * @param successRate the new success rate
     */
    public void setSuccessRate(final double successRate) {
        // Stored as given; no range for the rate is enforced here.
        this.successRate = successRate;
    }

    /**
     * Sets the num teams.
     *
     * @param numTeams the new num teams
     */
    public void setNumTeams(final int numTeams) {
        // Counts are plain ints; negative values are not rejected.
        this.numTeams = numTeams;
    }

    /**
     * Sets the num matches played.
     *
     * @param numMatchesPlayed the new num matches played
     */
    public void setNumMatchesPlayed(final int numMatchesPlayed) {
        this.numMatchesPlayed = numMatchesPlayed;
    }

    /**
     * Sets the initial stake.
     *
     * @param initialStake the new initial stake
     */
    public void setInitialStake(final double initialStake) {
        // initialStake is stored separately from balance; setting one never changes the other.
        this.initialStake = initialStake;
    }


    /**
     * Instantiates a new strategy DTO.
     */
    public StrategyDTO() {
		// Needed by Jackson to create the object before it fills the fields.
		super();
	}


    /**
     * Instantiates a new strategy DTO.
     *
     * @param strategyName the strategy name
     * @param description the description
     * @param balance the balance
     * @param successRate the success rate
     * @param numTeams the num teams
     * @param numMatchesPlayed the num matches played
     * @param initialStake the initial stake
     */
    public StrategyDTO(final String strategyName, final String description, final double balance, final double successRate,
    		final int numTeams, final int numMatchesPlayed, final double initialStake) {
		// Order is name, description, balance, successRate, numTeams, numMatchesPlayed,
		// initialStake; doubles and ints sit side by side, so swapped arguments still compile.
		super();
		this.strategyName = strategyName;
		this.description = description;
		this.balance = balance;
		this.successRate = successRate;
		this.numTeams = numTeams;
		this.numMatchesPlayed = numMatchesPlayed;
		this.initialStake = initialStake;
	}

}
