/*
 * Builds the rows for several list and grid screens from one adapter class. Answer rows compare a
 * stored user answer with the correct one, mark it with a hook or cross drawable, and show the
 * correct answer when the two differ; menu cells show a single label. Each constructor fixes an
 * integer mode and an activity, and getView sends every call to the bind method for that mode.
 * Every bind method inflates and looks up child views only when no recycled view is given, keeps
 * them in a holder stored in the row's tag, and then on each call recolours and refills the row.
 * The text comes from a list held by the activity, read by position, not from the list given to
 * the adapter.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAnswers;
import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCMenuAlphabetZH;
import com.dalvivel.luvlingualanguages.XMenuGrammarNouns;
import com.dalvivel.luvlingualanguages.XMenuGrammarOther;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Raw ArrayAdapter whose items only set the row count: getView never reads them and reads the
 * activity's lists instead. The activity's list must therefore hold at least as many entries as
 * the list passed here, or get throws IndexOutOfBoundsException for the last rows.
 */
public final class QuizAnswerAdapter extends ArrayAdapter {

    /**
     * Picks the bind method in getView. It is final, so every row this adapter creates or recycles
     * goes through one binder, and the tag cast in that binder matches the holder it stored.
     */
    public final int mode;
    /**
     * Supplies the data lists, the largeScreen and darkMode flags, resources and the inflater.
     * Each bind method casts it to the type its mode expects, so a wrong pairing of mode and
     * activity throws ClassCastException on the first getView.
     */
    public final Activity activity;
    /**
     * Scratch slot for the holder of the row being bound. Every getView overwrites it, so it
     * refers only to the row of the current call and holds no meaning between calls.
     */
    public Object holder;

    /**
     * Generic constructor: the caller picks the mode and must pass a matching activity. Modes 0 to
     * 4 need a VCAnswers, 5 a VCAnswersGrammar, 8 and 9 an XMenuGrammarNouns, and any value above
     * 9 or below 0 an XMenuGrammarOther.
     */
    public QuizAnswerAdapter(Activity activity, Context context, ArrayList arrayList, int mode) {
        // The layout id given here is only the one ArrayAdapter keeps for itself. The overridden
        // getView never calls the superclass and inflates its own layout for each mode.
        super(context, R.layout.row_confirm, arrayList);
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Menu variant that gives ArrayAdapter the grid menu layout. Modes 8, 9 and the default
     * inflate that same layout in their bind methods.
     */
    public QuizAnswerAdapter(Activity activity, Context context, ArrayList arrayList, int mode, boolean forMenu) {
        super(context, R.layout.grid_menu_grammar, arrayList);
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Answer-review constructor for a VCAnswers screen. Its type check means modes 0 to 4 cast
     * their activity without failing.
     */
    public QuizAnswerAdapter(VCAnswers activity, Context context, ArrayList arrayList, int mode) {
        // Nested conditional: 2 gives the dialog row, 3 the score row, 4 the grid row, and any
        // other value, such as 0 or 1, the images row. Tracing mode 3: the first test fails and
        // the second matches, so row_confirm_score is chosen, the layout bindTargetRow inflates.
        super(context, mode == 2 ? R.layout.row_confirm_dialog : mode == 3 ? R.layout.row_confirm_score
                : mode == 4 ? R.layout.row_confirm_grid : R.layout.row_confirm_images, arrayList);
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Fixes mode 6 so that getView always routes to bindAnswerV3Row. The typed parameter makes
     * sure the VCAnswersV3 cast there holds.
     */
    public QuizAnswerAdapter(VCAnswersV3 activity, Context context, ArrayList arrayList) {
        super(context, R.layout.row_confirm_v3, arrayList);
        this.mode = 6;
        this.activity = activity;
    }

    /**
     * Fixes mode 7 so that rows go to bindAlphabetRow, which reads letterList from this activity.
     */
    public QuizAnswerAdapter(VCMenuAlphabetZH activity, Context context, ArrayList arrayList) {
        super(context, R.layout.grid_menu_alphabet_zh_picker, arrayList);
        this.mode = 7;
        this.activity = activity;
    }

    /**
     * Dispatches on mode alone and passes position and the recycled view through unchanged.
     * Because mode never changes, a recycled view handed back by the list was built by the same
     * bind method, so its tag holds the holder type that method expects.
     */
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            // Modes 0 to 4 all read answerList from a VCAnswers. They differ in layout and in
            // whether the question and answers show as text or as drawables.
            case 0:
                return bindSpeedRow(position, view);
            case 1:
                return bindResultRow(position, view);
            case 2:
                return bindDialogRow(position, view);
            case 3:
                return bindTargetRow(position, view);
            case 4:
                return bindGridRow(position, view);
            case 5:
                // The parent is passed on here and in the later cases, but every bind method
                // inflates with a null root.
                return bindGrammarRow(position, view, viewGroup);
            case 6:
                // Modes 6 and 7 are what the two dedicated constructors set.
                return bindAnswerV3Row(position, view, viewGroup);
            case 7:
                return bindAlphabetRow(position, view);
            case 8:
                return bindNounGrammarRow(position, view, viewGroup);
            case 9:
                return bindNounRow(position, view, viewGroup);
            // Catches 10 and upward as well as negative values, all of which bind as
            // XMenuGrammarOther cells.
            default:
                return bindOtherRow(position, view, viewGroup);
        }
    }

    /**
     * Text answer row for VCAnswers: the question, the user's answer with a hook or cross, and,
     * only when the answer is wrong, a hook with the correct answer. The question, correct and
     * user_answer strings come from answerList at this position. user_answer must be non-null or
     * equals throws NullPointerException, while a null correct value simply counts as a wrong
     * answer.
     */
    private View bindSpeedRow(int position, View view) {
        // The cast holds only for modes paired with a VCAnswers activity.
        VCAnswers answers = (VCAnswers) this.activity;
        if (view == null) {
            // The string is the value of Context.LAYOUT_INFLATER_SERVICE. Inflation and the
            // findViewById lookups run only for new rows, which is the work the holder saves on
            // recycled ones.
            view = ((LayoutInflater) answers.getSystemService("layout_inflater"))
                    .inflate(R.layout.row_confirm, null);
            // The holder is stored in the shared field and fully filled before it goes into the
            // tag, so the tag never holds a partly filled holder.
            holder = new SpeedQuizViewHolder();
            ((SpeedQuizViewHolder) holder).rootLayout =
                    view.findViewById(R.id.layout_main);
            ((SpeedQuizViewHolder) holder).questionText =
                    view.findViewById(R.id.txt_answer_1);
            ((SpeedQuizViewHolder) holder).userMark =
                    view.findViewById(R.id.img_correctfalse);
            ((SpeedQuizViewHolder) holder).userAnswer =
                    view.findViewById(R.id.txt_answer_2);
            ((SpeedQuizViewHolder) holder).correctMark =
                    view.findViewById(R.id.img_correctfalse_v2);
            ((SpeedQuizViewHolder) holder).correctAnswer =
                    view.findViewById(R.id.txt_answer_3);
            // Sizes are in density-independent pixels: 40 when largeScreen is true and 30
            // otherwise. They are set only when the row is created, so a recycled row keeps its
            // size even if largeScreen changes later.
            float textSize = answers.largeScreen ? 40f : 30f;
            ((SpeedQuizViewHolder) holder).questionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((SpeedQuizViewHolder) holder).userAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((SpeedQuizViewHolder) holder).correctAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            // Tagging the row with its holder lets the else branch get the child views back on
            // later calls without another lookup.
            view.setTag(holder);
        } else {
            // The cast assumes the recycled row was built by this binder. A row tagged by a
            // different binder would throw ClassCastException here.
            holder = (SpeedQuizViewHolder) view.getTag();
        }
        // Row colours alternate by position parity. For example, with darkMode set, row 3 gets
        // the dark purple and row 4 the light purple.
        int bg = answers.darkMode
                ? (position % 2 == 0 ? R.color.bg_ans_modern_light_purple : R.color.bg_ans_modern_dark_purple)
                : (position % 2 == 0 ? R.color.bg_ans_classic : R.color.bg_ans_modern_yellow);
        ((SpeedQuizViewHolder) holder).rootLayout.setBackgroundColor(answers.getResources().getColor(bg));

        // Each key is read through a new get of the same map. The values are cast to String, so a
        // non-String value throws ClassCastException at this point.
        String question = (String) ((HashMap) answers.answerList.get(position)).get("question");
        String correctAns = (String) ((HashMap) answers.answerList.get(position)).get("correct");
        String userAns = (String) ((HashMap) answers.answerList.get(position)).get("user_answer");
        ((SpeedQuizViewHolder) holder).questionText.setText(question);
        // Both branches set the visibility of correctMark and correctAnswer. A recycled row that
        // last showed a wrong answer must have those views hidden again.
        if (userAns.equals(correctAns)) {
            ((SpeedQuizViewHolder) holder).userMark.setBackgroundResource(R.drawable.ic_hook_red);
            ((SpeedQuizViewHolder) holder).userAnswer.setText(correctAns);
            ((SpeedQuizViewHolder) holder).correctMark.setVisibility(View.GONE);
            ((SpeedQuizViewHolder) holder).correctAnswer.setVisibility(View.GONE);
        } else if (!userAns.equals(correctAns)) {
            ((SpeedQuizViewHolder) holder).userMark.setBackgroundResource(R.drawable.ic_cross_red);
            ((SpeedQuizViewHolder) holder).userAnswer.setText(userAns);
            ((SpeedQuizViewHolder) holder).correctMark.setBackgroundResource(R.drawable.ic_hook_red);
            ((SpeedQuizViewHolder) holder).correctMark.setVisibility(View.VISIBLE);
            ((SpeedQuizViewHolder) holder).correctAnswer.setText(correctAns);
            ((SpeedQuizViewHolder) holder).correctAnswer.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Image answer row: the question is text, while the user's and correct answers are drawable
     * names resolved at run time. A right answer shows only the hook and the answer image. A wrong
     * one shows the cross with the user's image, then a hook with the correct image.
     */
    private View bindResultRow(int position, View view) {
        VCAnswers answers = (VCAnswers) this.activity;
        if (view == null) {
            view = ((LayoutInflater) answers.getSystemService("layout_inflater"))
                    .inflate(R.layout.row_confirm_images, null);
            holder = new ResultViewHolder();
            ((ResultViewHolder) holder).rootLayout =
                    view.findViewById(R.id.layout_main);
            ((ResultViewHolder) holder).titleText =
                    view.findViewById(R.id.txt_answer_1);
            ((ResultViewHolder) holder).firstImage =
                    view.findViewById(R.id.img_correctfalse);
            ((ResultViewHolder) holder).secondImage =
                    view.findViewById(R.id.img_userchoice_correct);
            ((ResultViewHolder) holder).thirdImage =
                    view.findViewById(R.id.img_correctfalse_v2);
            ((ResultViewHolder) holder).fourthImage =
                    view.findViewById(R.id.img_correctanswer);
            // Only the title is text in this row, so it alone gets the screen-dependent size.
            float textSize = answers.largeScreen ? 40f : 30f;
            ((ResultViewHolder) holder).titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            view.setTag(holder);
        } else {
            holder = (ResultViewHolder) view.getTag();
        }
        // Same parity rule as the speed row. For example, with darkMode off, row 0 gets
        // bg_ans_classic and row 1 bg_ans_modern_yellow.
        int bg = answers.darkMode
                ? (position % 2 == 0 ? R.color.bg_ans_modern_light_purple : R.color.bg_ans_modern_dark_purple)
                : (position % 2 == 0 ? R.color.bg_ans_classic : R.color.bg_ans_modern_yellow);
        ((ResultViewHolder) holder).rootLayout.setBackgroundColor(answers.getResources().getColor(bg));

        String question = (String) ((HashMap) answers.answerList.get(position)).get("question");
        String correctAns = (String) ((HashMap) answers.answerList.get(position)).get("correct");
        String userAns = (String) ((HashMap) answers.answerList.get(position)).get("user_answer");
        ((ResultViewHolder) holder).titleText.setText(question);
        // getIdentifier returns 0 when no drawable has the name, and setBackgroundResource(0)
        // clears the background, so an unknown answer name leaves the image empty instead of
        // throwing. The right-answer branch uses INVISIBLE, not GONE, so the third and fourth
        // images keep their space in the layout.
        if (userAns.equals(correctAns)) {
            ((ResultViewHolder) holder).firstImage.setBackgroundResource(R.drawable.ic_hook_red);
            ((ResultViewHolder) holder).secondImage.setBackgroundResource(
                    answers.getResources().getIdentifier(correctAns, "drawable", answers.getPackageName()));
            ((ResultViewHolder) holder).thirdImage.setVisibility(View.INVISIBLE);
            ((ResultViewHolder) holder).fourthImage.setVisibility(View.INVISIBLE);
        } else if (!userAns.equals(correctAns)) {
            ((ResultViewHolder) holder).firstImage.setBackgroundResource(R.drawable.ic_cross_red);
            ((ResultViewHolder) holder).secondImage.setBackgroundResource(
                    answers.getResources().getIdentifier(userAns, "drawable", answers.getPackageName()));
            ((ResultViewHolder) holder).thirdImage.setBackgroundResource(R.drawable.ic_hook_red);
            ((ResultViewHolder) holder).thirdImage.setVisibility(View.VISIBLE);
            ((ResultViewHolder) holder).fourthImage.setBackgroundResource(
                    answers.getResources().getIdentifier(correctAns, "drawable", answers.getPackageName()));
            ((ResultViewHolder) holder).fourthImage.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Like the speed row, but the question shows as an image whose drawable name is the question
     * string. Only the two answer texts get the screen-dependent size.
     */
    private View bindDialogRow(int position, View view) {
        VCAnswers answers = (VCAnswers) this.activity;
        if (view == null) {
            view = ((LayoutInflater) answers.getSystemService("layout_inflater"))
                    .inflate(R.layout.row_confirm_dialog, null);
            holder = new DialogViewHolder();
            ((DialogViewHolder) holder).rootLayout =
                    view.findViewById(R.id.layout_main);
            ((DialogViewHolder) holder).questionImage =
                    view.findViewById(R.id.img_answer_1);
            ((DialogViewHolder) holder).userMark =
                    view.findViewById(R.id.img_correctfalse);
            ((DialogViewHolder) holder).userAnswer =
                    view.findViewById(R.id.txt_answer_2);
            ((DialogViewHolder) holder).correctMark =
                    view.findViewById(R.id.img_correctfalse_v2);
            ((DialogViewHolder) holder).correctAnswer =
                    view.findViewById(R.id.txt_answer_3);
            float textSize = answers.largeScreen ? 40f : 30f;
            ((DialogViewHolder) holder).userAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((DialogViewHolder) holder).correctAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            view.setTag(holder);
        } else {
            holder = (DialogViewHolder) view.getTag();
        }
        int bg = answers.darkMode
                ? (position % 2 == 0 ? R.color.bg_ans_modern_light_purple : R.color.bg_ans_modern_dark_purple)
                : (position % 2 == 0 ? R.color.bg_ans_classic : R.color.bg_ans_modern_yellow);
        ((DialogViewHolder) holder).rootLayout.setBackgroundColor(answers.getResources().getColor(bg));

        String question = (String) ((HashMap) answers.answerList.get(position)).get("question");
        String correctAns = (String) ((HashMap) answers.answerList.get(position)).get("correct");
        String userAns = (String) ((HashMap) answers.answerList.get(position)).get("user_answer");
        ((DialogViewHolder) holder).questionImage.setBackgroundResource(
                answers.getResources().getIdentifier(question, "drawable", answers.getPackageName()));
        if (userAns.equals(correctAns)) {
            ((DialogViewHolder) holder).userMark.setBackgroundResource(R.drawable.ic_hook_red);
            ((DialogViewHolder) holder).userAnswer.setText(correctAns);
            ((DialogViewHolder) holder).correctMark.setVisibility(View.GONE);
            ((DialogViewHolder) holder).correctAnswer.setVisibility(View.GONE);
        } else if (!userAns.equals(correctAns)) {
            ((DialogViewHolder) holder).userMark.setBackgroundResource(R.drawable.ic_cross_red);
            ((DialogViewHolder) holder).userAnswer.setText(userAns);
            ((DialogViewHolder) holder).correctMark.setBackgroundResource(R.drawable.ic_hook_red);
            ((DialogViewHolder) holder).correctAnswer.setText(correctAns);
            ((DialogViewHolder) holder).correctMark.setVisibility(View.VISIBLE);
            ((DialogViewHolder) holder).correctAnswer.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Score-row variant for VCAnswers: a small image named by the entry's image key, the question
     * text, and the same right/wrong answer pair as the speed row. The image key must hold a
     * non-null string, because equals is called on it.
     */
    private View bindTargetRow(int position, View view) {
        VCAnswers answers = (VCAnswers) this.activity;
        if (view == null) {
            view = ((LayoutInflater) answers.getSystemService("layout_inflater"))
                    .inflate(R.layout.row_confirm_score, null);
            holder = new TargetGameViewHolder();
            ((TargetGameViewHolder) holder).rootLayout =
                    view.findViewById(R.id.layout_main);
            ((TargetGameViewHolder) holder).firstText =
                    view.findViewById(R.id.txt_answer_1);
            ((TargetGameViewHolder) holder).thirdImage =
                    view.findViewById(R.id.img_small);
            ((TargetGameViewHolder) holder).firstImage =
                    view.findViewById(R.id.img_correctfalse);
            ((TargetGameViewHolder) holder).secondText =
                    view.findViewById(R.id.txt_answer_2);
            ((TargetGameViewHolder) holder).secondImage =
                    view.findViewById(R.id.img_correctfalse_v2);
            ((TargetGameViewHolder) holder).thirdText =
                    view.findViewById(R.id.txt_answer_3);
            float textSize = answers.largeScreen ? 40f : 30f;
            ((TargetGameViewHolder) holder).firstText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((TargetGameViewHolder) holder).secondText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((TargetGameViewHolder) holder).thirdText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            view.setTag(holder);
        } else {
            holder = (TargetGameViewHolder) view.getTag();
        }
        int bg = answers.darkMode
                ? (position % 2 == 0 ? R.color.bg_ans_modern_light_purple : R.color.bg_ans_modern_dark_purple)
                : (position % 2 == 0 ? R.color.bg_ans_classic : R.color.bg_ans_modern_yellow);
        ((TargetGameViewHolder) holder).rootLayout.setBackgroundColor(answers.getResources().getColor(bg));

        String question = (String) ((HashMap) answers.answerList.get(position)).get("question");
        String correctAns = (String) ((HashMap) answers.answerList.get(position)).get("correct");
        String userAns = (String) ((HashMap) answers.answerList.get(position)).get("user_answer");
        String imgQuestion = (String) ((HashMap) answers.answerList.get(position)).get("image");
        // Only the exact name orange is swapped for orangefruit before the drawable lookup. Any
        // other name, such as apple, is looked up as it stands and resolves to 0 if no drawable
        // has it.
        if (imgQuestion.equals("orange")) {
            ((TargetGameViewHolder) holder).thirdImage.setBackgroundResource(
                    answers.getResources().getIdentifier("orangefruit", "drawable", answers.getPackageName()));
        } else {
            ((TargetGameViewHolder) holder).thirdImage.setBackgroundResource(
                    answers.getResources().getIdentifier(imgQuestion, "drawable", answers.getPackageName()));
        }
        ((TargetGameViewHolder) holder).firstText.setText(question);
        if (userAns.equals(correctAns)) {
            ((TargetGameViewHolder) holder).firstImage.setBackgroundResource(R.drawable.ic_hook_red);
            ((TargetGameViewHolder) holder).secondText.setText(correctAns);
            ((TargetGameViewHolder) holder).secondImage.setVisibility(View.GONE);
            ((TargetGameViewHolder) holder).thirdText.setVisibility(View.GONE);
        } else if (!userAns.equals(correctAns)) {
            ((TargetGameViewHolder) holder).firstImage.setBackgroundResource(R.drawable.ic_cross_red);
            ((TargetGameViewHolder) holder).secondText.setText(userAns);
            ((TargetGameViewHolder) holder).secondImage.setBackgroundResource(R.drawable.ic_hook_red);
            ((TargetGameViewHolder) holder).secondImage.setVisibility(View.VISIBLE);
            ((TargetGameViewHolder) holder).thirdText.setText(correctAns);
            ((TargetGameViewHolder) holder).thirdText.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Mixed row for the grid quiz: one layout holds three sets of mark and answer views, and the
     * row's position picks which set shows. Each branch hides every view of the other two sets,
     * because a recycled row may last have been bound at a position in a different range.
     */
    private View bindGridRow(int position, View view) {
        VCAnswers answers = (VCAnswers) this.activity;
        if (view == null) {
            view = ((LayoutInflater) answers.getSystemService("layout_inflater"))
                    .inflate(R.layout.row_confirm_grid, null);
            holder = new ChoiceGridHolder();
            ((ChoiceGridHolder) holder).rootLayout =
                    view.findViewById(R.id.layout_main);
            ((ChoiceGridHolder) holder).mainText =
                    view.findViewById(R.id.txt_answer_1);
            ((ChoiceGridHolder) holder).mainImage =
                    view.findViewById(R.id.img_question);
            ((ChoiceGridHolder) holder).imageUserMark =
                    view.findViewById(R.id.img_correctfalse_txt);
            ((ChoiceGridHolder) holder).imageCorrectMark =
                    view.findViewById(R.id.img_correcttofalse_txt);
            ((ChoiceGridHolder) holder).imageQuestionUserMark =
                    view.findViewById(R.id.img_correctfalse_v2_txt);
            ((ChoiceGridHolder) holder).imageQuestionCorrectMark =
                    view.findViewById(R.id.img_correcttofalse_v2_txt);
            ((ChoiceGridHolder) holder).textUserMark =
                    view.findViewById(R.id.img_correctfalse_v3_txt);
            ((ChoiceGridHolder) holder).textCorrectMark =
                    view.findViewById(R.id.img_correcttofalse_v3_txt);
            ((ChoiceGridHolder) holder).imageUserAnswer =
                    view.findViewById(R.id.img_answer_choice);
            ((ChoiceGridHolder) holder).imageCorrectAnswer =
                    view.findViewById(R.id.img_correctfalse_tofalse);
            ((ChoiceGridHolder) holder).imageQuestionUserAnswer =
                    view.findViewById(R.id.txt_answer_2_user);
            ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer =
                    view.findViewById(R.id.txt_answer_2_correct);
            ((ChoiceGridHolder) holder).textUserAnswer =
                    view.findViewById(R.id.txt_answer_3_user);
            ((ChoiceGridHolder) holder).textCorrectAnswer =
                    view.findViewById(R.id.txt_answer_3_correct);
            // The main text and the four answer texts get the screen-dependent size; the image
            // answers have no text to size.
            float textSize = answers.largeScreen ? 40f : 30f;
            ((ChoiceGridHolder) holder).mainText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((ChoiceGridHolder) holder).imageQuestionUserAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((ChoiceGridHolder) holder).textUserAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((ChoiceGridHolder) holder).textCorrectAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            view.setTag(holder);
        } else {
            holder = (ChoiceGridHolder) view.getTag();
        }
        // This differs from the other answer rows only in the odd-row colour when darkMode is off,
        // which is bg_ans_grid_alt.
        int bg = answers.darkMode
                ? (position % 2 == 0 ? R.color.bg_ans_modern_light_purple : R.color.bg_ans_modern_dark_purple)
                : (position % 2 == 0 ? R.color.bg_ans_classic : R.color.bg_ans_grid_alt);
        ((ChoiceGridHolder) holder).rootLayout.setBackgroundColor(answers.getResources().getColor(bg));

        // The range test uses position alone, so answerList must list the eight image-answer
        // entries first and the four image-question entries next. For example, position 9 takes
        // the middle branch and loads question as a drawable name.
        String question = (String) ((HashMap) answers.answerList.get(position)).get("question");
        String correctAns = (String) ((HashMap) answers.answerList.get(position)).get("correct");
        String userAns = (String) ((HashMap) answers.answerList.get(position)).get("user_answer");
        // Rows 0-7 show image answers, rows 8-11 an image question with a text answer, the rest text only
        if (position < 8) {
            ((ChoiceGridHolder) holder).mainImage.setVisibility(View.INVISIBLE);
            ((ChoiceGridHolder) holder).mainText.setText(question);
            ((ChoiceGridHolder) holder).imageUserMark.setVisibility(View.VISIBLE);
            ((ChoiceGridHolder) holder).imageUserAnswer.setVisibility(View.VISIBLE);
            ((ChoiceGridHolder) holder).imageQuestionUserMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionCorrectMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionUserAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textUserMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textCorrectMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textUserAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textCorrectAnswer.setVisibility(View.GONE);
            // The correct-answer image pair is shown or hidden here, not with the resets above,
            // because its visibility depends on the result. A wrong answer loads both the user's
            // and the correct drawable.
            if (userAns.equals(correctAns)) {
                ((ChoiceGridHolder) holder).imageUserMark.setBackgroundResource(R.drawable.ic_hook_red);
                ((ChoiceGridHolder) holder).imageUserAnswer.setBackgroundResource(
                        answers.getResources().getIdentifier(correctAns, "drawable", answers.getPackageName()));
                ((ChoiceGridHolder) holder).imageCorrectMark.setVisibility(View.GONE);
                ((ChoiceGridHolder) holder).imageCorrectAnswer.setVisibility(View.GONE);
            } else if (!userAns.equals(correctAns)) {
                ((ChoiceGridHolder) holder).imageUserMark.setBackgroundResource(R.drawable.ic_cross_red);
                ((ChoiceGridHolder) holder).imageCorrectMark.setBackgroundResource(R.drawable.ic_hook_red);
                ((ChoiceGridHolder) holder).imageUserAnswer.setBackgroundResource(
                        answers.getResources().getIdentifier(userAns, "drawable", answers.getPackageName()));
                ((ChoiceGridHolder) holder).imageCorrectAnswer.setBackgroundResource(
                        answers.getResources().getIdentifier(correctAns, "drawable", answers.getPackageName()));
                ((ChoiceGridHolder) holder).imageCorrectMark.setVisibility(View.VISIBLE);
                ((ChoiceGridHolder) holder).imageCorrectAnswer.setVisibility(View.VISIBLE);
            }
        } else if (position < 12) {
            ((ChoiceGridHolder) holder).mainText.setText("");
            ((ChoiceGridHolder) holder).mainImage.setVisibility(View.VISIBLE);
            ((ChoiceGridHolder) holder).mainImage.setBackgroundResource(
                    answers.getResources().getIdentifier(question, "drawable", answers.getPackageName()));
            ((ChoiceGridHolder) holder).imageUserMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageCorrectMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageUserAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageCorrectAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionUserMark.setVisibility(View.VISIBLE);
            ((ChoiceGridHolder) holder).imageQuestionUserAnswer.setVisibility(View.VISIBLE);
            ((ChoiceGridHolder) holder).textUserMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textCorrectMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textUserAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textCorrectAnswer.setVisibility(View.GONE);
            // In this range the question is an image and the answers are text, so the marks pair
            // with the middle set of text views. The question text was cleared first so that a
            // recycled row shows no earlier text.
            if (userAns.equals(correctAns)) {
                ((ChoiceGridHolder) holder).imageQuestionUserMark.setBackgroundResource(R.drawable.ic_hook_red);
                ((ChoiceGridHolder) holder).imageQuestionUserAnswer.setText(correctAns);
                ((ChoiceGridHolder) holder).imageQuestionCorrectMark.setVisibility(View.GONE);
                ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer.setVisibility(View.GONE);
            } else if (!userAns.equals(correctAns)) {
                ((ChoiceGridHolder) holder).imageQuestionUserMark.setBackgroundResource(R.drawable.ic_cross_red);
                ((ChoiceGridHolder) holder).imageQuestionCorrectMark.setBackgroundResource(R.drawable.ic_hook_red);
                ((ChoiceGridHolder) holder).imageQuestionUserAnswer.setText(userAns);
                ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer.setText(correctAns);
                ((ChoiceGridHolder) holder).imageQuestionCorrectMark.setVisibility(View.VISIBLE);
                ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer.setVisibility(View.VISIBLE);
            }
        } else {
            ((ChoiceGridHolder) holder).mainImage.setVisibility(View.INVISIBLE);
            ((ChoiceGridHolder) holder).mainText.setText(question);
            ((ChoiceGridHolder) holder).imageUserMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageCorrectMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageUserAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageCorrectAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionUserMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionCorrectMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionUserAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textUserMark.setVisibility(View.VISIBLE);
            ((ChoiceGridHolder) holder).textUserAnswer.setVisibility(View.VISIBLE);
            // From position 12 on, both question and answers are text. For example, a user answer
            // cat against correct dog shows the cross, cat, a hook and dog.
            if (userAns.equals(correctAns)) {
                ((ChoiceGridHolder) holder).textUserMark.setBackgroundResource(R.drawable.ic_hook_red);
                ((ChoiceGridHolder) holder).textUserAnswer.setText(correctAns);
                ((ChoiceGridHolder) holder).textCorrectMark.setVisibility(View.GONE);
                ((ChoiceGridHolder) holder).textCorrectAnswer.setVisibility(View.GONE);
            } else if (!userAns.equals(correctAns)) {
                ((ChoiceGridHolder) holder).textUserMark.setBackgroundResource(R.drawable.ic_cross_red);
                ((ChoiceGridHolder) holder).textCorrectMark.setBackgroundResource(R.drawable.ic_hook_red);
                ((ChoiceGridHolder) holder).textUserAnswer.setText(userAns);
                ((ChoiceGridHolder) holder).textCorrectAnswer.setText(correctAns);
                ((ChoiceGridHolder) holder).textCorrectMark.setVisibility(View.VISIBLE);
                ((ChoiceGridHolder) holder).textCorrectAnswer.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * The same text layout as the speed row, with fixed colours instead of the darkMode
     * palette.
     */
    private View bindGrammarRow(int position, View view, ViewGroup viewGroup) {
        // Reads answerList and largeScreen from VCAnswersGrammar. There is no darkMode check, so
        // the row colours do not follow that flag.
        VCAnswersGrammar grammar = (VCAnswersGrammar) this.activity;
        if (view == null) {
            view = ((LayoutInflater) grammar.getSystemService("layout_inflater"))
                    .inflate(R.layout.row_confirm, null);
            holder = new ItemHolder();
            ((ItemHolder) holder).layout =
                    view.findViewById(R.id.layout_main);
            ((ItemHolder) holder).titleText =
                    view.findViewById(R.id.txt_answer_1);
            ((ItemHolder) holder).leftIcon =
                    view.findViewById(R.id.img_correctfalse);
            ((ItemHolder) holder).subtitleText =
                    view.findViewById(R.id.txt_answer_2);
            ((ItemHolder) holder).rightIcon =
                    view.findViewById(R.id.img_correctfalse_v2);
            ((ItemHolder) holder).detailText =
                    view.findViewById(R.id.txt_answer_3);
            float textSize = grammar.largeScreen ? 40f : 30f;
            ((ItemHolder) holder).titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((ItemHolder) holder).subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((ItemHolder) holder).detailText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        // Fixed colour pair chosen by parity and parsed from hex strings on every bind. Even rows
        // take the first string and odd rows the second; for example, row 2 takes the first and
        // row 5 the second.
        String color = position % 2 == 0 ? "#03d5fb" : "#31a0ff";
        ((ItemHolder) holder).layout.setBackgroundColor(Color.parseColor(color));

        // toString accepts any value type, unlike the String casts in the other answer rows, but a
        // missing key gives null and throws NullPointerException.
        String question = ((HashMap) grammar.answerList.get(position)).get("question").toString();
        String correctAns = ((HashMap) grammar.answerList.get(position)).get("correct").toString();
        String userAns = ((HashMap) grammar.answerList.get(position)).get("user_answer").toString();
        ((ItemHolder) holder).titleText.setText(question);
        if (userAns.equals(correctAns)) {
            ((ItemHolder) holder).leftIcon.setBackgroundResource(R.drawable.ic_hook_red);
            ((ItemHolder) holder).subtitleText.setText(correctAns);
            ((ItemHolder) holder).rightIcon.setVisibility(View.GONE);
            ((ItemHolder) holder).detailText.setVisibility(View.GONE);
        } else if (!userAns.equals(correctAns)) {
            ((ItemHolder) holder).leftIcon.setBackgroundResource(R.drawable.ic_cross_red);
            ((ItemHolder) holder).subtitleText.setText(userAns);
            ((ItemHolder) holder).rightIcon.setBackgroundResource(R.drawable.ic_hook_red);
            ((ItemHolder) holder).rightIcon.setVisibility(View.VISIBLE);
            ((ItemHolder) holder).detailText.setText(correctAns);
            ((ItemHolder) holder).detailText.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Same three-set layout logic as the grid row, but each entry's atype string picks the set
     * instead of its position, so entries may come in any order. The user's answer is read from
     * the answer key, not from user_answer.
     */
    private View bindAnswerV3Row(int position, View view, ViewGroup viewGroup) {
        // The cast holds because mode 6 is set by the constructor that takes a VCAnswersV3.
        VCAnswersV3 answers = (VCAnswersV3) this.activity;
        if (view == null) {
            view = ((LayoutInflater) answers.getSystemService("layout_inflater"))
                    .inflate(R.layout.row_confirm_v3, null);
            holder = new ChoiceGridHolder();
            ((ChoiceGridHolder) holder).rootLayout =
                    view.findViewById(R.id.layout_main);
            ((ChoiceGridHolder) holder).mainText =
                    view.findViewById(R.id.txt_answer_1);
            ((ChoiceGridHolder) holder).mainImage =
                    view.findViewById(R.id.img_question);
            ((ChoiceGridHolder) holder).imageUserMark =
                    view.findViewById(R.id.img_correctfalse_txt);
            ((ChoiceGridHolder) holder).imageCorrectMark =
                    view.findViewById(R.id.img_correcttofalse_txt);
            ((ChoiceGridHolder) holder).imageQuestionUserMark =
                    view.findViewById(R.id.img_correctfalse_v2_txt);
            ((ChoiceGridHolder) holder).imageQuestionCorrectMark =
                    view.findViewById(R.id.img_correcttofalse_v2_txt);
            ((ChoiceGridHolder) holder).textUserMark =
                    view.findViewById(R.id.img_correctfalse_v3_txt);
            ((ChoiceGridHolder) holder).textCorrectMark =
                    view.findViewById(R.id.img_correcttofalse_v3_txt);
            ((ChoiceGridHolder) holder).imageUserAnswer =
                    view.findViewById(R.id.img_answer_choice);
            ((ChoiceGridHolder) holder).imageCorrectAnswer =
                    view.findViewById(R.id.img_correctfalse_tofalse);
            ((ChoiceGridHolder) holder).imageQuestionUserAnswer =
                    view.findViewById(R.id.txt_answer_2_user);
            ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer =
                    view.findViewById(R.id.txt_answer_2_correct);
            ((ChoiceGridHolder) holder).textUserAnswer =
                    view.findViewById(R.id.txt_answer_3_user);
            ((ChoiceGridHolder) holder).textCorrectAnswer =
                    view.findViewById(R.id.txt_answer_3_correct);
            float textSize = answers.largeScreen ? 40f : 30f;
            ((ChoiceGridHolder) holder).mainText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((ChoiceGridHolder) holder).imageQuestionUserAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((ChoiceGridHolder) holder).textUserAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ((ChoiceGridHolder) holder).textCorrectAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            view.setTag(holder);
        } else {
            holder = (ChoiceGridHolder) view.getTag();
        }
        // Same dark and classic palette as the speed row, with no grid-specific colour for odd
        // rows.
        int bg = answers.darkMode
                ? (position % 2 == 0 ? R.color.bg_ans_modern_light_purple : R.color.bg_ans_modern_dark_purple)
                : (position % 2 == 0 ? R.color.bg_ans_classic : R.color.bg_ans_modern_yellow);
        ((ChoiceGridHolder) holder).rootLayout.setBackgroundColor(answers.getResources().getColor(bg));

        String question = (String) ((HashMap) answers.answerList.get(position)).get("question");
        String correctAns = (String) ((HashMap) answers.answerList.get(position)).get("correct");
        String userAns = (String) ((HashMap) answers.answerList.get(position)).get("answer");
        // atype must be a non-null string. A value of 1 selects image answers, 2 an image question
        // with text answers, and any other value, such as 3, the text-only set.
        String atype = (String) ((HashMap) answers.answerList.get(position)).get("atype");
        if (atype.equals("1")) {
            ((ChoiceGridHolder) holder).mainImage.setVisibility(View.INVISIBLE);
            ((ChoiceGridHolder) holder).mainText.setText(question);
            ((ChoiceGridHolder) holder).imageUserMark.setVisibility(View.VISIBLE);
            ((ChoiceGridHolder) holder).imageUserAnswer.setVisibility(View.VISIBLE);
            ((ChoiceGridHolder) holder).imageQuestionUserMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionCorrectMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionUserAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textUserMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textCorrectMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textUserAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textCorrectAnswer.setVisibility(View.GONE);
            // Same hook and cross logic as the grid row's first range, but it compares the value
            // under answer with correct.
            if (userAns.equals(correctAns)) {
                ((ChoiceGridHolder) holder).imageUserMark.setBackgroundResource(R.drawable.ic_hook_red);
                ((ChoiceGridHolder) holder).imageUserAnswer.setBackgroundResource(
                        answers.getResources().getIdentifier(correctAns, "drawable", answers.getPackageName()));
                ((ChoiceGridHolder) holder).imageCorrectMark.setVisibility(View.GONE);
                ((ChoiceGridHolder) holder).imageCorrectAnswer.setVisibility(View.GONE);
            } else if (!userAns.equals(correctAns)) {
                ((ChoiceGridHolder) holder).imageUserMark.setBackgroundResource(R.drawable.ic_cross_red);
                ((ChoiceGridHolder) holder).imageCorrectMark.setBackgroundResource(R.drawable.ic_hook_red);
                ((ChoiceGridHolder) holder).imageUserAnswer.setBackgroundResource(
                        answers.getResources().getIdentifier(userAns, "drawable", answers.getPackageName()));
                ((ChoiceGridHolder) holder).imageCorrectAnswer.setBackgroundResource(
                        answers.getResources().getIdentifier(correctAns, "drawable", answers.getPackageName()));
                ((ChoiceGridHolder) holder).imageCorrectMark.setVisibility(View.VISIBLE);
                ((ChoiceGridHolder) holder).imageCorrectAnswer.setVisibility(View.VISIBLE);
            }
        } else if (atype.equals("2")) {
            ((ChoiceGridHolder) holder).mainText.setText("");
            ((ChoiceGridHolder) holder).mainImage.setVisibility(View.VISIBLE);
            ((ChoiceGridHolder) holder).mainImage.setBackgroundResource(
                    answers.getResources().getIdentifier(question, "drawable", answers.getPackageName()));
            ((ChoiceGridHolder) holder).imageUserMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageCorrectMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageUserAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageCorrectAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionUserMark.setVisibility(View.VISIBLE);
            ((ChoiceGridHolder) holder).imageQuestionUserAnswer.setVisibility(View.VISIBLE);
            ((ChoiceGridHolder) holder).textUserMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textCorrectMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textUserAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textCorrectAnswer.setVisibility(View.GONE);
            // Middle set: the question was loaded as a drawable name just above, and both answers
            // show as text.
            if (userAns.equals(correctAns)) {
                ((ChoiceGridHolder) holder).imageQuestionUserMark.setBackgroundResource(R.drawable.ic_hook_red);
                ((ChoiceGridHolder) holder).imageQuestionUserAnswer.setText(correctAns);
                ((ChoiceGridHolder) holder).imageQuestionCorrectMark.setVisibility(View.GONE);
                ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer.setVisibility(View.GONE);
            } else if (!userAns.equals(correctAns)) {
                ((ChoiceGridHolder) holder).imageQuestionUserMark.setBackgroundResource(R.drawable.ic_cross_red);
                ((ChoiceGridHolder) holder).imageQuestionCorrectMark.setBackgroundResource(R.drawable.ic_hook_red);
                ((ChoiceGridHolder) holder).imageQuestionUserAnswer.setText(userAns);
                ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer.setText(correctAns);
                ((ChoiceGridHolder) holder).imageQuestionCorrectMark.setVisibility(View.VISIBLE);
                ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer.setVisibility(View.VISIBLE);
            }
        } else {
            ((ChoiceGridHolder) holder).mainImage.setVisibility(View.INVISIBLE);
            ((ChoiceGridHolder) holder).mainText.setText(question);
            ((ChoiceGridHolder) holder).imageUserMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageCorrectMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageUserAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageCorrectAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionUserMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionCorrectMark.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionUserAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).imageQuestionCorrectAnswer.setVisibility(View.GONE);
            ((ChoiceGridHolder) holder).textUserMark.setVisibility(View.VISIBLE);
            ((ChoiceGridHolder) holder).textUserAnswer.setVisibility(View.VISIBLE);
            // Text-only set: the user's answer text and its mark always show, and the correct pair
            // shows only for a wrong answer.
            if (userAns.equals(correctAns)) {
                ((ChoiceGridHolder) holder).textUserMark.setBackgroundResource(R.drawable.ic_hook_red);
                ((ChoiceGridHolder) holder).textUserAnswer.setText(correctAns);
                ((ChoiceGridHolder) holder).textCorrectMark.setVisibility(View.GONE);
                ((ChoiceGridHolder) holder).textCorrectAnswer.setVisibility(View.GONE);
            } else if (!userAns.equals(correctAns)) {
                ((ChoiceGridHolder) holder).textUserMark.setBackgroundResource(R.drawable.ic_cross_red);
                ((ChoiceGridHolder) holder).textCorrectMark.setBackgroundResource(R.drawable.ic_hook_red);
                ((ChoiceGridHolder) holder).textUserAnswer.setText(userAns);
                ((ChoiceGridHolder) holder).textCorrectAnswer.setText(correctAns);
                ((ChoiceGridHolder) holder).textCorrectMark.setVisibility(View.VISIBLE);
                ((ChoiceGridHolder) holder).textCorrectAnswer.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Letter cell for VCMenuAlphabetZH that shows the value under key a of letterList at this
     * position. No text size or colour is set, so the values in the layout apply.
     */
    private View bindAlphabetRow(int position, View view) {
        VCMenuAlphabetZH alphabet = (VCMenuAlphabetZH) this.activity;
        if (view == null) {
            view = ((LayoutInflater) alphabet.getSystemService("layout_inflater"))
                    .inflate(R.layout.grid_menu_alphabet_zh_picker, null);
            holder = new ViewHolder();
            ((ViewHolder) holder).label =
                    view.findViewById(R.id.grid_item_label_zh);
            view.setTag(holder);
        } else {
            // A recycled cell keeps its label view, and only the text below changes per position.
            holder = (ViewHolder) view.getTag();
        }
        ((ViewHolder) holder).label.setText(
                (CharSequence) ((HashMap) alphabet.letterList.get(position)).get("a"));
        return view;
    }

    /**
     * Grammar menu cell for XMenuGrammarNouns: one label sized 30 on large screens and 22
     * otherwise, filled from the grammar key of grammarList. With the preference flag false,
     * position 49 shows its text and position 50 the placeholder; once the flag reads true, every
     * position shows its text. The flag is read on every bind, so a change shows as cells are
     * rebound.
     */
    private View bindNounGrammarRow(int position, View view, ViewGroup viewGroup) {
        XMenuGrammarNouns nouns = (XMenuGrammarNouns) this.activity;
        if (view == null) {
            view = ((LayoutInflater) nouns.getSystemService("layout_inflater"))
                    .inflate(R.layout.grid_menu_grammar, null);
            holder = new SingleLabelHolder();
            ((SingleLabelHolder) holder).label =
                    view.findViewById(R.id.grid_item_label);
            // Menu cells use a smaller size pair than the answer rows, set once when the cell is
            // created.
            float textSize = nouns.largeScreen ? 30f : 22f;
            ((SingleLabelHolder) holder).label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            view.setTag(holder);
        } else {
            holder = (SingleLabelHolder) view.getTag();
        }
        // Entries from position 50 on are masked unless the DALVIVEL flag is set
        if (position < 50 || nouns.preferences.getBoolean("DALVIVEL", false)) {
            ((SingleLabelHolder) holder).label.setText(
                    ((HashMap) nouns.grammarList.get(position)).get("grammar").toString());
        } else {
            ((SingleLabelHolder) holder).label.setText("?????");
        }
        return view;
    }

    /**
     * Topic cell for XMenuGrammarNouns in mode 9. It has the same layout and sizing as mode 8, but
     * the label is the topicList entry itself, cast to CharSequence, with no masking.
     */
    private View bindNounRow(int position, View view, ViewGroup viewGroup) {
        XMenuGrammarNouns nouns = (XMenuGrammarNouns) this.activity;
        if (view == null) {
            view = ((LayoutInflater) nouns.getSystemService("layout_inflater"))
                    .inflate(R.layout.grid_menu_grammar, null);
            holder = new SingleTextHolder();
            ((SingleTextHolder) holder).label =
                    view.findViewById(R.id.grid_item_label);
            float textSize = nouns.largeScreen ? 30f : 22f;
            ((SingleTextHolder) holder).label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            view.setTag(holder);
        } else {
            holder = (SingleTextHolder) view.getTag();
        }
        ((SingleTextHolder) holder).label.setText(
                (CharSequence) nouns.topicList.get(position));
        return view;
    }

    /**
     * Same as the noun grammar cell but for XMenuGrammarOther, with the masking limit at position
     * 40. With the flag false, position 39 shows its grammar text and position 40 the placeholder.
     * Any mode outside 0 to 9 lands here, so the activity must be an XMenuGrammarOther.
     */
    private View bindOtherRow(int position, View view, ViewGroup viewGroup) {
        XMenuGrammarOther other = (XMenuGrammarOther) this.activity;
        if (view == null) {
            view = ((LayoutInflater) other.getSystemService("layout_inflater"))
                    .inflate(R.layout.grid_menu_grammar, null);
            holder = new TextViewHolder();
            ((TextViewHolder) holder).label =
                    view.findViewById(R.id.grid_item_label);
            // As with the other menu cells, the size is fixed when the cell is created, so
            // recycled cells keep it.
            float textSize = other.largeScreen ? 30f : 22f;
            ((TextViewHolder) holder).label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            view.setTag(holder);
        } else {
            holder = (TextViewHolder) view.getTag();
        }
        // Entries from position 40 on are masked unless the DALVIVEL flag is set
        if (position < 40 || other.preferences.getBoolean("DALVIVEL", false)) {
            ((TextViewHolder) holder).label.setText(
                    ((HashMap) other.grammarList.get(position)).get("grammar").toString());
        } else {
            ((TextViewHolder) holder).label.setText("?????");
        }
        return view;
    }
}
