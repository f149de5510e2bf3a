/*
 * Maps one row of the Strategies table to a betting strategy with its name and description and its
 * running figures: balance, success rate, team count, matches played and initial stake. Teams
 * point to it through their strategyID column. toString writes it as JSON with Jackson. Values are
 * stored exactly as set, and nothing here computes or checks them.
 */
package com.api.BetStrat.entity;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.SneakyThrows;

@Entity
@Table(name = "Strategies")
public class Strategy implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Generated by the database on insert, so a new strategy keeps 0 here until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long id;

    /**
     * The field name differs from the column, so JPQL uses strategyName and native SQL uses name.
     */
    @Column(name = "name")
    private String strategyName;

    @Column(name = "description")
    private String description;

    @Column(name = "balance")
    private double balance;

    /**
     * Stored as given. Nothing here fixes whether it is a fraction or a percentage.
     */
    @Column(name = "success_rate")
    private double successRate;

    @Column(name = "number_of_teams")
    private int numTeams;

    @Column(name = "number_of_matches_played")
    private int numMatchesPlayed;

    @Column(name = "initial_stake")
    private double initialStake;

    /**
     * SneakyThrows rethrows any Jackson serialization failure as an unchecked exception.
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

    public String getStrategyName(){ return this.strategyName; }

    public String getDescription(){
        return this.description;
    }

    public double getBalance(){
        return this.balance;
    }

    public double getSuccessRate(){
        return this.successRate;
    }

    public int getNumTeams(){
        return this.numTeams;
    }

    public int getNumMatchesPlayed(){ return this.numMatchesPlayed; }

    public double getInitialStake(){ return this.initialStake; }

    public void setId(final long id){ this.id = id; }

    public void setStrategyName(final String strategyName){
        this.strategyName = strategyName;
    }

    public void setDescription(final String description){
        this.description = description;
    }

    public void setBalance(final double balance){
        this.balance = balance;
    }

    public void setSuccessRate(final double successRate){
        this.successRate = successRate;
    }

    public void setNumTeams(final int numTeams){
        this.numTeams = numTeams;
    }

    public void setNumMatchesPlayed(final int numMatchesPlayed){
        this.numMatchesPlayed = numMatchesPlayed;
    }

    public void setInitialStake(final double initialStake){ this.initialStake = initialStake; }

    /**
     * Required by JPA to instantiate rows.
     */
    public Strategy(){
        super();
    }

    /**
     * Copies every value without validation. Pass 0 as the id for a strategy that has not been
     * saved yet.
     */
    public Strategy(long id, String strategyName, String description, double balance, double successRate, int numTeams, int numMatchesPlayed, double initialStake){
        super();
        this.id = id;
        this.strategyName = strategyName;
        this.description = description;
        this.balance = balance;
        this.successRate = successRate;
        this.numTeams = numTeams;
        this.numMatchesPlayed = numMatchesPlayed;
        this.initialStake = initialStake;
    }
}
