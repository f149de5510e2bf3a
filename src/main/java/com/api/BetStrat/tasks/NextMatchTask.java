/*
 * Scrapes the upcoming match of each admin-flagged team, records how many matches the team has
 * left, and gathers into the static list nextMatches the matches due within two days. For each
 * kept match it sets the bet sequence level from the team's latest stored match. It also renames
 * the opponent when that opponent is itself a stored team.
 */
package com.api.BetStrat.tasks;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.exception.NoNextMatchException;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.repository.TeamRepository;
import com.api.BetStrat.service.ScrappingService;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class NextMatchTask {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(NextMatchTask.class);
	
	public static List<Match> nextMatches = new ArrayList<Match>();

    public static void run(TeamRepository teamRepository, MatchRepository matchRepository) throws NoNextMatchException {
    	
		LOGGER.info("NextMatchTask() at " + Instant.now().toString());

		nextMatches.clear();
		LocalDate today = LocalDate.now();
		List<Team> teams = teamRepository.findAll().stream().filter(active -> active.isAdmin()).collect(Collectors.toList());

		ScrappingService scrappingService = new ScrappingService();
		for (Team team : teams) {
			LOGGER.info("geting Next Match for " + team.getName());
			// The scraped result holds the Match at index 0 and the number of matches still to
			// play at index 1; null means nothing was found, and the team is skipped.
			ArrayList<Object> nextMatchOrchestratorResultList = scrappingService.getNextMatchOrchestrator(team);
			if (nextMatchOrchestratorResultList == null) {
				LOGGER.debug("No Next Match found for " + team.getName());
				continue;
			}
			Match nextMatch = (Match) nextMatchOrchestratorResultList.get(0);
			team.setNumMatchesToPlay( (int) nextMatchOrchestratorResultList.get(1));
			teamRepository.save(team);
			// Counts whole days from today to the match date in the system time zone; only 0, 1 or
			// 2 keep the match.
			long daysToNextMatch = ChronoUnit.DAYS.between(today, LocalDate.ofInstant(nextMatch.getDate().toInstant(), ZoneId.systemDefault()));
			if (daysToNextMatch >= 0 && daysToNextMatch <= 2) {
				//set the sequence level for this match
				//start from the team history
				List<Match> matchesByTeam = matchRepository.getMatchesByTeam(team);
				Collections.sort(matchesByTeam, new SortByDate());
				Match lastMatch = null;
				if (matchesByTeam.size() != 0) {
					try {
						// The ascending sort makes the last element the most recent match. A draw
						// or a "+1"/"+2" result restarts at level 1, and any other result goes one
						// level up; a null value is logged and leaves the level unset.
						lastMatch = matchesByTeam.get(matchesByTeam.size()-1);
						if (lastMatch.getFTresult().equals("X") || lastMatch.getFTresult().equals("+1") || lastMatch.getFTresult().equals("+2")) {
							nextMatch.setSeqLevel(1);
						} else {
							nextMatch.setSeqLevel(lastMatch.getSeqLevel()+1);
						}
					} catch (NullPointerException e) {
						LOGGER.debug(e.getMessage());
					}
				} else {
					nextMatch.setSeqLevel(1);
				}
				
				//fix equipo B
				if (team.getName().equals(nextMatch.getHomeTeam())) {
					if (teamRepository.getTeamByName(nextMatch.getAwayTeam()) != null) {//means this team is already in db
						// Appends the last character of the opponent's name, e.g. "Alpha" becomes
						// "Alphaa", so the name no longer equals that of the stored team.
						nextMatch.setAwayTeam(nextMatch.getAwayTeam() + nextMatch.getAwayTeam().substring(nextMatch.getAwayTeam().length() - 1));
					}
				} else if (team.getName().equals(nextMatch.getAwayTeam())) {
					if (teamRepository.getTeamByName(nextMatch.getHomeTeam()) != null) {//means this team is already in db
						nextMatch.setHomeTeam(nextMatch.getHomeTeam() + nextMatch.getHomeTeam().substring(nextMatch.getHomeTeam().length() - 1));
					}
				}
				
				
				nextMatches.add(nextMatch);
			}
		}
		
		
	}
	
	static class SortByDate implements Comparator<Match> {
        @Override
        public int compare(Match a, Match b) {
            return a.getDate().compareTo(b.getDate());
        }
	}
	
	
}
