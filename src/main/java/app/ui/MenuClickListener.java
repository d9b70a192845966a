/*
 * Button handler for an alphabet menu dialog: mode 0 runs the confirm handler with the host's
 * menu, and any other mode dismisses the menu's dialog.
 */
package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.VCMenuAlphabet;

@lombok.RequiredArgsConstructor
public final class MenuClickListener implements View.OnClickListener {

   public final AlphabetDialogClickListener host;
   public final int mode;

   @Override
   public void onClick(View v) {
      if (mode == 0) VCMenuAlphabet.handleDialogConfirm(
            host.menu);
      else host.menu.dialog.dismiss();
   }
}
