/*
 * Checks that each of the three update methods stores the result and the balance its strategy
 * computes, then carries that balance into the team and strategy totals. Each strategy gets one
 * fresh team with one match, so every total should equal that single match's balance and every
 * count should be 1. It also checks that an unknown team id raises NotFoundException.
 */
package com.api.BetStrat;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Strategy;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.exception.NotFoundException;
import com.api.BetStrat.service.MatchService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class MatchServiceTest extends BetStratTestBase {

	@Autowired
	private MatchService matchService;

	@Test
	void eachUpdateSetsTheBalanceByItsStrategyAndCarriesItIntoTeamAndStrategy() {
		Team onlyDraws = team("Drawton", 1, true, "team.asp?team=Drawton");
		Team euroHandicap = team("Eurofc", 2, true, "team_matches?team=Eurofc");
		Team drawsHunter = team("Hunters", 3, true, "team.php?team=Hunters");
		// Matches start dated yesterday, with no result and balance 0, at level 1.
		long drawMatch = match(onlyDraws, -1, "Streaky", null, 3, 1, 0, 1).getId();
		long euroMatch = match(euroHandicap, -1, "Streaky", null, 1.5, 2, 0, 1).getId();
		long hunterMatch = match(drawsHunter, -1, "Streaky", null, 3, 1, 0, 1).getId();

		// Expected balances fit stake times odd minus stake when the bet wins. A draw at odd 3 and
		// stake 1 gives 2.0, and "+1" at odd 1.5 and stake 2 gives 1.0. A home win for the draws
		// hunter loses the stake, -1.0.
		matchService.updateDrawFiboMatchFTResult(drawMatch, "X");
		matchService.updateEuroHandicapMatchFTResult(euroMatch, "+1");
		matchService.updateDrawsHunterMatchFTResult(hunterMatch, "1");

		// With one played match each, the winning strategies expect a success rate of 100 and the
		// losing one 0.
		assertUpdated(drawMatch, "X", 2.0, 100);
		assertUpdated(euroMatch, "+1", 1.0, 100);
		assertUpdated(hunterMatch, "1", -1.0, 0);
		assertThatThrownBy(() -> matchService.getMatchesByTeam(-1)).isInstanceOf(NotFoundException.class);
	}

	/**
	 * Reloads the match so team values come from the database, and reloads the strategy by id to
	 * read its saved totals.
	 */
	private void assertUpdated(long matchId, String result, double balance, double successRate) {
		Match match = matchRepository.findById(matchId).get();
		assertThat(match.getFTresult()).isEqualTo(result);
		assertThat(match.getBalance()).isEqualTo(balance);
		assertThat(match.getTeamId().getBalance()).isEqualTo(balance);
		assertThat(match.getTeamId().getNumMatchesPlayed()).isEqualTo(1);
		Strategy strategy = strategyRepository.getStrategyById(match.getTeamId().getStrategyId().getId());
		assertThat(strategy.getBalance()).isEqualTo(balance);
		assertThat(strategy.getNumMatchesPlayed()).isEqualTo(1);
		assertThat(strategy.getSuccessRate()).isEqualTo(successRate);
	}
}
