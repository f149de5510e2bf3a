/*
 * Drives two HTTP endpoints through MockMvc and checks the staking helper directly. The backup
 * test stores one row of each kind. It expects the response text to name each section in a fixed
 * order, followed by that section's rows. The stake-levels test expects only non-admin strategy 1
 * teams to be reported and the limit parameter to be required. It then checks a longer losing run
 * computed straight from stakeLevelsMethod.
 */
package com.api.BetStrat;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.stringContainsInOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.api.BetStrat.constants.SimpleBetStatusEnum;
import com.api.BetStrat.entity.Bankroll;
import com.api.BetStrat.entity.League;
import com.api.BetStrat.entity.SimpleBet;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.util.stakingMethods.stakeLevelsMethod;

import java.util.List;

import org.junit.jupiter.api.Test;

class ControllersTest extends BetStratTestBase {

	@Test
	void backupListsEverySectionWithTheStoredRows() throws Exception {
		// One match row: team Drawton on strategy 1, a draw three days ago at odd 3.2, stake 1 and
		// balance 2.2.
		match(team("Drawton", 1, true, "team.asp?team=Drawton"), -3, "Streaky", "X", 3.2, 1, 2.2, 1);
		League league = new League();
		league.setName("Liga");
		leagueRepository.save(league);
		Bankroll bankroll = new Bankroll();
		bankroll.setName("Main bankroll");
		bankroll = bankrollRepository.save(bankroll);
		betRepository.save(new SimpleBet(0, bankroll, day(-1), 2.5, 4, 6, SimpleBetStatusEnum.WON));

		// stringContainsInOrder only checks that each piece appears after the previous one, so the
		// section labels must come out in this order, each followed by its own rows.
		mockMvc.perform(get("/api/betstrat/backup")).andExpect(status().isOk())
				.andExpect(content().string(stringContainsInOrder(List.of("strategies: ", "OnlyDraws", "EuroHandicap", "DrawsHunter",
						"matches: ", "\"awayTeam\":\"Streaky\"", "teams: ", "\"name\":\"Drawton\"", "leagues: ", "Liga",
						"bankrolls: ", "Main bankroll", "bets: ", "\"status\":\"WON\""))));
	}

	@Test
	void stakeLevelsOfArchivedOnlyDrawsTeamsFromTheirMatches() throws Exception {
		// This is the only team expected in the response. It is non-admin on strategy 1, while the
		// admin Drawton and the strategy 2 Eurofc_2025 are left out, as the length of 1 checks.
		Team archived = team("Drawton_2025", 1, false, "team.asp?team=Drawton");
		match(archived, -10, "Streaky", "1", 3, 0.5, -0.5, 1);
		match(archived, -3, "Hunters", "X", 3, 0.5, 1, 2);
		team("Drawton", 1, true, "team.asp?team=Drawton");
		team("Eurofc_2025", 2, false, "team_matches?team=Eurofc");

		// limit 1: the first loss closes a level and doubles the target profit (1 -> 2)
		mockMvc.perform(get("/api/betstrat/stakingmtehods/stakelevels").param("limit", "1").param("multiplicationFactor", "2"))
				.andExpect(status().isOk()).andExpect(jsonPath("$.length()").value(1))
				.andExpect(jsonPath("$.Drawton_2025.profit").value(1.5))
				.andExpect(jsonPath("$.Drawton_2025.numLevels").value(2))
				.andExpect(jsonPath("$.Drawton_2025.maxStake").value(1.0));

		// Without the limit parameter the request is rejected with 400 Bad Request.
		mockMvc.perform(get("/api/betstrat/stakingmtehods/stakelevels").param("multiplicationFactor", "2"))
				.andExpect(status().isBadRequest());

		// limit 2: losses at levels 1-2 (3) and 3-4 (6) close two levels, then the win at level 5 earns 4
		Team longSequence = team("Streaky_2025", 1, false, "team.asp?team=Streaky");
		// Four losses dated 19 to 16 days ago, each at odd 2 with stake 1, balance -1 and sequence
		// levels 1 to 4.
		for (int level = 1; level <= 4; level++) {
			match(longSequence, level - 20, "Hunters", "1", 2, 1, -1, level);
		}
		match(longSequence, -10, "Hunters", "X", 2, 1, 1, 5);
		// The expected -5.0 matches the comment above: losses of 3 and 6 and a win of 4 give -3 -
		// 6 + 4.
		assertThat(stakeLevelsMethod.calculateEstimatedBalance(matchRepository.getMatchesByTeam(longSequence), 1, 2, 2)).isEqualTo(-5.0);
	}
}
