/*
 * Manages teams that belong to a betting strategy: creating a team under an existing strategy,
 * changing its admin flag or initial stake, archiving it, and reading teams by id or by strategy.
 * Archiving is stored in the name itself, by appending an underscore and the season. The update
 * methods and the insert counter both depend on that underscore rule. Each public method runs
 * inside the class-level transaction.
 */
package com.api.BetStrat.service;

import com.api.BetStrat.entity.Strategy;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.exception.ForbiddenException;
import com.api.BetStrat.exception.InternalServerErrorException;
import com.api.BetStrat.exception.NotFoundException;
import com.api.BetStrat.repository.StrategyRepository;
import com.api.BetStrat.repository.TeamRepository;
import com.api.BetStrat.util.ValidateURL;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TeamService {

	private static final Logger LOGGER = LoggerFactory.getLogger(TeamService.class);

	@Autowired
	private TeamRepository teamRepository;

	@Autowired
	private StrategyRepository strategyRepository;

	/**
	 * A new team always starts as admin and takes the strategy's initial stake when its own stake
	 * is 0. The strategy's team counter only grows for names that have never been archived.
	 */
	public Team insertTeam(Team team, long strategyId) {
		Strategy strategy = strategyRepository.findById(strategyId).orElseThrow(() -> new NotFoundException("No strategy found with id: " + strategyId));
		team.setAdmin(true);
		team.setStrategyId(strategy);

		Team teamByName = teamRepository.getTeamByName(team.getName());
		try {
			// Only an IOException thrown by the check rejects the team. This check runs before the
			// duplicate test, so a duplicate name with a bad URL reports the URL error.
			ValidateURL.isValidURL(team.getUrl());
		} catch (IOException e) {
			throw new InternalServerErrorException("invalid URL");
		}

		if (0 == team.getInitialStake()) {
			team.setInitialStake(strategy.getInitialStake());
		}

		if (null == teamByName) {
			// archived teams keep the original name followed by "_<season>"
			List<Team> possibleArchivedTeams = teamRepository.findAll().stream()
					.filter(t -> t.getName().contains(team.getName() + "_")).collect(Collectors.toList());

			// This is a substring match, so 'Lions' is also matched by 'Red Lions_S1'. When any
			// such archived copy exists, the team is treated as returning and numTeams is left
			// unchanged.
			if (possibleArchivedTeams.size() == 0) {
				strategy.setNumTeams(strategy.getNumTeams() + 1);
			}
			return teamRepository.save(team);
		} else {
			throw new InternalServerErrorException("team '" + team.getName() + "'" + " already exists");
		}

	}

	public Team updateTeamAdmin(Long id, boolean admin) {
		Team team = teamRepository.findById(id).orElseThrow(() -> new NotFoundException("No team found with id: " + id));

		// Any underscore in the name counts as archived, so a team whose name contains one can
		// never be edited here.
		if (team.getName().contains("_")) {
			throw new ForbiddenException("Can't update admin of archived teams!");
		}

		team.setAdmin(admin);
		teamRepository.save(team);
		return team;

	}

	public Team updateTeamInitialStake(Long id, double newStake) {
		Team team = teamRepository.findById(id).orElseThrow(() -> new NotFoundException("No team found with id: " + id));

		if (team.getName().contains("_")) {
			throw new ForbiddenException("Can't update stake of archived teams!");
		}

		team.setInitialStake(newStake);
		teamRepository.save(team);
		return team;

	}

	public Team archiveTeam(Long id) {
		Team team = teamRepository.findById(id).orElseThrow(() -> new NotFoundException("No team found with id: " + id));

		// Only teams with admin turned off can be archived. A team created by insertTeam must
		// first go through updateTeamAdmin(id, false).
		if (team.isAdmin()) {
			throw new ForbiddenException("Team must be admin disable!");
		}

		String teamName = team.getName();
		// Example: 'Lions' with season 'S1' becomes 'Lions_S1'. The update methods then refuse it,
		// and insertTeam's archived-name scan finds it.
		team.setName(teamName + "_" + team.getSeason());
		teamRepository.save(team);
		return team;

	}

	public Team getTeamById(Long id) {
		return teamRepository.findById(id)
				.orElseThrow(() -> new NotFoundException("No match found with team_id: " + id));
	}

	public List<Team> getAllTeams(int strategyId) {
		// Only the id is set; the object serves purely as the lookup key for the repository query.
		Strategy strat = new Strategy();
		strat.setId(strategyId);

		return teamRepository.getTeamsByStrategy(strat);

	}

}
