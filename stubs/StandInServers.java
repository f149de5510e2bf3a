/*
 * Stand-in for the outside servers that BetStrat reads, so that it can be tried and tested on this machine:
 * the football sites www.soccerstats.com, www.zerozero.pt and www.fcstats.com, reached through the JVM's
 * proxy properties (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=8090), and the HistoricData API
 * (GET /api/bhd/teams). It is not those servers: it builds their answers from the matches of stubs/matches.csv
 * (league, day offset from today, home team, away team, score), so its dates never go stale.
 * JDK only; start it from the project root with: java stubs/StandInServers.java
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

public class StandInServers {

    record Row(String league, LocalDate date, String home, String away, String score) {
        boolean played() { return score.matches("\\d+ - \\d+"); }
        boolean draw() { return score.split(" - ")[0].equals(score.split(" - ")[1]); }
        boolean has(String team) { return home.equals(team) || away.equals(team); }
    }

    public static void main(String[] args) throws IOException {
        List<Row> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(args.length > 0 ? args[0] : "stubs/matches.csv"))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split(",", -1);
            rows.add(new Row(f[0].trim(), LocalDate.now().plusDays(Integer.parseInt(f[1].trim())), f[2].trim(), f[3].trim(), f[4].trim()));
        }
        rows.sort((a, b) -> a.date().compareTo(b.date()));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8090), 0);
        server.createContext("/", exchange -> answer(exchange, rows));
        server.start();
        System.out.println("Stand-in servers listening on 127.0.0.1:8090");
    }

    static void answer(HttpExchange exchange, List<Row> rows) throws IOException {
        String team = param(exchange.getRequestURI().getRawQuery(), "team");
        String league = param(exchange.getRequestURI().getRawQuery(), "league");
        List<Row> page = rows.stream().filter(r -> r.has(team) || r.league().equals(league)).collect(Collectors.toList());
        if (exchange.getRequestURI().getPath().equals("/api/bhd/teams")) {
            send(exchange, 200, "application/json", teams(rows));
        } else if (page.isEmpty()) {
            send(exchange, 404, "text/plain", "Not found");
        } else {
            StringBuilder html = new StringBuilder("<html><body><table>\n<tr><th>Date</th><th>Home</th><th>Score</th><th>Away</th></tr>\n");
            for (Row r : page) {
                html.append("<tr><td>").append(r.date().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))).append("</td><td>").append(r.home())
                    .append("</td><td>").append(r.score()).append("</td><td>").append(r.away()).append("</td></tr>\n");
            }
            send(exchange, 200, "text/html; charset=UTF-8", html.append("</table></body></html>\n").toString());
        }
    }

    /** Each team's draws score: a label from its draw rate, then "(rate, longest run without a draw)". */
    static String teams(List<Row> rows) {
        Set<String> names = new LinkedHashSet<>();
        rows.forEach(r -> { names.add(r.home()); names.add(r.away()); });
        List<String> teams = new ArrayList<>();
        for (String name : names) {
            List<Row> played = rows.stream().filter(r -> r.has(name) && r.played()).collect(Collectors.toList());
            int draws = 0, run = 0, longestRun = 0;
            for (Row r : played) {
                draws += r.draw() ? 1 : 0;
                run = r.draw() ? 0 : run + 1;
                longestRun = Math.max(longestRun, run);
            }
            double rate = played.isEmpty() ? 0 : (double) draws / played.size();
            String label = rate >= 0.35 ? "EXCELLENT" : rate >= 0.25 ? "ACCEPTABLE" : "INSUFFICIENT";
            teams.add(String.format(Locale.ROOT, "{\"name\":\"%s\",\"drawsHunterScore\":\"%s (%.2f, %d)\"}", name, label, rate, longestRun));
        }
        return "[" + String.join(",", teams) + "]";
    }

    static String param(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
