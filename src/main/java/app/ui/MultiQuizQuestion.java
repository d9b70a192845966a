/*
 * Builds multiple-choice questions from a list of entries, each a HashMap of strings under
 * single-letter keys. Each question uses one of the first entries as its answer and two other
 * random entries as wrong options. The cleaned "u" values are compared to find which of the three
 * positions holds the answer. The quiz mode sets how many questions are built and whether readings
 * and the "p" value are copied in. The resulting list is shuffled before it is returned.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class MultiQuizQuestion {
  public String prompt;
  public String promptReading;
  public String option1;
  public String option2;
  public String option3;
  public String option1Reading;
  public String option2Reading;
  public String option3Reading;
  public String option1Key;
  public String option2Key;
  public String option3Key;
  public String correctKey;
  public String hint;
  public String extra;
  public String answerIndex;

  /**
   * Each marker is removed wherever it appears, with its leading space, before trim drops outer
   * whitespace; e.g. "word (+)" becomes "word".
   */
  public static String cleanText(String input) {
    // Strip gender and sign markers so options compare and display cleanly.
    return input
        .replace(" (\u2640/\u2642)", "")
        .replace(" (+)", "")
        .replace(" (-)", "")
        .trim();
  }

  public static ArrayList buildQuestions(ArrayList source, int quizMode) {
    ArrayList questions = new ArrayList();
    // Four questions are built by default and two in modes 3 and 4. Only source entries 0 to
    // target-1 become answers, so source needs at least that many entries.
    int target = 4;
    if (quizMode == 3 || quizMode == 4) {
      target = 2;
    }

    for (int i = 0; i < target; i++) {
      ArrayList optionPool = new ArrayList();
      for (int j = 0; j < source.size(); j++) {
        optionPool.add((HashMap) source.get(j));
      }
      // Takes out the answer, shuffles, and keeps 2 distractors; after that the answer is added
      // back and the pool shuffled again.
      optionPool.remove(source.get(i));
      Collections.shuffle(optionPool);
      // Keeping positions 0 and 1 needs at least two entries left after the answer is removed.
      // With fewer than three source entries, subList(2, size) is out of range and throws.
      optionPool.subList(2, optionPool.size()).clear();
      optionPool.add((HashMap) source.get(i));
      Collections.shuffle(optionPool);

      String answer = cleanText((String) ((HashMap) source.get(i)).get("u"));
      String right;
      // The answer's position is found by its cleaned "u" value, checking positions 1 and 2 and
      // falling back to "1". E.g. for a shuffled pool [X, answer, Y] the index is "2".
      if (cleanText((String) ((HashMap) optionPool.get(1)).get("u")).equals(answer)) {
        right = "2";
      } else if (cleanText((String) ((HashMap) optionPool.get(2)).get("u")).equals(answer)) {
        right = "3";
      } else {
        right = "1";
      }

      MultiQuizQuestion q = new MultiQuizQuestion();
      q.prompt = cleanText((String) ((HashMap) source.get(i)).get("b"));
      cleanText((String) ((HashMap) source.get(i)).get("d"));
      // Readings for the prompt and options are filled only in modes 2, 4 and 6; in other modes
      // they stay null.
      if (quizMode == 2 || quizMode == 4 || quizMode == 6) {
        q.promptReading = cleanText((String) ((HashMap) source.get(i)).get("r"));
      }
      q.correctKey = answer;
      String explanation = (String) ((HashMap) source.get(i)).get("a");
      q.hint = (String) ((HashMap) source.get(i)).get("i");
      q.answerIndex = right;
      if (quizMode == 1 || quizMode == 2) {
        q.extra = (String) ((HashMap) source.get(i)).get("p");
      }

      q.option1 = cleanText((String) ((HashMap) optionPool.get(0)).get("b"));
      q.option2 = cleanText((String) ((HashMap) optionPool.get(1)).get("b"));
      q.option3 = cleanText((String) ((HashMap) optionPool.get(2)).get("b"));
      if (quizMode == 2 || quizMode == 4 || quizMode == 6) {
        q.option1Reading = cleanText((String) ((HashMap) optionPool.get(0)).get("r"));
        q.option2Reading = cleanText((String) ((HashMap) optionPool.get(1)).get("r"));
        q.option3Reading = cleanText((String) ((HashMap) optionPool.get(2)).get("r"));
      }
      q.option1Key = cleanText((String) ((HashMap) optionPool.get(0)).get("u"));
      q.option2Key = cleanText((String) ((HashMap) optionPool.get(1)).get("u"));
      q.option3Key = cleanText((String) ((HashMap) optionPool.get(2)).get("u"));
      questions.add(q);
    }

    // The questions are shuffled at the end, so their order does not follow source order even
    // though answers come from its first entries.
    Collections.shuffle(questions);
    return questions;
  }
}
