/*
 * Binds GradeItem entries into menu tiles held by MenuGameHolder for a recycler list.
 * onCreateViewHolder inflates the tile layout and hands the holder this adapter. onBindViewHolder
 * then styles each tile by position and item level. Settings fixed at construction decide the
 * look: highlight picks one of two color schemes, large and sizeMode pick text sizes, and
 * threshold with hideFirst decides which tiles get lock graphics. Items are looked up by drawable
 * name, so the name, subtitle and icon fields of each GradeItem must name drawables in the app
 * package.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lists.ItemAdapter;


import java.util.ArrayList;

public final class TileAdapter extends ItemAdapter {
  public final LayoutInflater inflater;
  public final ArrayList items;
  public final Context context;
  public GameMenuItem listener;
  public final int iconSize;
  public final int sizeMode;
  public final boolean hideFirst;
  public final boolean large;
  public final boolean highlight;
  public final int threshold;
  /**
   * threshold is the first position that gets lock graphics, unless hideFirst turns them off for
   * every tile.
   */
  public TileAdapter(Context context, ArrayList items, int iconSize, int sizeMode, boolean hideFirst, boolean large, boolean highlight, int threshold) {
    inflater = LayoutInflater.from(context);
    this.context = context;
    this.items = items;
    this.iconSize = iconSize;
    this.sizeMode = sizeMode;
    this.hideFirst = hideFirst;
    this.large = large;
    this.highlight = highlight;
    this.threshold = threshold;
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final void onBindViewHolder(recycler.RowHolder holder, int position) {
    MenuGameHolder item = (MenuGameHolder) holder;
    GradeItem mCurrent = (GradeItem) items.get(position);

    // Both branches set the row background and both text colors, since holders are reused across
    // positions.
    if (highlight) {
      item.rowView.setBackgroundColor(context.getResources().getColor(2131099777));
      item.subtitleView.setTextColor(context.getResources().getColor(2131099770));
      item.infoView.setTextColor(context.getResources().getColor(2131099770));
    } else {
      item.rowView.setBackgroundColor(context.getResources().getColor(2131099774));
      item.subtitleView.setTextColor(context.getResources().getColor(2131099781));
      item.infoView.setTextColor(context.getResources().getColor(2131099781));
    }

    item.iconView.setBackgroundResource(context.getResources().getIdentifier(mCurrent.name, "drawable", context.getPackageName()));
    item.subtitleView.setText(mCurrent.detail);

    // An item of level 9 becomes a text-only tile: the icon image is cleared, title, lock and info
    // are hidden, and the subtitle is enlarged to 36 or 24 dip. The other branch sets every
    // visibility back for reused holders.
    if (mCurrent.level == 9) {
      item.iconView.setImageResource(0);
      item.titleView.setVisibility(View.INVISIBLE);
      item.lockView.setVisibility(View.INVISIBLE);
      item.infoView.setVisibility(View.INVISIBLE);
      item.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, large ? 36 : 24);
    } else {
      item.iconView.setImageResource(context.getResources().getIdentifier(mCurrent.subtitle, "drawable", context.getPackageName()));
      item.titleView.setVisibility(View.GONE);
      item.lockView.setVisibility(View.VISIBLE);
      item.infoView.setVisibility(View.VISIBLE);

      // E.g. with threshold 3 and hideFirst false, positions 0 to 2 show their own icon drawable
      // and positions 3 and up get the fixed locked backgrounds.
      if (position >= threshold && !hideFirst) {
        item.iconView.setBackgroundResource(2131230863);
        item.lockView.setBackgroundResource(2131230905);
      } else {
        item.lockView.setBackgroundResource(context.getResources().getIdentifier(mCurrent.icon, "drawable", context.getPackageName()));
      }
      item.infoView.setText(mCurrent.percent);
      float textSize;
      // Text size: large 28 or 26 dip, otherwise 20 or 18 dip, with the larger of each pair when
      // sizeMode is 1. Subtitle and info use the same value.
      if (!large) {
        if (sizeMode == 1) {
          textSize = 20;
        } else {
          textSize = 18;
        }
      } else {
        if (sizeMode == 1) {
          textSize = 28;
        } else {
          textSize = 26;
        }
      }
      item.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
      item.infoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }
  }

  @Override
  public final recycler.RowHolder onCreateViewHolder(ViewGroup parent) {
    // inflate the item layout
    View view = inflater.inflate(2131493013, parent, false);
    // The holder gets this adapter as well as the inflated view.
    return new MenuGameHolder(this, view);
  }
}
