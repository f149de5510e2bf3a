/*
 * Exposes only the inherited CRUD, paging and specification queries for League entities keyed by
 * Long, with each call wrapped in a transaction.
 */
package com.api.BetStrat.repository;

import com.api.BetStrat.entity.League;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.RepositoryDefinition;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
@RepositoryDefinition(domainClass = League.class, idClass = Long.class)
public interface LeagueRepository extends JpaRepository<League, Long>, JpaSpecificationExecutor<League> {

}
