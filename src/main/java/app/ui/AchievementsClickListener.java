/*
 * Routes each click on the achievements screen to one action, chosen by a code given at
 * construction, so one listener class serves every button. The paging codes move one of six page
 * indexes forward or back through VCAchievements.pageForward or pageBack, store the result in the
 * activity, and then call the matching updatePageN. Code 6 leaves the screen, 7 reloads
 * everything, and 8 shows the cards again. The listener keeps no state of its own; it only writes
 * the activity's page index fields and views.
 */
package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAchievements;

/**
 * Click listener for the buttons of VCAchievements.
 * The action field selects what a click does.
 */
public final class AchievementsClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. Pages 1 to 3 use codes 0 to 5, with even codes going forward and odd
     * codes going back. Pages 4 to 6 use 9 to 13, where odd codes go forward. Any value that no
     * case matches, including negatives and values above 13, falls to the default, which pages
     * page 6 back.
     */
    public final int action;
    /**
     * Activity whose fields and methods every click reads and writes; the listener never replaces
     * this reference.
     */
    public final VCAchievements achievements;

    public AchievementsClickListener(final VCAchievements achievements, final int action) {
        this.action = action;
        this.achievements = achievements;
    }

    @Override
    public final void onClick(View v) {
        // Codes 6 to 8 are screen-level actions and sit between the two groups of paging codes.
        switch (action) {
            case 0:
                // pageForward takes the activity and the current index and returns the new one.
                // For example, code 0 with page1Index at 2 stores what pageForward returns for 2,
                // and only then redraws page 1.
                achievements.page1Index = VCAchievements.pageForward(achievements, achievements.page1Index);
                achievements.updatePage1();
                break;
            case 1:
                achievements.page1Index = VCAchievements.pageBack(achievements, achievements.page1Index);
                achievements.updatePage1();
                break;
            case 2:
                achievements.page2Index = VCAchievements.pageForward(achievements, achievements.page2Index);
                achievements.updatePage2();
                break;
            case 3:
                achievements.page2Index = VCAchievements.pageBack(achievements, achievements.page2Index);
                achievements.updatePage2();
                break;
            case 4:
                achievements.page3Index = VCAchievements.pageForward(achievements, achievements.page3Index);
                achievements.updatePage3();
                break;
            case 5:
                achievements.page3Index = VCAchievements.pageBack(achievements, achievements.page3Index);
                achievements.updatePage3();
                break;
            case 6:
                // Leaves through the activity's own back handling, so any back-press logic there
                // also runs for this button.
                achievements.onBackPressed();
                break;
            case 7:
                // Calls reloadAll instead of changing any single page index.
                achievements.reloadAll();
                break;
            case 8:
                // Makes the six cards and the extra card visible and hides the six panels with
                // INVISIBLE, which keeps the panels' space in the layout.
                achievements.card1.setVisibility(View.VISIBLE);
                achievements.card2.setVisibility(View.VISIBLE);
                achievements.card3.setVisibility(View.VISIBLE);
                achievements.card4.setVisibility(View.VISIBLE);
                achievements.card5.setVisibility(View.VISIBLE);
                achievements.card6.setVisibility(View.VISIBLE);
                achievements.extraCard.setVisibility(View.VISIBLE);
                achievements.panel1.setVisibility(View.INVISIBLE);
                achievements.panel2.setVisibility(View.INVISIBLE);
                achievements.panel3.setVisibility(View.INVISIBLE);
                achievements.panel4.setVisibility(View.INVISIBLE);
                achievements.panel5.setVisibility(View.INVISIBLE);
                achievements.panel6.setVisibility(View.INVISIBLE);
                // Swaps the two navigation backgrounds: the left button gets nav_button_2 and the
                // right button gets nav_button.
                achievements.buttonLeft.setBackgroundResource(R.drawable.nav_button_2);
                achievements.buttonRight.setBackgroundResource(R.drawable.nav_button);
                break;
            case 9:
                achievements.page4Index = VCAchievements.pageForward(achievements, achievements.page4Index);
                achievements.updatePage4();
                break;
            case 10:
                achievements.page4Index = VCAchievements.pageBack(achievements, achievements.page4Index);
                achievements.updatePage4();
                break;
            case 11:
                achievements.page5Index = VCAchievements.pageForward(achievements, achievements.page5Index);
                achievements.updatePage5();
                break;
            case 12:
                achievements.page5Index = VCAchievements.pageBack(achievements, achievements.page5Index);
                achievements.updatePage5();
                break;
            case 13:
                achievements.page6Index = VCAchievements.pageForward(achievements, achievements.page6Index);
                achievements.updatePage6();
                break;
            // Code 14 and any unknown code page page 6 back.
            default:
                achievements.page6Index = VCAchievements.pageBack(achievements, achievements.page6Index);
                achievements.updatePage6();
                break;
        }
    }
}
