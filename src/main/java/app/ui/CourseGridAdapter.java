/*
 * Binds a list of GradeItem entries to rows showing two icons, a title and a subtitle. getView
 * inflates a row only when none is recycled, styles it for dark or light mode and one of four text
 * sizes, and keeps its views in a PanelViewHolder stored as the view tag; a recycled row is only
 * rebound. Rows past a cutoff get placeholder drawables and a zero score unless the unlock
 * conditions hold. context, items, the flags, itemSize and quizType must be set before the list
 * asks for views.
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

public final class CourseGridAdapter extends BaseAdapter {
	public Context context;
	public ArrayList items;
	public PanelViewHolder holder;
    public int itemSize;
	public int stage;
	public boolean locked;
	public boolean large;
	public boolean darkMode;
	public int sizeLevel;
    public String quizType;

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
		// Colors, text size and icon size are applied only here, so a recycled row keeps the
		// styling it was built with, and changing darkMode, large or sizeLevel later affects only
		// newly inflated rows.
		if(convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(2131492893, null);
			holder = new PanelViewHolder();
            holder.row = convertView.findViewById(R.id.rlAnim);
			holder.leftIcon = convertView.findViewById(R.id.vActive);
			holder.title = convertView.findViewById(R.id.tvParent);
			holder.subtitle = convertView.findViewById(R.id.tvChild);
			holder.rightIcon = convertView.findViewById(R.id.vInact);
			holder.leftIcon.requestLayout();
			holder.leftIcon.getLayoutParams().height = itemSize;
			holder.leftIcon.getLayoutParams().width = itemSize;
			if(darkMode) {
				holder.row.setBackgroundColor(context.getResources().getColor(2131099777));
			    util.Animations.setTextColor(context, 2131099770, holder.title);
				util.Animations.setTextColor(context, 2131099770, holder.subtitle);
			} else {
				holder.row.setBackgroundColor(context.getResources().getColor(2131099774));
			    util.Animations.setTextColor(context, 2131099781, holder.title);
				util.Animations.setTextColor(context, 2131099781, holder.subtitle);
			}
			float textSize;
			// Text size in dp is 18, or 20 at sizeLevel 1, and 26 or 28 when large is set; any
			// sizeLevel other than 1 takes the smaller value of its pair.
			if(large == false) {
				if(sizeLevel == 1) textSize = 20;
                else textSize = 18;
            }
			else {
				if(sizeLevel == 1) textSize = 28;
                else textSize = 26;
            }
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            holder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            convertView.setTag(holder);
		} else {
			holder = (PanelViewHolder) convertView.getTag();
        }
		// Rows from the 20th on stay locked unless unlocked or at stage 3
		if(position < 20 || locked == true || stage == 3) {
			// Position 19 always shows the item's own icons and percent; position 20 does so only
			// when locked is true or stage is 3, and otherwise takes the placeholder branch below.
			holder.leftIcon.setBackgroundResource(context.getResources().getIdentifier(entry.name, "drawable", context.getPackageName()));
			holder.rightIcon.setBackgroundResource(context.getResources().getIdentifier(entry.icon, "drawable", context.getPackageName()));
			holder.subtitle.setText(entry.percent);
        } else {
			holder.leftIcon.setBackgroundResource(2131230863);
			holder.rightIcon.setBackgroundResource(2131230905);
            // quizType must not be null here; SpeedQuiz shows a bare 0 and every other type shows
            // 0%.
            if(quizType.equals("SpeedQuiz")){
                holder.subtitle.setText("0");
            } else {
                holder.subtitle.setText("0%");
            }
        }
		holder.leftIcon.setImageResource(context.getResources().getIdentifier(entry.subtitle, "drawable", context.getPackageName()));
		holder.title.setText(entry.detail);
		return convertView;
	}
}
