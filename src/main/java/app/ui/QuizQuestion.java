/*
 * Builds quiz content from QuizEntry lists. buildPuzzles turns type "1" entries into shuffled maps
 * for a two-blank fill-in game, with optional review lines. buildQuestions keeps the type "0"
 * entries and calls buildOptions three times to make rounds of multiple choice questions. Each
 * question pairs an entry with shuffled distractors from the same list and records which option
 * index holds the answer.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import common.Helpers;
import text.StringBuilders;

public final class QuizQuestion {
		public QuizEntry entry;
		public int correctIndex;
		public ArrayList<QuizEntry> options;  //options, one of them being the answer

		// Turns entries of type "1" into fill-in puzzles with two blanked parts
		public static ArrayList buildPuzzles(ArrayList entries, boolean withReview) {
			ArrayList puzzles = new ArrayList<>();
			for (int n = 0; n < entries.size(); n++) {
				QuizEntry entry = (QuizEntry) entries.get(n);
				if (entry.type.equals("1")) {
					String words = entry.blanksReview;
					String reviewWords;
					if (withReview) {
						reviewWords = entry.review;
					} else {
						reviewWords = "";
					}
					HashMap map = new HashMap<>();
					// A word string of one character or none still adds an empty map to the
					// result, because the add below sits outside this check.
					if (words.length() > 1) {
						map.put("u", entry.tag);
						map.put("s1", words);
						String joined = words.replace(",", "");
						map.put("a1", joined);
						ArrayList parts = new ArrayList<>(Arrays.asList(words.split(",")));
						ArrayList shuffled = new ArrayList<>(Arrays.asList(words.split(",")));
						Collections.shuffle(shuffled);
						// At least two comma separated parts are needed or get(1) throws, so "ab"
						// passes the length check but fails here, while "a,b,c" blanks two of its
						// three parts.
						String first = (String) shuffled.get(0);
						map.put("o1", first);
						String second = (String) shuffled.get(1);
						map.put("o2", second);
						// indexOf finds the first equal part, so for "x,x,y" with both picks equal
						// to x the blanks land at 0 and then 1, because slot 0 already holds [..].
						int firstIndex = parts.indexOf(first);
						parts.set(firstIndex, "[..]");
						int secondIndex = parts.indexOf(second);
						parts.set(secondIndex, "[..]");
						String question = "";
						// Parts are appended in order with no separator, so "a,b,c" with a and c
						// blanked gives "[..]b[..]".
						for (int k = 0; k < parts.size(); k++) {
							question = StringBuilders.of(question).append((String) parts.get(k)).toString();
						}
						map.put("q1", question);
						if (withReview) {
							map.put("r1", words + "\n" + reviewWords);
							map.put("ar1", joined + "\n" + reviewWords.replace(",", ""));
							ArrayList reviewParts = new ArrayList<>(Arrays.asList(reviewWords.split(",")));
							String reviewQuestion = Helpers.concat(question, "\n");
							// Review parts are read at the positions blanked in the main words, so
							// the review text needs at least as many comma separated parts as
							// those positions reach.
							String firstReview = (String) reviewParts.get(firstIndex);
							String secondReview = (String) reviewParts.get(secondIndex);
							map.put("or1", first + "\n" + firstReview);
							map.put("or2", second + "\n" + secondReview);
							reviewParts.set(firstIndex, "[..]");
							reviewParts.set(secondIndex, "[..]");
							for (int k = 0; k < reviewParts.size(); k++) {
								reviewQuestion = StringBuilders.of(reviewQuestion).append((String) reviewParts.get(k)).toString();
							}
							map.put("qr1", reviewQuestion);
						}
					}
					puzzles.add(map);
				}
			}
			Collections.shuffle(puzzles);
			return puzzles;
		}

		// Builds the question rounds from the entries of type "0"
		public static ArrayList buildQuestions(ArrayList entries, int level) {
			ArrayList words = new ArrayList<>();
			ArrayList others = new ArrayList<>();
			for (int n = 0; n < entries.size(); n++) {
				if (((QuizEntry) entries.get(n)).type.equals("0")) {
					words.add((QuizEntry) entries.get(n));
				} else {
					others.add((QuizEntry) entries.get(n));
				}
			}
			ArrayList questions = new ArrayList<>();
			ArrayList last;
			// Level 2 makes 4 two-option, 8 four-option and 8 three-option questions, 20 in all,
			// and other levels make 3 of each, 9 in all. Each call reads the first count entries,
			// so the word list must hold at least that many.
			if (level == 2) {
				questions.addAll(buildOptions(words, 4, 2));
				questions.addAll(buildOptions(words, 8, 4));
				last = buildOptions(words, 8, 3);
			} else {
				questions.addAll(buildOptions(words, 3, 2));
				questions.addAll(buildOptions(words, 3, 4));
				last = buildOptions(words, 3, 3);
			}
			// The rounds keep their order, and only the questions inside each round are shuffled
			// by buildOptions.
			questions.addAll(last);
			return questions;
		}

		// Makes one question per entry, placing the answer at a random position among optionCount options
		public static ArrayList buildOptions(ArrayList entries, int count, int optionCount) {
			ArrayList questions = new ArrayList<>();
			for (int n = 0; n < count; n++) {
				ArrayList others = new ArrayList<>(entries);
				QuizEntry entry = (QuizEntry) entries.get(n);
				// QuizEntry shows no equals override, so remove drops this exact object and the
				// distractors never repeat the answer unless the list holds it twice. At least
				// optionCount minus one others are needed.
				others.remove(entry);
				Collections.shuffle(others);
				// correct is the answer's slot and the other slots take others in order, so 4
				// options with correct 2 give others 0, others 1, the entry, then others 2. Any
				// other optionCount leaves the options empty.
				int correct = new Random().nextInt(optionCount);
				ArrayList options = new ArrayList<>();
				if (optionCount == 2) {
					if (correct == 0) {
						options.add(0, entry);
						options.add(1, (QuizEntry) others.get(0));
					} else {
						options.add(0, (QuizEntry) others.get(0));
						options.add(1, entry);
					}
				} else if (optionCount == 3) {
					if (correct == 0) {
						options.add(0, entry);
						options.add(1, (QuizEntry) others.get(0));
						options.add(2, (QuizEntry) others.get(1));
					} else {
						options.add(0, (QuizEntry) others.get(0));
						if (correct != 1) {
							options.add(1, (QuizEntry) others.get(1));
							options.add(2, entry);
						} else {
							options.add(1, entry);
							options.add(2, (QuizEntry) others.get(1));
						}
					}
				} else if (optionCount == 4) {
					if (correct == 0) {
						options.add(0, entry);
						options.add(1, (QuizEntry) others.get(0));
						options.add(2, (QuizEntry) others.get(1));
						options.add(3, (QuizEntry) others.get(2));
					} else {
						options.add(0, (QuizEntry) others.get(0));
						if (correct != 1) {
							options.add(1, (QuizEntry) others.get(1));
							if (correct == 2) {
								options.add(2, entry);
								options.add(3, (QuizEntry) others.get(2));
							} else {
								options.add(2, (QuizEntry) others.get(2));
								options.add(3, entry);
							}
						} else {
							options.add(1, entry);
							options.add(2, (QuizEntry) others.get(1));
							options.add(3, (QuizEntry) others.get(2));
						}
					}
				}
				QuizQuestion question = new QuizQuestion();
				question.entry = entry;
				question.correctIndex = correct;
				question.options = options;
				questions.add(question);
			}
			Collections.shuffle(questions);
			return questions;
		}
	}
