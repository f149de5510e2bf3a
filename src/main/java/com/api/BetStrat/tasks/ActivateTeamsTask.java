package com.api.BetStrat.tasks;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.exception.NoNextMatchException;
import com.api.BetStrat.repository.TeamRepository;
import com.api.BetStrat.service.ScrappingService;

import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ActivateTeamsTask {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ActivateTeamsTask.class);
	
    public static void run(TeamRepository teamRepository, JSONArray analysedTeamsList) throws NoNextMatchException {
    	
    	LOGGER.info("ActivateTeamsTask() at " + Instant.now().toString());
		List<Team> teams = teamRepository.findAll().stream().filter(t -> (t.getStrategyId().getId() == 2 || t.getStrategyId().getId() == 3) && (t.isAdmin() == false) && (!t.getName().contains("_"))).collect(Collectors.toList());

		ScrappingService scrappingService = new ScrappingService();
		for (Team team : teams) {
			LOGGER.info("Analysing last N matches for " + team.getName());
			if (team.getStrategyId().getId() == 2L) {
				// Strategy 2 needs two usable matches; the team is enabled only when neither
				// result is "+1" or "+2".
				List<Match> last2EHMatches = scrappingService.getLastNMatchesOrchestrator(team, 2);
				if (last2EHMatches.size() < 2) {
					LOGGER.info(team.getName() + " hasn't played 2 matches yet or one of the last two matches were postponned/cancelled" );
				} else {
					if (!last2EHMatches.get(0).getFTresult().equals("+1") && !last2EHMatches.get(0).getFTresult().equals("+2") && !last2EHMatches.get(1).getFTresult().equals("+1") && !last2EHMatches.get(1).getFTresult().equals("+2")) {
						LOGGER.info("Enabling " + team.getName() + "...");
						team.setAdmin(true);
						teamRepository.save(team);
					}
				}
			} else {
				String drawsHunterScore = null;
				// Score looked up by exact team name; the first entry wins and a team with no
				// entry is skipped. A missing key in an entry throws out of run.
				for (int j = 0; j < analysedTeamsList.length() ; j++) {
					JSONObject analysedTeamObj = (JSONObject) analysedTeamsList.get(j);
					if (analysedTeamObj.getString("name").equals(team.getName())) {
						drawsHunterScore = analysedTeamObj.getString("drawsHunterScore");
						break;
					}
				}
				if (drawsHunterScore != null) {
					if (drawsHunterScore.contains("ACCEPTABLE") || drawsHunterScore.contains("EXCELLENT")) {
						// the suggested bad sequence is read between the first ',' (plus 2 chars) and the first ')'
						int suggestedBadSequence = Integer.parseInt(drawsHunterScore.substring(drawsHunterScore.indexOf(',') + 2, drawsHunterScore.indexOf(')')));
						// Parsed values below 2 are raised to 2; a non-numeric value throws
						// NumberFormatException and ends the run.
						suggestedBadSequence = Math.max(2, suggestedBadSequence); //to avoid false positive
						List<Match> lastNMatches = scrappingService.getLastNMatchesOrchestrator(team, suggestedBadSequence);
						if (lastNMatches.size() < suggestedBadSequence) {
							LOGGER.info(team.getName() + " hasn't played N matches yet or one of the last two matches were postponned/cancelled" );
						} else {//map results
							List<String> lastMatchesResultsList = lastNMatches.stream().map(Match::getFTresult).collect(Collectors.toList());
							// Enabled only when none of the last N results is a draw.
							if (!lastMatchesResultsList.contains("X") ) {
								LOGGER.info("Enabling " + team.getName() + " after " + lastMatchesResultsList.size() + " matches bad sequence...");
								team.setAdmin(true);
								teamRepository.save(team);
							}
						}
					}
				}
			}
		}

	}

}
