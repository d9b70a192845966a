package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public final class QuizQuestion2 {

    public String question, answer, choice1, choice2, choice3;

    /**
     * Every row must hold a value under mm, and at least three rows are needed: temp loses one
     * answer and then needs two more, so fewer than three rows throws IndexOutOfBoundsException.
     * listData is shuffled in place, changing the caller's order.
     */
    public static ArrayList<QuizQuestion2> buildQuestions(ArrayList<HashMap<String, String>> listData, String nn, String mm) {
        // 1st shuffle the data so the questions come in a random order
        Collections.shuffle(listData);
        String[] answers = new String[listData.size()];
        // 2nd put the answers into an array from the data
        for (int i = 0; i < listData.size(); i++) {
            answers[i] = listData.get(i).get(mm);
        }
        // 3rd create the questions
        ArrayList<QuizQuestion2> data = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            String correctAnswer = listData.get(i).get(mm);
            // put the answers in an array list of strings
            ArrayList<String> temp = new ArrayList<>(Arrays.asList(answers));
            // only the first entry equal to the correct answer is removed
            temp.remove(correctAnswer);
            // randomize the remaining answers
            Collections.shuffle(temp);
            ArrayList<String> list = new ArrayList<>();
            // put the correct answer in the list of choices
            list.add(correctAnswer);
            // add an incorrect answer
            list.add(temp.get(0));
            // add another incorrect answer
            list.add(temp.get(1));
            // randomize the positions of the choices,
            // otherwise the correct answer would always be the first choice
            Collections.shuffle(list);
            // create a new quiz question object
            QuizQuestion2 quizBean = new QuizQuestion2();
            // The question is read from key nn of the same row whose mm value is the answer.
            quizBean.question = listData.get(i).get(nn);
            quizBean.answer = correctAnswer;
            quizBean.choice1 = list.get(0);
            quizBean.choice2 = list.get(1);
            quizBean.choice3 = list.get(2);
            data.add(quizBean);
        }
        return data;
    }
}
