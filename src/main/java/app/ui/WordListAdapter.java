/*
 * Fills a list view with one row per GradeItem in items, showing its category and, for every
 * language except th and vi, its percent. The language field picks the row layout when a row is
 * inflated and picks the same branch again when binding, so it has to stay fixed while rows are
 * recycled. Each language shows the item's own icon only on its first rows unless reverse is set,
 * and the other rows get a blank drawable.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvivel.luvlingualanguages.R;

import java.util.ArrayList;

public final class WordListAdapter extends BaseAdapter {
    public Context context;
    public String language;
    public ArrayList items;
    public boolean reverse, large;

    /**
     * Holds the row bound last; every getView call overwrites it.
     */
    public TitleIconHolder holder;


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

        // The cast throws ClassCastException if items holds anything other than a GradeItem.
        GradeItem gradeItem = (GradeItem) items.get(position);
        Context ctx = context;

        String lang = language;

        // Load from resources if v is null
        if (v == null) {
            LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // th and vi rows use a left-right layout that has no subtitle view, so their holder's
            // subtitle stays null.
            if (lang.equals("th") || lang.equals("vi")) {

                v = li.inflate(R.layout.item_two_column_text_left_right, null);

                holder = new TitleIconHolder();

                holder.title = v.findViewById(R.id.item_two_column_text_left_right_left);
                holder.icon = v.findViewById(R.id.item_two_column_text_left_right_icon);

            } else {

                v = li.inflate(R.layout.item_two_column_title_subtitle_icon, null);

                holder = new TitleIconHolder();

                holder.title = v.findViewById(R.id.item_two_column_title_subtitle_icon_title);
                holder.subtitle = v.findViewById(R.id.item_two_column_title_subtitle_icon_subtitle);
                holder.icon = v.findViewById(R.id.item_two_column_title_subtitle_icon_icon);

                // Text size is fixed when the row is inflated: 22 dip normally and 30 when large.
                // Changing large later affects only rows inflated afterwards.
                float textSize;
                if (!large) {
                    textSize = 22.0f;
                } else {
                    textSize = 30.0f;
                }
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

                holder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }

            // Stored as the tag so a recycled row reuses its view lookups and its text size.
            v.setTag(holder);

        } else {
            holder = (TitleIconHolder) v.getTag();
        }


        // Check for different layout based on language in use
        if (lang.equals("th") || lang.equals("vi")) {

            holder.title.setText(gradeItem.category);

            // Rows after the sixth get a blank icon unless reverse is set
            if ((position > 5) && !reverse) {
                // With reverse off, positions 6 and up get the blank drawable, so only rows 0 to 5
                // show the fire icon.
                holder.icon.setBackgroundResource(R.drawable.blank);
            } else {
                holder.icon.setBackgroundResource(R.drawable.fire_icon);
            }

        } else {
            if (lang.equals("ja")) {

                // Icon from the item's drawable name, or blank
                if ((position < 5) || reverse) {

                    // ja shows the item's own drawable on positions 0 to 4, or on every row when
                    // reverse is set; an unknown name resolves to 0 and clears the background.
                    holder.icon.setBackgroundResource(ctx.getResources().getIdentifier(gradeItem.icon, "drawable", ctx.getPackageName()));

                } else {

                    holder.icon.setBackgroundResource(R.drawable.blank);
                }

            } else {

                if (lang.equals("en")) {

                    // en keeps item icons on the first 15 rows, positions 0 to 14.
                    if ((position < 15) || reverse) {

                        holder.icon.setBackgroundResource(ctx.getResources().getIdentifier(gradeItem.icon, "drawable", ctx.getPackageName()));

                    } else {

                        holder.icon.setBackgroundResource(R.drawable.blank);
                    }

                } else {

                    // Other languages keep icons on positions 0 to 11, and es also keeps them from
                    // 62 on. So es at 62 shows its icon, while es at 30 and fr at 62 get the blank
                    // drawable.
                    if (reverse || (position < 12) || (lang.equals("es") && (position > 61))) {

                        holder.icon.setBackgroundResource(ctx.getResources().getIdentifier(gradeItem.icon, "drawable", ctx.getPackageName()));

                    } else {

                        holder.icon.setBackgroundResource(R.drawable.blank);
                    }
                }
            }

            holder.title.setText(gradeItem.category);
            // th and vi rows never reach this line, since their layout has no subtitle.
            holder.subtitle.setText(gradeItem.percent);
        }

        return v;

    }

}
