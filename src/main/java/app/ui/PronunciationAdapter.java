/*
 * Binds alphabet rows in a ListView, where each item is a HashMap of strings and the language code
 * picks both the layout to inflate and the map keys to show. Persian, Japanese and Thai rows use a
 * two-text layout with a symbol above a reading or phonetic line, while Korean and every other
 * language use a single text. Japanese also switches layout and keys on whether script is "kanji".
 * A new row stores its RowHolder as the view tag and a recycled row reuses it, so the holder
 * fields that are filled depend on the branch that inflated the row.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Adapter that draws alphabet rows; the layout and the shown map keys depend on
 * the language code and, for Japanese, on the script.
 */
public final class PronunciationAdapter extends BaseAdapter {

    public Context context;
    public ArrayList items;
    public String language;
    public String script;
    public boolean darkMode;
    public boolean largeText;
    /**
     * Holder for the row being bound; it is reassigned on every getView call, so it only describes
     * the current row within one call.
     */
    public RowHolder holder;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HashMap map = (HashMap) items.get(position);
        String script = this.script;
        Context context = this.context;
        String language = this.language;
        View row = convertView;

        // The layout choice happens only for fresh rows; a recycled row keeps the holder that was
        // set up when it was inflated.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            // Inflate the row layout for the language.
            if (language.equals("fa")) {
                row = inflater.inflate(2131493071, null);
                holder = new RowHolder();
                holder.layout = row.findViewById(2131296915);
                holder.topText = row.findViewById(2131297134);
                holder.bottomText = row.findViewById(2131297135);
            } else if (language.equals("ja")) {
                if (script.equals("kanji")) {
                    row = inflater.inflate(2131493073, null);
                    holder = new RowHolder();
                    holder.layout = row.findViewById(2131296915);
                    holder.topText = row.findViewById(2131297134);
                    holder.bottomText = row.findViewById(2131297135);
                } else {
                    row = inflater.inflate(2131493072, null);
                    holder = new RowHolder();
                    holder.layout = row.findViewById(2131296915);
                    holder.topText = row.findViewById(2131297134);
                    holder.bottomText = row.findViewById(2131297135);
                }
            } else if (language.equals("ko")) {
                row = inflater.inflate(2131493080, null);
                holder = new RowHolder();
                // Korean rows fill only topText, leaving layout and bottomText null, which is why
                // the Korean binding below touches only topText.
                holder.topText = row.findViewById(2131297081);
            } else if (language.equals("th")) {
                row = inflater.inflate(2131493074, null);
                holder = new RowHolder();
                holder.layout = row.findViewById(2131296915);
                holder.topText = row.findViewById(2131297134);
                holder.bottomText = row.findViewById(2131297135);
                // Thai text sizes are 36 and 24 dp normally, and 48 and 36 dp with largeText.
                if (!largeText) {
                    holder.topText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                    holder.bottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                } else {
                    holder.topText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
                    holder.bottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                }
            } else {
                row = inflater.inflate(2131493079, null);
                holder = new RowHolder();
                holder.topText = row.findViewById(2131297081);
                holder.topText.requestLayout();
                // The height is in pixels through the layout params: 160 normally, or 200 with
                // largeText, which also sets the text to 36 dp.
                holder.topText.getLayoutParams().height = 160;
                if (largeText) {
                    holder.topText.requestLayout();
                    holder.topText.getLayoutParams().height = 200;
                    holder.topText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                }
            }
            row.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        // Highlighted rows get the highlight background.
        if (darkMode) {
            // Two-text layouts put the background on the whole row layout; single-text layouts put
            // it on topText only.
            if (language.equals("fa") || language.equals("ja") || language.equals("th")) {
                holder.layout.setBackgroundResource(2131231041);
            } else {
                holder.topText.setBackgroundResource(2131231041);
                if (language.equals("fa") || language.equals("th"))
                    holder.bottomText.setBackgroundResource(2131231041);
            }
        }

        if (language.equals("fa")) {
        String symbol = (String) map.get("alphabet");
        String phonetic = (String) map.get("phonetic");
        String phonetic2 = (String) map.get("phonetic2");
        if (darkMode) {
            util.Animations.setTextColor(context, 2131099770, holder.topText);
            util.Animations.setTextColor(context, 2131099770, holder.bottomText);
        }
        // Visibility is set in both branches, so a row recycled from a hidden state shows again.
        // An empty symbol keeps placeholder text with two lines at the bottom but hides both
        // views, so the row keeps its height.
        if (symbol.length() > 0) {
            holder.topText.setText(symbol);
            holder.topText.setVisibility(View.VISIBLE);
            holder.bottomText.setText(phonetic + "\n" + phonetic2);
            holder.bottomText.setVisibility(View.VISIBLE);
        } else {
            holder.topText.setText("XX");
            holder.topText.setVisibility(View.INVISIBLE);
            holder.bottomText.setText("XX\nXX");
            holder.bottomText.setVisibility(View.INVISIBLE);
        }
            return row;
    } else if (language.equals("ja")) {
        String symbol;
        if (script.equals("kanji")) {
            String kanji = (String) map.get("kj");
            // Readings separated by ", " go on separate lines; for example, "a, b" becomes "a\nb".
            String reading = ((String) map.get("rd")).replace(", ", "\n");
            // A "sc" value of "0" paints both texts red and swaps the reading for the "en" value.
            // Every branch here sets the text colour, so a recycled red row is always repainted.
            if (((String) map.get("sc")).equals("0")) {
                holder.topText.setTextColor(Color.RED);
                holder.bottomText.setTextColor(Color.RED);
                symbol = kanji;
                reading = (String) map.get("en");
            } else if (darkMode) {
                symbol = kanji;
                util.Animations.setTextColor(context, 2131099770, holder.topText);
                util.Animations.setTextColor(context, 2131099770, holder.bottomText);
            } else {
                holder.topText.setTextColor(Color.DKGRAY);
                holder.bottomText.setTextColor(Color.DKGRAY);
                symbol = kanji;
            }
            holder.topText.setText(symbol);
            holder.bottomText.setText(reading);
        } else {
            if (darkMode) {
                util.Animations.setTextColor(context, 2131099770, holder.topText);
                util.Animations.setTextColor(context, 2131099770, holder.bottomText);
            } else {
                holder.topText.setTextColor(Color.DKGRAY);
                holder.bottomText.setTextColor(Color.DKGRAY);
            }
            String kana = (String) map.get("kana");
            String rom = (String) map.get("roomaji");
            holder.topText.setText(kana);
            holder.bottomText.setText(rom);
        }
            return row;
        }
        String alphabet;
        if (language.equals("ko")) {
            alphabet = (String) map.get("alphabet");
            if (darkMode) {
                util.Animations.setTextColor(context, 2131099770, holder.topText);
            }
            if (alphabet.length() > 0) {
                holder.topText.setText(alphabet);
                holder.topText.setVisibility(View.VISIBLE);
            } else {
                holder.topText.setText("XX");
                holder.topText.setVisibility(View.INVISIBLE);
            }
            return row;
        }

        if (language.equals("th")) {
            String thai = (String) map.get("thai");
            alphabet = (String) map.get("phonetic");
            if (darkMode) {
                util.Animations.setTextColor(context, 2131099770, holder.topText);
                util.Animations.setTextColor(context, 2131099770, holder.bottomText);
            }
            holder.topText.setText(thai);
            holder.bottomText.setText(alphabet);
            return row;
        }

        // These fifteen codes read the "a" key; any code not listed falls through to the
        // "alphabet" key below.
        if (language.equals("ar") || language.equals("cs") || language.equals("en") || language.equals("fr") || language.equals("de") || language.equals("hi") || language.equals("it") || language.equals("pl") || language.equals("pt") || language.equals("ru") || language.equals("es") || language.equals("sv") || language.equals("tr") || language.equals("uk") || language.equals("vi")) {
            if (darkMode) {
                util.Animations.setTextColor(context, 2131099770, holder.topText);
            }
            String letter = (String) map.get("a");
            if (letter.length() > 0) {
                holder.topText.setText(letter);
                holder.topText.setVisibility(View.VISIBLE);
            } else {
                holder.topText.setText("XX");
                holder.topText.setVisibility(View.INVISIBLE);
            }
            return row;
        }

        // Fallback for codes outside every list above; it uses the single-text layout with the
        // "alphabet" key and the same empty-string hiding.
        if (darkMode) {
            util.Animations.setTextColor(context, 2131099770, holder.topText);
        }
        alphabet = (String) map.get("alphabet");
        if (alphabet.length() > 0) {
            holder.topText.setText(alphabet);
            holder.topText.setVisibility(View.VISIBLE);
            return row;
        } else {
            holder.topText.setText("XX");
            holder.topText.setVisibility(View.INVISIBLE);
            return row;
        }
    }
}
