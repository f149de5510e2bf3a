/*
 * Settles open matches whose date has passed: for each one it scrapes the final score, converts it
 * to the format the team's strategy expects and passes it to that strategy's MatchService update
 * method. Strategies 1 and 3 take the 1x2 format and strategy 2 a goal difference; other strategy
 * ids are skipped.
 */
package com.api.BetStrat.tasks;

import static com.api.BetStrat.util.Utils.convertFTResultTo1x2;
import static com.api.BetStrat.util.Utils.convertFTResultToGoalDifference;

import com.api.BetStrat.entity.Match;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.service.MatchService;
import com.api.BetStrat.service.ScrappingService;

import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UpdateFinalResultTask {

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateFinalResultTask.class);

    public static void run(MatchRepository matchRepository, MatchService matchService) {

		LOGGER.info("UpdateFinalResultTask() at " + Instant.now().toString());

		ScrappingService scrappingService = new ScrappingService();
        List<Match> outdatedMatches = matchRepository.getOpenMatches();
		Date today = new Date();
		for (Match m : outdatedMatches) {
			LOGGER.info(m.toString());
			try {
				// Matches dated later than the current moment stay open for a later run.
				if (m.getDate().before(today)) {
					if (1L == m.getTeamId().getStrategyId().getId()) {
						String charResult = convertFTResultTo1x2(scrappingService.getFTResultOrchestrator(m));//1x2 format
						matchService.updateDrawFiboMatchFTResult(m.getId(), charResult);	
					} else if (2L == m.getTeamId().getStrategyId().getId()) {								
						String charResult = convertFTResultToGoalDifference(m, scrappingService.getFTResultOrchestrator(m));//goaldif format SOLO PARA STRATEG2, strategy3 usa directamente 1x2 format
						matchService.updateEuroHandicapMatchFTResult(m.getId(), charResult);
					} else if (3L == m.getTeamId().getStrategyId().getId()) {
						String charResult = convertFTResultTo1x2(scrappingService.getFTResultOrchestrator(m));//1x2 format
						matchService.updateDrawsHunterMatchFTResult(m.getId(), charResult);	
					}
				}
			} catch (Exception e) {
				// Only the message is logged, and the loop moves on, so one failing match does not
				// stop the rest.
				LOGGER.info(e.getMessage());
			}
        }
	}
	
}
