package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Holds one question with its answer and three choices, one of which is the answer.
 */
public final class ThreeChoiceQuestion {

    public String question, answer, choice1, choice2, choice3;

    /**
     * Every row must hold a value under answerKey, and at least three rows are needed:
     * otherAnswers loses one answer and then needs two more, so fewer than three rows throws
     * IndexOutOfBoundsException.
     * listData is shuffled in place, changing the caller's order.
     */
    public static ArrayList<ThreeChoiceQuestion> buildQuestions(ArrayList<HashMap<String, String>> listData, String questionKey, String answerKey) {
        // shuffle the data so the questions come in a random order
        Collections.shuffle(listData);
        // Filled after the shuffle, so answers[i] belongs to listData row i.
        String[] answers = new String[listData.size()];
        // put the answers into an array from the data
        for (int i = 0; i < listData.size(); i++) {
            answers[i] = listData.get(i).get(answerKey);
        }
        // create the questions
        ArrayList<ThreeChoiceQuestion> questions = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            String correctAnswer = listData.get(i).get(answerKey);
            // put the answers in an array list of strings
            ArrayList<String> otherAnswers = new ArrayList<>(Arrays.asList(answers));
            // only the first entry equal to the correct answer is removed
            otherAnswers.remove(correctAnswer);
            // randomize the remaining answers
            Collections.shuffle(otherAnswers);
            ArrayList<String> choices = new ArrayList<>();
            // put the correct answer in the list of choices
            choices.add(correctAnswer);
            // add an incorrect answer
            choices.add(otherAnswers.get(0));
            // add another incorrect answer
            choices.add(otherAnswers.get(1));
            // randomize the positions of the choices,
            // otherwise the correct answer would always be the first choice
            Collections.shuffle(choices);
            // create a new quiz question object
            ThreeChoiceQuestion quizBean = new ThreeChoiceQuestion();
            // The question is read from key questionKey of the same row whose answerKey value is the
            // answer.
            quizBean.question = listData.get(i).get(questionKey);
            // GrammarQuizKit.record compares the chosen button text with answer, so choices carry
            // the answer string unchanged.
            quizBean.answer = correctAnswer;
            quizBean.choice1 = choices.get(0);
            quizBean.choice2 = choices.get(1);
            quizBean.choice3 = choices.get(2);
            questions.add(quizBean);
        }
        // There is one question per row, in the shuffled row order.
        return questions;
    }
}
