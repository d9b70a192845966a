/*
 * Binds a list of GradeItem entries to grid cells, each showing an image with a foreground
 * picture, a word, a reading and a badge. getView inflates a cell only when none is recycled,
 * keeps its views in a WordCellHolder on the view tag, and rebinds every field on each call. The
 * first eight cells, or all of them when unlocked is true, get the item's own badge; the rest get
 * one fixed drawable. context, items, language and size must be set before the grid asks for
 * views.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvivel.luvlingualanguages.R;

import java.util.ArrayList;

public final class LanguageGridAdapter extends BaseAdapter {
	public Context context;
	/**
	 * Every element must be a GradeItem; getView casts without checking.
	 */
	public ArrayList items;
	public WordCellHolder holder;
	public String language;
	/**
	 * Pixel width and height applied to each cell's image on every bind, not only when a cell is
	 * inflated.
	 */
	public int size;
	public boolean unlocked;
	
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
    public View getView(int position, View convertView, ViewGroup parent) {
		GradeItem entry = (GradeItem) items.get(position);
        final Context context = this.context;
        if(convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(2131493026, null);
            holder = new WordCellHolder();
            holder.imageView = convertView.findViewById(R.id.vActive);
            holder.wordText = convertView.findViewById(R.id.tvParent);
            holder.readingText = convertView.findViewById(R.id.tvChild);
			holder.badgeView = convertView.findViewById(R.id.badgeview);
            convertView.setTag(holder);
        } else {
            holder = (WordCellHolder) convertView.getTag();
        }
		// language must not be null; the kanji, thai and default branches bind the same fields the
		// same way, so a change to one needs the same change in the others to keep cells alike.
		if(language.equals("kanji")) {
			holder.imageView.setBackgroundResource(context.getResources().getIdentifier(entry.name, "drawable", context.getPackageName()));
			holder.imageView.setImageResource(context.getResources().getIdentifier(entry.subtitle, "drawable", context.getPackageName()));
			holder.imageView.requestLayout();
			holder.imageView.getLayoutParams().height = size;
			holder.imageView.getLayoutParams().width = size;
			holder.wordText.setText(entry.category);
			holder.readingText.setText(entry.percent);
			// Positions 0 to 7 always show their own badge; with unlocked false, position 8 and
			// every later position show the fixed drawable instead.
			if(unlocked == true || position < 8) {
				holder.badgeView.setBackgroundResource(context.getResources().getIdentifier(entry.icon, "drawable", context.getPackageName()));
            } else {
				holder.badgeView.setBackgroundResource(2131230905);
            }
        } else {
			holder.imageView.setBackgroundResource(context.getResources().getIdentifier(entry.name, "drawable", context.getPackageName()));
			holder.imageView.setImageResource(context.getResources().getIdentifier(entry.subtitle, "drawable", context.getPackageName()));
			holder.imageView.requestLayout();
			holder.imageView.getLayoutParams().height = size;
			holder.imageView.getLayoutParams().width = size;
			holder.wordText.setText(entry.category);
			holder.readingText.setText(entry.percent);
			if(language.equals("thai")) {
                if(unlocked == true || position < 8) {
                    holder.badgeView.setBackgroundResource(context.getResources().getIdentifier(entry.icon, "drawable", context.getPackageName()));
                } else {
					holder.badgeView.setBackgroundResource(2131230905);
                }
            } else {
				if(unlocked || position < 8) { 
					holder.badgeView.setBackgroundResource(context.getResources().getIdentifier(entry.icon, "drawable", context.getPackageName()));
				} else {
					holder.badgeView.setBackgroundResource(2131230905);
				}
            }
        }
        return convertView;
    }
}
