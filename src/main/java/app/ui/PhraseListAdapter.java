/*
 * Serves the phrases ExpandableListView from a list of group keys and three maps keyed by those
 * keys, each holding one list per group: phrases, readings and translations, all read at the same
 * child index. Views are inflated once and reused through convertView. Each bind sets the text
 * size, text and click listener again, because a reused view keeps what an earlier position gave
 * it. Display choices come from VCPhrasesView fields read at bind time, so changing them and
 * calling notifyDataSetChanged redraws the list.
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

import app.text.ColorHelper;
import common.Helpers;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCPhrasesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Backing {@link android.widget.ExpandableListAdapter} for the phrases list.
 * Each group is a phrase category, each child a phrase in that category.
 * The group and child icons delegate click handling to
 * {@link PhraseItemClickListener}.
 */
public final class PhraseListAdapter extends BaseExpandableListAdapter
{
    public final VCPhrasesView phrasesView;
    public final Context context;
    /**
     * Group keys in display order; groupPosition indexes this list, and the key then selects the
     * entry in each map.
     */
    public final List groups;
    /**
     * Maps each group key to its phrase list; every key in groups needs an entry, or the
     * cast-and-get chain throws NullPointerException.
     */
    public final HashMap childrenByGroup;
    /**
     * Reading list per group, aligned by index with childrenByGroup and passed to ColorHelper as
     * its second argument.
     */
    public final HashMap readingsByGroup;
    /**
     * Translation list per group, aligned by index; it is only read for the ja and chs language
     * codes.
     */
    public final HashMap translationsByGroup;

    public PhraseListAdapter(VCPhrasesView phrasesView, Context context, ArrayList groups, HashMap childrenByGroup, HashMap readingsByGroup, HashMap translationsByGroup)
    {
        this.phrasesView = phrasesView;
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
        this.readingsByGroup = readingsByGroup;
        this.translationsByGroup = translationsByGroup;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition)
    {
        // Resolves the group's key, then the child list; an out-of-range child index throws
        // IndexOutOfBoundsException.
        return ((List) this.childrenByGroup.get(this.groups.get(groupPosition))).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition)
    {
        // Ids are positions, unique only within a group, and hasStableIds reports false to match.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        String childText = (String) this.getChild(groupPosition, childPosition);

        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with a null parent, so the root's layout params from the list are not
            // applied; the list hands this view back later as convertView.
            convertView = inflater.inflate(R.layout.list_item_vc, null);
        }

        TextView phraseView =  convertView.findViewById(R.id.lblListItem);

        ImageView favoriteView =  convertView.findViewById(R.id.favoriteVC);

        // 28 dip normally and 36 dip when largeText is set.
        float textSize = !phrasesView.largeText ? 28F : 36F;

        phraseView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        // Dark mode takes a light text colour.
        if (this.phrasesView.darkMode)
            util.Animations.setTextColor(this.context, R.color.text_on_dark, phraseView);

        // The favourite flag is read by groupPosition, so every child in a group shows the same
        // icon; a value other than "0" or "1" leaves whatever icon the reused view had.
        if (this.phrasesView.favoriteFlags.get(groupPosition).equals("0"))
            favoriteView.setBackgroundResource(R.drawable.icon_favorite);
        else if (this.phrasesView.favoriteFlags.get(groupPosition).equals("1"))
            favoriteView.setBackgroundResource(R.drawable.icon_favorite_red);

        // With showTranslation off, only the bare phrase is shown.
        if (this.phrasesView.showTranslation)
        {
            if (this.phrasesView.languageCode.equals("ja"))
            {
                if (this.phrasesView.phraseOnly)
                {
                    phraseView.setText(childText);
                }
                else
                {
                    String translation = (String) ((List) this.translationsByGroup.get(this.groups.get(groupPosition))).get(childPosition);

                    // When the translation equals the phrase, the text is only "A\n"; otherwise
                    // phrase "A" with translation "B" gives "A\nB\n", and the reading is passed
                    // alongside.
                    if (translation.equals(childText))
                        ColorHelper.setColoredText(Helpers.concat(childText, "\n"), (String) ((List) this.readingsByGroup.get(this.groups.get(groupPosition))).get(childPosition), phraseView);
                    else
                        ColorHelper.setColoredText(new StringBuilder().append(childText).append("\n").append(translation).append("\n"), (String) ((List) this.readingsByGroup.get(this.groups.get(groupPosition))).get(childPosition), phraseView);
                }
            }
            else if (this.phrasesView.languageCode.equals("chs"))
            {
                if (this.phrasesView.phraseOnly)
                {
                    phraseView.setText(childText);
                }
                else
                {
                    String translation = (String) ((List) this.translationsByGroup.get(this.groups.get(groupPosition))).get(childPosition);

                    if (translation.equals(childText))
                        ColorHelper.setColoredText(Helpers.concat(childText, "\n"), (String) ((List) this.readingsByGroup.get(this.groups.get(groupPosition))).get(childPosition), phraseView);
                    else
                        ColorHelper.setColoredText(new StringBuilder().append(childText).append("\n").append(translation).append("\n"), (String) ((List) this.readingsByGroup.get(this.groups.get(groupPosition))).get(childPosition), phraseView);
                }
            }
            else
            {
                // For other language codes the translation is never shown; without phraseOnly, the
                // phrase plus a newline goes to ColorHelper with its reading.
                if (!this.phrasesView.phraseOnly)
                    ColorHelper.setColoredText(Helpers.concat(childText, "\n"), (String) ((List) this.readingsByGroup.get(this.groups.get(groupPosition))).get(childPosition), phraseView);
                else
                    phraseView.setText(childText);
            }
        }
        else
        {
            phraseView.setText(childText);
        }

        // A new listener is created on every bind, so a reused view acts on the current
        // groupPosition rather than an earlier one.
        favoriteView.setOnClickListener(new PhraseItemClickListener(this, groupPosition, 0));

        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition)
    {
        // Size of the group's phrase list; groupPosition must be below getGroupCount.
        return ((List) this.childrenByGroup.get(this.groups.get(groupPosition))).size();
    }

    @Override
    public final Object getGroup(int groupPosition)
    {
        return this.groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount()
    {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        String headerText = (String) this.getGroup(groupPosition);

        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Group rows use list_group_lv, inflated the same way as children.
            convertView = inflater.inflate(R.layout.list_group_lv, null);
        }

        TextView headerView =  convertView.findViewById(R.id.lblListItem);

        ImageView checkView =  convertView.findViewById(R.id.icon);

        float textSize = !phrasesView.largeText ? 28F : 36F;

        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        if (this.phrasesView.darkMode)
            util.Animations.setTextColor(this.context, R.color.text_on_dark, headerView);

        headerView.setText(headerText);

        // Action 1 makes the icon open the group through PhraseItemClickListener's default branch.
        checkView.setOnClickListener(new PhraseItemClickListener(this, groupPosition, 1));

        return convertView;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Every child is selectable, so child clicks reach the list's child-click listener.
        return true;
    }
}
