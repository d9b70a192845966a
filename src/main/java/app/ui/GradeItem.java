/*
 * Holds the display fields for one grade row and maps a numeric score to an icon name.
 * fromGrammarScores pairs each name with the score at the same index and stores it as percent
 * text. It then calls updateIcon with the raw score under the "Grammar" game name. That name
 * matches neither named game, so it falls into the percentage bands.
 */
package app.ui;

import java.util.ArrayList;

import common.Helpers;

public final class GradeItem {
        public String category, detail, percent, icon, name, subtitle;
        public int level;
        public int count;

        // One item per name; missing scores count as 0%
        public static ArrayList fromGrammarScores(String[] names, ArrayList scores) {
            ArrayList items = new ArrayList<>();
            int size = scores.size();
            // Scores past the end of names are ignored, and each score used must be a String or
            // the cast fails.
            for (int i = 0; i < names.length; i++) {
                GradeItem item = new GradeItem();
                item.name = names[i];
                String value;
                if (size <= i) {
                    item.percent = "0%";
                    value = "0";
                } else {
                    item.percent = Helpers.appendToString(new StringBuilder(), (String) scores.get(i), "%");
                    value = (String) scores.get(i);
                }
                item.updateIcon(value, "Grammar");
                items.add(item);
            }
            return items;
        }

        public final void updateIcon(String grades, String game) {
            int item_level;
            // Text that is not an integer, such as "" or "12.5", becomes level 0, which keeps the
            // arrow icon in all three schemes.
            try { item_level = Integer.parseInt(grades); } catch(NumberFormatException nfe) {item_level = 0; }

            icon = "a_icon_arrow";
            if (game.equals("SpeedQuiz")) {
                // Bands use exclusive upper bounds: 12 is at least 10 but below 15, so it gets the
                // silver cup, and 60 or more gets the turquoise gem.
                if (item_level == 0) icon = "a_icon_arrow";
                else if (item_level < 5) icon = "a_prize_grapes";
                else if (item_level < 10) icon = "a_prize_strawberry";
                else if (item_level < 15) icon = "a_prize_silvercup";
                else if (item_level < 25) icon = "a_prize_goldcup";
                else if (item_level < 35) icon = "a_prize_gemred";
                else if (item_level < 45) icon = "a_prize_gemgreen";
                else if (item_level < 60) icon = "a_prize_gempink";
                else icon = "a_prize_gemturq";
            } else if (game.equals("WordPuzzle")) {
                icon = "a_icon_arrow";
                // Bands here are inclusive upper bounds in steps of 40, so 40 gets the silver cup
                // and 41 the gold cup, while zero or negative values keep the arrow.
                if (item_level <= 0) icon = "a_icon_arrow";
                else if (item_level <= 40) icon = "a_prize_silvercup";
                else if (item_level <= 80) icon = "a_prize_goldcup";
                else if (item_level <= 120) icon = "a_prize_gemred";
                else if (item_level <= 160) icon = "a_prize_gemgreen";
                else if (item_level <= 200) icon = "a_prize_gempink";
                else icon = "a_prize_gemturq";
            } else {  //assuming a percentage
                // Negative values fall below 25 and get grapes, while values above 100 match no
                // band and keep the arrow set before the branches.
                if (item_level == 0) icon = "a_icon_arrow";
                else if (item_level < 25) icon = "a_prize_grapes";
                else if (item_level < 37) icon = "a_prize_strawberry";
                else if (item_level < 50) icon = "a_prize_silvercup";
                else if (item_level < 62) icon = "a_prize_goldcup";
                else if (item_level < 75) icon = "a_prize_gemred";
                else if (item_level < 87) icon = "a_prize_gemgreen";
                else if (item_level < 100) icon = "a_prize_gempink";
                else if (item_level == 100) icon = "a_prize_gemturq";
            }
        }
    }
