/*
 * Feeds a list view with word rows: each item must be a WordPlacement, and its word is shown bold.
 * Words in the checked set are struck through in gray, the rest use the theme's row text color.
 * The caller sets items, context, checked and darkMode directly before use. Every row reports
 * itself disabled, so the list reacts to no taps.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.R;

import java.util.HashSet;
import java.util.List;

public final class OptionListAdapter extends BaseAdapter implements ListAdapter {
  public List items;
  public Context context;
  public HashSet checked;
  public boolean darkMode;

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int pos) {
    return items.get(pos);
  }

  @Override
  public final boolean areAllItemsEnabled() {
    // Together with isEnabled returning false, this keeps every row from being selected or
    // clicked.
    return false;
  }

  @Override
  public final long getItemId(int pos) {
    return pos;
  }

  @Override
  public final boolean isEnabled(int pos) {
    return false;
  }

  @Override
  public final View getView(int pos, View view, ViewGroup parent) {

    View viewItem;
    WordPlacement item = (WordPlacement) items.get(pos);
    if (darkMode) {
      // A recycled view is reused as is. The dark or light layout is chosen only when a new row is
      // inflated, so darkMode should not change while rows are on screen.
      viewItem = (view != null) ? view : LayoutInflater.from(context).inflate(2131493065, null);
    } else {
      viewItem = (view != null) ? view : LayoutInflater.from(context).inflate(2131493064, null);
    }
    TextView textView = viewItem.findViewById(2131297165);
    viewItem.setFocusable(false);
    textView.setFocusable(false);
    textView.setText(item.word);

    // Checked words are gray; unchecked ones take the layout's text color back.
    if (!checked.contains(item)) {
      textView.setTypeface(Typeface.DEFAULT_BOLD);
      // Both branches set the font, strike flag and color, because a recycled row may still carry
      // the styling of the word it last showed.
      textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
      textView.setTextColor(context.getResources().getColor(darkMode ? R.color.text_on_dark : R.color.row_text));
    } else {
      textView.setTypeface(Typeface.DEFAULT_BOLD);
      textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      textView.setTextColor(Color.GRAY);
    }
    return viewItem;
  }
}
