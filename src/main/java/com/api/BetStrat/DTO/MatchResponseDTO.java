package com.api.BetStrat.DTO;

import java.io.Serializable;
import java.util.List;

/**
 * The Class MatchResponseDTO.
 */
public class MatchResponseDTO implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The matches. */
    private List<MatchDTO> matches;

    /**
     * Gets the matches.
     *
     * @return the matches
     */
    public List<MatchDTO> getMatches() {
        // Returns the held list itself, not a copy; null until set.
        return matches;
    }

    /**
     * Sets the matches.
     *
     * @param matches the new matches
     */
    public void setMatches(final List<MatchDTO> matches) {
        // Keeps the caller's list by reference, so later changes to that list show up here.
        this.matches = matches;
    }

    /**
     * Instantiates a new match response DTO.
     */
    public MatchResponseDTO() {
		super();
	}

    /**
     * Instantiates a new match response DTO.
     *
     * @param matches the matches
     */
    public MatchResponseDTO(final List<MatchDTO> matches) {
		super();
		// Same by-reference rule as the setter; a null list is kept as null.
		this.matches = matches;
	}

}
