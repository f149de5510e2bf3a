/*
 * Handles a POST that refreshes stored data by first fetching a JSON array from the configured
 * historic-data URL. It then runs four tasks in a fixed order, passing repositories to each and
 * the fetched array only to ActivateTeamsTask. The fetch is best-effort: an I/O or parse failure
 * is only printed, and the tasks still run with a null array. Any call that completes without a
 * task throwing is answered with 200 and "all good", whether or not the fetch succeeded.
 */
package com.api.BetStrat.controller;

import com.api.BetStrat.exception.StandardError;
import com.api.BetStrat.repository.LeagueRepository;
import com.api.BetStrat.repository.MatchRepository;
import com.api.BetStrat.repository.StrategyRepository;
import com.api.BetStrat.repository.TeamRepository;
import com.api.BetStrat.service.MatchService;
import com.api.BetStrat.tasks.ActivateTeamsTask;
import com.api.BetStrat.tasks.GetLeagueStatusTask;
import com.api.BetStrat.tasks.NextMatchTask;
import com.api.BetStrat.tasks.UpdateFinalResultTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Sync Tables info")
@CrossOrigin
@RestController
@RequestMapping("/api/betstrat/sync")
public class SyncController {
	@Autowired
	private MatchRepository matchRepository;
	@Autowired
	private StrategyRepository strategyRepository;
	@Autowired
	private TeamRepository teamRepository;
	@Autowired
	private LeagueRepository leagueRepository;
	@Autowired
	private MatchService matchService;
	/**
	 * Address of the historic-data source, resolved from the historicdata.url property; the
	 * controller bean cannot be created if that property is missing.
	 */
	@Value("${historicdata.url}")
	private String historicDataUrl;
	private static final Logger LOGGER = LoggerFactory.getLogger(SyncController.class);
	/**
	 * One HTTP client is created per controller instance and reused by every sync call. Only each
	 * response is closed after use, not the client.
	 */
	private final CloseableHttpClient httpClient = HttpClients.createDefault();
	
	@ApiOperation(value = "Trigger Tasks")
	@ApiResponses(value = {
		        @ApiResponse(code = 200, message = "OK", response = String.class),
		        @ApiResponse(code = 400, message = "Bad Request", response = StandardError.class),
		        @ApiResponse(code = 401, message = "Unauthorized", response = StandardError.class),
		        @ApiResponse(code = 403, message = "Forbidden", response = StandardError.class),
		        @ApiResponse(code = 404, message = "Not Found", response = StandardError.class),
		        @ApiResponse(code = 500, message = "Internal Server Error", response = StandardError.class) })
	@PostMapping
	public ResponseEntity<String> syncEndpoint()
	{
		final HttpGet request = new HttpGet(historicDataUrl);
		
		// Stays null unless a response arrives with a body that parses as a JSON array. An empty
		// body, or an object such as {}, makes the JSONArray constructor throw JSONException and
		// leaves it null.
		JSONArray historicAnalysedTeamsObj = null;
		
		// try-with-resources closes the response even when reading or parsing fails.
		try (CloseableHttpResponse response = httpClient.execute(request)) {
			final HttpEntity entity = response.getEntity();
			LOGGER.info("Response from HistoricData API: " + response.getStatusLine().toString());
			if (entity != null)
			{
				String result = EntityUtils.toString(entity);
				historicAnalysedTeamsObj = new JSONArray(result);
			}
		} catch (IOException e) {
			// Failures are only printed, not rethrown or returned, so the tasks below still run
			// and the caller still gets 200.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		//trigger tasks
		UpdateFinalResultTask.run(matchRepository, matchService);
		// Receives the fetched array, which is null when the request or parsing failed.
		ActivateTeamsTask.run(teamRepository, historicAnalysedTeamsObj);
		NextMatchTask.run(teamRepository, matchRepository);
		GetLeagueStatusTask.run(leagueRepository);
		
		return ResponseEntity.ok().body("all good");
		
	}
}
