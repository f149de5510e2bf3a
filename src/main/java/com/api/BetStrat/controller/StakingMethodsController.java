/*
 * Exposes one GET endpoint that runs a stake-levels balance estimate for each selected team and
 * returns the results keyed by team name. Teams come from the team service, are narrowed to names
 * containing an underscore and sorted by name. Each team's matches are then passed to
 * stakeLevelsMethod with that team's initial stake and the two request parameters.
 */
package com.api.BetStrat.controller;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.service.MatchService;
import com.api.BetStrat.service.StrategyService;
import com.api.BetStrat.service.TeamService;
import com.api.BetStrat.util.stakingMethods.stakeLevelsMethod;

import io.swagger.annotations.Api;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "staking methods analysis")
@RestController
@CrossOrigin
@RequestMapping("/api/betstrat/stakingmtehods")
public class StakingMethodsController {
	
	@Autowired
	private MatchService matchService;
	@Autowired
	private TeamService teamService;
	@Autowired
	private StrategyService strategyService;
	
	@GetMapping("/stakelevels")
	public  Map<String, LinkedHashMap<String, Object>> getDrawStatsByTeamSeason(@RequestParam @Valid int limit, @RequestParam @Valid double multiplicationFactor) {
		
		// Only teams whose name contains an underscore are analysed; every other team returned by
		// the service is dropped.
		List<Team> allTeams = teamService.getAllTeams(1).stream().filter(t -> t.getName().contains("_")).collect(Collectors.toList());
		
		allTeams.sort(Comparator.comparing(Team::getName));
		// The LinkedHashMap keeps the alphabetical order from the sort in the response. If two
		// teams share a name, the later put replaces the earlier team's result.
		Map<String, LinkedHashMap<String, Object>> outMap = new LinkedHashMap<String, LinkedHashMap<String, Object>>();
		
		for (Team team : allTeams)
		{	
			List <Match> matchesByTeam = matchService.getMatchesByTeam(team.getId());
			// limit and multiplicationFactor are forwarded unchanged to every team's calculation,
			// so all teams are evaluated with the same settings.
			outMap.put(team.getName(), stakeLevelsMethod.calculateEstimatedBalanceV2(matchesByTeam, team.getInitialStake(), limit, multiplicationFactor));
		}
	    return outMap;
    }
}
