/*
 * Decides what a tap on a grammar menu entry does. For non-premium users, entries from index 8 on
 * start a customer-info check when online or show a connection toast when offline. Other entries
 * pass a per-device limit check, raise a stored click counter and then start the quiz for the
 * current language. Only Japanese and English have quiz routes; any other language code still
 * raises the counter but opens nothing. Every path returns false.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCGrammarQuiz;
import com.dalvivel.luvlingualanguages.VCMenuGrammarExp;
import com.dalvivel.luvlingualanguages.XQuizGrammarAdj;
import com.dalvivel.luvlingualanguages.XQuizGrammarJA;
import com.dalvivel.luvlingualanguages.XQuizGrammarPVerbs;
import com.dalvivel.luvlingualanguages.XQuizGrammarVerbs;
import com.dalvivel.luvlingualanguages.XQuizPhrase;
import com.revenuecat.purchases.Purchases;

/**
 * Handles clicks on the child items of the grammar menu in VCMenuGrammarExp.
 */
public final class GrammarMenuChildClickListener implements ExpandableListView.OnChildClickListener {

    /**
     * Activity whose premium flag, checkCount, preferences, language code and extra key names
     * drive every decision here.
     */
    public final VCMenuGrammarExp activity;

    public GrammarMenuChildClickListener(final VCMenuGrammarExp activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {

        final VCMenuGrammarExp act = activity;

        // The lock depends only on childPosition, not on the group. With premium false, child 8 of
        // any group is locked and child 7 is not.
        boolean isPremiumLocked = !act.premium && childPosition >= 8;

        if (isPremiumLocked) {
            if (app.network.ConnectivityHelper.isOnline(act)) {
                // CustomerInfoListener receives code 10 and the activity. The purchase state is
                // fetched asynchronously through the Purchases SDK, and this click opens nothing
                // by itself.
                Purchases.getSharedInstance().getCustomerInfo(new app.gate.CustomerInfoListener(10, act));
            } else {
                // The string resource name is built from a prefix and the activity's
                // connectionSuffix and looked up by name at runtime, so every suffix in use needs
                // a matching string resource.
                String messageName = "is_con_int_" + act.connectionSuffix;
                String message = act.getString(act.getResources().getIdentifier(messageName, "string", act.getPackageName()));
                Toast.makeText(act.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }

        } else {

            // Compares MODEL and DEVICE with four fixed names; equals requires an exact,
            // case-sensitive match.
            boolean isEmulator = android.os.Build.MODEL.equals("virtual") || android.os.Build.MODEL.equals("virtual machine") || android.os.Build.MODEL.equals("generic") || android.os.Build.MODEL.equals("sdk") || android.os.Build.DEVICE.equals("virtual") || android.os.Build.DEVICE.equals("virtual machine") || android.os.Build.DEVICE.equals("generic") || android.os.Build.DEVICE.equals("sdk");

            // Emulators, installs not from the Play Store and debuggable builds may open only a limited number of quizzes.
            if (!isEmulator) {
                // A null installer, an installer outside the store's package prefix, and a
                // debuggable build all fall under the limit. Only a store install that is not
                // debuggable skips the count check.
                String installer = act.getPackageManager().getInstallerPackageName(act.getPackageName());
                if (installer == null) {
                    // Under the limit, a click is refused before the counter moves once checkCount
                    // reaches 6. Counts 0 to 5 pass, so the seventh tap finds 6 and returns.
                    if (act.checkCount >= 6) {
                        return false;
                    }
                } else if (!installer.startsWith("com.android.vending") || (act.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    if (act.checkCount >= 6) {
                        return false;
                    }
                }
            } else if (act.checkCount >= 6) {
                return false;
            }

            // The counter also rises on devices with no limit, even though it never blocks them
            // there.
            act.checkCount = act.checkCount + 1;
            String preferencePayment = "CHECK_COUNT_G";
            SharedPreferences.Editor editor = act.preferences.edit();
            editor.putInt(preferencePayment, act.checkCount);
            // commit writes synchronously, so the new count is stored before any quiz activity
            // starts.
            editor.commit();

            // For Japanese, group 0 starts VCGrammarQuiz with the child index under positionKey,
            // and group 1 starts XQuizGrammarJA with the ja_grammar type.
            if (act.languageCode.equals("ja")) {
                switch (groupPosition) {
                    case 0:
                        Intent intent = new Intent(act, VCGrammarQuiz.class);
                        intent.putExtra(act.positionKey, childPosition);
                        act.startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(act, XQuizGrammarJA.class);
                        intent1.putExtra(act.positionKey, childPosition);
                        intent1.putExtra("GRAMMAR_TYPE", "ja_grammar");
                        act.startActivity(intent1);
                        break;
                    default:
                        return false;
                }
                // applyTransition is reached only when a quiz was started, because the default case
                // returns first.
                act.applyTransition(true);
            } else if (!act.languageCode.equals("ko")) {

                // The outer test skips Korean, so this switch handles English only; the counter
                // was already raised for both languages.
                if (act.languageCode.equals("en")) {

                    // Each English group from 0 to 6 maps to one quiz. Groups 2 to 4 share
                    // XQuizGrammarVerbs and differ only in the GRAMMAR_TYPE string. Group 0 uses
                    // positionKey as the extra key, while the others use the pos_extra string.
                    switch (groupPosition) {
                        case 0:
                            Intent intent2 = new Intent(act, VCGrammarQuiz.class);
                            intent2.putExtra(act.positionKey, childPosition);
                            act.startActivity(intent2);
                            break;
                        case 1:
                            Intent intent3 = new Intent(act, XQuizGrammarAdj.class);
                            intent3.putExtra(act.getString(R.string.pos_extra), childPosition);
                            intent3.putExtra("GRAMMAR_TYPE", "adjectives");
                            act.startActivity(intent3);
                            break;
                        case 2:
                            Intent intent4 = new Intent(act, XQuizGrammarVerbs.class);
                            intent4.putExtra(act.getString(R.string.pos_extra), childPosition);
                            intent4.putExtra("GRAMMAR_TYPE", "simp_pres");
                            act.startActivity(intent4);
                            break;
                        case 3:
                            Intent intent5 = new Intent(act, XQuizGrammarVerbs.class);
                            intent5.putExtra(act.getString(R.string.pos_extra), childPosition);
                            intent5.putExtra("GRAMMAR_TYPE", "simp_past");
                            act.startActivity(intent5);
                            break;
                        case 4:
                            Intent intent6 = new Intent(act, XQuizGrammarVerbs.class);
                            intent6.putExtra(act.getString(R.string.pos_extra), childPosition);
                            intent6.putExtra("GRAMMAR_TYPE", "pres_cont");
                            act.startActivity(intent6);
                            break;
                        case 5:
                            Intent intent7 = new Intent(act, XQuizGrammarPVerbs.class);
                            intent7.putExtra(act.getString(R.string.pos_extra), childPosition);
                            intent7.putExtra("GRAMMAR_TYPE", "phrasal_verbs");
                            act.startActivity(intent7);
                            break;
                        case 6:
                            // The phrase quiz also records the menu and tag selection in
                            // preferences, committed before the activity starts.
                            SharedPreferences.Editor editor1 = act.preferences.edit();
                            editor1.putString(act.getString(R.string.menu_sel), "XQuizPhrase");
                            editor1.putString(act.getString(R.string.tag_sel), act.getString(R.string.phr_grammar));
                            editor1.commit();
                            Intent intent8 = new Intent(act, XQuizPhrase.class);
                            intent8.putExtra(act.getString(R.string.pos_extra), childPosition);
                            intent8.putExtra("GRAMMAR_TYPE", "phrase_quiz");
                            act.startActivity(intent8);
                            break;
                        default:
                            // An unknown group returns before applyTransition, as in the Japanese
                            // branch.
                            return false;
                    }
                    act.applyTransition(true);
                }
            }
        }
        // Returning false reports the child click as not consumed to the list.
        return false;
    }
}
