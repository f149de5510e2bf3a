/*
 * Boots the Spring application context and enables scheduling, so any @Scheduled methods in beans
 * the context picks up run on their timers.
 */
package com.api.BetStrat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * The Class BetStratApplication.
 */
@EnableScheduling
@SpringBootApplication
public class BetStratApplication {

    /** The log. */
    private static final Logger log = LoggerFactory.getLogger(BetStratApplication.class);

	/**
	 * The main method.
	 *
	 * @param args the arguments
	 */
	public static void main(String[] args) {
        // The message is logged before the context is built, so it appears even if startup then
        // fails.
        log.info("Started BetStrat App !");
		SpringApplication.run(BetStratApplication.class, args);
	}
}
