/*
 * Flat record for one quiz item, filled from a map whose single-letter keys name each field.
 * fromMaps converts a list of such maps in order, one entry per map.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public final class QuizEntry {
		public String id, type, answer, hint, text, tag, part, blanks, blanksReview, review;

		// Builds entries from the raw maps; review fields are read only when withReview is set
		public static ArrayList fromMaps(ArrayList list, boolean withReview) {
			ArrayList entries = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				// Each element must be a HashMap, and a missing key leaves the matching field
				// null.
				HashMap map = (HashMap) list.get(i);
				QuizEntry entry = new QuizEntry();
				entry.id = (String) map.get("i");
				entry.type = (String) map.get("t");
				entry.answer = (String) map.get("b");
				entry.hint = (String) map.get("d");
				entry.tag = (String) map.get("u");
				entry.part = (String) map.get("p");
				entry.blanks = (String) map.get("a");
				if (withReview) {
					entry.text = (String) map.get("r");
				}
				// The "t" key must be present or this equals call throws, and only type "1" items
				// get the blank review fields.
				if (((String) map.get("t")).equals("1")) {
					entry.blanksReview = (String) map.get("x");
					if (withReview) {
						entry.review = (String) map.get("xr");
					}
				} else {
					String dp = (String) map.get("dp");
				}
				String dw = (String) map.get("dw");
				if (withReview) {
					String dr = (String) map.get("dr");
				}
				entries.add(entry);
			}
			return entries;
		}
	}
