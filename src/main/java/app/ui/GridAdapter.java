/*
 * One adapter class drives two grid layouts, chosen by type. Type 0 shows GradeItem cards whose
 * backgrounds and icons are drawables looked up by name; any other type shows text labels read
 * from HashMap rows. getView follows the view holder pattern: a holder is filled once at
 * inflation, stored as the view's tag and read back when a view is recycled. The compact and
 * tablet flags shape a view only when it is first inflated. context and items must be set before
 * the grid asks for data.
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
import java.util.HashMap;

public final class GridAdapter extends BaseAdapter {
    /**
     * 0 selects grade cards, any other value selects labels; it stays fixed for the adapter's
     * life.
     */
    public final int type;

    public GridAdapter(int type) {
        this.type = type;
    }

    public Context context;
    /**
     * Raw list: GradeItem objects for type 0, HashMaps with a "u" entry otherwise; any other
     * element type makes the casts in getView throw ClassCastException.
     */
    public ArrayList items;
    public boolean compact, tablet;
    /**
     * Holds the holder of the view bound most recently, not per-position state; each getView call
     * replaces it.
     */
    public Object holder;

    @Override
    public int getCount() {

        // Both branches return the list size, so the count does not depend on type; a null items
        // list throws NullPointerException.
        switch (type) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public Object getItem(int position) {

        switch (type) {
            case 0:
                return items.get(position);
            default:
                return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {

        // IDs are just positions, so an item's ID changes when the list order changes.
        switch (type) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Context ctx;
        switch (type) {
            case 0:
                GradeItem item = (GradeItem) items.get(position);

                ctx = this.context;

                // Whether inflated or recycled, the card is rebound below on every call: the
                // container and image backgrounds come from drawables named by item.name and
                // item.subtitle via getIdentifier, which gives 0 when no drawable of that name
                // exists.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater)
                            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(2131493025, null);
                    holder = new GridCardHolder();
                    ((GridCardHolder)holder).container = view.findViewById(R.id.container);
                    ((GridCardHolder)holder).image = view.findViewById(R.id.imageView);
                    ((GridCardHolder)holder).title = view.findViewById(R.id.textView);
                    ((GridCardHolder)holder).subtitle = view.findViewById(R.id.textView2);
                    ((GridCardHolder)holder).icon = view.findViewById(R.id.icon);
                    // Text sizes are set only at inflation, so recycled cards keep the sizes they
                    // were made with; compact gives 30 dp and otherwise 22 dp.
                    if (!compact) {
                        ((GridCardHolder)holder).title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                        ((GridCardHolder)holder).subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                    } else {
                        ((GridCardHolder)holder).title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                        ((GridCardHolder)holder).subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                    }
                    view.setTag(holder);

                } else {
                    // A recycled view already carries its holder in the tag, so no findViewById
                    // calls repeat.
                    holder = (GridCardHolder) convertView.getTag();
                }
                ((GridCardHolder)holder).container.setBackgroundResource(ctx.getResources().
                        getIdentifier(item.name, "drawable", ctx.getPackageName()));
                ((GridCardHolder)holder).image.setBackgroundResource(ctx.getResources().
                        getIdentifier(item.subtitle, "drawable", ctx.getPackageName()));
                ((GridCardHolder)holder).title.setText(item.detail);
                ((GridCardHolder)holder).subtitle.setText(item.percent);
                // from the eighth item on, the lock image is shown unless tablet is set
                if (position < 7 || tablet) {
                    ((GridCardHolder)holder).icon.setBackgroundResource(ctx.getResources().
                            getIdentifier(item.icon, "drawable", ctx.getPackageName()));
                } else {
                    ((GridCardHolder)holder).icon.setBackgroundResource(2131230905);
                }
                return view;
            default:
                // Label rows bind only the text on reuse: the "u" value of the row's HashMap,
                // while colour and size stay as set at inflation.
                if (convertView == null) {
                    ctx = this.context;
                    LayoutInflater inflater = (LayoutInflater)
                            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(2131493027, null);
                    holder = new LabelHolder();
                    ((LabelHolder)holder).container = view.findViewById(R.id.container);
                    ((LabelHolder)holder).label = view.findViewById(R.id.text);
                    // compact picks one of two background colour resources; tablet picks a 32 dp
                    // label instead of 24 dp.
                    if (compact) {
                        ((LabelHolder)holder).container.setBackgroundColor(ctx.getResources().getColor(2131099775));
                    } else {
                        ((LabelHolder)holder).container.setBackgroundColor(ctx.getResources().getColor(2131099687));
                    }
                    if (!tablet) {
                        ((LabelHolder)holder).label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                    } else {
                        ((LabelHolder)holder).label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
                    }
                    view.setTag(holder);

                } else {
                    holder = (LabelHolder) convertView.getTag();
                }
                ((LabelHolder)holder).label.setText((CharSequence) ((HashMap) items.get(position)).get("u"));
                return view;
        }
    }
}
