/*
 * Turns a list of string maps into grid cells, each showing an icon on a background and a text
 * label read from the map keys "ic", "bg" and "u". A new cell is inflated and styled only when no
 * recycled view is offered. Its views go into an ItemViewHolder stored as the view's tag, and a
 * reused cell reads that holder back and gets only new content. context, items, size, language,
 * large and highlighted must all be set before use, since getView reads them without checks.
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

import util.Animations;

public final class GridItemAdapter extends BaseAdapter {
    public Context context;
    public ItemViewHolder holder;
    /**
     * Each element is expected to be a HashMap<String, String>; getView casts it without checking.
     */
    public ArrayList items;
    public int size;
    public String language;
    public boolean large;
    public boolean highlighted;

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
        HashMap<String, String> map = (HashMap<String, String>) items.get(position);
        Context ctx = this.context;
        // Colors, icon size and text size are applied only in this branch, so changing
        // highlighted, size, large or language later does not restyle cells already created.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = ((LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131492897, null);
            holder.row = convertView.findViewById(2131296915);
            holder.icon = convertView.findViewById(2131296711);
            holder.label = convertView.findViewById(2131296713);
            if (highlighted) {
                holder.row.setBackgroundColor(ctx.getResources().getColor(2131099777));
                Animations.setTextColor(ctx, 2131099770, holder.label);
            } else {
                holder.row.setBackgroundColor(ctx.getResources().getColor(2131099774));
                Animations.setTextColor(ctx, 2131099781, holder.label);
            }
            holder.icon.requestLayout();
            // size goes straight into the icon's layout params, giving a square icon of that many
            // pixels.
            holder.icon.getLayoutParams().height = size;
            holder.icon.getLayoutParams().width = size;
            // These languages get a slightly larger label.
            if (!large) {
                // For example, with large set "ja" gets 28 sp and "en" 26 sp; without it they get
                // 20 and 18.
                if (language.equals("ko") || language.equals("ja") || language.equals("chs") || language.equals("cht") || language.equals("th") || language.equals("ar") || language.equals("fa") || language.equals("hi") || language.equals("ne")) {
                    holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
            } else {
                if (language.equals("ko") || language.equals("ja") || language.equals("chs") || language.equals("cht") || language.equals("th") || language.equals("ar") || language.equals("fa") || language.equals("hi") || language.equals("ne")) {
                    holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                } else {
                    holder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Icon and background names are resolved as drawables by name; getIdentifier returns 0
        // when no drawable has that name.
        holder.icon.setImageResource(ctx.getResources().getIdentifier(map.get("ic"), "drawable", ctx.getPackageName()));
        holder.icon.setBackgroundResource(ctx.getResources().getIdentifier(map.get("bg"), "drawable", ctx.getPackageName()));
        holder.label.setText(map.get("u"));
        return convertView;
    }
}
