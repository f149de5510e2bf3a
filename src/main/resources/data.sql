INSERT INTO strategies (id, name, description, balance, success_rate, number_of_teams, number_of_matches_played, initial_stake)
SELECT 1, 'OnlyDraws', 'Bets on draws with Fibonacci stakes (DrawFibo)', 0, 0, 0, 0, 0.5 WHERE NOT EXISTS (SELECT 1 FROM strategies WHERE id = 1);
INSERT INTO strategies (id, name, description, balance, success_rate, number_of_teams, number_of_matches_played, initial_stake)
SELECT 2, 'EuroHandicap', 'Bets on the team winning by one or two goals', 0, 0, 0, 0, 1 WHERE NOT EXISTS (SELECT 1 FROM strategies WHERE id = 2);
INSERT INTO strategies (id, name, description, balance, success_rate, number_of_teams, number_of_matches_played, initial_stake)
SELECT 3, 'DrawsHunter', 'Bets on draws after a team''s bad sequence without one, with Fibonacci stakes', 0, 0, 0, 0, 0.5 WHERE NOT EXISTS (SELECT 1 FROM strategies WHERE id = 3);
