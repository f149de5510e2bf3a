/*
 * Maps one row of the Teams table to a team followed under a strategy. It holds the team's
 * balance, played and planned match counts, sequence level, average odd, season and initial stake,
 * plus a url and an analysis id. The strategy is fetched eagerly and is included when toString
 * writes the team as JSON through Jackson. Setters and the constructor copy values without checks.
 */
package com.api.BetStrat.entity;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.SneakyThrows;

@Entity
@Table(name = "Teams")
public class Team implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long id;

    /**
     * Plain boolean column; Jackson derives the JSON name admin from the isAdmin getter.
     */
    @Column(name = "admin")
    private boolean admin;

    /**
     * Despite the Id suffix this holds the Strategy entity itself. Its key is written to the
     * strategyID column, and the strategy is fetched eagerly with the team.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "strategyID", referencedColumnName = "ID")
    private Strategy strategyId;

    @Column(name = "name")
    private String name;

    @Column(name = "balance")
    private double balance;

    /**
     * These columns are spelled num_of_, unlike number_of_ in Strategy, so native SQL must use
     * each table's own spelling.
     */
    @Column(name = "num_of_matches_played")
    private int numMatchesPlayed;

    @Column(name = "num_of_matches_to_play")
    private int numMatchesToPlay;

    @Column(name = "url")
    private String url;

    /**
     * Kept as a string, not a numeric key, in the analysisID column.
     */
    @Column(name = "analysisID")
    private String analysisId;

    @Column(name = "sequence_level")
    private int seqLevel;

    @Column(name = "odd_avg")
    private double oddAvg;

    @Column(name = "season")
    private String season;

    @Column(name = "initial_stake")
    private double initialStake;

    /**
     * SneakyThrows turns a Jackson serialization failure into an unchecked exception.
     */
    @Override
    @SneakyThrows
    public String toString(){
        ObjectMapper mapper = new ObjectMapper();
        return mapper.writeValueAsString(this);
    }

    public long getId(){
        return this.id;
    }

    public boolean isAdmin(){ return this.admin; }

    public Strategy getStrategyId(){ return this.strategyId; }

    public String getName(){
        return this.name;
    }

    public double getBalance(){
        return this.balance;
    }

    public int getNumMatchesPlayed(){
        return this.numMatchesPlayed;
    }

    public int getNumMatchesToPlay(){ return this.numMatchesToPlay; }

    public String getUrl(){ return this.url; }

    public String getAnalysisId(){ return this.analysisId; }

    public int getSeqLevel(){
        return this.seqLevel;
    }

    public double getOddAvg(){
        return this.oddAvg;
    }

    public String getSeason(){ return this.season; }

    public double getInitialStake(){ return this.initialStake; }

    public void setId(final long id){
        this.id = id;
    }

    public void setAdmin(final boolean admin){
        this.admin = admin;
    }

    public void setStrategyId(final Strategy strategyId){
        this.strategyId = strategyId;
    }

    public void setName(final String name){
        this.name = name;
    }

    public void setBalance(final double balance){
        this.balance = balance;
    }

    public void setNumMatchesPlayed(final int numMatchesPlayed){
        this.numMatchesPlayed = numMatchesPlayed;
    }

    public void setNumMatchesToPlay(final int numMatchesToPlay){
        this.numMatchesToPlay = numMatchesToPlay;
    }

    public void setUrl(final String url){
        this.url = url;
    }

    public void setAnalysisId(final String analysisId){
        this.analysisId = analysisId;
    }

    public void setSeqLevel(final int seqLevel){
        this.seqLevel = seqLevel;
    }

    public void setOddAvg(final double oddAvg){
        this.oddAvg = oddAvg;
    }

    public void setSeason(final String season){ this.season = season; }

    public void setInitialStake(final double initialStake){ this.initialStake = initialStake; }

    /**
     * Required by JPA to load rows.
     */
    public Team(){
        super();
    }

    /**
     * Arguments follow field order. Several neighbouring ints, doubles and Strings share types, so
     * swapped arguments still compile.
     */
    public Team(long id, boolean admin, Strategy strategyId, String name, double balance, int numMatchesPlayed, int numMatchesToPlay, String url, String analysisId, int seqLevel, double oddAvg, String season, double initialStake){
        super();
        this.id = id;
        this.admin = admin;
        this.strategyId = strategyId;
        this.name = name;
        this.balance = balance;
        this.numMatchesPlayed = numMatchesPlayed;
        this.numMatchesToPlay = numMatchesToPlay;
        this.url = url;
        this.analysisId = analysisId;
        this.seqLevel = seqLevel;
        this.oddAvg = oddAvg;
        this.season = season;
        this.initialStake = initialStake;
    }
}
