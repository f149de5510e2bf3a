/*
 * Operations each betting strategy provides: settle a match, size the next stake, build profit
 * graphs overall or per season, and report its success rate.
 */
package com.api.BetStrat.strategies;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.entity.Team;

import java.util.List;
import java.util.Map;

public interface StrategyInterface {

	double computeMatchBalance(Match match);
	
	double computeStake(Team team, Match match);

	Map<String, List> strategyGraphEvolution();

	Map<String, List> strategyGraphEvolutionBySeason(String season);
	
	double strategySuccessRate();
	
	
}
