/*
 * Binds a list of GradeItem entries onto tile views, reusing each inflated view through a
 * TileHolder kept in the view tag. Colours, icon sizes and title text size are applied only when a
 * view is first inflated, from the public fields as they stand then. The left icon, star strip and
 * title are rebound on every call.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class CardAdapter extends BaseAdapter {
    /**
     * Pixel edge of the left icon; the right icon keeps that width but a third of the height, e.g.
     * 90 gives a 90 by 30 strip.
     */
    public int cardSize;
    public Context context;
    public ArrayList items;
    public boolean locked;
    public boolean darkMode;
    public boolean hidden;
    /**
     * Only the value 1 picks the larger size of each pair; any other value gets the smaller one.
     */
    public int textSize;
    /**
     * Reassigned on every getView call, so it holds only the holder of the last bound row.
     */
    public TileHolder holder;

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int pos) {
        return this.items.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        GradeItem item = (GradeItem) this.items.get(position);
        Context context = this.context;
        if (view == null) {
            view = (((LayoutInflater)context.getSystemService("layout_inflater"))).inflate(2131492894, null);
            this.holder = new TileHolder();
            holder.layout = view.findViewById(2131296915);
            holder.leftIcon = view.findViewById(2131296636);
            holder.titleText = view.findViewById(2131297078);
            holder.rightIcon = view.findViewById(2131296671);
            if (this.darkMode) {
                holder.layout.setBackgroundColor(context.getResources().getColor(2131099777));
                util.Animations.setTextColor(context, 2131099770, holder.titleText);
            } else {
                holder.layout.setBackgroundColor(context.getResources().getColor(2131099774));
                util.Animations.setTextColor(context, 2131099781, holder.titleText);
            }

            holder.leftIcon.requestLayout();
            holder.leftIcon.getLayoutParams().height = this.cardSize;
            holder.leftIcon.getLayoutParams().width = this.cardSize;
            holder.rightIcon.requestLayout();
            holder.rightIcon.getLayoutParams().height = this.cardSize / 3;
            holder.rightIcon.getLayoutParams().width = this.cardSize;
            if (!this.locked) {
                if (this.textSize == 1) {
                    holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
                } else {
                    holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
                }
            } else if (this.textSize == 1) {
                holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0F);
            } else {
                holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0F);
            }

            view.setTag(this.holder);
        } else {
            // Recycled views keep the colours, sizes and text size from their first inflation;
            // later changes to darkMode, cardSize, locked or textSize do not reach them.
            this.holder = (TileHolder)view.getTag();
        }

        String starsName = "a_easy_stars0";
        // Drops the last character and parses the rest, e.g. "75%" gives 75; an empty or
        // non-numeric percent throws here.
        int progress = Integer.parseInt(item.percent.substring(0, item.percent.length() - 1));
        // Entries from position 20 on get the placeholder image unless the flag is set
        if (!this.hidden && position >= 20) {
            holder.leftIcon.setBackgroundResource(2131230863);
        } else {
            holder.leftIcon.setBackgroundResource(context.getResources().getIdentifier(item.name, "drawable", context.getPackageName()));
            // Below 40 gives stars0, 40 to 59 stars1, 60 to 99 stars2 and exactly 100 stars3;
            // values above 100 match no branch and keep stars0.
            if (progress < 40) {
                starsName = "a_easy_stars0";
            } else if (progress < 60) {
                starsName = "a_easy_stars1";
            } else if (progress < 100) {
                starsName = "a_easy_stars2";
            } else if (progress == 100) {
                starsName = "a_easy_stars3";
            }
        }

        // Drawables are found by name at runtime; getIdentifier returns 0 when no drawable has
        // that name.
        holder.rightIcon.setBackgroundResource(context.getResources().getIdentifier(starsName, "drawable", context.getPackageName()));
        holder.leftIcon.setImageResource(context.getResources().getIdentifier(item.subtitle, "drawable", context.getPackageName()));
        holder.titleText.setText(item.detail);
        return view;
    }
}
