/*
 * Opens a grammar detail screen when certain groups of the grammar menu are tapped, but only when
 * the menu's language code is "en". Groups 7 and 8 open one screen with comparatives or
 * superlatives, and groups 9 and 10 open another with verbs or nouns. Each screen gets the tapped
 * group's title. Other groups and other languages start nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalvivel.luvlingualanguages.VCMenuGrammarExp;
import com.dalvivel.luvlingualanguages.XMenuGrammarNouns;
import com.dalvivel.luvlingualanguages.XMenuGrammarOther;

@lombok.RequiredArgsConstructor
public final class GrammarGroupClickListener
        implements ExpandableListView.OnGroupClickListener {

    public final VCMenuGrammarExp menu;

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        if (menu.languageCode.equals("en")) {
            Intent intent;
            String title;
            if (groupPosition == 7) {
                intent = new Intent(menu, XMenuGrammarOther.class);
                intent.putExtra("GRAMMAR_TYPE", "comparatives");
                // groupTitles must have at least eleven entries for groups 7 to 10 to read their
                // titles.
                title = menu.groupTitles[groupPosition];
            } else if (groupPosition == 8) {
                intent = new Intent(menu, XMenuGrammarOther.class);
                intent.putExtra("GRAMMAR_TYPE", "superlatives");
                title = menu.groupTitles[groupPosition];
            } else if (groupPosition == 9) {
                intent = new Intent(menu, XMenuGrammarNouns.class);
                intent.putExtra("GRAMMAR_TYPE", "verbs");
                title = menu.groupTitles[groupPosition];
            } else if (groupPosition == 10) {
                intent = new Intent(menu, XMenuGrammarNouns.class);
                intent.putExtra("GRAMMAR_TYPE", "nouns");
                title = menu.groupTitles[groupPosition];
            } else return false;

            intent.putExtra("GRAMMAR_TITLE", title);
            menu.startActivity(intent);

            menu.applyTransition(true);
        }
        // Returning false even after a screen is launched leaves the list's own expand and
        // collapse handling in place for the tapped group.
        return false;
    }
}
