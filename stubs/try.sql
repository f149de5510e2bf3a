-- Rows for a try of POST /api/betstrat/sync against stubs/StandInServers.java (see the README).
INSERT INTO teams (admin, strategyid, name, balance, num_of_matches_played, num_of_matches_to_play, url, sequence_level, odd_avg, season, initial_stake)
VALUES (TRUE, 1, 'Drawton', 0, 0, 0, 'team.asp?team=Drawton', 0, 0, '2026', 0.5),
       (FALSE, 2, 'Eurofc', 0, 0, 0, 'team_matches?team=Eurofc', 0, 0, '2026', 1),
       (FALSE, 3, 'Hunters', 0, 0, 0, 'team.php?team=Hunters', 0, 0, '2026', 0.5);
INSERT INTO matches (teamid, date, home_team, away_team, result, odd, stake, balance, sequence_level, season)
VALUES ((SELECT id FROM teams WHERE name = 'Drawton'), DATEADD('DAY', -3, CURRENT_DATE), 'Drawton', 'Streaky', NULL, 3.2, 1, 0, 2, '2026');
INSERT INTO leagues (admin, country, name, url, season, actual_round) VALUES (TRUE, 'Portugal', 'Liga', 'league.php?league=Liga', '2026', 0);
