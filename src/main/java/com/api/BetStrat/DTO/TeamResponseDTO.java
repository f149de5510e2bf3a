package com.api.BetStrat.DTO;

import java.io.Serializable;

/**
 * The Class TeamResponseDTO.
 */
public class TeamResponseDTO implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

}
