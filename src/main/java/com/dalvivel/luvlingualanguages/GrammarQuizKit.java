package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.SoundPool;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.DismissableDialog;
import app.ui.QuizQuestion2;
import app.ui.SoundLoadCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the six grammar quizzes share: their questions, the grammar_quiz layout, their dialogs, sounds,
 * and the record of each answer in the three lists sent to VCAnswersGrammar.
 */
final class GrammarQuizKit {

    static final int[] OPTION_IDS = {R.id.gq_option1, R.id.gq_option2, R.id.gq_option3};

    /**
     * 3-choice questions of one topic: array "gq_<type>_<lang>" lists the topics by menu position (a
     * position past the topics shipped wraps round them), each topic is rows "question|answer".
     */
    static ArrayList<QuizQuestion2> questions(Activity a, String type, String lang, int position) {
        Resources res = a.getResources();
        TypedArray topics = res.obtainTypedArray(res.getIdentifier("gq_" + type + "_" + lang, "array", a.getPackageName()));
        String[] rows = res.getStringArray(topics.getResourceId(position % topics.length(), 0));
        topics.recycle();
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        for (String row : rows) {
            HashMap<String, String> map = new HashMap<>();
            map.put("question", row.substring(0, row.indexOf('|')));
            map.put("answer", row.substring(row.indexOf('|') + 1));
            data.add(map);
        }
        return QuizQuestion2.buildQuestions(data, "question", "answer");
    }

    /** Shows the quiz layout titled for the grammar type; each option button calls onAnswer. */
    static void setUp(Activity a, String type, boolean darkMode, View.OnClickListener onAnswer) {
        a.setContentView(R.layout.grammar_quiz);
        a.findViewById(R.id.gq_root).setBackgroundColor(a.getResources().getColor(darkMode ? R.color.grayDeeper_ : R.color.grayLight_));
        int title = a.getResources().getIdentifier("gq_title_" + type, "string", a.getPackageName());
        ((TextView) a.findViewById(R.id.gq_title)).setText(title);
        for (int id : OPTION_IDS) a.findViewById(id).setOnClickListener(onAnswer);
    }

    /** A dialog with a text and a yes button; the no button shows only with onNo, both only with onYes. */
    static DismissableDialog dialog(Activity a, int text, int yes, View.OnClickListener onYes, View.OnClickListener onNo) {
        View view = a.getLayoutInflater().inflate(R.layout.dialog_grammar_quiz, null);
        ((TextView) view.findViewById(R.id.gq_dialog_text)).setText(text);
        Button yesButton = view.findViewById(R.id.gq_dialog_yes);
        yesButton.setText(yes);
        yesButton.setOnClickListener(onYes);
        yesButton.setVisibility(onYes == null ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.gq_dialog_no).setOnClickListener(onNo);
        view.findViewById(R.id.gq_dialog_no).setVisibility(onNo == null ? View.GONE : View.VISIBLE);
        DismissableDialog dialog = new dialogs.DialogBuilder(a).create();
        dialog.setView(view);
        dialog.setCancelable(false);
        return dialog;
    }

    /** Loads the four quiz sounds (their count makes allSoundsLoaded); returns the right and wrong ids. */
    static int[] loadSounds(Activity a, SoundPool pool, int code) {
        pool.setOnLoadCompleteListener(new SoundLoadCompleteListener(a, code));
        int[] ids = {pool.load(a, R.raw.sound_correct, 1), pool.load(a, R.raw.sound_wrong, 1)};
        pool.load(a, R.raw.sound_start, 1);
        pool.load(a, R.raw.sound_click, 1);
        return ids;
    }

    /** Shows question index of the quiz, its three choices and the progress; hides the last feedback. */
    static void show(Activity a, ArrayList<QuizQuestion2> questions, int index) {
        QuizQuestion2 q = questions.get(index);
        ((TextView) a.findViewById(R.id.gq_progress)).setText(a.getString(R.string.gq_progress, index + 1, questions.size()));
        ((TextView) a.findViewById(R.id.gq_question)).setText(q.question);
        String[] choices = {q.choice1, q.choice2, q.choice3};
        for (int i = 0; i < 3; i++) {
            Button option = a.findViewById(OPTION_IDS[i]);
            option.setText(choices[i]);
            option.setEnabled(true);
            option.setAlpha(1f);
            option.setVisibility(View.VISIBLE);
        }
        for (int id : new int[]{R.id.gq_right, R.id.gq_wrong, R.id.gq_answer}) a.findViewById(id).setVisibility(View.GONE);
    }

    /** Records the chosen option in the lists, shows right or wrong (and the right answer); true when right. */
    static boolean record(Activity a, QuizQuestion2 q, View option, ArrayList<String> questionsList,
                          ArrayList<String> correctList, ArrayList<String> givenList) {
        String given = ((Button) option).getText().toString();
        questionsList.add(q.question);
        correctList.add(q.answer);
        givenList.add(given);
        for (int id : OPTION_IDS) a.findViewById(id).setEnabled(false);
        boolean right = given.equals(q.answer);
        View feedback = a.findViewById(right ? R.id.gq_right : R.id.gq_wrong);
        feedback.setAlpha(1f);
        feedback.setVisibility(View.VISIBLE);
        TextView answer = a.findViewById(R.id.gq_answer);
        answer.setText(q.answer);
        answer.setAlpha(1f);
        answer.setVisibility(right ? View.GONE : View.VISIBLE);
        return right;
    }
}
