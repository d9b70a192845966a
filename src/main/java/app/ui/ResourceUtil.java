/*
 * Two static helpers: one reads a string array resource found by name, the other sets a layout's
 * background from a color resource of an answers activity.
 */
package app.ui;

import android.content.res.Resources;
import android.widget.RelativeLayout;

import com.dalvivel.luvlingualanguages.VCAnswers;
import com.dalvivel.luvlingualanguages.VCMenuAlphabet;

public abstract class ResourceUtil {
    public static String[] getStringArrayByName(VCMenuAlphabet context, Resources resources, String arrayName, String defType, Resources res) {
        // The id is resolved against the context's package through resources, but the array is
        // read through res. A name that is not found gives id 0, and reading it throws
        // Resources.NotFoundException.
        return res.getStringArray(resources.getIdentifier(arrayName, defType, context.getPackageName()));
    }

    public static void setLayoutColor(VCAnswers activity, int colorId, RelativeLayout layout) {
        layout.setBackgroundColor(activity.getResources().getColor(colorId));
    }
}
