/*
 * Shows one grammar entry, chosen by an integer position from the launching Intent. onCreate reads
 * a dark-mode flag from shared preferences, loads three parallel string arrays from resources by
 * name, and fills the title, rule and example views from the same index. The system back action
 * and the back arrow both end on the close animation: ActivityTransitions on API 34 and later,
 * overridePendingTransition before that. The open animation is only set on API 34 and later.
 */
package com.dalvivel.luvlingualanguages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.ActivityTransitions;

public class XGrammarPlain extends Activity {

    public boolean darkMode;

    /**
     * Index shared by titles, ruleTexts and exampleTexts; it must be a valid index in all three,
     * or the setText calls throw.
     */
    public int position;
    public String[] titles;

    public String[] ruleTexts;
    public String[] exampleTexts;

    public ScrollView scrollView;
    public ImageView backButton;
    public TextView titleView, ruleView, exampleView;

    public SharedPreferences prefs;


    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        // Runs after super.onBackPressed, so the close transition applies to the finishing screen.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.closeGrammarPlain(this);
        }
        else{
            overridePendingTransition(R.anim.close_activity_fadein, R.anim.close_activity_fadeout);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        String EXTRA_POSITION = getString(R.string.EXTRA_POSITION);

        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        darkMode = prefs.getBoolean(getString(R.string.persist_dark_mode), false);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras, position keeps its default of 0, so the first entry is shown.
        if (extras != null)
            position = extras.getInt(EXTRA_POSITION, 0);

        // The arrays are found by resource name at runtime, so renaming grammar_titles,
        // grammar_info or grammar_examples breaks this lookup.
        titles         = getResources().getStringArray(getResources().getIdentifier("grammar_titles", "array", getPackageName()));

        ruleTexts      = getResources().getStringArray(getResources().getIdentifier("grammar_info", "array", getPackageName()));
        exampleTexts   = getResources().getStringArray(getResources().getIdentifier("grammar_examples", "array", getPackageName()));


        setContentView(R.layout.fragment_grammarplain);

        scrollView          =       findViewById(R.id.scrollView);
        backButton      =   findViewById(R.id.backButton);
        titleView           =       findViewById(R.id.titleView);
        ruleView            =       findViewById(R.id.ruleView);
        exampleView         =       findViewById(R.id.exampleView);


        // Both branches paint the navigation bar, the status bar and the scroll background the
        // same single color.
        if(darkMode) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.grayDeeper_));
            getWindow().setStatusBarColor(getResources().getColor(R.color.grayDeeper_));
            scrollView.setBackgroundColor(getResources().getColor(R.color.grayDeeper_));
        }
        else{
            getWindow().setNavigationBarColor(getResources().getColor(R.color.grayLight_));
            getWindow().setStatusBarColor(getResources().getColor(R.color.grayLight_));
            scrollView.setBackgroundColor(getResources().getColor(R.color.grayLight_));
        }

        titleView.setText(titles[position]);

        // For position 2, the rule view shows "Rule:" followed by the third grammar_info entry on
        // the next line.
        ruleView.setText("Rule:\n"      + ruleTexts[position]);
        exampleView.setText("Example:\n"  + exampleTexts[position]);

        // The back arrow closes the screen with the close animation.
        backButton.setOnClickListener(v ->
        {
            scrollView.requestFocus();
            finish();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ActivityTransitions.closeGrammarPlain(this);
            }
            else{
                overridePendingTransition (R.anim.close_activity_fadein, R.anim.close_activity_fadeout);
            }
        });


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.openGrammarPlain(this);
        }

    } // ONCREATE

}
