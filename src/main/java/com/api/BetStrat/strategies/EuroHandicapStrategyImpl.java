/*
 * Implements a betting strategy built on European handicap results, where a match is won when its
 * full-time result is "+1" or "+2". Each stake is sized to recover the losses since the team's
 * last win plus a target profit. That target starts from the team's initial stake and is scaled by
 * the new match's seqLevel. Like the draws strategy, getInstance builds one shared instance
 * lazily. Its graph and success-rate methods add up stored balances under id 2.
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
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EuroHandicapStrategyImpl implements StrategyInterface {
	private static final Logger LOGGER = LoggerFactory.getLogger(EuroHandicapStrategyImpl.class);
	
	private MatchRepository matchRepository;
	private StrategyRepository strategyRepository;
	private MatchService matchService;
	private TeamRepository teamRepository;

	private static EuroHandicapStrategyImpl single_instance = null;

	private EuroHandicapStrategyImpl(MatchRepository matchRepository, StrategyRepository strategyRepository,
			TeamRepository teamRepository, MatchService matchService) {
		this.matchRepository = matchRepository;
		this.strategyRepository = strategyRepository;
		this.teamRepository = teamRepository;
		this.matchService = matchService;
	}

	public static EuroHandicapStrategyImpl getInstance(MatchRepository matchRepository,
			StrategyRepository strategyRepository,TeamRepository teamRepository, MatchService matchService) {
		if (single_instance == null) {
			single_instance = new EuroHandicapStrategyImpl(matchRepository, strategyRepository, teamRepository,
					matchService);
		}
		return single_instance;
	}

	/**
	 * BALANCE = Se ganhar: (Stake * Odd -1)
	 * 		senão: -Stake
	 */
	@Override
	public double computeMatchBalance(Match match) {
		// Example: stake 10 at odd 1.9 on a '+1' result gives 9.0. A result of '-' means no result
		// yet and aborts. Anything else loses the whole stake.
		if (match.getFTresult().equals("+1") || match.getFTresult().equals("+2")) {
			return Utils.beautifyDoubleValue((match.getStake() * match.getOdd()) - match.getStake());
		} else if (match.getFTresult().equals("-")) {
			throw new InternalServerErrorException("Error calculating balance");
		}
		return Utils.beautifyDoubleValue(-match.getStake());
	}

	/**
	 * COMPUTE STAKE: (targetProfit - expenseStrat) / (Odd - 1)
	 * 
	 * expenseStrat = soma dos balances das apostas perdidas desde a última ganha
	 * targetProfit = lucro esperado (initialStake da equipa, ajustado pelo seqLevel)
	 */
	@Override
	public double computeStake(Team team, Match newMatch) {
		// expenseStrat collects stored balances, which are negative for losses, so subtracting it
		// raises the stake.
		double expenseStrat = 0;
		double targetProfit = team.getInitialStake();

		// o last bet isn't the last in db. É o last a ser realizado, 
		// se fossemos apostar a match do Date atual.
		List<Match> matchesByTeam = matchService.getMatchesByTeam(team.getId());
		Collections.sort(matchesByTeam, new SortByDate());
		Collections.reverse(matchesByTeam);
		
		// With no history, the stake only aims for the target profit: target 10 at odd 2.0 gives
		// 10.0. An odd of exactly 1 makes the double division infinite.
		if(matchesByTeam.size() == 0) {
			return Utils.beautifyDoubleValue((targetProfit / (newMatch.getOdd() - 1)));
		}
		
		// Walks from the newest match to the oldest and stops at the first win. Results other than
		// '+1' and '+2', '-' included, add to the expense. Example: balances -5 and -8 before a
		// win give expenseStrat -13.
		for(Match match : matchesByTeam) {
			boolean lastBetWon = match.getFTresult().equals("+1") || match.getFTresult().equals("+2");
			
			if(!lastBetWon) {
				expenseStrat = expenseStrat + match.getBalance();
			} else if (lastBetWon) {
				break;
			}
		}
		
		//TODO testar em vários cenários a ordenaçao da side bet
		if(newMatch.getSeqLevel() > 3 && newMatch.getSeqLevel() <= 6) {
				targetProfit = targetProfit*1.33;
		} else if(newMatch.getSeqLevel() > 6) {
				targetProfit = targetProfit*0.5;
		}

		// Example: target 10, expense -13 and odd 2.0 give (10 + 13) / 1 = 23.0.
		return Utils.beautifyDoubleValue((targetProfit - expenseStrat) / (newMatch.getOdd() - 1));
	}

	
	/**
	 * Compares in ascending date order. computeStake reverses the sorted list so that the newest
	 * match comes first.
	 */
	static class SortByDate implements Comparator<Match> {
		@Override
	    public int compare(Match a, Match b) {
	        return a.getDate().compareTo(b.getDate());
	    }
	}

	
	/**
	 * Considerando o somatório acumulado dos Balances por data
	 * 
	 * returns: { "x": datesList, "y": cumulativeProfit }
	 */
	@Override
	public Map<String, List> strategyGraphEvolution() {

		HashMap<String, List> graphicAxis = new HashMap<>();
		// Uses id 2, the same id strategySuccessRate queries. Daily balance sums are rounded and
		// then accumulated, so daily profits 5, -3, 2 become 5, 2, 4.
		List<Match> allMatches = matchService.getAllMatches(2);

		List<Date> datesList = allMatches.stream().map(d1 -> d1.getDate()).distinct().sorted()
				.collect(Collectors.toList());

		ArrayList<Double> profitByDay = new ArrayList<>();
		ArrayList<Double> cumulativeProfit = new ArrayList<>();
		
		for (Date d : datesList) {
			// Rescans every match once per date, so the work grows with the number of dates times
			// the number of matches.
			List<Match> matchesAtThisDay = allMatches.stream().filter(m -> m.getDate().equals(d)).collect(Collectors.toList());
			
			profitByDay.add(Utils.beautifyDoubleValue(matchesAtThisDay.stream().mapToDouble(b -> b.getBalance()).sum()));
		}

		//à data 1 o lucro acumulado é o mesmo do lucro de hoje
		if (!profitByDay.isEmpty()) cumulativeProfit.add(profitByDay.get(0));
		
		for(int i = 1; i<profitByDay.size(); i++) {
			cumulativeProfit.add(Utils.beautifyDoubleValue(profitByDay.get(i) + cumulativeProfit.get((i-1))));
		}

		graphicAxis.put("x", datesList);
		graphicAxis.put("y", cumulativeProfit);
		return graphicAxis;

	}

	@Override
	public Map<String, List> strategyGraphEvolutionBySeason(String season) {

		HashMap<String, List> graphicAxis = new HashMap<>();
		List<Match> allMatches = matchService.getAllMatches(2);
		// Keeps only matches whose season equals the argument exactly. The rest of the method
		// matches strategyGraphEvolution.
		List<Match> matchesBySeason = allMatches.stream().filter(s -> s.getSeason().equals(season))
				.collect(Collectors.toList());
		
		List<Date> datesList = matchesBySeason.stream().map(d1 -> d1.getDate()).distinct().sorted()
				.collect(Collectors.toList());

		ArrayList<Double> profitByDay = new ArrayList<>();
		ArrayList<Double> cumulativeProfit = new ArrayList<>();
		
		for (Date d : datesList) {
			List<Match> matchesAtThisDay = matchesBySeason.stream().filter(m -> m.getDate().equals(d)).collect(Collectors.toList());
			
			profitByDay.add(Utils.beautifyDoubleValue(matchesAtThisDay.stream().mapToDouble(b -> b.getBalance()).sum()));
		}

		//à data 1 o lucro acumulado é o mesmo do lucro de hoje
		if (!profitByDay.isEmpty()) cumulativeProfit.add(profitByDay.get(0));

		for (int i = 1; i < profitByDay.size(); i++) {
			cumulativeProfit.add(Utils.beautifyDoubleValue(profitByDay.get(i) + cumulativeProfit.get((i - 1))));
		}

		graphicAxis.put("x",  datesList);
		graphicAxis.put("y", cumulativeProfit);
		return graphicAxis;

	}

/**
 * (PositiveTeams/TotalTeams)*100	
 */
	@Override
	public double strategySuccessRate() {
		
		// Only the id is set, as the query key. Teams with a balance of exactly 0 count as not
		// positive. With 2 of 5 teams positive the rate is 40.0, and an empty team list gives 0
		// instead of dividing by zero.
		Strategy strat = new Strategy();
		strat.setId(2L);
		List<Team> allTeams= teamRepository.getTeamsByStrategy(strat);
		int numTotalTeams = allTeams.size();
	    int positiveBalanceTeams = allTeams.stream().filter(p -> p.getBalance() > 0).collect(Collectors.toList()).size();
	    
	    return numTotalTeams == 0 ? 0 : Utils.beautifyDoubleValue( ((double) positiveBalanceTeams / numTotalTeams) * 100 );
	}

}
