// The start: launches the app's launcher activity in its host (Robolectric), follows the activities the app
// itself starts, then prints the screen it reached (activity and visible texts) and saves it to target/start-screen.png.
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
        Activity current = follow(launch, 20);
        View root = current.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Screen reached: " + current.getClass().getName());
        System.out.println("Texts: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }

    /** Starts the activity, then each activity it starts in turn, letting the app's timers and requests run. */
    static Activity follow(Intent intent, int seconds) throws Exception {
        Activity current = start(intent);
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
