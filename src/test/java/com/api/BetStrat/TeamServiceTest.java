/*
 * Checks TeamService's rules for archived and missing teams: updates to a team whose name carries
 * a year suffix are forbidden, only teams whose admin flag is off can be archived, and unknown ids
 * raise NotFoundException.
 */
package com.api.BetStrat;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.api.BetStrat.entity.Team;
import com.api.BetStrat.exception.ForbiddenException;
import com.api.BetStrat.exception.NotFoundException;
import com.api.BetStrat.service.TeamService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class TeamServiceTest extends BetStratTestBase {

	@Autowired
	private TeamService teamService;

	@Test
	void archivedTeamsAreNotUpdatedAndOnlyInactiveTeamsAreArchived() {
		// The suffixed name alone marks it as archived, and both update methods refuse it with
		// their own messages.
		Team archived = team("Drawton_2025", 1, false, "x");
		assertThatThrownBy(() -> teamService.updateTeamAdmin(archived.getId(), true)).isInstanceOf(ForbiddenException.class)
				.hasMessage("Can't update admin of archived teams!");
		assertThatThrownBy(() -> teamService.updateTeamInitialStake(archived.getId(), 2)).isInstanceOf(ForbiddenException.class)
				.hasMessage("Can't update stake of archived teams!");

		Team active = team("Drawton", 1, true, "x");
		// An active team can't be archived; turning its admin flag off first lets the next archive
		// call succeed.
		assertThatThrownBy(() -> teamService.archiveTeam(active.getId())).isInstanceOf(ForbiddenException.class);
		teamService.updateTeamAdmin(active.getId(), false);
		// Archiving renames the team by adding an underscore and a year, and the renamed team can
		// be looked up by its new name.
		assertThat(teamService.archiveTeam(active.getId()).getName()).isEqualTo("Drawton_2026");
		assertThat(teamRepository.getTeamByName("Drawton_2026")).isNotNull();
	}

	@Test
	void unknownTeamIdIsNotFound() {
		// No team is stored with id -1, so the lookup fails.
		assertThatThrownBy(() -> teamService.getTeamById(-1L)).isInstanceOf(NotFoundException.class)
				.hasMessage("No match found with team_id: -1");
		assertThatThrownBy(() -> teamService.updateTeamInitialStake(-1L, 2)).isInstanceOf(NotFoundException.class);
	}
}
