/*
 * Packs a target object and an int into a Runnable whose run dispatches on kind. Kind 0 hands the
 * int to a code callback, kind 2 walks a copied list of emoji init callbacks, kind 3 drives a quiz
 * activity's answer feedback, and other kinds besides 1 report the int to a state listener. The
 * kind-3 path changes activity fields and posts follow-up tasks through a no-argument Handler, so
 * it must run on a thread with a Looper, normally the main thread.
 */
package app.miriria;

import android.app.AlertDialog;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.text.InitCallback;

import com.google.android.gms.internal.play_billing.H_2;
import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCMiriRia;

import callbacks.CodeCallback;
import java.util.Objects;
import app.gate.CustomerInfoListener;
import app.ui.scroll.DispatchRunnable;
import state.StateListener;
import app.ui.CourseResultTask;
import app.ui.MiriRiaClickListener;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunner implements Runnable {

  public final int kind;
  public final Object target;
  public final int arg;


  /**
   * Fixes kind at 1; fontInfo is not stored, only callback and resultCode are kept.
   */
  public TaskRunner(androidx.activity.ResultCallback callback, int resultCode, H_2 fontInfo) {
    this.kind = 1;
    this.target = callback;
    this.arg = resultCode;
  }

  public TaskRunner(List initialCallbacks, int loadResult, Throwable throwable) {
    this.kind = 2;
    Objects.requireNonNull(initialCallbacks, "initCallbacks cannot be null");
    // The list is copied, so later changes to the caller's list do not change what run visits; the
    // Throwable argument is not kept.
    this.target = new ArrayList(initialCallbacks);
    this.arg = loadResult;
  }

  /**
   * The caller picks kind here, so target must match the type run casts to for that kind, or run
   * throws ClassCastException.
   */
  public TaskRunner(Object target, int arg, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        CodeCallback callback = (CodeCallback) this.target;
        if (callback != null) {
          callback.onCode(this.arg);
        }
        return;
      }
      case 1:
        throw new NullPointerException();
      case 2:
        List list = (ArrayList) this.target;
        int size = list.size();

        // Only arg 1 calls onInitialized() on each entry. Any other value only casts each entry, so
        // a non-InitCallback entry still throws ClassCastException.
        if (this.arg == 1) {
          for (int i = 0; i < size; i++) {
            InitCallback callback = (InitCallback) list.get(i);
            callback.onInitialized();
          }
        } else {
          for (int i = 0; i < size; i++) {
            InitCallback callback = (InitCallback) list.get(i);
            callback.getClass();
          }
        }
        return;
      case 3:
        // Shows the answer marks, then either the feedback dialog or a delayed next step.
        VCMiriRia thisActivity = (VCMiriRia) target;
        ImageView selectedCheck;
        // With one option only markView is used. Otherwise arg is the chosen option, 1 or 2, and a
        // wrong pick also marks the other option green to show the answer.
        if (thisActivity.optionCount == 1) {
          if (thisActivity.answerCorrect) {
            thisActivity.markView.setBackgroundResource(R.drawable.icon_check_green);
          } else {
            thisActivity.markView.setBackgroundResource(R.drawable.icon_cross_red);
          }
          selectedCheck = thisActivity.markView;
        } else {
          // Worked case with two options: a wrong answer with arg 1 lands in the third branch,
          // giving the first option a red cross and the second a green check; a wrong answer with
          // arg 2 falls to the last branch with the marks swapped. On this path both mark views
          // end up visible.
          if (thisActivity.answerCorrect && arg == 1) {
            thisActivity.firstMarkView.setBackgroundResource(R.drawable.icon_check_green);
          } else if (thisActivity.answerCorrect && arg == 2) {
            thisActivity.secondMarkView.setBackgroundResource(R.drawable.icon_check_green);
          } else if (!thisActivity.answerCorrect && arg == 1) {
            thisActivity.firstMarkView.setBackgroundResource(R.drawable.icon_cross_red);
            thisActivity.secondMarkView.setBackgroundResource(R.drawable.icon_check_green);
          } else {
            thisActivity.firstMarkView.setBackgroundResource(R.drawable.icon_check_green);
            thisActivity.secondMarkView.setBackgroundResource(R.drawable.icon_cross_red);
          }
          thisActivity.firstMarkView.setVisibility(View.VISIBLE);
          selectedCheck = thisActivity.secondMarkView;
        }
        selectedCheck.setVisibility(View.VISIBLE);
        if (thisActivity.answerCorrect) {
          thisActivity.avatarName = "a_bunnysml";
          // Each correct answer adds 10, so a score of 30 becomes 40; a wrong answer leaves it
          // unchanged. The avatar name set here is resolved into a drawable further down.
          thisActivity.score = thisActivity.score + 10;
        } else {
          thisActivity.avatarName = "a_bunnysad";
        }
        // The next step is scheduled after nextDelay milliseconds only while the activity is not
        // stopped, whether or not the dialog path below runs.
        if (!thisActivity.stopped) {
          new Handler().postDelayed(
              new CourseResultTask(thisActivity, 2), thisActivity.nextDelay);
        }
        if (!thisActivity.hideDialog) {
          View dialogView = thisActivity.getLayoutInflater().inflate(R.layout.dialog_miriria, null);
          RelativeLayout layDialog = dialogView.findViewById(R.id.layDialog);
          ImageView imgAvatar = dialogView.findViewById(R.id.imgAvatar);
          ImageView imgDialog = dialogView.findViewById(R.id.imgDialog);
          TextView txtDialog = dialogView.findViewById(R.id.txtDialog);
          ImageView imgBtnNext = dialogView.findViewById(R.id.imgBtnNext);
          if (thisActivity.altTheme) {
            layDialog.setBackgroundResource(R.drawable.shape_balloon_frm);
            imgAvatar.setBackgroundResource(R.drawable.clownlnu);
            txtDialog.setBackgroundResource(R.drawable.shape_balloon_yellow_frm);
            txtDialog.setTextColor(thisActivity.getResources().getColor(R.color.Balloon_Green_Text));
          }
          if (thisActivity.largeText) {
            txtDialog.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
          }
          VCMiriRia.setViewSize(imgDialog, thisActivity.imageSize, thisActivity.imageSize);
          // getIdentifier looks drawables up by name at runtime and returns 0 when none exists, so
          // avatarName and imageName must match drawable resource names.
          int avatarId = thisActivity.getResources().getIdentifier(thisActivity.avatarName, "drawable", thisActivity.getPackageName());
          imgAvatar.setImageResource(avatarId);
          int imageId =
              thisActivity.getResources().getIdentifier(thisActivity.imageName, "drawable", thisActivity.getPackageName());
          imgDialog.setBackgroundResource(imageId);
          txtDialog.setText(thisActivity.dialogText);
          // The dialog is built and stored on the activity but not shown here; being
          // non-cancelable, back presses and outside taps do not dismiss it.
          thisActivity.pendingDialog = new AlertDialog.Builder(thisActivity).create();
          thisActivity.pendingDialog.setCancelable(false);
          thisActivity.pendingDialog.setView(dialogView);
          thisActivity.pendingDialog.getWindow()
              .setBackgroundDrawableResource(android.R.color.transparent);
          // CourseResultTask kind 6 is posted after dialogDelay, the same delay the no-dialog path
          // uses below.
          new Handler().postDelayed(
              new CourseResultTask(thisActivity, 6), thisActivity.dialogDelay);
          imgBtnNext.setOnClickListener(new MiriRiaClickListener(thisActivity, 0));
        } else {
          // With the dialog hidden, a DispatchRunnable carrying this runner is posted after
          // dialogDelay instead.
          new Handler().postDelayed(new DispatchRunnable(20, this), thisActivity.dialogDelay);
        }
        return;
      default:
        ((StateListener) this.target).onStateChanged(this.arg);
        return;
    }
  }
}
