/*
 * JPA entity for one row of the Leagues table: a league's country, name, page URL, season, current
 * round and last update day, plus an admin flag. ScrappingService appends url to the fcstats
 * address to read the league's matches. It then sets actualRound and lastUpdate and saves the
 * league. toString renders the entity as JSON via Jackson.
 */
package com.api.BetStrat.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.SneakyThrows;

@Entity
@Table(name = "Leagues")
public class League implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by the database through the identity column on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long id;

    @Column(name = "admin")
    private boolean admin;

    @Column(name = "country")
    private String country;

    @Column(name = "name")
    private String name;

    @Column(name = "url")
    private String url;

    @Column(name = "season")
    private String season;

    /**
     * Highest count of played matches of any one team in the league, as ScrappingService computes
     * it. For example, it is 12 when the team with the most games has played 12 and the others 11.
     */
    @Column(name = "actual_round")
    private int actualRound;

    /**
     * Only the calendar day is stored (TemporalType.DATE), so any time of day is dropped. JSON
     * writes the field as dd/MM/yyyy and, through the setter's annotation, reads it in the same
     * pattern.
     */
    @ApiModelProperty(example = "dd/MM/yyyy")
    @JsonFormat(pattern = "dd/MM/yyyy")
    @Column(name = "last_update")
    @Temporal(TemporalType.DATE)
    private Date lastUpdate;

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

    public String getCountry(){ return this.country; }

    public String getName(){
        return this.name;
    }

    public String getUrl(){ return this.url; }

    public String getSeason(){ return this.season; }

    public int getActualRound(){ return this.actualRound; }

    public Date getLastUpdate(){ return this.lastUpdate; }

    public void setId(final long id){
        this.id = id;
    }

    public void setAdmin(final boolean admin){
        this.admin = admin;
    }

    public void setCountry(final String country){ this.country = country; }

    public void setName(final String name){
        this.name = name;
    }

    public void setUrl(final String url){
        this.url = url;
    }

    public void setSeason(final String season){ this.season = season; }

    public void setActualRound(final int actualRound){ this.actualRound = actualRound; }

    @JsonFormat(pattern = "dd/MM/yyyy")
    public void setLastUpdate(final Date lastUpdate){ this.lastUpdate = lastUpdate; }

    /**
     * No-argument constructor that JPA needs to build entities when loading rows.
     */
    public League(){
        super();
    }
}
