/*
 * Implements a betting strategy that backs draws. A match pays out only when its full-time result
 * is "X". After each loss the next stake climbs a Fibonacci table, and it falls back to the base
 * stake after a draw. getInstance builds one shared instance lazily and keeps the repositories and
 * match service from the first call; later arguments are ignored. Stake sizing reads strategy 3's
 * initial stake and the team's newest match. The graph and success-rate methods add up stored
 * match and team balances for that same id 3.
 */
package com.api.BetStrat.strategies;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Strategy;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.exception.InternalServerErrorException;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.repository.StrategyRepository;
import com.api.BetStrat.repository.TeamRepository;
import com.api.BetStrat.service.MatchService;
import com.api.BetStrat.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DrawsHunterStrategyImpl implements StrategyInterface {
	private static final Logger LOGGER = LoggerFactory.getLogger(DrawsHunterStrategyImpl.class);
	/**
	 * Stake multipliers indexed by seqLevel - 1. Levels 1 to 8 use indexes 0 to 7 directly, and
	 * levels 9 to 21 restart from index 0 up to index 12.
	 */
	public final static int[] fibonacciSequence = new int[] { 1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233 };

	private MatchRepository matchRepository;
	private StrategyRepository strategyRepository;
	private TeamRepository teamRepository;
	private MatchService matchService;

	private static DrawsHunterStrategyImpl single_instance = null;

	private DrawsHunterStrategyImpl(MatchRepository matchRepository, StrategyRepository strategyRepository,
			TeamRepository teamRepository, MatchService matchService) {
		this.matchRepository = matchRepository;
		this.strategyRepository = strategyRepository;
		this.teamRepository = teamRepository;
		this.matchService = matchService;
	}

	public static DrawsHunterStrategyImpl getInstance(MatchRepository matchRepository,
			StrategyRepository strategyRepository, TeamRepository teamRepository, MatchService matchService) {
		if (single_instance == null) {
			single_instance = new DrawsHunterStrategyImpl(matchRepository, strategyRepository, teamRepository,
					matchService);
		}
		return single_instance;
	}

	/**
	 * BALANCE = Se ganhar: (Stake * Odd -1) senão: -Stake
	 */
	@Override
	public double computeMatchBalance(Match match) {
		// A draw earns stake*odd - stake; for example, stake 2 at odd 3.4 gives 4.8. A result of
		// '-' means no result is known yet and aborts. Every other result loses the whole stake.
		if (match.getFTresult().equals("X")) {
			return Utils.beautifyDoubleValue((match.getStake() * match.getOdd()) - match.getStake());
		} else if (match.getFTresult().equals("-")) {
			throw new InternalServerErrorException("Error calculating balance for matchID " + match.getId());
		}
		return Utils.beautifyDoubleValue(-match.getStake());
	}

	/**
	 * COMPUTE STAKE: Se perder -> (initialStake * fibonacciSequence[sequence_level - 1])
	 * Se ganhar -> (initialStake * fibonacciSequence[0])
	 * 
	 * Em caso de erro devolve 9999.
	 */
	@Override
	public double computeStake(Team team, Match newMatch) {

		Optional<Strategy> drawsHunterStrat = strategyRepository.findById(3L);
		// get() sits outside the try, so a missing strategy 3 raises an exception instead of
		// returning 9999.
		double initialStake = drawsHunterStrat.get().getInitialStake();

		try {
			// o last bet isn't the last in db. É o last a ser realizado,
			// se fossemos apostar a match do Date atual.
			List<Match> matchesByTeam = matchService.getMatchesByTeam(team.getId());
			// The list is sorted ascending by date and then reversed, so index 0 is the team's
			// most recent match.
			Collections.sort(matchesByTeam, new SortByDate());
			Collections.reverse(matchesByTeam);
			if (matchesByTeam.size() == 0) {
				return initialStake * fibonacciSequence[0];
			}

			Match prevMatch = matchesByTeam.get(0);

			// Any result other than 'X', including '-', counts as a loss and advances the
			// sequence. On this draw branch, newMatch's seqLevel is left untouched.
			if (prevMatch.getFTresult().equals("X")) {
				return initialStake * fibonacciSequence[0];
			}

			// sequence_level = last_sequence_level + 1
			newMatch.setSeqLevel((prevMatch.getSeqLevel() + 1));

			// Example: a previous seqLevel of 4 gives level 5 and a stake of initialStake * 5.
			// From level 9 the index restarts: level 9 gives 6 * initialStake * 1, and level 12
			// gives 6 * initialStake * 3.
			if (newMatch.getSeqLevel() > 8) {
				/**
				 * + STAKE para reduzir danos:
				 * 6 * initialStake * fibonacciSequence[seqLevel - 9]
				 */
				return (6 * initialStake) * fibonacciSequence[newMatch.getSeqLevel() - 8 - 1];
			}
			return initialStake * fibonacciSequence[newMatch.getSeqLevel() - 1];

		} catch (Exception e) {
			LOGGER.debug(e.toString());
			// This is also reached when seqLevel exceeds 21 and the index runs past the end of
			// fibonacciSequence. In every such case the caller gets the sentinel stake 9999.
			return 9999;
		}
	}

	/**
	 * Compares in ascending date order. A null date throws, and computeStake turns that into 9999.
	 */
	static class SortByDate implements Comparator<Match> {
		@Override
		public int compare(Match a, Match b) {
			return a.getDate().compareTo(b.getDate());
		}
	}

	@Override
	public Map<String, List> strategyGraphEvolution() {

		HashMap<String, List> graphicAxis = new HashMap<>();
		// Passes 3, the same id this class uses in findById and strategySuccessRate.
		List<Match> allMatches = matchService.getAllMatches(3);

		// Distinct match dates in ascending order form the x axis. y gets one cumulative value per
		// date, so both lists always have the same length.
		List<Date> datesList = allMatches.stream().map(d1 -> d1.getDate()).distinct().sorted()
				.collect(Collectors.toList());

		ArrayList<Double> profitByDay = new ArrayList<>();
		ArrayList<Double> cumulativeProfit = new ArrayList<>();

		for (Date d : datesList) {
			List<Match> matchesAtThisDay = allMatches.stream().filter(m -> m.getDate().equals(d))
					.collect(Collectors.toList());
			profitByDay.add(Utils
					.beautifyDoubleValue(matchesAtThisDay.stream().mapToDouble(b -> b.getBalance()).sum()));
		}

		// à data 1 o lucro acumulado é o mesmo do lucro de hoje
		if (!profitByDay.isEmpty()) cumulativeProfit.add(profitByDay.get(0));

		// Running total: daily profits 5, -3, 2 give 5, 2, 4. Each step is rounded again. With no
		// matches, both axes are empty lists.
		for (int i = 1; i < profitByDay.size(); i++) {
			cumulativeProfit
					.add(Utils.beautifyDoubleValue(profitByDay.get(i) + cumulativeProfit.get((i - 1))));
		}


		graphicAxis.put("x", datesList);
		graphicAxis.put("y", cumulativeProfit);
		return graphicAxis;

	}

	@Override
	public Map<String, List> strategyGraphEvolutionBySeason(String season) {

		HashMap<String, List> graphicAxis = new HashMap<>();
		List<Match> allMatches = matchService.getAllMatches(3);
		// Same computation as strategyGraphEvolution, but limited to matches whose season equals
		// the argument exactly.
		List<Match> matchesBySeason = allMatches.stream().filter(s -> s.getSeason().equals(season))
				.collect(Collectors.toList());

		List<Date> datesList = matchesBySeason.stream().map(d1 -> d1.getDate()).distinct().sorted()
				.collect(Collectors.toList());

		ArrayList<Double> profitByDay = new ArrayList<>();
		ArrayList<Double> cumulativeProfit = new ArrayList<>();

		for (Date d : datesList) {
			List<Match> matchesAtThisDay = matchesBySeason.stream().filter(m -> m.getDate().equals(d))
					.collect(Collectors.toList());
			profitByDay.add(Utils
					.beautifyDoubleValue(matchesAtThisDay.stream().mapToDouble(b -> b.getBalance()).sum()));
		}

		// à data 1 o lucro acumulado é o mesmo do lucro de hoje
		if (!profitByDay.isEmpty()) cumulativeProfit.add(profitByDay.get(0));

		for (int i = 1; i < profitByDay.size(); i++) {
			cumulativeProfit
					.add(Utils.beautifyDoubleValue(profitByDay.get(i) + cumulativeProfit.get((i - 1))));
		}

		graphicAxis.put("x", datesList);
		graphicAxis.put("y", cumulativeProfit);
		return graphicAxis;

	}

	/**
	 * Returns the share of strategy-3 teams with a balance strictly above zero, as a percentage.
	 * For example, 3 of 4 gives 75.0. No teams gives 0 instead of dividing by zero.
	 */
	@Override
	public double strategySuccessRate() {

		Strategy strat = new Strategy();
		strat.setId(3L);
		List<Team> allTeams = teamRepository.getTeamsByStrategy(strat);
		int numTotalTeams = allTeams.size();
		int positiveBalanceTeams = allTeams.stream().filter(p -> p.getBalance() > 0).collect(Collectors.toList())
				.size();

		return numTotalTeams == 0 ? 0 : Utils.beautifyDoubleValue(((double) positiveBalanceTeams / numTotalTeams) * 100);
	}

}
