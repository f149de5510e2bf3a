/*
 * Data access for matches: inherited CRUD plus queries by team, by date and team names, and for
 * matches with no result.
 */
package com.api.BetStrat.repository;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Team;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.RepositoryDefinition;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
@RepositoryDefinition(domainClass = Match.class, idClass = Long.class)
public interface MatchRepository extends JpaRepository<Match, Long>, JpaSpecificationExecutor<Match> {

    @Query("SELECT m FROM Match m WHERE m.teamId = ?1")
    List<Match> getMatchesByTeam(Team teamID);

    /**
     * All three values must match exactly. Returns null when no row matches, and Spring Data
     * throws if more than one does.
     */
    @Query("SELECT m FROM Match m WHERE m.date = ?1 AND m.homeTeam = ?2 AND m.awayTeam = ?3")
    Match getMatchByDateAndTeams(Date date, String homeTeam, String awayTeam);

    /**
     * Native SQL names the matches table and result column directly, so renaming them requires
     * editing this string.
     */
    @Query(value = "SELECT * FROM matches WHERE result is null", nativeQuery = true)
    List<Match> getOpenMatches();
}
