/*
 * Caches a row's title, subtitle and icon; WordListAdapter leaves subtitle null for th and vi.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class TitleIconHolder {
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
}
