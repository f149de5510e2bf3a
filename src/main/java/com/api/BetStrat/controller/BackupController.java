/*
 * Produces a plain-text dump of every row held by six repositories in one GET response. Each
 * repository is read in full with findAll, and the lists are then written into one buffer as
 * labelled sections separated by blank lines. The output is therefore only as readable as each
 * entity's own toString rendering.
 */
package com.api.BetStrat.controller;

import com.api.BetStrat.entity.Bankroll;
import com.api.BetStrat.entity.League;
import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.SimpleBet;
import com.api.BetStrat.entity.Strategy;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.repository.BankrollRepository;
import com.api.BetStrat.repository.BetRepository;
import com.api.BetStrat.repository.LeagueRepository;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.repository.StrategyRepository;
import com.api.BetStrat.repository.TeamRepository;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "backup data")
@RestController
@CrossOrigin
@RequestMapping("/api/betstrat/backup")
public class BackupController {

	/**
	 * Each repository is injected by Spring and read in full by the single endpoint; none of them
	 * is written to.
	 */
	@Autowired
	private StrategyRepository strategyRepository;
	@Autowired
	private MatchRepository matchRepository;
	@Autowired
	private TeamRepository teamRepository;
	@Autowired
	private LeagueRepository leagueRepository;
	@Autowired
	private BankrollRepository bankrollRepository;
	@Autowired
	private BetRepository betRepository;

	@GetMapping
	public ResponseEntity<StringBuffer> backupData() throws IOException {
		
		// All six lists are loaded before any text is built, so every row of these tables is held
		// in memory at once, and the response size grows with the total row count.
		List<Team> allTeams = teamRepository.findAll();
		List<Match> allMatches = matchRepository.findAll();
		List<Strategy> allStrategies = strategyRepository.findAll();
		List<League> allLeagues = leagueRepository.findAll();
		List<Bankroll> allBankrolls = bankrollRepository.findAll();
		List<SimpleBet> allBets = betRepository.findAll();
		
		StringBuffer stringBuffer = new StringBuffer();
		// Sections are written in a fixed order, strategies first and bets last, which differs
		// from the load order above. Each list appears through its toString, so an empty table
		// gives "[]" under its heading.
		stringBuffer.append("strategies: " + "\n");
		stringBuffer.append(allStrategies);
		stringBuffer.append("\n\n" + "matches: "+ "\n");
		stringBuffer.append(allMatches);
		stringBuffer.append("\n\n" + "teams: "+ "\n");
		stringBuffer.append(allTeams);
		stringBuffer.append("\n\n" + "leagues: "+ "\n");
		stringBuffer.append(allLeagues);
		stringBuffer.append("\n\n" + "bankrolls: "+ "\n");
		stringBuffer.append(allBankrolls);
		stringBuffer.append("\n\n" + "bets: "+ "\n");
		stringBuffer.append(allBets);
		
		
		return ResponseEntity.ok().body(stringBuffer);
	}
}
