/*
 * Downloads match tables with Jsoup and turns each row into an unsaved Match. From these rows it
 * answers four questions: the final score of one stored match, a team's last n results in the
 * strategy's notation, the team's next unplayed match with the count still to play, and each
 * league team's current run without a draw. Every public method reads its rows through
 * readMatches; team pages get their address from teamPageUrl. Only the league method writes to the
 * database, saving the league's round and update date.
 */
package com.api.BetStrat.service;

import static com.api.BetStrat.util.Utils.convertFTResultTo1x2;
import static com.api.BetStrat.util.Utils.convertFTResultToGoalDifference;

import com.api.BetStrat.DTO.TeamDTO;
import com.api.BetStrat.entity.League;
import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.repository.LeagueRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Reads the match tables of soccerstats, zerozero and fcstats. A team page lists that team's matches,
 * a league page all of the league's, one row each: date (dd/MM/yyyy), home team, score ("2 - 1";
 * empty while not played; "postp." when postponed) and away team.
 */
public class ScrappingService {

	/**
	 * String.matches requires the whole text to fit, so "2 - 1" passes while an empty cell or
	 * "postp." fails.
	 */
	private static final String PLAYED = "\\d+ - \\d+";

	private static final String DATE_FORMAT = "dd/MM/yyyy";

	/**
	 * Finds the page row with the same day, home name and away name, comparing formatted days so
	 * that the time of day is ignored. It returns the first played score, or "" when the row is
	 * absent, unplayed or postponed.
	 */
	public String getFTResultOrchestrator(Match match) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		String matchDay = dateFormat.format(match.getDate());
		return readMatches(teamPageUrl(match.getTeamId()), match.getTeamId()).stream()
				.filter(m -> dateFormat.format(m.getDate()).equals(matchDay)
						&& m.getHomeTeam().equals(match.getHomeTeam()) && m.getAwayTeam().equals(match.getAwayTeam()))
				.map(Match::getFTresult).filter(result -> result.matches(PLAYED)).findFirst().orElse("");
	}

	/**
	 * Drops unplayed rows, sorts newest first, keeps n, and only then drops postponed ones.
	 * Example: with n = 3 and the three newest non-empty rows being "1 - 0", "postp." and "2 - 2",
	 * two matches come back.
	 */
	public List<Match> getLastNMatchesOrchestrator(Team team, int n) {
		// postponed matches keep their place among the last n, so that fewer than n are returned
		List<Match> lastMatches = readMatches(teamPageUrl(team), team).stream().filter(m -> !m.getFTresult().isEmpty())
				.sorted(Comparator.comparing(Match::getDate).reversed()).limit(n)
				.filter(m -> m.getFTresult().matches(PLAYED)).collect(Collectors.toList());
		for (Match match : lastMatches) {
			// Rewrites each returned Match in place. Strategy id 2 gets
			// convertFTResultToGoalDifference, which also receives the match, and any other id
			// gets convertFTResultTo1x2.
			match.setFTresult(team.getStrategyId().getId() == 2 ? convertFTResultToGoalDifference(match, match.getFTresult()) : convertFTResultTo1x2(match.getFTresult()));
		}
		return lastMatches;
	}

	/**
	 * Returns null, not an empty list, when no row has an empty score. Otherwise it returns two
	 * elements: the earliest unplayed Match and the Integer count of unplayed rows. Postponed rows
	 * are not empty, so they are left out of both.
	 */
	public ArrayList<Object> getNextMatchOrchestrator(Team team) {
		List<Match> matchesToPlay = readMatches(teamPageUrl(team), team).stream().filter(m -> m.getFTresult().isEmpty())
				.sorted(Comparator.comparing(Match::getDate)).collect(Collectors.toList());
		if (matchesToPlay.isEmpty()) {
			return null;
		}
		ArrayList<Object> nextMatchInfo = new ArrayList<Object>();
		nextMatchInfo.add(matchesToPlay.get(0));
		nextMatchInfo.add(matchesToPlay.size());
		return nextMatchInfo;
	}

	/**
	 * League rows carry no team, so every Match here has a null team and season. The league passed
	 * in is updated and saved as a side effect.
	 */
	public List<TeamDTO> getLeagueStatusInfoFCStats(League league, LeagueRepository leagueRepository) {
		List<Match> leagueMatches = readMatches("http://www.fcstats.com/" + league.getUrl(), null);
		leagueMatches.sort(Comparator.comparing(Match::getDate));

		// LinkedHashMap keeps teams in order of first appearance in the date-sorted list. A team
		// is entered even when none of its matches has been played, so it is still returned, with
		// a sequence of 0.
		Map<String, List<Match>> playedByTeam = new LinkedHashMap<String, List<Match>>();
		for (Match match : leagueMatches) {
			for (String teamName : new String[] { match.getHomeTeam(), match.getAwayTeam() }) {
				List<Match> played = playedByTeam.computeIfAbsent(teamName, name -> new ArrayList<Match>());
				if (match.getFTresult().matches(PLAYED)) {
					played.add(match);
				}
			}
		}

		List<TeamDTO> leagueTeams = new ArrayList<TeamDTO>();
		int actualRound = 0;
		for (Map.Entry<String, List<Match>> teamMatches : playedByTeam.entrySet()) {
			int noDrawsSequence = 0;
			for (Match match : teamMatches.getValue()) {
				// Walks the team's played matches from oldest to newest, counting since the last
				// draw. Results 1, X, 2, 1 give 2, and a draw as the latest result gives 0.
				noDrawsSequence = convertFTResultTo1x2(match.getFTresult()).equals("X") ? 0 : noDrawsSequence + 1;
			}
			TeamDTO teamDTO = new TeamDTO();
			teamDTO.setName(teamMatches.getKey());
			teamDTO.setSeason(league.getSeason());
			teamDTO.setTeamLeague(league);
			teamDTO.setNoDrawsCurrentSequence(noDrawsSequence);
			leagueTeams.add(teamDTO);
			// The round is the most played matches of any team. For example, teams with 12 and 11
			// played matches give 12.
			actualRound = Math.max(actualRound, teamMatches.getValue().size());
		}

		league.setActualRound(actualRound);
		league.setLastUpdate(new Date());
		leagueRepository.save(league);
		return leagueTeams;
	}

	/**
	 * Chooses the site from the stored relative URL. A path containing "team.asp" goes to
	 * soccerstats, one containing "team_matches" goes to zerozero, and anything else goes to
	 * fcstats.
	 */
	private static String teamPageUrl(Team team) {
		if (team.getUrl().contains("team.asp")) {
			return "http://www.soccerstats.com/" + team.getUrl();
		} else if (team.getUrl().contains("team_matches")) {
			return "http://www.zerozero.pt/" + team.getUrl();
		}
		return "http://www.fcstats.com/" + team.getUrl();
	}

	@SneakyThrows
	private static List<Match> readMatches(String pageUrl, Team team) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		List<Match> matches = new ArrayList<Match>();
		for (Element row : Jsoup.connect(pageUrl).get().select("tr")) {
			Elements cells = row.select("td");
			if (cells.size() < 4) {
				continue;
			}
			Match match = new Match();
			match.setDate(dateFormat.parse(cells.get(0).text()));
			match.setHomeTeam(cells.get(1).text());
			match.setFTresult(cells.get(2).text());
			match.setAwayTeam(cells.get(3).text());
			// team may be null, as for league pages, and the season is then left null too.
			match.setTeamId(team);
			match.setSeason(team == null ? null : team.getSeason());
			matches.add(match);
		}
		return matches;
	}
}
