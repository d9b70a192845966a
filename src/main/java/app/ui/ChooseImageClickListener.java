package app.ui;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.luvlingualanguages.VCChooseImage;

import app.ui.ActivityTransitions;

/**
 * Click handler for VCChooseImage; action selects which dialog or panel to act on, with any
 * unlisted value opening the info panel.
 */
public final class ChooseImageClickListener implements View.OnClickListener {
    public final VCChooseImage image;
    public final int action;

    public ChooseImageClickListener(VCChooseImage image, int action) {
        this.action = action;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action){
            case 0:
                image.infoPanel.setVisibility(View.GONE);
                break;
            case 1:
                image.exitDialog.dismiss();
                // dialogShowing is cleared with every exit-dialog dismissal so later dialogs are
                // not blocked.
                image.dialogShowing = false;
                VCChooseImage.closeActivity(image);
                // On API 34 and later the close transition goes through the helper; earlier
                // versions use overridePendingTransition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.overrideCloseTransition(image);
                } else {
                    image.overridePendingTransition(2130772016, 2130772019);
                }
                break;
            case 2:
                image.exitDialog.dismiss();
                image.dialogShowing = false;
                break;
            case 3:
                image.nextDialog.dismiss();
                VCChooseImage.goToNext(image);
                break;
            case 4:
                image.retryDialog.dismiss();
                image.restartQuiz();
                break;
            default:
                image.infoButton.setVisibility(View.GONE);
                // Strings are looked up by name with the language code appended, so each language
                // needs is_sa_, is_on_ and is_off_ entries.
                String msg = image.getString(image.getResources().getIdentifier("is_sa_" + image.languageCode, "string", image.getPackageName())) + "\n" + image.getString(image.getResources().getIdentifier("is_on_" + image.languageCode, "string", image.getPackageName())) + "/" + image.getString(image.getResources().getIdentifier("is_off_" + image.languageCode, "string", image.getPackageName()));
                // The panel starts fully transparent and fades in to alpha 1 over
                // animationDuration.
                image.infoPanel.setAlpha(0.0F);
                image.infoPanel.setVisibility(View.VISIBLE);
                image.infoPanel.setBackgroundResource(2131230845);
                ((TextView)image.infoPanel.findViewById(2131297040)).setText(msg);
                ImageView close = image.infoPanel.findViewById(2131296383);
                image.infoPanel.bringToFront();
                image.infoPanel.animate().alpha(1.0F).setDuration(image.animationDuration).setListener(null);
                // The close button reuses this class with action 0, which hides the panel again.
                close.setOnClickListener(new ChooseImageClickListener(image, 0));
        }
    }
}
