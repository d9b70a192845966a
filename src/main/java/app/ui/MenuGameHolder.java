/*
 * A row of the game menu list that binds its views once, sizes its icon square from the adapter
 * and handles clicks on the row. A click turns the row's adapter position into an item opened on
 * VCMenuGameV3, after storing the first visible menu position in preferences. For languages other
 * than "ma", rows at or past a lock threshold need an unlocked menu: online, a customer info
 * request takes over, offline a toast is shown. Rows past the last released position show "Coming
 * Soon".
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.gate.CustomerInfoListener;
import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCMenuGameV3;
import com.revenuecat.purchases.Purchases;
import common.AccessChecker;
import app.network.ConnectivityHelper;

import java.util.Random;

public final class MenuGameHolder extends recycler.RowHolder implements View.OnClickListener {
    /**
     * Supplies iconSize and the listener that clicks are sent to.
     */
    public final TileAdapter owner;
    public final RelativeLayout rowView;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView infoView;
    public final ImageView lockView;

    public MenuGameHolder(TileAdapter ownerArg, View view) {
        super(view);
        owner = ownerArg;
        rowView = view.findViewById(R.id.container);
        titleView = view.findViewById(2131297102);
        iconView = view.findViewById(R.id.imageView);
        subtitleView = view.findViewById(R.id.textView);
        infoView = view.findViewById(R.id.textView2);
        lockView = view.findViewById(R.id.lock);
        iconView.requestLayout();
        // iconSize is used as a pixel size, making the icon square.
        iconView.getLayoutParams().height = ownerArg.iconSize;
        iconView.getLayoutParams().width = ownerArg.iconSize;
        // The whole row is the click target.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until the adapter's listener is set, and it must be a VCMenuGameV3 or
        // the cast throws.
        GameMenuItem gameMenuItem = owner.listener;
        if (gameMenuItem != null) {
            RecyclerView recyclerView = this.r;
            // -1 when the holder is not attached to a RecyclerView.
            int adapterPosition = recyclerView == null ? -1 : recyclerView.D(this);
            VCMenuGameV3 gameMenuV3 = (VCMenuGameV3) gameMenuItem;
            // when this access check passes, positions past the first 20 become a random one of them
            if ((AccessChecker.isFullAccess() || !AccessChecker.isLimited(gameMenuV3)) || AccessChecker.hasAccess(gameMenuV3))
                if (adapterPosition > 19) {
                    // For example, position 25 becomes any one of 0 to 19, while positions 0 to 19
                    // stay as they are.
                    Random random = new Random();
                    adapterPosition = random.nextInt(20);
                }
            // remember the menu position for this menu
            int menuPosition = gameMenuV3.layoutManager.findFirstVisibleItemPosition();
            // commit writes at once, and the key holds menuKey, so each menu keeps its own saved
            // scroll position.
            SharedPreferences.Editor editor = gameMenuV3.preferences.edit();
            editor.putInt("MENU_POS_" + gameMenuV3.menuKey, menuPosition);
            editor.commit();
            // For "ma" every lock and release check is skipped and the position goes straight to
            // openItem.
            if (!gameMenuV3.language.equals("ma")) {
                // Rows at or past the threshold returned for this language and game type open only
                // when unlocked is true.
                if (adapterPosition >= com.google.android.gms.internal.play_billing.H_2.J(gameMenuV3.language, gameMenuV3.gameType)
                        && !gameMenuV3.unlocked) {
                    if (ConnectivityHelper.isOnline(gameMenuV3)) {
                        // Online, a CustomerInfoListener with code 8 handles the purchase check
                        // and the click ends here; offline, a toast uses the string resource named
                        // "is_con_int_" plus the UI language.
                        Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoListener(8, gameMenuV3));
                        return;
                    }
                    Toast.makeText(gameMenuV3.getApplicationContext(),
                            gameMenuV3.getString(gameMenuV3.getResources().getIdentifier(
                                    "is_con_int_" + gameMenuV3.uiLanguage, "string", gameMenuV3.getPackageName())),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                // items beyond the last available one are not released yet
                String language = gameMenuV3.language;
                boolean shortCourse = language.equals("ar") || language.equals("hi") || language.equals("pl")
                        || language.equals("ru") || language.equals("tr") || language.equals("uk");
                // For "ru" the last open position is 263; for other languages it is 510 in
                // CourseV3 and 437 in any other game type, so position 438 in a non-Course game
                // shows "Coming Soon".
                int lastPosition = shortCourse ? 263 : (gameMenuV3.gameType.equals("CourseV3") ? 510 : 437);
                if (adapterPosition > lastPosition) {
                    Toast.makeText(gameMenuV3.getApplicationContext(), "Coming Soon", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Reached for "ma" or for any position that passed both checks, including a position
            // rerolled above.
            gameMenuV3.openItem(adapterPosition);
        }
    }
}
