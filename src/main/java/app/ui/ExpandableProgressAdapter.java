/*
 * Supplies an ExpandableListView with named groups, each of which expands into lesson rows showing
 * a prefixed title, a percentage score and a score badge. Every per-group lookup goes through
 * groupNames: the name at a position is the key into childrenByGroup, scoresByGroup and
 * locksByGroup, and all three lists are read at the same child index, so a group's lists must line
 * up. Scores and lock flags are held as strings and parsed on each bind. All fields are public and
 * must be set before the list asks for counts or views, since every method reads them directly.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public final class ExpandableProgressAdapter extends BaseExpandableListAdapter {

    public Context context;
    /**
     * Raw map keyed by group name whose values are Lists of lesson titles; getChildrenCount uses
     * the size of that list.
     */
    public HashMap childrenByGroup;
    /**
     * Values are Lists of integer strings; a "0" makes the row count as locked unless hideLocked
     * is set.
     */
    public HashMap locksByGroup;
    /**
     * Values are Lists of integer strings that are shown with a "%" sign and pick the badge image.
     */
    public HashMap scoresByGroup;
    /**
     * Pixel size written to both the width and the height of each group icon.
     */
    public int iconSize;
    /**
     * When true, the lock flag is ignored and every row gets its score badge.
     */
    public boolean hideLocked;
    public boolean largeText;
    public String[] groupNames;
    public String prefix;

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return ((List) childrenByGroup.get(groupNames[groupPosition])).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within their group, so they repeat across groups, which matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String lesson = (String) getChild(groupPosition, childPosition);
        View view = convertView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            // Inflated only when no recycled view is passed in; a recycled row is fully rebound by
            // the code below.
            view = inflater.inflate(2131493020, null);
        }

        TextView lessonText = view.findViewById(2131297078);
        TextView scoreText = view.findViewById(2131297069);
        ImageView scoreImage = view.findViewById(2131296611);

        float textSize = largeText ? 30.0f : 22.0f;
        lessonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        lessonText.setText(prefix + lesson);

        // Integer.parseInt throws NumberFormatException if the stored score string is not an
        // integer.
        int value = Integer.parseInt((String) ((List) scoresByGroup.get(groupNames[groupPosition])).get(childPosition));
        scoreText.setText(value + "%");

        // A locked row gets only the locked background and returns before the score bands are
        // checked; with hideLocked true this branch is never taken.
        boolean locked = Integer.parseInt((String) ((List) locksByGroup.get(groupNames[groupPosition])).get(childPosition)) == 0 && !hideLocked;
        if (locked) {
            scoreImage.setBackgroundResource(2131230905);
            return view;
        }

        // Badge by score band: 0 and 100 each have their own image, then come [1,25), [25,37),
        // [37,50), [50,62), [62,75), [75,87) and [87,100). For example, 40 lands in [37,50).
        // Negative scores take the below-25 branch, and scores above 100 match no branch, so they
        // keep the background the view already had.
        if (value == 0) {
            scoreImage.setBackgroundResource(2131230918);
        } else if (value == 100) {
            scoreImage.setBackgroundResource(2131231000);
        } else if (value < 25) {
            scoreImage.setBackgroundResource(2131231002);
        } else if (value >= 25 && value < 37) {
            scoreImage.setBackgroundResource(2131231005);
        } else if (value >= 37 && value < 50) {
            scoreImage.setBackgroundResource(2131231004);
        } else if (value >= 50 && value < 62) {
            scoreImage.setBackgroundResource(2131231001);
        } else if (value >= 62 && value < 75) {
            scoreImage.setBackgroundResource(2131230999);
        } else if (value >= 75 && value < 87) {
            scoreImage.setBackgroundResource(2131230997);
        } else if (value >= 87 && value < 100) {
            scoreImage.setBackgroundResource(2131230998);
        }
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return ((List) childrenByGroup.get(groupNames[groupPosition])).size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groupNames[groupPosition];
    }

    @Override
    public final int getGroupCount() {
        return groupNames.length;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String group = groupNames[groupPosition];
        View view = convertView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            view = inflater.inflate(2131493023, null);
        }

        ImageView icon = view.findViewById(2131296636);
        TextView groupText = view.findViewById(2131297078);
        TextView scoreText = view.findViewById(2131297069);

        // Sizes the icon by changing its existing layout params in place, setting both sides to
        // iconSize.
        icon.requestLayout();
        icon.getLayoutParams().height = iconSize;
        icon.getLayoutParams().width = iconSize;
        groupText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeText ? 36.0f : 26.0f);
        icon.setImageResource(2131232003);

        // The icon background cycles through three images by group position; for example, groups
        // 0, 3 and 6 share one image.
        if (groupPosition % 3 == 0) {
            icon.setBackgroundResource(2131230877);
        } else if (groupPosition % 3 == 1) {
            icon.setBackgroundResource(2131230881);
        } else if (groupPosition % 3 == 2) {
            icon.setBackgroundResource(2131230885);
        }

        groupText.setText(group);
        // The score keeps its space but is hidden on group rows.
        scoreText.setVisibility(View.INVISIBLE);
        return view;
    }
}
