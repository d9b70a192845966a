/*
 * Feeds a list view with sentence rows, each a single text view whose text is built from the
 * SentenceItem in items. The entry at the same position in flags decides whether the sentence is
 * shown alone. The mode, language and reverse fields then choose which of translation, reading and
 * transliteration follow it. All public fields have to be set before the list asks for rows, and
 * flags must be at least as long as items.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvivel.luvlingualanguages.R;

import java.util.ArrayList;

public final class SentenceListAdapter extends BaseAdapter {
    public ArrayList items, flags;
    public Context context;
    public String language, mode;
    /**
     * reverse drops the transliteration line; highlight restyles every row it binds.
     */
    public boolean reverse, highlight;

    /**
     * Holds the row bound most recently; getView overwrites it on every call.
     */
    public TextOnlyHolder holder;


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        Context ctx = context;

        // Load from resources if needed
        if (v == null) {
            LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, and its holder is stored as the tag so a
            // recycled row skips findViewById.
            v = li.inflate(R.layout.item_sentence, null);

            holder = new TextOnlyHolder();

            holder.textView = v.findViewById(R.id.item_sentence_text);

            v.setTag(holder);

        } else {
            holder = (TextOnlyHolder) v.getTag();
        }

        // Highlight only adds styling, so with it off a recycled row keeps whatever style it
        // already had.
        if (highlight) {
            holder.textView.setBackgroundResource(R.drawable.transparent_button);
            util.Animations.setTextColor(ctx, R.color.colorButtonPrimaryText, holder.textView);
        }

        // Check for mode
        if (flags.get(position).equals("false")) {

            // A flag equal to the string false shows the sentence alone; any other flag value
            // shows the fuller text below.
            holder.textView.setText(((SentenceItem) items.get(position)).sentence);

        } else {

            // Only mode yes adds reading or transliteration; any other mode shows the sentence, a
            // blank line and the translation.
            if (mode.equals("yes")) {

                if (language.equals("ja")) {

                    // For ja the reading line is left out when it equals the translation. With
                    // sentence S, translation T and transliteration X, the non-reverse text is S,
                    // then a blank line, then T and X on separate lines.
                    if (((SentenceItem) items.get(position)).translation.equals(((SentenceItem) items.get(position)).reading)) {

                        if (reverse) {
                            holder.textView.setText(((SentenceItem) items.get(position)).sentence + "\n\n" + ((SentenceItem) items.get(position)).translation);
                        } else {
                            holder.textView.setText(((SentenceItem) items.get(position)).sentence + "\n\n" + ((SentenceItem) items.get(position)).translation + "\n" + ((SentenceItem) items.get(position)).transliteration);
                        }

                    } else {

                        if (reverse) {
                            holder.textView.setText(((SentenceItem) items.get(position)).sentence + "\n\n" + ((SentenceItem) items.get(position)).translation + "\n" + ((SentenceItem) items.get(position)).reading);
                        } else {
                            holder.textView.setText(((SentenceItem) items.get(position)).sentence + "\n\n" + ((SentenceItem) items.get(position)).translation + "\n" + ((SentenceItem) items.get(position)).reading + "\n" + ((SentenceItem) items.get(position)).transliteration);
                        }
                    }

                } else {

                    // Other languages have no reading line: reverse gives the sentence and
                    // translation, and otherwise the transliteration follows on its own line.
                    if (reverse) {

                        holder.textView.setText(((SentenceItem) items.get(position)).sentence + "\n\n" + ((SentenceItem) items.get(position)).translation);

                    } else {

                        holder.textView.setText(((SentenceItem) items.get(position)).sentence + "\n\n" + ((SentenceItem) items.get(position)).translation + "\n" + ((SentenceItem) items.get(position)).transliteration);
                    }
                }

            } else {

                holder.textView.setText(((SentenceItem) items.get(position)).sentence + "\n\n" + ((SentenceItem) items.get(position)).translation);
            }
        }

        return v;
    }
}
