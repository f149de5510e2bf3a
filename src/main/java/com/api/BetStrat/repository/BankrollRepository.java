/*
 * Gives CRUD, paging and specification queries over Bankroll entities keyed by Long, plus a lookup
 * by ID; class-level @Transactional runs each call in a transaction.
 */
package com.api.BetStrat.repository;

import com.api.BetStrat.entity.Bankroll;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.RepositoryDefinition;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
@RepositoryDefinition(domainClass = Bankroll.class, idClass = Long.class)
public interface BankrollRepository extends JpaRepository<Bankroll, Long>, JpaSpecificationExecutor<Bankroll> {

    /**
     * JPQL lookup by primary key; returns null when no bankroll has that ID.
     */
    @Query("SELECT m FROM Bankroll m WHERE m.id = ?1")
    Bankroll getBankrollById(long id);
}
