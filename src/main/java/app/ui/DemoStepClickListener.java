/*
 * Handles a tap on one demo list row: action 0 plays the item at the stored position, and any
 * other action shows that item's detail.
 */
package app.ui;

import android.view.View;

import com.dalvivel.luvlingualanguages.VCDemo;

public final class DemoStepClickListener implements View.OnClickListener {
    public final int action;
    public final VCDemo demo;
    public final int position;

    public DemoStepClickListener(VCDemo demo, int position, int action) {
        this.action = action;
        this.demo = demo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> VCDemo.playItem(demo, position);
            default -> VCDemo.showItemDetail(demo, position);
        }
    }
}
