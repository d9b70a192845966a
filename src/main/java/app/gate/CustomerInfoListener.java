/*
 * Reacts to a purchase-service customer-info reply on behalf of one screen, and also handles
 * window insets for a CoordinatorLayout. The gateType fixed at construction picks the screen class
 * that host is cast to. onReceived looks up the all_access_android entitlement. When it is active,
 * onReceived commits the DALVIVEL flag to that screen's preferences and, for most screens, calls
 * its unlock and refresh methods; otherwise it opens VCUpgrade with a transition. onError ignores
 * failures, and the three panel callbacks are empty hooks that the subclasses override.
 * onApplyWindowInsets reads and writes layout fields on host, so it only works when host is a
 * CoordinatorLayout.
 */
package app.gate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.dalvivel.luvlingualanguages.VCAlphabetQuizMenu;
import com.dalvivel.luvlingualanguages.VCBatWordsIntro;
import com.dalvivel.luvlingualanguages.VCMenuAlphabet;
import com.dalvivel.luvlingualanguages.VCMenuAlphabetZH;
import com.dalvivel.luvlingualanguages.VCMenuGame;
import com.dalvivel.luvlingualanguages.VCMenuGameV3;
import com.dalvivel.luvlingualanguages.VCMenuGrammar;
import com.dalvivel.luvlingualanguages.VCMenuGrammarExp;
import com.dalvivel.luvlingualanguages.VCMenuPhrases;
import com.dalvivel.luvlingualanguages.VCUpgrade;
import com.dalvivel.luvlingualanguages.VCWordGuess;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import java.util.Objects;

/**
 * Callback whose behaviour depends on gateType. For the paid screens it stores the
 * purchase and unlocks the screen when the "all_access_android" entitlement is active,
 * and opens the upgrade screen otherwise. It also serves as the window insets
 * listener of a CoordinatorLayout.
 */
public class CustomerInfoListener implements AnswerRowHolder, OnApplyWindowInsetsListener, ReceiveCustomerInfoCallback {

    /**
     * Chooses the onReceived branch and so the class host is cast to. Each value from 3 to 11 has
     * its own screen, and every other value, 0 included, is handled as VCWordGuess; for example, 9
     * selects VCMenuGrammar and 12 selects VCWordGuess.
     */
    public final int gateType;
    /**
     * For onApplyWindowInsets, host must be a CoordinatorLayout. For onReceived, it must be the screen matching
     * gateType. ForwardingGateListener passes a GateController here.
     */
    public Object host;
    /**
     * Leaves host null, so host has to be assigned before onReceived or onApplyWindowInsets runs,
     * because both cast and dereference it.
     */
    public CustomerInfoListener(int gateType){ this.gateType=gateType; }

    public CustomerInfoListener(int gateType, Object host){
        this.gateType=gateType;
        this.host=host;
    }

    /**
     * A missing and an inactive "all_access_android" entitlement are treated alike and open
     * VCUpgrade. Only an active one stores "DALVIVEL" as true and unlocks the screen.
     */
    @Override public void onReceived(CustomerInfo customerInfo) {
        // The range test sends everything outside 3..11 here: gateType 0, 1 or 2, negative values
        // and values of 12 or more all cast host to VCWordGuess. For example, 12 is above 11 and
        // lands in this branch.
        if(gateType < 3 || gateType > 11){
            // get returns null when the entitlement is absent, which is why its presence is tested
            // before isActive is called on the result.
            if (customerInfo.getEntitlements().get("all_access_android")!=null) {
                if(customerInfo.getEntitlements().get("all_access_android").isActive()){
                    SharedPreferences.Editor editor = ((VCWordGuess)host).preferences.edit();
                    editor.putBoolean("DALVIVEL", true);
                    // commit() writes synchronously and returns only after the flag is persisted,
                    // so DALVIVEL is stored before unlockContent runs. The later branches keep the
                    // same order.
                    editor.commit();
                    ((VCWordGuess)host).unlockContent();
                }else{
                    ((VCWordGuess)host).startActivity(new Intent(((VCWordGuess)host), VCUpgrade.class));
                    // At API level 34 and above this branch is empty, so VCUpgrade opens with no
                    // override. Below 34, overridePendingTransition applies the two given
                    // animation resource ids to the activity switch.
                    if (Build.VERSION.SDK_INT >= 34) {
                    }else{
                        ((VCWordGuess)host).overridePendingTransition(2130772017, 2130772018);
                    }
                }
            }else{
                ((VCWordGuess)host).startActivity(new Intent(((VCWordGuess)host), VCUpgrade.class));
                // Same SDK split as the inactive case above: no override from API level 34 on, and
                // the two animation resource ids below it.
                if (Build.VERSION.SDK_INT >= 34) {
                }else{
                    ((VCWordGuess)host).overridePendingTransition(2130772017, 2130772018);
                }
            }
        }
        else if(gateType==3){
            // From gateType 3 on, the upgrade path calls the screen's own applyTransition(true)
            // after startActivity instead of branching on the SDK level.
            if (customerInfo.getEntitlements().get("all_access_android")!=null) {
                if(customerInfo.getEntitlements().get("all_access_android").isActive()){
                    SharedPreferences.Editor editor = ((VCAlphabetQuizMenu)host).preferences.edit();
                    editor.putBoolean("DALVIVEL", true);
                    // The flag is committed first, then unlockContent runs, then refreshMenu, in
                    // that order.
                    editor.commit();
                    ((VCAlphabetQuizMenu)host).unlockContent();
                    ((VCAlphabetQuizMenu)host).refreshMenu();
                }else{
                    ((VCAlphabetQuizMenu)host).startActivity(new Intent(((VCAlphabetQuizMenu)host), VCUpgrade.class));
                    ((VCAlphabetQuizMenu)host).applyTransition(true);
                }
            }else{
                ((VCAlphabetQuizMenu)host).startActivity(new Intent(((VCAlphabetQuizMenu)host), VCUpgrade.class));
                ((VCAlphabetQuizMenu)host).applyTransition(true);
            }
        }else if(gateType==4){
            // For gateType 4 the active case consists of the single preference write below. The
            // missing and inactive cases open VCUpgrade like the other screens.
            if (customerInfo.getEntitlements().get("all_access_android")!=null) {
                if(customerInfo.getEntitlements().get("all_access_android").isActive()){
                    // Writes the same "DALVIVEL" key that the other branches write through an
                    // editor.
                    util.Animations.putBoolean(((VCBatWordsIntro)host).preferences, "DALVIVEL", true);
                }else{
                    ((VCBatWordsIntro)host).startActivity(new Intent(((VCBatWordsIntro)host), VCUpgrade.class));
                    ((VCBatWordsIntro)host).applyTransition(true);
                }
            }else{
                ((VCBatWordsIntro)host).startActivity(new Intent(((VCBatWordsIntro)host), VCUpgrade.class));
                ((VCBatWordsIntro)host).applyTransition(true);
            }
        }else if(gateType==5){
            // gateType 5 adds updateViews after refreshMenu on the active path, the same
            // three-call sequence that gateType 10 uses.
            if (customerInfo.getEntitlements().get("all_access_android")!=null) {
                if(customerInfo.getEntitlements().get("all_access_android").isActive()){
                    SharedPreferences.Editor editor = ((VCMenuAlphabet)host).preferences.edit();
                    editor.putBoolean("DALVIVEL", true);
                    editor.commit();
                    ((VCMenuAlphabet)host).unlockContent();
                    ((VCMenuAlphabet)host).refreshMenu();
                    ((VCMenuAlphabet)host).updateViews();
                }else{
                    ((VCMenuAlphabet)host).startActivity(new Intent(((VCMenuAlphabet)host), VCUpgrade.class));
                    ((VCMenuAlphabet)host).applyTransition(true);
                }
            }else{
                ((VCMenuAlphabet)host).startActivity(new Intent(((VCMenuAlphabet)host), VCUpgrade.class));
                ((VCMenuAlphabet)host).applyTransition(true);
            }
        }else if(gateType==6){
            // gateType 6 follows the gateType 3 sequence on VCMenuAlphabetZH: commit, then
            // unlockContent, then refreshMenu.
            if (customerInfo.getEntitlements().get("all_access_android")!=null) {
                if(customerInfo.getEntitlements().get("all_access_android").isActive()){
                    SharedPreferences.Editor editor = ((VCMenuAlphabetZH)host).preferences.edit();
                    editor.putBoolean("DALVIVEL", true);
                    editor.commit();
                    ((VCMenuAlphabetZH)host).unlockContent();
                    Context context = ((VCMenuAlphabetZH)host);
                    int width = context.getResources().getDisplayMetrics().widthPixels;
                    ((VCMenuAlphabetZH)host).refreshMenu();
                }else{
                    ((VCMenuAlphabetZH)host).startActivity(new Intent(((VCMenuAlphabetZH)host), VCUpgrade.class));
                    ((VCMenuAlphabetZH)host).applyTransition(true);
                }
            }else{
                ((VCMenuAlphabetZH)host).startActivity(new Intent(((VCMenuAlphabetZH)host), VCUpgrade.class));
                ((VCMenuAlphabetZH)host).applyTransition(true);
            }
        }else if(gateType==7){
            // gateTypes 7, 8, 9 and 11 repeat the gateType 3 sequence, each on its own screen
            // class; only the cast type changes.
            if (customerInfo.getEntitlements().get("all_access_android")!=null) {
                if(customerInfo.getEntitlements().get("all_access_android").isActive()){
                    SharedPreferences.Editor editor = ((VCMenuGame)host).preferences.edit();
                    editor.putBoolean("DALVIVEL", true);
                    editor.commit();
                    ((VCMenuGame)host).unlockContent();
                    ((VCMenuGame)host).refreshMenu();
                }else{
                    ((VCMenuGame)host).startActivity(new Intent(((VCMenuGame)host), VCUpgrade.class));
                    ((VCMenuGame)host).applyTransition(true);
                }
            }else{
                ((VCMenuGame)host).startActivity(new Intent(((VCMenuGame)host), VCUpgrade.class));
                ((VCMenuGame)host).applyTransition(true);
            }
        }else if(gateType==8){
            if (customerInfo.getEntitlements().get("all_access_android")!=null) {
                if(customerInfo.getEntitlements().get("all_access_android").isActive()){
                    SharedPreferences.Editor editor = ((VCMenuGameV3)host).preferences.edit();
                    editor.putBoolean("DALVIVEL", true);
                    editor.commit();
                    ((VCMenuGameV3)host).unlockContent();
                    ((VCMenuGameV3)host).refreshMenu();
                }else{
                    ((VCMenuGameV3)host).startActivity(new Intent(((VCMenuGameV3)host), VCUpgrade.class));
                    ((VCMenuGameV3)host).applyTransition(true);
                }
            }else{
                ((VCMenuGameV3)host).startActivity(new Intent(((VCMenuGameV3)host), VCUpgrade.class));
                ((VCMenuGameV3)host).applyTransition(true);
            }
        }else if(gateType==9){
            if (customerInfo.getEntitlements().get("all_access_android")!=null) {
                if(customerInfo.getEntitlements().get("all_access_android").isActive()){
                    SharedPreferences.Editor editor = ((VCMenuGrammar)host).preferences.edit();
                    editor.putBoolean("DALVIVEL", true);
                    editor.commit();
                    ((VCMenuGrammar)host).unlockContent();
                    ((VCMenuGrammar)host).refreshMenu();
                }else{
                    ((VCMenuGrammar)host).startActivity(new Intent(((VCMenuGrammar)host), VCUpgrade.class));
                    ((VCMenuGrammar)host).applyTransition(true);
                }
            }else{
                ((VCMenuGrammar)host).startActivity(new Intent(((VCMenuGrammar)host), VCUpgrade.class));
                ((VCMenuGrammar)host).applyTransition(true);
            }
        }else if(gateType==10){
            // gateType 10, like gateType 5, ends the active path with updateViews after
            // refreshMenu, here on VCMenuGrammarExp.
            if (customerInfo.getEntitlements().get("all_access_android")!=null) {
                if(customerInfo.getEntitlements().get("all_access_android").isActive()){
                    SharedPreferences.Editor editor = ((VCMenuGrammarExp)host).preferences.edit();
                    editor.putBoolean("DALVIVEL", true);
                    editor.commit();
                    ((VCMenuGrammarExp)host).unlockContent();
                    ((VCMenuGrammarExp)host).refreshMenu();
                    ((VCMenuGrammarExp)host).updateViews();
                }else{
                    ((VCMenuGrammarExp)host).startActivity(new Intent(((VCMenuGrammarExp)host), VCUpgrade.class));
                    ((VCMenuGrammarExp)host).applyTransition(true);
                }
            }else{
                ((VCMenuGrammarExp)host).startActivity(new Intent(((VCMenuGrammarExp)host), VCUpgrade.class));
                ((VCMenuGrammarExp)host).applyTransition(true);
            }
        }else if(gateType==11){
            if (customerInfo.getEntitlements().get("all_access_android")!=null) {
                if(customerInfo.getEntitlements().get("all_access_android").isActive()){
                    SharedPreferences.Editor editor = ((VCMenuPhrases)host).preferences.edit();
                    editor.putBoolean("DALVIVEL", true);
                    editor.commit();
                    ((VCMenuPhrases)host).unlockContent();
                    ((VCMenuPhrases)host).refreshMenu();
                }else{
                    ((VCMenuPhrases)host).startActivity(new Intent(((VCMenuPhrases)host), VCUpgrade.class));
                    ((VCMenuPhrases)host).applyTransition(true);
                }
            }else{
                ((VCMenuPhrases)host).startActivity(new Intent(((VCMenuPhrases)host), VCUpgrade.class));
                ((VCMenuPhrases)host).applyTransition(true);
            }
        }
    }

    /**
     * Errors are ignored. Every listed gateType branch is empty and any other value matches none
     * of them, so nothing runs whatever the gateType.
     */
    @Override public void onError(PurchasesError purchasesError) {
        if(gateType==0){
            // default no-op
        }else if(gateType==3){
            // default no-op
        }else if(gateType==4){
            // default no-op
        }else if(gateType==5){
            // default no-op
        }else if(gateType==6){
            // default no-op
        }else if(gateType==7){
            // default no-op
        }else if(gateType==8){
            // default no-op
        }else if(gateType==9){
            // default no-op
        }else if(gateType==10){
            // default no-op
        }else if(gateType==11){
            // default no-op
        }
    }

    /**
     * Empty in this class. ForwardingGateListener overrides onPanelStateChanged and
     * onPanelSettled, and SlideGateListener overrides onPanelSlide, each forwarding to
     * GateController.
     */
    @Override public void onPanelStateChanged(int type) {
    }

    @Override public void onPanelSlide(int type, float slideOffset) {
    }

    @Override public void onPanelSettled(int type) {
    }

    /**
     * Work is done only when the insets differ from those stored in mLastInsets.
     * mDrawStatusBarBackground is true when insets.getSystemWindowInsetTop() is above 0. The layout
     * is marked will-not-draw only when mDrawStatusBarBackground is false and it has no background.
     */
    @Override public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Objects.equals also copes with mLastInsets being null on the first call.
        if (!Objects.equals(((CoordinatorLayout) host).mLastInsets, insets)) {
            ((CoordinatorLayout) host).mLastInsets = insets;
            ((CoordinatorLayout) host).mDrawStatusBarBackground = insets.getSystemWindowInsetTop() > 0;
            ((CoordinatorLayout) host).setWillNotDraw(!((CoordinatorLayout) host).mDrawStatusBarBackground && ((CoordinatorLayout) host).getBackground() == null);
            // Only stops early at a fitting child that has a behavior; the children are left unchanged.
            if (!insets.mImpl.isConsumed()) {
                for (int i = 0, childCount = ((CoordinatorLayout) host).getChildCount(); i < childCount; i++) {
                    View child = ((CoordinatorLayout) host).getChildAt(i);
                    if (child.getFitsSystemWindows()) {
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                        if (params.mBehavior != null && insets.mImpl.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            ((CoordinatorLayout) host).requestLayout();
        }
        // The insets are returned as received, whether or not they differed from mLastInsets, so
        // this listener neither consumes nor replaces them.
        return insets;
    }
}
