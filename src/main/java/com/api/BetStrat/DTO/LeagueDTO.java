package com.api.BetStrat.DTO;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * The Class LeagueDTO.
 */
public class LeagueDTO implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The id. */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private long id;

	/** The admin. */
	private boolean admin;

	/** The country. */
	private String country;

	/** The name. */
	private String name;

	/** The url. */
	@JsonProperty(access = JsonProperty.Access.WRITE_ONLY, required = true)
	private String url;

	/** The season. */
	private String season;

	/** The actual round. */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private int actualRound;

	/** The last update. */
	@ApiModelProperty(example = "dd/Mm/yyyy")
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
	private Date lastUpdate;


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
		// Jackson names this property "admin" from isAdmin/setAdmin, so the JSON key is admin and
		// not isAdmin.
		return admin;
	}

	/**
	 * Gets the country.
	 *
	 * @return the country
	 */
	public String getCountry() {
		return country;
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
	 * Gets the url.
	 *
	 * @return the url
	 */
	public String getUrl() {
		// url is WRITE_ONLY, so this getter serves Java callers only; JSON responses never include
		// the url.
		return url;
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
	 * Gets the actual round.
	 *
	 * @return the actual round
	 */
	public int getActualRound() {
		return actualRound;
	}

	/**
	 * Gets the last update.
	 *
	 * @return the last update
	 */
	public Date getLastUpdate() {
		return lastUpdate;
	}


	/**
	 * Sets the id.
	 *
	 * @param id
	 *            the new id
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public void setId(final long id) {
		this.id = id;
	}

	/**
	 * Sets the admin.
	 *
	 * @param isAdmin
	 *            the new admin
	 */
	public void setAdmin(final boolean isAdmin) {
		admin = isAdmin;
	}

	/**
	 * Sets the country.
	 *
	 * @param inputCountry
	 *            the new country
	 */
	public void setCountry(final String inputCountry) {
		country = inputCountry;
	}

	/**
	 * Sets the name.
	 *
	 * @param leagueName
	 *            the new name
	 */
	public void setName(final String leagueName) {
		name = leagueName;
	}

	/**
	 * Sets the url.
	 *
	 * @param inputUrl
	 *            the new url
	 */
	@JsonProperty(access = JsonProperty.Access.WRITE_ONLY, required = true)
	public void setUrl(final String inputUrl) {
		// Accepted from request bodies but, per WRITE_ONLY, left out of every serialized response.
		url = inputUrl;
	}

	/**
	 * Sets the season.
	 *
	 * @param inputSeason
	 *            the new season
	 */
	public void setSeason(final String inputSeason) {
		season = inputSeason;
	}

	/**
	 * Sets the actual round.
	 *
	 * @param inputRound
	 *            the new actual round
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	public void setActualRound(final int inputRound) {
		// actualRound is response-only; a round sent by a client is ignored.
		actualRound = inputRound;
	}

	/**
	 * Sets the last update.
	 *
	 * @param dateUpdate
	 *            the new last update
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
	public void setLastUpdate(final Date dateUpdate) {
		// Only day, month and year appear in the JSON text, so output drops any time of day.
		lastUpdate = dateUpdate;
	}

	/**
	 * Instantiates a new league DTO.
	 */
	public LeagueDTO() {
		// Needed by Jackson to create the object before it fills the fields.
		super();
	}

	/**
	 * Instantiates a new league DTO.
	 *
	 * @param id the id
	 * @param admin the admin
	 * @param country the country
	 * @param name the name
	 * @param url the url
	 * @param season the season
	 * @param actualRound the actual round
	 * @param lastUpdate the last update
	 */
	public LeagueDTO(final long id, final boolean admin, final String country, final String name, final String url,
			final String season, final int actualRound, final Date lastUpdate) {
		// Assigns fields directly, so url and actualRound can be set here regardless of their JSON
		// access marks.
		super();
		this.id = id;
		this.admin = admin;
		this.country = country;
		this.name = name;
		this.url = url;
		this.season = season;
		this.actualRound = actualRound;
		this.lastUpdate = lastUpdate;
	}
}
