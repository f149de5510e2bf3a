/*
 * Checks, against a stub HTTP server started in a separate process, that the sync endpoint fills
 * in match results, switches teams' admin flag, records next matches and league status, and that
 * inserting a team validates its URL and name. A one-time setup launches the stub and points the
 * JVM's HTTP proxy at it before any test runs. Each test seeds teams, matches and leagues through
 * the base class's repositories and helpers, calls the service or endpoint, then reads the
 * repositories and the tasks' static lists back.
 */
package com.api.BetStrat;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.api.BetStrat.DTO.TeamDTO;
import com.api.BetStrat.entity.League;
import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.exception.InternalServerErrorException;
import com.api.BetStrat.service.TeamService;
import com.api.BetStrat.tasks.GetLeagueStatusTask;
import com.api.BetStrat.tasks.NextMatchTask;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Runs against stubs/StandInServers.java and its stubs/matches.csv, started here, the sites reached through the proxy properties. */
class SyncTest extends BetStratTestBase {

	/**
	 * Stub server process, shared by every test in the class and destroyed once after all of them.
	 */
	private static Process standIn;

	@Autowired
	private TeamService teamService;

	@BeforeAll
	static void startStandIn() throws Exception {
		// Runs the stub in single-file source mode with the same Java installation that runs the
		// tests; inheritIO sends its output to the test console.
		standIn = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "stubs/StandInServers.java")
				.inheritIO().start();
		// These proxy properties are JVM-wide, so plain HTTP requests to the football sites' hosts
		// are routed to the stub on port 8090.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "8090");
		// Polls until the stub accepts a connection: 150 tries with 200 ms sleeps gives it roughly
		// 30 seconds before setup fails.
		for (int i = 0; i < 150; i++) {
			// A successful connect is the only signal needed; the socket is closed at once and
			// setup returns.
			try (Socket socket = new Socket("localhost", 8090)) {
				return;
			} catch (IOException notYet) {
				Thread.sleep(200);
			}
		}
		throw new IllegalStateException("the stand-in did not start");
	}

	@AfterAll
	static void stopStandIn() {
		standIn.destroy();
	}

	@Test
	void syncUpdatesResultsActivatesTeamsAndReadsNextMatchesAndLeagues() throws Exception {
		Team drawton = team("Drawton", 1, true, "team.asp?team=Drawton");
		long openMatch = match(drawton, -3, "Streaky", null, 3.2, 1, 0, 2).getId();
		team("Eurofc", 2, false, "team_matches?team=Eurofc");
		team("Hunters", 3, false, "team.php?team=Hunters");
		team("Winners", 2, false, "team.asp?team=Winners");
		team("Streaky", 3, false, "team.asp?team=Streaky");
		// its next match is 365 days from today
		team("Sleepers", 1, true, "team.asp?team=Sleepers");
		League league = new League();
		league.setName("Liga");
		league.setAdmin(true);
		league.setUrl("league.php?league=Liga");
		long leagueId = leagueRepository.save(league).getId();

		// The endpoint must answer exactly "all good"; any other body fails here before the checks
		// on stored data.
		mockMvc.perform(post("/api/betstrat/sync")).andExpect(content().string("all good"));

		// Reloads by id so the assertions see what the sync persisted, not the entity built above.
		Match played = matchRepository.findById(openMatch).get();
		assertThat(played.getFTresult()).isEqualTo("1");
		assertThat(played.getBalance()).isEqualTo(-1.0);
		// Eurofc: last two matches 0 - 1 and 1 - 1; Hunters: EXCELLENT (0.40, 3) and no draw in its last 3
		assertThat(teamRepository.getTeamByName("Eurofc").isAdmin()).isTrue();
		assertThat(teamRepository.getTeamByName("Hunters").isAdmin()).isTrue();
		// Winners won its last two by +1 and +2 (away); Streaky, ACCEPTABLE (0.25, 6), has a postponed match among its last 6
		assertThat(teamRepository.getTeamByName("Winners").isAdmin()).isFalse();
		assertThat(teamRepository.getTeamByName("Streaky").isAdmin()).isFalse();

		// Drawton has the admin flag, so its count of matches still to play is expected to be
		// filled in from its site page.
		assertThat(teamRepository.getTeamByName("Drawton").getNumMatchesToPlay()).isEqualTo(2);
		Match nextMatch = NextMatchTask.nextMatches.stream().filter(m -> m.getHomeTeam().equals("Drawton")).findFirst().get();
		assertThat(nextMatch.getSeqLevel()).isEqualTo(3);
		assertThat(NextMatchTask.nextMatches).extracting(Match::getHomeTeam).doesNotContain("Sleepers");

		// containsExactly also proves that the league's other teams are left out of the status
		// list.
		assertThat(GetLeagueStatusTask.currentLeaguesTeamsStatus).extracting(TeamDTO::getName).containsExactly("Streaky");
		// The 6 matches the longest run without a draw that the stub's teams API reports for
		// Streaky.
		assertThat(GetLeagueStatusTask.currentLeaguesTeamsStatus.get(0).getNoDrawsCurrentSequence()).isEqualTo(6);
		League updated = leagueRepository.findById(leagueId).get();
		assertThat(updated.getActualRound()).isEqualTo(8);
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		// Both dates are formatted by day, so only the date of the last update is compared and the
		// time of day is ignored.
		assertThat(dateFormat.format(updated.getLastUpdate())).isEqualTo(dateFormat.format(new Date()));
	}

	@Test
	void insertTeamChecksItsUrlOnTheSiteAndItsName() {
		Team team = new Team();
		team.setName("Streaky");
		team.setUrl("team.asp?team=Streaky");
		// Inserts under strategy 3; the checks below show the team is saved as admin with an
		// initial stake of 0.5, and the strategy's team count becomes 1.
		teamService.insertTeam(team, 3);

		Team saved = teamRepository.getTeamByName("Streaky");
		assertThat(saved.isAdmin()).isTrue();
		assertThat(saved.getStrategyId().getId()).isEqualTo(3);
		assertThat(saved.getInitialStake()).isEqualTo(0.5);
		assertThat(strategyRepository.getStrategyById(3).getNumTeams()).isEqualTo(1);

		Team unknown = new Team();
		unknown.setName("Nobody");
		unknown.setUrl("team.asp?team=Nobody");
		// A team the stub has no rows for gets a 404 from it, which insertTeam reports as "invalid
		// URL".
		assertThatThrownBy(() -> teamService.insertTeam(unknown, 3)).isInstanceOf(InternalServerErrorException.class).hasMessage("invalid URL");
		Team again = new Team();
		again.setName("Streaky");
		again.setUrl("team.asp?team=Streaky");
		// The URL is valid here, so this failure comes from the name already being stored by the
		// first insert.
		assertThatThrownBy(() -> teamService.insertTeam(again, 3)).isInstanceOf(InternalServerErrorException.class).hasMessage("team 'Streaky' already exists");
	}
}
