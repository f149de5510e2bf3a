/*
 * Collects the scraped team status rows for every league flagged admin, keeping only teams whose
 * current run without a draw is five or more matches. Results go into the static list
 * currentLeaguesTeamsStatus, which each run clears first and then fills league by league, so
 * anyone reading it during a run sees partial data.
 */
package com.api.BetStrat.tasks;

import com.api.BetStrat.DTO.TeamDTO;
import com.api.BetStrat.entity.League;
import com.api.BetStrat.repository.LeagueRepository;
import com.api.BetStrat.service.ScrappingService;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class GetLeagueStatusTask {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(GetLeagueStatusTask.class);
	
	/**
	 * Shared by all callers, and cleared and refilled on each run rather than reassigned.
	 */
	public static List<TeamDTO> currentLeaguesTeamsStatus = new ArrayList<TeamDTO>();

    public static void run(LeagueRepository leagueRepository) {
    	
    	LOGGER.info("GetLeagueStatusTask() at " + Instant.now().toString());

    	currentLeaguesTeamsStatus.clear();
		List<League> leagues = leagueRepository.findAll().stream().filter(active -> active.isAdmin()).collect(Collectors.toList());

		ScrappingService scrappingService = new ScrappingService();
		for (League league : leagues) {
			LOGGER.info("getting League Status info for " + league.toString());

			//datos para statsFC (web)
			List<TeamDTO> leagueStatusInfoFCStats = scrappingService.getLeagueStatusInfoFCStats(league, leagueRepository);
			
			
			//filter only teams with 5 or more matches without a draw
			List<TeamDTO> filteredTeams = leagueStatusInfoFCStats.stream().filter(t -> t.getNoDrawsCurrentSequence() >= 5).collect(Collectors.toList());
			
			// Appends across leagues, so the list ends up holding every qualifying team of every
			// admin league.
			currentLeaguesTeamsStatus.addAll(filteredTeams);

		}

	}
	
}
