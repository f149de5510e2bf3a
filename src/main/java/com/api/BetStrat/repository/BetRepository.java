/*
 * Data access for bets: inherited CRUD and specification queries, plus lookups by bankroll and by
 * ID, each run in a transaction.
 */
package com.api.BetStrat.repository;

import com.api.BetStrat.entity.Bankroll;
import com.api.BetStrat.entity.SimpleBet;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.RepositoryDefinition;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
@RepositoryDefinition(domainClass = SimpleBet.class, idClass = Long.class)
public interface BetRepository extends JpaRepository<SimpleBet, Long>, JpaSpecificationExecutor<SimpleBet> {

    /**
     * Compares the bankroll association, so it matches on the given bankroll's ID; returns an
     * empty list when none match.
     */
    @Query("SELECT m FROM SimpleBet m WHERE m.bankrollID = ?1")
    List<SimpleBet> getBetsByBankroll(Bankroll bankrollID);

    /**
     * Returns null if no bet has that ID.
     */
    @Query("SELECT m FROM SimpleBet m WHERE m.id = ?1")
    SimpleBet getBetById(long id);
}
