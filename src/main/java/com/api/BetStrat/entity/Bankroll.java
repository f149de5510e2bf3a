/*
 * Maps one row of the Bankrolls table to a JPA entity for a named fund. The entity holds the
 * fund's description, balance, bet count, ROI, progression and starting value, each with a plain
 * getter and setter. The database assigns the id on insert through an identity column, and
 * toString renders the whole entity as JSON through Jackson.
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
@Table(name = "Bankrolls")
public class Bankroll implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by the database through the identity column when the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long id;

    @Column(name = "name")
    private String name;

    @Column(name = "description")
    private String description;

    @Column(name = "balance")
    private double balance;

    /**
     * Stored in the number_of_bets column, even though the Java name differs.
     */
    @Column(name = "number_of_bets")
    private int numBets;

    @Column(name = "roi")
    private double roi;

    @Column(name = "progression")
    private double progression;

    /**
     * Kept apart from balance, so the starting amount survives later balance updates.
     */
    @Column(name = "initial_value")
    private double initialValue;

    @Override
    @SneakyThrows
    public String toString(){
        ObjectMapper mapper = new ObjectMapper();
        return mapper.writeValueAsString(this);
    }

    public long getId(){
        return this.id;
    }

    public String getName(){
        return this.name;
    }

    public String getDescription(){
        return this.description;
    }

    public double getBalance(){
        return this.balance;
    }

    public int getNumBets(){ return this.numBets; }

    public double getRoi(){ return this.roi; }

    public double getProgression(){ return this.progression; }

    public double getInitialValue(){ return this.initialValue; }

    public void setId(final long id){
        this.id = id;
    }

    public void setName(final String name){
        this.name = name;
    }

    public void setDescription(final String description){
        this.description = description;
    }

    public void setBalance(final double balance){
        this.balance = balance;
    }

    public void setNumBets(final int numBets){ this.numBets = numBets; }

    public void setRoi(final double roi){ this.roi = roi; }

    public void setProgression(final double progression){ this.progression = progression; }

    public void setInitialValue(final double initialValue){ this.initialValue = initialValue; }

    /**
     * No-argument constructor that JPA needs to instantiate rows when loading them.
     */
    public Bankroll(){
        super();
    }
}
