/*
 * Gives integration tests a MockMvc client, the repositories, and fixture helpers that save teams
 * and matches. Tests expect strategy rows with ids 1, 2 and 3 to exist already. The team helper
 * looks them up by id, and the cleanup only resets their totals and never deletes them.
 */
package com.api.BetStrat;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Strategy;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.repository.BankrollRepository;
import com.api.BetStrat.repository.BetRepository;
import com.api.BetStrat.repository.LeagueRepository;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.repository.StrategyRepository;
import com.api.BetStrat.repository.TeamRepository;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/** One application context for all tests, on an in-memory H2 emptied before each test. */
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:betstrat;DB_CLOSE_DELAY=-1")
@AutoConfigureMockMvc
abstract class BetStratTestBase {

	@Autowired
	protected MockMvc mockMvc;
	@Autowired
	protected TeamRepository teamRepository;
	@Autowired
	protected MatchRepository matchRepository;
	@Autowired
	protected StrategyRepository strategyRepository;
	@Autowired
	protected LeagueRepository leagueRepository;
	@Autowired
	protected BankrollRepository bankrollRepository;
	@Autowired
	protected BetRepository betRepository;

	/**
	 * Deletes in dependency order, bets before bankrolls and matches before teams, so no remaining
	 * row points at a deleted one. Strategies are kept and their balance, success rate, team count
	 * and match count are set back to 0, so each test starts from zero totals.
	 */
	@BeforeEach
	void emptyDatabase() {
		betRepository.deleteAll();
		bankrollRepository.deleteAll();
		matchRepository.deleteAll();
		teamRepository.deleteAll();
		leagueRepository.deleteAll();
		for (Strategy strategy : strategyRepository.findAll()) {
			strategy.setBalance(0);
			strategy.setSuccessRate(0);
			strategy.setNumTeams(0);
			strategy.setNumMatchesPlayed(0);
			strategyRepository.save(strategy);
		}
	}

	/**
	 * Saves a team under the stored strategy with the given id, with season "2026" and initial
	 * stake 1. It returns the saved entity with its generated id, which the match helper needs.
	 */
	protected Team team(String name, long strategyId, boolean admin, String url) {
		Team team = new Team();
		team.setName(name);
		team.setStrategyId(strategyRepository.getStrategyById(strategyId));
		team.setAdmin(admin);
		team.setUrl(url);
		team.setSeason("2026");
		team.setInitialStake(1);
		return teamRepository.save(team);
	}

	/**
	 * Saves a match played at home by the given team, dayOffset days from today, with the given
	 * result, odd, stake, balance and sequence level, always in season "2026".
	 */
	protected Match match(Team team, int dayOffset, String awayTeam, String result, double odd, double stake, double balance, int seqLevel) {
		Match match = new Match();
		match.setTeamId(team);
		match.setDate(day(dayOffset));
		match.setHomeTeam(team.getName());
		match.setAwayTeam(awayTeam);
		match.setFTresult(result);
		match.setOdd(odd);
		match.setStake(stake);
		match.setBalance(balance);
		match.setSeqLevel(seqLevel);
		match.setSeason("2026");
		return matchRepository.save(match);
	}

	/**
	 * Midnight of today plus offset days in the JVM's default time zone. Negative offsets give
	 * past days, for example -3 for three days ago.
	 */
	protected static Date day(int offset) {
		return Date.from(LocalDate.now().plusDays(offset).atStartOfDay(ZoneId.systemDefault()).toInstant());
	}
}
