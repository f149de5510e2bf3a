package com.api.BetStrat.DTO;

import java.io.Serializable;

/**
 * The Class StrategyResponseDTO.
 */
public class StrategyResponseDTO implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The strategy. */
    private StrategyDTO strategy;

    /**
     * Gets the strategy.
     *
     * @return the strategy
     */
    public StrategyDTO getStrategy() {
        // Returns the held StrategyDTO itself, not a copy.
        return strategy;
    }

    /**
     * Sets the strategy.
     *
     * @param strategy the new strategy
     */
    public void setStrategy(final StrategyDTO strategy) {
        // Holds the given StrategyDTO by reference; a null strategy is serialized as null.
        this.strategy = strategy;
    }


    /**
     * Instantiates a new strategy response DTO.
     */
    public StrategyResponseDTO() {
		super();
	}


    /**
     * Instantiates a new strategy response DTO.
     *
     * @param strategy the strategy
     */
    public StrategyResponseDTO(final StrategyDTO strategy) {
		super();
		this.strategy = strategy;
	}

}
