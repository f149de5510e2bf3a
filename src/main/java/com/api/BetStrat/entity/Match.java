/*
 * JPA entity for one row of the Matches table: a bet on a match of one tracked team. It records
 * the date, both team names, full-time result, odd, stake, resulting balance, sequence level and
 * season. The team is a many-to-one link through the teamID column, fetched eagerly so that every
 * loaded match carries its Team, which MatchService follows to the team's strategy.
 * ScrappingService also builds unsaved instances from web pages to compare or report results.
 * toString renders the entity as JSON.
 */
package com.api.BetStrat.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.SneakyThrows;

@Entity
@Table(name = "Matches")
public class Match implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long id;

    /**
     * Holds the Team entity itself, not a number. Eager fetching loads the team whenever the match
     * is loaded, so getTeamId().getStrategyId() can be read straight away.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "teamID", referencedColumnName = "ID")
    private Team teamId;

    /**
     * Stored as a calendar day only, so any time part is dropped. JSON reads and writes it as
     * dd/MM/yyyy.
     */
    @ApiModelProperty(example = "dd/MM/yyyy")
    @JsonFormat(pattern = "dd/MM/yyyy")
    @Column(name = "date")
    @Temporal(TemporalType.DATE)
    private Date date;

    @Column(name = "home_team")
    private String homeTeam;

    @Column(name = "away_team")
    private String awayTeam;

    /**
     * Kept in the result column, and its text takes several forms in this code. It can be a page
     * score such as "2 - 1", a mark such as "X", "1" or "2", or a handicap outcome such as "+1".
     * It is null until a result is recorded.
     */
    @Column(name = "result")
    private String FTresult;

    @Column(name = "odd")
    private double odd;

    @Column(name = "stake")
    private double stake;

    /**
     * Money won or lost on this bet, set from the strategy's computeMatchBalance when a result is
     * recorded. For example, a draw at odd 3 with stake 1 gives 2.0.
     */
    @Column(name = "balance")
    private double balance;

    /**
     * Position in the betting sequence. The tests expect the draw strategies to give the next
     * match level 0 after a draw, and the last level plus 1 otherwise.
     */
    @Column(name = "sequence_level")
    private int seqLevel;

    @Column(name = "season")
    private String season;

    @Override
    @SneakyThrows
    public String toString(){
        ObjectMapper mapper = new ObjectMapper();
        return mapper.writeValueAsString(this);
    }

    public long getId(){
        return this.id;
    }

    public Team getTeamId(){ return this.teamId; }

    public Date getDate(){
        return this.date;
    }

    public String getHomeTeam(){ return this.homeTeam; }

    public String getAwayTeam(){ return this.awayTeam; }

    public String getFTresult(){ return this.FTresult; }

    public double getOdd(){
        return this.odd;
    }

    public double getStake(){
        return this.stake;
    }

    public double getBalance(){
        return this.balance;
    }

    public int getSeqLevel(){
        return this.seqLevel;
    }

    public String getSeason(){ return this.season; }

    public void setId(final long id){
        this.id = id;
    }

    public void setTeamId(final Team teamId){ this.teamId = teamId; }

    @JsonFormat(pattern = "dd/MM/yyyy")
    public void setDate(final Date date){
        this.date = date;
    }

    public void setHomeTeam(final String homeTeam){ this.homeTeam = homeTeam; }

    public void setAwayTeam(final String awayTeam){ this.awayTeam = awayTeam; }

    public void setFTresult(final String FTresult){ this.FTresult = FTresult; }

    public void setOdd(final double odd){
        this.odd = odd;
    }

    public void setStake(final double stake){
        this.stake = stake;
    }

    public void setBalance(final double balance){
        this.balance = balance;
    }

    public void setSeqLevel(final int seqLevel){
        this.seqLevel = seqLevel;
    }

    public void setSeason(final String season){ this.season = season; }

    /**
     * No-argument constructor that JPA and the scraper use before filling fields through setters.
     */
    public Match(){
        super();
    }
}
