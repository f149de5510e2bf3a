/*
 * Prices and settles bets for a strategy that backs a draw in each match of a tracked team,
 * raising the stake along a Fibonacci ladder after every non-draw, and reports its profit history
 * and success rate. One shared instance holds the repositories and MatchService. computeStake
 * reads the team's match history through MatchService and the initial stake of strategy id 1,
 * while computeMatchBalance settles one finished match. The graph methods add up stored match
 * balances per day into a running total, and strategySuccessRate counts the teams of strategy 1
 * that have a positive balance.
 */
package com.api.BetStrat.strategies;

import static com.api.BetStrat.util.Utils.beautifyDoubleValue;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Strategy;
import com.api.BetStrat.entity.Team;
import com.api.BetStrat.exception.InternalServerErrorException;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.repository.StrategyRepository;
import com.api.BetStrat.repository.TeamRepository;
import com.api.BetStrat.service.MatchService;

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

public class OnlyDrawsStrategyImpl implements StrategyInterface{

	private static final Logger LOGGER = LoggerFactory.getLogger(OnlyDrawsStrategyImpl.class);

	/**
	 * Stake multipliers indexed by sequence level minus one, so level 1 bets one initial stake and
	 * level 8 bets 21.
	 */
	public static final int[] fibonacciSequence = {1,1,2,3,5,8,13,21,34,55};

	private MatchRepository matchRepository;
	private StrategyRepository strategyRepository;
	private TeamRepository teamRepository;
	private MatchService matchService;
	
    /**
     * Created by the first getInstance call; arguments of later calls are ignored, so the
     * repositories and service passed first stay in use.
     */
    private static OnlyDrawsStrategyImpl single_instance = null;

    private OnlyDrawsStrategyImpl(MatchRepository matchRepository, StrategyRepository strategyRepository, TeamRepository teamRepository, MatchService matchService) {
		super();
		this.matchRepository = matchRepository;
		this.strategyRepository = strategyRepository;
		this.teamRepository = teamRepository;
		this.matchService = matchService;
	}
    
    public static OnlyDrawsStrategyImpl getInstance(MatchRepository matchRepository, StrategyRepository strategyRepository, TeamRepository teamRepository, MatchService matchService) {
    	if (single_instance == null) {
    		single_instance = new OnlyDrawsStrategyImpl(matchRepository, strategyRepository, teamRepository, matchService);
    	}
    	return single_instance;
    }
	
	@Override
	public double computeMatchBalance(Match match) {
		// A draw, "X", wins stake times odd minus the stake, e.g. stake 2 at odd 3.1 gives 4.2;
		// "-" marks a result not yet known and raises an error; any other result loses the whole
		// stake.
		if (match.getFTresult().equals("X")) {
			return beautifyDoubleValue(match.getStake()*match.getOdd() - match.getStake());
		} else {
			if (match.getFTresult().equals("-")) {
				throw new InternalServerErrorException("Error calculating balance for matchID " + match.getId());
			} else {
				return beautifyDoubleValue(-match.getStake());
			}
		}
	}
		
	@Override
	public double computeStake(Team team, Match newMatch) {
		// The initial stake comes from the strategy row with id 1 and is read before the try
		// block.
		Optional<Strategy> drawFiboSeqStrat = strategyRepository.findById(1L);
		double initialStake = drawFiboSeqStrat.get().getInitialStake();
		try {
			List<Match> matchesByTeam = matchService.getMatchesByTeam(team.getId());
			// Sorting by date and then reversing puts the most recent match first, so index 0 is
			// the previous match.
			Collections.sort(matchesByTeam, new SortByDate());
			Collections.reverse(matchesByTeam);
			// No history, or a draw last time, restarts the ladder at one initial stake and leaves
			// newMatch's sequence level untouched.
			if (matchesByTeam.size() == 0) {
				return initialStake * fibonacciSequence[0];
			}
			Match prevMatch = matchesByTeam.get(0);
			if (prevMatch.getFTresult().equals("X")) {
				return initialStake * fibonacciSequence[0];
			}
			newMatch.setSeqLevel(prevMatch.getSeqLevel() + 1);
			// Past level 8 the ladder restarts from its start at six times the initial stake:
			// level 9 uses index 0, so 6 × 1, and level 12 uses index 3, so 6 × 3.
			if (newMatch.getSeqLevel() > 8) {//more than 8 matches without draw
				return initialStake * 6 * fibonacciSequence[newMatch.getSeqLevel()-8-1];
			} else {
				return initialStake * fibonacciSequence[newMatch.getSeqLevel() - 1];
			}
		} catch (Exception e) {
			LOGGER.debug(e.toString());
			return 9999;
		}
	}
	
	/**
	 * Orders matches by ascending date.
	 */
	static class SortByDate implements Comparator<Match> {
        @Override
        public int compare(Match a, Match b) {
            return a.getDate().compareTo(b.getDate());
        }
	}

	/**
	 * 
	 * @param match
	 * @return nextStake
	 * 
	 */
	@Deprecated
	public double computeNextStake(Match match) {
		// Fixed initial stake used here instead of the strategy's stored value.
		double initialStake = 0.5;
		
		if (match == null) {
			return initialStake;
		} else {
			double actualInitialStake  = match.getStake() / fibonacciSequence[match.getSeqLevel()-1];//TODO solo funciona si el calculo del siguiente stake se ejecuta solo despues de computeMatchBalance (no por otro caso como el getNextMatch!)
			try {
				List<Match> matchesByTeam = matchService.getMatchesByTeam(match.getTeamId().getId());
				Collections.sort(matchesByTeam, new SortByDate());
				Collections.reverse(matchesByTeam);
				// Newest match first after the sort and reverse, as in computeStake.
				Match lastTeamPlayedMatch = matchesByTeam.get(0);
				if (lastTeamPlayedMatch.getFTresult().equals("X")) {
					return initialStake;
				} else {
					return initialStake * fibonacciSequence[match.getSeqLevel() - 1];
				}
			} catch (NullPointerException e) {
				LOGGER.info(e.toString() + ": probably this was betted already");
				return -1;//return -1, para que no intente apostar
			} 
		}
	}

	@Override
	public Map<String,List> strategyGraphEvolution() {
		HashMap<String, List> graphicAxis = new HashMap<>();
		List<Match> allMatches = matchService.getAllMatches(1);
		// Distinct match dates in ascending order form the x axis, and each date gets one y value.
		List<Date> datesList = allMatches.stream().map(d -> d.getDate()).distinct().sorted().collect(Collectors.toList());
		ArrayList<Double> profitByDay = new ArrayList<Double>();
		ArrayList<Double> cumulativeProfit = new ArrayList<Double>();
		for (Date d : datesList) {
			List<Match> matchesAtThisDay = allMatches.stream().filter(m -> m.getDate().equals(d)).collect(Collectors.toList());
			profitByDay.add(beautifyDoubleValue(matchesAtThisDay.stream().mapToDouble(b -> b.getBalance()).sum()));
		}
		
		// Running total of the daily sums, e.g. daily [2, -1, 3] gives [2, 1, 4]; with no matches
		// both axes are empty.
		if (!profitByDay.isEmpty()) cumulativeProfit.add(profitByDay.get(0));
		for (int i=1; i < profitByDay.size(); i++) {
			cumulativeProfit.add(beautifyDoubleValue(profitByDay.get(i)+ cumulativeProfit.get(i-1)));
		}
		
		graphicAxis.put("x", datesList);
		graphicAxis.put("y", cumulativeProfit);
		
		return graphicAxis;
	}
	
	@Override
	public Map<String,List> strategyGraphEvolutionBySeason(String season) {
		HashMap<String, List> graphicAxis = new HashMap<>();
		List<Match> allMatches = matchService.getAllMatches(1);
		// Works like strategyGraphEvolution, but only over matches whose season exactly equals the
		// argument.
		List<Match> matchesBySeason = allMatches.stream().filter(s -> s.getSeason().equals(season)).collect(Collectors.toList());
		List<Date> datesList = matchesBySeason.stream().map(d -> d.getDate()).distinct().sorted().collect(Collectors.toList());
		ArrayList<Double> profitByDay = new ArrayList<Double>();
		ArrayList<Double> cumulativeProfit = new ArrayList<Double>();
		for (Date d : datesList) {
			List<Match> matchesAtThisDay = matchesBySeason.stream().filter(m -> m.getDate().equals(d)).collect(Collectors.toList()); 
			profitByDay.add(beautifyDoubleValue(matchesAtThisDay.stream().mapToDouble(b -> b.getBalance()).sum()));
		}
		
		if (!profitByDay.isEmpty()) cumulativeProfit.add(profitByDay.get(0));
		for (int i=1; i < profitByDay.size(); i++) {
			cumulativeProfit.add(beautifyDoubleValue(profitByDay.get(i)+ cumulativeProfit.get(i-1)));
		}
		
		graphicAxis.put("x", datesList);
		graphicAxis.put("y", cumulativeProfit);
		
		return graphicAxis;
	}
	
	//porcentaje de equipos con balance mayor a 0 sobre el numero total de equipos de la strategia
	@Override
	public double strategySuccessRate() {
		// A Strategy carrying only id 1 serves as the query key for its teams.
		Strategy strat = new Strategy();
		strat.setId(1L);
		List<Team> allTeams = teamRepository.getTeamsByStrategy(strat);
		int numTotalTeams = allTeams.size();
		int positiveBalanceTeams = allTeams.stream().filter(p -> p.getBalance()>0).collect(Collectors.toList()).size();
		// Percentage of teams with a balance above zero, e.g. 3 of 8 gives 37.5; no teams gives 0
		// rather than a division by zero.
		return numTotalTeams == 0 ? 0 : beautifyDoubleValue((double)positiveBalanceTeams/numTotalTeams * 100);
	} 
	
}
