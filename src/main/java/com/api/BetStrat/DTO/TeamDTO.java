package com.api.BetStrat.DTO;

import com.api.BetStrat.entity.League;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The Class TeamDTO.
 */
public class TeamDTO implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The id. */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private long id;

	/** The admin. */
	private boolean admin;

	/** The strategy ID. */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private long strategyID;

	/** The name. */
	private String name;

	/** The balance. */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private double balance;

	/** The num matches played. */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private int numMatchesPlayed;

	/** The number of matches to play. */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private int numMatchesToPlay;

	/** The url. */
	private String url;

	/** The analysis ID. */
	private String analysisID;

	/** The odd average. */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private double oddAvg;

	/** The season. */
	private String season;

	/** The initial stake. */
	private double initialStake;

	/** The actual no-draws sequence. */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private int noDrawsCurrentSequence;

	/** The league associated to team. */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private League teamLeague;


	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * Checks if is admin.
	 *
	 * @return true, if is admin
	 */
	public boolean isAdmin() {
		// Jackson names this property "admin" from isAdmin/setAdmin, so the JSON key is admin.
		return admin;
	}

	/**
	 * Gets the strategy ID.
	 *
	 * @return the strategyID
	 */
	public long getStrategyID() {
		return strategyID;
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
	 * Gets the balance.
	 *
	 * @return the balance
	 */
	public double getBalance() {
		return balance;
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
	 * Gets the num matches to play.
	 *
	 * @return the num matches to play
	 */
	public int getNumMatchesToPlay() {
		return numMatchesToPlay;
	}

	/**
	 * Gets the url.
	 *
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Gets the analysis ID.
	 *
	 * @return the analysisID
	 */
	public String getAnalysisID() {
		return analysisID;
	}

	/**
	 * Gets the odd avg.
	 *
	 * @return the odd avg
	 */
	public double getOddAvg() {
		return oddAvg;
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
	 * Gets the initial stake.
	 *
	 * @return the initial stake
	 */
	public double getInitialStake() {
		return initialStake;
	}

	/**
	 * Gets the no-draws current sequence.
	 *
	 * @return the no-draws current sequence
	 */
	public int getNoDrawsCurrentSequence() {
		return noDrawsCurrentSequence;
	}

	/**
	 * Gets the team league.
	 *
	 * @return the team league
	 */
	public League getTeamLeague() {
		// Returns the same League instance that was set, not a copy.
		return teamLeague;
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
	 * Sets the admin.
	 *
	 * @param statusAdmin the new admin
	 */
	public void setAdmin(final boolean statusAdmin) {
		// admin is writable from the request body, unlike id and strategyID.
		admin = statusAdmin;
	}

	/**
	 * Sets the strategy ID.
	 *
	 * @param strategyID the new strategy ID
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public void setStrategyID(final long strategyID) {
		// strategyID is response-only, so a client cannot link a team to a strategy through the
		// body.
		this.strategyID = strategyID;
	}

	/**
	 * Sets the name.
	 *
	 * @param teamName the new name
	 */
	public void setName(final String teamName) {
		name = teamName;
	}

	/**
	 * Sets the balance.
	 *
	 * @param teamBalance the new balance
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public void setBalance(final double teamBalance) {
		// Balance, numMatchesPlayed, numMatchesToPlay, oddAvg and noDrawsCurrentSequence are all
		// response-only; client values for them are ignored.
		balance = teamBalance;
	}

	/**
	 * Sets the num matches played.
	 *
	 * @param numMatchesPlayed the new num matches played
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public void setNumMatchesPlayed(final int numMatchesPlayed) {
		this.numMatchesPlayed = numMatchesPlayed;
	}

	/**
	 * Sets the num matches to play.
	 *
	 * @param numMatchesToPlay the new num matches to play
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public void setNumMatchesToPlay(final int numMatchesToPlay) {
		this.numMatchesToPlay = numMatchesToPlay;
	}

	/**
	 * Sets the url.
	 *
	 * @param teamURL the new url
	 */
	public void setUrl(final String teamURL) {
		// url is writable and, unlike the url in LeagueDTO, is also sent back in responses.
		url = teamURL;
	}

	/**
	 * Sets the analysis ID.
	 *
	 * @param analyzedID the new analysis ID
	 */
	public void setAnalysisID(final String analyzedID) {
		// analysisID is a free-form String; nothing here checks its format.
		analysisID = analyzedID;
	}

	/**
	 * Sets the odd avg.
	 *
	 * @param oddAvg the new odd avg
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public void setOddAvg (final double oddAvg) {
		// Response-only; only Java code can set the average odd.
		this.oddAvg = oddAvg;
	}

	/**
	 * Sets the season.
	 *
	 * @param season the new season
	 */
	public void setSeason(final String season) {
		this.season = season;
	}

	/**
	 * Sets the initial stake.
	 *
	 * @param initialStake the new initial stake
	 */
	public void setInitialStake(final double initialStake) {
		// initialStake is writable while balance is not; the two are stored separately.
		this.initialStake = initialStake;
	}

	/**
	 * Sets the no-draws current sequence.
	 *
	 * @param noDrawsCurrentSequence the new no-draws current sequence
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public void setNoDrawsCurrentSequence(final int noDrawsCurrentSequence) {
		// The setter takes any int, including negatives; nothing here keeps the sequence count at
		// zero or above.
		this.noDrawsCurrentSequence = noDrawsCurrentSequence;
	}

	/**
	 * Sets the team league.
	 *
	 * @param teamLeague the new team league
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public void setTeamLeague(final League teamLeague) {
		// teamLeague holds the League entity itself; it is response-only, and its JSON form is
		// whatever League exposes to Jackson.
		this.teamLeague = teamLeague;
	}

	/**
	 * Instantiates a new team DTO.
	 */
	public TeamDTO() {
		// Needed by Jackson to create the object before it fills the fields.
		super();
	}

	/**
	 * The Constructor.
	 *
	 * @param id the id
	 * @param isAdmin the admin
	 * @param strategyID the strategy ID
	 * @param name the name
	 * @param balance the balance
	 * @param numMatchesPlayed the num matches played
	 * @param numMatchesToPlay the num matches to play
	 * @param inputURL the input URL
	 * @param analysisID the analysis ID
	 * @param oddAvg the odd avg
	 * @param season the season
	 * @param initialStake the initial stake
	 * @param noDrawsCurrentSequence the no draws current sequence
	 * @param teamLeague the team league
	 */
	public TeamDTO(final long id, final boolean isAdmin, final long strategyID, final String name, final double balance,
			  final int numMatchesPlayed, final int numMatchesToPlay, final String inputURL,
			final String analysisID, final double oddAvg, final String season, final double initialStake,
			final int noDrawsCurrentSequence, final League  teamLeague) {
		// Several ints and doubles sit side by side, so swapped numbers still compile; isAdmin
		// goes to admin and inputURL goes to url.
		super();
		this.id = id;
		admin = isAdmin;
		this.strategyID = strategyID;
		this.name = name;
		this.balance = balance;
		this.numMatchesPlayed = numMatchesPlayed;
		this.numMatchesToPlay = numMatchesToPlay;
		url = inputURL;
		this.analysisID = analysisID;
		this.oddAvg = oddAvg;
		this.season = season;
		this.initialStake = initialStake;
		this.noDrawsCurrentSequence = noDrawsCurrentSequence;
		this.teamLeague = teamLeague;
	}
}
