// The host's part on this machine, where Robolectric stands in for Android: like a launcher, it
// starts the manifest's launcher activity (or the one named by -Dactivity, such as
// CsjNewsActivity) with AppConfig.server set to -Dserver, then prints the texts on its screen.
// Run through stubs/start, not as a test.
package stubs.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvirel.xss.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        AppConfig.server = System.getProperty("server", "");
        String wanted = System.getProperty("activity", "");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = null;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            if (name == null || (!wanted.isEmpty() && info.activityInfo.name.endsWith("." + wanted))) {
                name = info.activityInfo.name;
            }
        }
        System.out.println("Starting " + name);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // Pumps the main looper for a fixed two seconds and then prints once; unlike a real
        // screen, anything that arrives later is never shown.
        for (int i = 0; i < 20; i++) { // lets the first server replies arrive
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print(activity.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
