/*
 * Renders each HashMap item as a square text card, recycling views through a TextHolder in the
 * view tag. Text size comes from large, expanded, showRomanization and the item's "ro" flag. The
 * card shows "lan", plus "r" on a second line when romanization is on and "ro" is not "true", over
 * the drawable named by "bkd".
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for cards backed by HashMaps with keys "ro", "lan", "r" and "bkd"; the size is set on
 * first inflation, the text size for each item.
 */
public final class MapCardAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList items;
    public final boolean showRomanization;
    public final boolean large;
    /**
     * Pixel size used for both width and height of the text view, so cards are square.
     */
    public final int cardSize;
    public final boolean expanded;
    /**
     * Reassigned on each getView call; it refers to the holder of the most recently bound view.
     */
    public TextHolder holder;

    public MapCardAdapter(
        Context context,
        ArrayList items,
        boolean showRomanization,
        boolean large,
        int cardSize,
        boolean expanded
    ) {
        super();

        this.context = context;
        this.items = items;
        this.showRomanization = showRomanization;
        this.large = large;
        this.cardSize = cardSize;
        this.expanded = expanded;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        HashMap item = (HashMap) this.items.get(position);
        // The equals calls on this value run only when showRomanization is true, and then a
        // missing "ro" key throws.
        String isRomanize = (String)item.get("ro");
        Context context = this.context;
        if (view == null) {
            view = (((LayoutInflater)context.getSystemService("layout_inflater"))).inflate(2131492896, null);
            this.holder = new TextHolder();
            this.holder.text = view.findViewById(2131297025);
            this.holder.text.requestLayout();
            this.holder.text.getLayoutParams().height = this.cardSize;
            this.holder.text.getLayoutParams().width = this.cardSize;
            view.setTag(this.holder);
        } else {
            this.holder = (TextHolder)view.getTag();
        }

        // Sizes in dip: not large gives 18, or 22 and 24 when expanded; large gives 30, or 32 and
        // 34 when expanded, the larger only with romanization on and "ro" equal to "true".
        if (!this.large) {
            if (this.expanded) {
                if (this.showRomanization && isRomanize.equals("true")) {
                    this.holder.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0F);
                } else {
                    this.holder.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0F);
                }
            } else {
                this.holder.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
            }
        } else if (this.expanded) {
            if (this.showRomanization && isRomanize.equals("true")) {
                this.holder.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34.0F);
            } else {
                this.holder.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32.0F);
            }
        } else {
            this.holder.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0F);
        }

        String cardText;
        // Example: romanization on, "ro" "false", "lan" "A", "r" "B" gives "A\nB"; otherwise only
        // "lan" shows.
        if (this.showRomanization && !isRomanize.equals("true")) {
            cardText = (String)item.get("lan") + "\n" + (String)item.get("r");
        } else {
            cardText = (String)item.get("lan");
        }

        // A "bkd" of "0" maps to a_card_grey; other values are used as drawable names, and a
        // missing key throws.
        String background = (item.get("bkd")).equals("0") ? "a_card_grey" : (String)item.get("bkd");
        this.holder.text.setText(cardText);
        this.holder.text.setBackgroundResource(context.getResources().getIdentifier(background, "drawable", context.getPackageName()));
        return view;
    }
}
