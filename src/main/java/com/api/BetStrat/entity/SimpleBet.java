/*
 * Maps one row of the Bets table to a bet placed against a bankroll, with its date, odd, stake,
 * balance and status. The bankroll is loaded eagerly with each bet, and toString writes the whole
 * bet to JSON through Jackson, bankroll included. Setters and constructors copy values without
 * checks.
 */
package com.api.BetStrat.entity;

import com.api.BetStrat.constants.SimpleBetStatusEnum;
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
@Table(name = "Bets")
public class SimpleBet implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by the database on insert, so a new bet keeps 0 here until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long id;

    /**
     * Stored as the bankrollID foreign key to the bankroll's ID; eager fetch loads the bankroll in
     * the same lookup as the bet.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "bankrollID", referencedColumnName = "ID")
    private Bankroll bankrollID;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day is lost on save; JSON uses
     * the day/month/year pattern.
     */
    @ApiModelProperty(example = "dd/MM/yyyy")
    @JsonFormat(pattern = "dd/MM/yyyy")
    @Column(name = "date")
    @Temporal(TemporalType.DATE)
    private Date date;

    @Column(name = "odd")
    private double odd;

    @Column(name = "stake")
    private double stake;

    @Column(name = "balance")
    private double balance;

    @Column(name = "status")
    private SimpleBetStatusEnum status;

    /**
     * SneakyThrows lets a Jackson failure escape unchecked.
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

    public Bankroll getBankrollID(){
        return this.bankrollID;
    }

    public Date getDate(){
        return this.date;
    }

    public double getOdd(){
        return this.odd;
    }

    public double getStake(){
        return this.stake;
    }

    public double getBalance(){
        return this.balance;
    }

    public SimpleBetStatusEnum getStatus(){
        return this.status;
    }

    public void setId(final long id){
        this.id = id;
    }

    public void setBankrollID(final Bankroll bankrollID){
        this.bankrollID = bankrollID;
    }

    @JsonFormat(pattern = "dd/MM/yyyy")
    public void setDate(final Date date){
        this.date = date;
    }

    public void setOdd(final double odd){
        this.odd = odd;
    }

    public void setStake(final double stake){
        this.stake = stake;
    }

    public void setBalance(final double balance){
        this.balance = balance;
    }

    public void setStatus(final SimpleBetStatusEnum status){
        this.status = status;
    }

    /**
     * JPA needs this no-argument constructor to load rows.
     */
    public SimpleBet(){
        super();
    }

    public SimpleBet(long id, Bankroll bankrollID, Date date, double odd, double stake, double balance, SimpleBetStatusEnum status){
        super();
        this.id = id;
        this.bankrollID = bankrollID;
        this.date = date;
        this.odd = odd;
        this.stake = stake;
        this.balance = balance;
        this.status = status;
    }
}
