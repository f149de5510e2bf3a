/*
 * Fetches a page with Jsoup to check that a relative URL can be loaded from one of three fixed
 * sites.
 */
package com.api.BetStrat.util;

import java.io.IOException;

import org.jsoup.Jsoup;

public class ValidateURL {

    public static int isValidURL(String url) throws IOException {


        // The site is chosen by a substring of the URL, and a failed fetch propagates as an
        // IOException. Otherwise 0 is returned.
        if (url.contains("team.asp")){
            Jsoup.connect("http://www.soccerstats.com/" + url).get();
        }else if (url.contains("team_matches")){
            Jsoup.connect("http://www.zerozero.pt/" + url).get();
        }else{
            Jsoup.connect("http://www.fcstats.com/" + url).get();
        }

        return 0;
    }


}
