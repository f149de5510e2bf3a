/*
 * Simulates level-based staking over a team's matches, sorted by date, using each match's stored
 * balance, sequence level, odd and result. Losses are carried forward: each stake is sized so that
 * a win recovers the expenses so far plus the target profit. When a losing run reaches a multiple
 * of the limit, the expenses are written off and the target is multiplied.
 */
package com.api.BetStrat.util.stakingMethods;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.service.MatchService;
import com.api.BetStrat.service.TeamService;
import com.api.BetStrat.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class stakeLevelsMethod {
    @Autowired
    private static MatchService matchService;

    @Autowired
    private TeamService teamService;

    public static double calculateEstimatedBalance(List<Match> matchesByTeam, double initialTeamStake, int limit, double multiplicationFactor) {

        // The sort happens in place, so the caller's list is reordered.
        Collections.sort(matchesByTeam, new SortByDate());
        double targetProfit = initialTeamStake;
        double profit = 0;
        List<Double> oddsArray = new ArrayList<>();
        for (Match match : matchesByTeam) {
            // The three clauses together accept any win whose sequence level is at most three
            // times the limit, which books the current target as profit.
            if ((match.getBalance() > 0 && match.getSeqLevel() <= limit) || (match.getBalance() > 0 && match.getSeqLevel() > limit && match.getSeqLevel() <= (limit * 2)) || (match.getBalance() > 0 && match.getSeqLevel() > (limit * 2) && match.getSeqLevel() <= (limit * 3))) {
                profit += targetProfit;
                oddsArray.clear();
            } else if (match.getBalance() < 0 && match.getSeqLevel() % limit != 0) {
                oddsArray.add(match.getOdd());
            } else if (match.getBalance() < 0 && match.getSeqLevel() % limit == 0) {
                oddsArray.add(match.getOdd());
                double expenses = calculateExpenses(oddsArray, targetProfit);
                profit += expenses;
                targetProfit *= multiplicationFactor;
                oddsArray.clear();
            }
        }

        return profit;
    }

    public static LinkedHashMap<String, Object> calculateEstimatedBalanceV2(List<Match> matchesByTeam, double initialTeamStake, int limit, double multiplicationFactor) {

        Collections.sort(matchesByTeam, new SortByDate());
        double targetProfit = initialTeamStake;
        double actualBalance = 0;
        double actualExpenses = 0;
        boolean lastGameWon = false;
        int numLevels = 1;
        List<Double> stakesArray = new ArrayList<>();
        for (Match match : matchesByTeam) {
            double stake = 0;
            // After a win the stake only has to earn the target; after a loss it also has to
            // recover the expenses. With a target of 10 and an odd of 3, the stake is 5.
            if (lastGameWon) {
                stake = targetProfit / (match.getOdd() - 1);
            } else {
                stake = (actualExpenses + targetProfit) / (match.getOdd() - 1);
            }
            stakesArray.add(Utils.beautifyDoubleValue(stake));

            // Only a draw result "X" counts as a win here, paying stake times odd minus stake.
            if (match.getFTresult().equals("X")) {
                actualBalance = actualBalance + (stake * match.getOdd()) - stake;
                lastGameWon = true;
                actualExpenses = 0;
            } else {
                actualBalance = actualBalance - stake;
                actualExpenses = actualExpenses + stake;
                lastGameWon = false;
            }
            // Once the running balance drops below -50 the simulation stops, and numLevels is made
            // negative to mark the stop.
            if (actualBalance < -50) {
                numLevels *= -1;
                break;
            }
            // Reset staking levels when a losing sequence reaches a multiple of the limit
            if (match.getBalance() < 0 && (match.getSeqLevel() == limit || match.getSeqLevel() == limit * 2 || match.getSeqLevel() == limit * 3)) {
                targetProfit *= multiplicationFactor;
                actualExpenses = 0;
                ++numLevels;
            }

        }
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        result.put("profit", Utils.beautifyDoubleValue(actualBalance));
        result.put("numLevels", numLevels);
        // An empty match list makes Collections.max throw NoSuchElementException.
        result.put("maxStake", Collections.max(stakesArray));
        return result;
    }

    /**
     * Each stake covers the sum of the earlier stakes plus the target at its own odd, and the
     * negated total is returned. An empty list throws on get(0).
     */
    private static double calculateStake(List<Double> oddsArray, double targetProfit) {

        List<Double> stakes = new ArrayList<>();

        double stake = targetProfit / (oddsArray.get(0) - 1);
        stakes.add(stake);

        for (int i = 1; i < oddsArray.size(); ++i) {
            stake = (stakes.stream().mapToDouble(Double::doubleValue).sum() + targetProfit) / (oddsArray.get(i) - 1);
            stakes.add(stake);
        }

        return -stakes.stream().mapToDouble(Double::doubleValue).sum();

    }

    /**
     * With odds 2.0 and 3.0 and a target of 10, the first stake is 10/1 = 10 and the second is
     * (10+10)/2 = 10, so the result is -20.
     */
    private static double calculateExpenses(List<Double> oddsArray, double targetProfit) {

        List<Double> stakes = new ArrayList<>();

        double stake = targetProfit / (oddsArray.get(0) - 1);
        stakes.add(stake);

        for (int i = 1; i < oddsArray.size(); ++i) {
            stake = (stakes.stream().mapToDouble(Double::doubleValue).sum() + targetProfit) / (oddsArray.get(i) - 1);
            stakes.add(stake);
        }

        return -stakes.stream().mapToDouble(Double::doubleValue).sum();

    }

    /**
     * Orders matches by date in ascending order, earliest first.
     */
    static class SortByDate implements Comparator<Match> {
        @Override
        public int compare(Match o1, Match o2) {
            return o1.getDate().compareTo(o2.getDate());
        }
    }
}
