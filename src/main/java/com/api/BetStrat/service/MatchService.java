/*
 * Reads a team's or a strategy's matches and records a match's final result. Each public update
 * method takes a strategy implementation from its getInstance, handing it the repositories and
 * this service. All three funnel into one private routine. That routine stores the result, has the
 * strategy compute the match balance, then adds that balance and one played match to the team and
 * then to the team's strategy, whose success rate the strategy recomputes. The class is
 * transactional, so the three saves of one update commit or roll back together.
 */
package com.api.BetStrat.service;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Strategy;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.exception.NotFoundException;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.repository.StrategyRepository;
import com.api.BetStrat.repository.TeamRepository;
import com.api.BetStrat.strategies.DrawsHunterStrategyImpl;
import com.api.BetStrat.strategies.EuroHandicapStrategyImpl;
import com.api.BetStrat.strategies.OnlyDrawsStrategyImpl;
import com.api.BetStrat.strategies.StrategyInterface;
import com.api.BetStrat.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MatchService {

	@Autowired
	private MatchRepository matchRepository;

	@Autowired
	private TeamRepository teamRepository;

	@Autowired
	private StrategyRepository strategyRepository;

	/**
	 * An unknown team id fails with NotFoundException before any match query runs.
	 */
	public List<Match> getMatchesByTeam(long teamId) {
		Team team = teamRepository.findById(teamId).orElseThrow(() -> new NotFoundException("No team found with id: " + teamId));
		return matchRepository.getMatchesByTeam(team);
	}

	/**
	 * Builds a Strategy holding only the id instead of loading it, because the team query compares
	 * by entity. An unknown id therefore gives an empty list rather than an error. Matches come
	 * grouped team by team in the order the repository returns the teams.
	 */
	public List<Match> getAllMatches(int strategyId) {
		Strategy strat = new Strategy();
		strat.setId(strategyId);

		List<Match> allMatches = new ArrayList<Match>();
		for (Team team : teamRepository.getTeamsByStrategy(strat)) {
			allMatches.addAll(matchRepository.getMatchesByTeam(team));
		}
		return allMatches;
	}

	/**
	 * Each of the three public updaters differs only in the strategy implementation passed on. The
	 * caller must pick the one matching the match's team, because nothing here checks it.
	 */
	public void updateDrawFiboMatchFTResult(long matchId, String ftResult) {
		updateMatchFTResult(matchId, ftResult, OnlyDrawsStrategyImpl.getInstance(matchRepository, strategyRepository, teamRepository, this));
	}

	public void updateEuroHandicapMatchFTResult(long matchId, String ftResult) {
		updateMatchFTResult(matchId, ftResult, EuroHandicapStrategyImpl.getInstance(matchRepository, strategyRepository, teamRepository, this));
	}

	public void updateDrawsHunterMatchFTResult(long matchId, String ftResult) {
		updateMatchFTResult(matchId, ftResult, DrawsHunterStrategyImpl.getInstance(matchRepository, strategyRepository, teamRepository, this));
	}

	/**
	 * The steps run in order. The result is set before computeMatchBalance reads the match. The
	 * match balance is then added to the team and strategy totals. The success rate is computed
	 * after the match is saved. For example, a draw at odd 3 with stake 1 gives 2.0, so both the
	 * team and the strategy balance grow by 2.0 and both match counts by 1.
	 */
	private void updateMatchFTResult(long matchId, String ftResult, StrategyInterface strategyImpl) {
		Match match = matchRepository.findById(matchId).orElseThrow(() -> new NotFoundException("No match found with id: " + matchId));
		match.setFTresult(ftResult);
		match.setBalance(strategyImpl.computeMatchBalance(match));
		matchRepository.save(match);

		// The team and strategy come from the eagerly loaded match, so their totals are changed on
		// those loaded entities before each save.
		Team team = match.getTeamId();
		team.setBalance(Utils.beautifyDoubleValue(team.getBalance() + match.getBalance()));
		team.setNumMatchesPlayed(team.getNumMatchesPlayed() + 1);
		teamRepository.save(team);

		Strategy strategy = team.getStrategyId();
		strategy.setBalance(Utils.beautifyDoubleValue(strategy.getBalance() + match.getBalance()));
		strategy.setNumMatchesPlayed(strategy.getNumMatchesPlayed() + 1);
		strategy.setSuccessRate(strategyImpl.strategySuccessRate());
		strategyRepository.save(strategy);
	}
}
