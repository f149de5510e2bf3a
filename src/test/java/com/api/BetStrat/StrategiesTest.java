/*
 * Checks three strategy calculations against stored matches: the next stake for the two draw
 * strategies, the euro handicap stake after losses, and the balance graph over days and by season.
 * Strategy instances come from getInstance with the test's repositories and MatchService. The base
 * class empties the database before each test, so every test builds its own teams and matches.
 */
package com.api.BetStrat;

import static org.assertj.core.api.Assertions.assertThat;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.service.MatchService;
import com.api.BetStrat.strategies.DrawsHunterStrategyImpl;
import com.api.BetStrat.strategies.EuroHandicapStrategyImpl;
import com.api.BetStrat.strategies.OnlyDrawsStrategyImpl;
import com.api.BetStrat.strategies.StrategyInterface;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class StrategiesTest extends BetStratTestBase {

	@Autowired
	private MatchService matchService;

	@Test
	void drawStrategiesStakeFollowsFibonacciFromTheLastMatch() {
		StrategyInterface onlyDraws = OnlyDrawsStrategyImpl.getInstance(matchRepository, strategyRepository, teamRepository, matchService);
		StrategyInterface drawsHunter = DrawsHunterStrategyImpl.getInstance(matchRepository, strategyRepository, teamRepository, matchService);
		// initial stake of both strategies: 0.5
		assertThat(onlyDraws.computeStake(team("NoMatches", 1, true, "x"), new Match())).isEqualTo(0.5);
		// A draw as last result is expected to restart the sequence at the base stake 0.5 with the
		// new level 0.
		assertThat(stakeAfter(onlyDraws, 1, "X", 4)).isEqualTo(0.5);
		// A loss at level 3 expects 1.5, three times the base stake.
		assertThat(stakeAfter(onlyDraws, 1, "1", 3)).isEqualTo(0.5 * 3);
		// A loss at level 9 expects 3.0.
		assertThat(stakeAfter(onlyDraws, 1, "2", 9)).isEqualTo(0.5 * 6 * 1);
		// For the draws hunter, a loss at level 5 expects 4.0.
		assertThat(stakeAfter(drawsHunter, 3, "1", 5)).isEqualTo(0.5 * 8);
		// For the draws hunter, a loss at level 10 expects 6.0.
		assertThat(stakeAfter(drawsHunter, 3, "2", 10)).isEqualTo(0.5 * 6 * 2);
	}

	/**
	 * Builds a fresh team with two past matches, the older one a level lower, and asks for the
	 * stake of a new unsaved match. It also checks the level written into that match: 0 after a
	 * draw, otherwise the last level plus 1. Team names join result and level, for example
	 * "Team13", so each call gets its own team.
	 */
	private double stakeAfter(StrategyInterface strategy, long strategyId, String lastResult, int lastSeqLevel) {
		Team team = team("Team" + lastResult + lastSeqLevel, strategyId, true, "x");
		match(team, -10, "Older", "1", 3, 1, -1, lastSeqLevel - 1);
		match(team, -3, "Last", lastResult, 3, 1, -1, lastSeqLevel);
		Match newMatch = new Match();
		double stake = strategy.computeStake(team, newMatch);
		assertThat(newMatch.getSeqLevel()).isEqualTo(lastResult.equals("X") ? 0 : lastSeqLevel + 1);
		return stake;
	}

	/**
	 * Losses after the last win total 3, with stakes 1 and 2. The earlier loss of 5 comes before
	 * the win and should not count. With odd 2, the expected stake is 4.0 at level 3 and 4.33 at
	 * level 4, so the level alone changes the result.
	 */
	@Test
	void euroHandicapStakeRecoversTheLossesSinceTheLastWin() {
		StrategyInterface euroHandicap = EuroHandicapStrategyImpl.getInstance(matchRepository, strategyRepository, teamRepository, matchService);
		Team team = team("Eurofc", 2, true, "team_matches?team=Eurofc");
		match(team, -20, "Lost before the win", "-1", 2, 5, -5, 1);
		match(team, -10, "Won", "+1", 2, 1, 1, 1);
		match(team, -7, "Lost", "0", 2, 1, -1, 1);
		match(team, -3, "Lost again", "-1", 2, 2, -2, 2);
		Match newMatch = new Match();
		newMatch.setOdd(2);
		newMatch.setSeqLevel(3);
		assertThat(euroHandicap.computeStake(team, newMatch)).isEqualTo(4.0);
		newMatch.setSeqLevel(4);
		assertThat(euroHandicap.computeStake(team, newMatch)).isEqualTo(4.33);
	}

	@Test
	void graphEvolutionAddsUpTheBalancesOfTheStrategyTeamsByDay() {
		StrategyInterface onlyDraws = OnlyDrawsStrategyImpl.getInstance(matchRepository, strategyRepository, teamRepository, matchService);
		// With no matches stored, both strategies give an empty y series.
		assertThat(onlyDraws.strategyGraphEvolution().get("y")).isEmpty();
		assertThat(EuroHandicapStrategyImpl.getInstance(matchRepository, strategyRepository, teamRepository, matchService).strategyGraphEvolution().get("y")).isEmpty();
		match(team("Drawton", 1, true, "x"), -10, "Streaky", "X", 3, 1, 2, 1);
		// Moved to season 2025 after saving, because the match helper always writes "2026".
		Match otherSeason = match(team("Drawton_2025", 1, false, "x"), -10, "Hunters", "1", 3, 1, -1, 1);
		otherSeason.setSeason("2025");
		matchRepository.save(otherSeason);
		// Reuses the saved Drawton team found by name instead of creating a second one.
		match(teamRepository.getTeamByName("Drawton"), -3, "Hunters", "2", 3, 0.5, -0.5, 2);
		match(team("Eurofc", 2, true, "x"), -5, "Streaky", "+1", 2, 1, 1, 1);

		Map<String, List> graph = onlyDraws.strategyGraphEvolution();
		// Two distinct days, 10 and 3 days ago, because Eurofc's match belongs to strategy 2 and
		// stays out. The y series is a running total: 2 and -1 on the first day give 1.0, then
		// -0.5 brings it to 0.5.
		assertThat(graph.get("x")).hasSize(2);
		assertThat(graph.get("y")).containsExactly(1.0, 0.5);
		// Season "2026" leaves out the -1 match of season 2025, giving 2.0 and then 1.5.
		assertThat(onlyDraws.strategyGraphEvolutionBySeason("2026").get("y")).containsExactly(2.0, 1.5);
	}
}
