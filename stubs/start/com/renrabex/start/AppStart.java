// The start: launches the app's launcher activity in its host (Robolectric), follows the activities the app
// itself starts, then prints the screen it reached (activity and visible texts); on the first-run guide it enters
// the app as the guide's button offers and goes on. The last screen is saved to target/start-screen.png.
// Run: mvn -B test -Dtest=AppStart
package com.renrabex.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        Activity current = follow(start(launch), 20);
        print(current);
        if (current instanceof com.renrabex.order.GuideActivity) {
            // the first-run guide: page to its end and enter the app as its last page offers
            android.support.v4.view.ViewPager pager = find(current.getWindow().getDecorView(), android.support.v4.view.ViewPager.class);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            current.findViewById(com.renrabex.order.R.id.btn_into).performClick();
            current = follow(current, 10);
            print(current);
        }
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }

    static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + activity.getClass().getName());
        System.out.println("Texts: " + texts);
    }

    /** Follows each activity the current one starts in turn, letting the app's timers and requests run. */
    static Activity follow(Activity current, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = start(next);
            }
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(texts.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
