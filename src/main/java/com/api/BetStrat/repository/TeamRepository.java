/*
 * Spring Data JPA repository for Team entities with Long ids. It adds two JPQL lookups to the
 * inherited CRUD and specification queries, and every method runs inside a transaction.
 */
package com.api.BetStrat.repository;

import com.api.BetStrat.entity.Strategy;
import com.api.BetStrat.entity.Team;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.RepositoryDefinition;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
@RepositoryDefinition(domainClass = Team.class, idClass = Long.class)
public interface TeamRepository extends JpaRepository<Team, Long>, JpaSpecificationExecutor<Team> {

    /**
     * Returns the team whose name equals the argument, or null when there is none. Spring Data
     * throws if more than one team has that name.
     */
    @Query("SELECT t FROM Team t WHERE t.name = ?1")
    Team getTeamByName(String name);

    /**
     * Compares by strategy entity, so a Strategy that holds only the right id is enough, as
     * MatchService.getAllMatches relies on.
     */
    @Query("SELECT t FROM Team t WHERE t.strategyId = ?1")
    List<Team> getTeamsByStrategy(Strategy strategyId);
}
