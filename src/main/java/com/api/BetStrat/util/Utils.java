/*
 * Static helpers for the betting code: one rounds a double to at most two decimals, and two read a
 * full-time score such as "2 - 1", taking the number before the first space and the one after the
 * last space.
 */
package com.api.BetStrat.util;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.exception.InternalServerErrorException;
import lombok.SneakyThrows;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Utils {


    @SneakyThrows
    public static double beautifyDoubleValue(double value) {
        // The double is formatted to at most two fraction digits, using DecimalFormat's default
        // half-even rounding, and then parsed back, so 3.14159 becomes 3.14.
        DecimalFormat df = new DecimalFormat("#.##");
        NumberFormat nf = NumberFormat.getInstance();
        return nf.parse(df.format(value)).doubleValue();
    }

    public static String convertFTResultTo1x2(String ftResult) {
        // An empty score throws; a score without spaces or numbers fails in substring or parseInt
        // instead.
        if (ftResult.equals("")) throw new InternalServerErrorException("Not possible to convert ftResult: " + ftResult);
        int homeScore = Integer.parseInt(ftResult.substring(0, ftResult.indexOf(" ")));
        int awayScore = Integer.parseInt(ftResult.substring(ftResult.lastIndexOf(" ") + 1));
        // "2 - 1" gives 1, "0 - 3" gives 2 and "1 - 1" gives X.
        if (homeScore > awayScore) {
            return "1";
        } else if (homeScore < awayScore) {
            return "2";
        } else if (homeScore == awayScore) {
            return "X";
        }
        return "-";
    }

    public static String convertFTResultToGoalDifference(Match match, String ftResult) {
        if (ftResult.equals("")) throw new InternalServerErrorException("Not possible to convert ftResult: " + ftResult);
        int homeScore = Integer.parseInt(ftResult.substring(0, ftResult.indexOf(" ")));
        int awayScore = Integer.parseInt(ftResult.substring(ftResult.lastIndexOf(" ") + 1));
        // The margin is taken from the side of the team whose name matches the home team, or
        // otherwise from the away side. Only margins of 1 and 2 get a plus sign, so "0 - 2" for
        // the away team gives "+2", 3 gives "3" and a loss by one gives "-1".
        if (match.getHomeTeam().equals(match.getTeamId().getName())) {
            if (homeScore - awayScore == 1) {
                return "+1";
            } else if (homeScore - awayScore == 2) {
                return "+2";
            } else
                return String.valueOf(homeScore - awayScore);
        } else {
            if (awayScore - homeScore == 1) {
                return "+1";
            } else if (awayScore - homeScore == 2) {
                return "+2";
            } else
                return String.valueOf(awayScore - homeScore);
        }
    }
}
