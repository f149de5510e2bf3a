/*
 * Inherited CRUD and specification queries over Strategy entities keyed by Long, plus a JPQL
 * lookup by ID, each in a transaction.
 */
package com.api.BetStrat.repository;

import com.api.BetStrat.entity.Strategy;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.RepositoryDefinition;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
@RepositoryDefinition(domainClass = Strategy.class, idClass = Long.class)
public interface StrategyRepository extends JpaRepository<Strategy, Long>, JpaSpecificationExecutor<Strategy> {

    /**
     * JPQL lookup by primary key; returns null when no strategy has that ID.
     */
    @Query("SELECT s FROM Strategy s WHERE s.id = ?1")
    Strategy getStrategyById(long id);
}
