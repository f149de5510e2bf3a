package com.api.BetStrat.DTO;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * The Class MatchDTO.
 */
public class MatchDTO implements Serializable{

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The id. */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private long id;

    /** The date. */
    @ApiModelProperty(example = "dd/Mm/yyyy")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
    private Date date;

    /** The home team. */
    private String homeTeam;

    /** The away team. */
    private String awayTeam;

    /** The ft result. */
    private String FTresult;

    /** The odd. */
    private double odd;

    /** The stake. */
    private double stake;

    /** The balance. */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private double balance;

    /** The seq level. */
    private int seqLevel;

    /** The season. */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private String season;

    /**
     * Gets the id.
     *
     * @return the id
     */
    public long getId() {
        return id;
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
     * Gets the home team.
     *
     * @return the home team
     */
    public String getHomeTeam() {
        return homeTeam;
    }

    /**
     * Gets the away team.
     *
     * @return the away team
     */
    public String getAwayTeam() {
        return awayTeam;
    }

    /**
     * Gets the FT result.
     *
     * @return the FT result
     */
    public String getFTresult() {
        // Jackson derives the JSON key from this getter and lowercases its leading capitals,
        // giving "ftresult".
        return FTresult;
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
     * Gets the seq level.
     *
     * @return the seq level
     */
    public int getSeqLevel() {
        return seqLevel;
    }

    /**
     * Gets the season.
     *
     * @return the season
     */
    public String getSeason() {
        return season;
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
     * Sets the date.
     *
     * @param date the new date
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
    public void setDate(final Date date) {
        // Parsed with dd/MM/yyyy, so "05/03/2021" is read as 5 March.
        this.date = date;
    }

    /**
     * Sets the home team.
     *
     * @param homeTeam the new home team
     */
    public void setHomeTeam(final String homeTeam) {
        this.homeTeam = homeTeam;
    }

    /**
     * Sets the away team.
     *
     * @param awayTeam the new away team
     */
    public void setAwayTeam(final String awayTeam) {
        this.awayTeam = awayTeam;
    }

    /**
     * Sets the FT result.
     *
     * @param resultSymbol the new FT result
     */
    public void setFTresult(final String resultSymbol) {
        // Stored as given; nothing here checks it against a fixed set of results.
        FTresult = resultSymbol;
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
        // Stake and odd are primitives, so when they are absent from the body they become 0.0.
        this.stake = stake;
    }

    /**
     * Sets the balance.
     *
     * @param balance the new balance
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public void setBalance(final double balance) {
        // Balance is response-only; a balance sent by a client is ignored.
        this.balance = balance;
    }

    /**
     * Sets the seq level.
     *
     * @param seqLevel the new seq level
     */
    public void setSeqLevel(final int seqLevel) {
        // seqLevel is writable from the request body and is not range-checked here.
        this.seqLevel = seqLevel;
    }

    /**
     * Sets the season.
     *
     * @param season the new season
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public void setSeason(final String season) {
        // Season is response-only, so only Java code can fill it in.
        this.season = season;
    }

    /**
     * Instantiates a new match DTO.
     */
    public MatchDTO() {
    	// Needed by Jackson to create the object before it fills the fields.
    	super();
    }


    /**
     * Instantiates a new match DTO.
     *
     * @param id the id
     * @param date the date
     * @param homeTeam the home team
     * @param awayTeam the away team
     * @param FTresult the ft result
     * @param odd the odd
     * @param stake the stake
     * @param balance the balance
     * @param seqLevel the seq level
     * @param season the season
     */
    public MatchDTO(final long id, final Date date, final String homeTeam, final String awayTeam, final String FTresult,
    		final double odd, final double stake, final double balance, final int seqLevel, final String season) {
		// Copies all values as given, including a null date, team name or result.
		super();
		this.id = id;
		this.date = date;
		this.homeTeam = homeTeam;
		this.awayTeam = awayTeam;
		this.FTresult = FTresult;
		this.odd = odd;
		this.stake = stake;
		this.balance = balance;
		this.seqLevel = seqLevel;
		this.season = season;

	}

}
