/*
 * Drives a scripted session against the app. It installs sample apps and the theme package, starts
 * the home screen and optionally one more screen, then replays taps on whichever screen is on top.
 * It keeps its own activity stack, pushing screens opened by a tap and popping finished ones while
 * handing their result back. At the end it prints the top screen's view tree and the analytics log
 * lines.
 */
package com.welrovan.Limelight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welrovan.Limelight.settings.PrefsHelper;
import com.welrovan.Limelight.settings.ThemeConfig;
import com.welrovan.Limelight.settings.ThemeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/**
 * Starts the app under Robolectric, its Android host here, and prints what its screen holds (see
 * README): the Launcher from its launcher intent (-Dscreens=N sets its page count first), then
 * -Dactivity=Name if given; -Dtap=id:position,… taps list rows or views by id name; -Dtheme=package
 * selects and loads a theme.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // These are installed before any screen starts, so the app and shortcut lists can find
        // them.
        Host.installTheme();
        Host.installActivity("com.example.notes", "com.example.notes.NotesActivity", "Notes", Intent.ACTION_MAIN);
        Host.installActivity("com.example.clock", "com.example.clock.AlarmActivity", "Clock", Intent.ACTION_MAIN);
        Host.installActivity("com.example.contacts", "com.example.contacts.ContactShortcut", "Direct dial", Intent.ACTION_CREATE_SHORTCUT);
        Host.installActivity("com.example.browser", "com.example.browser.BookmarkShortcut", "Bookmark", Intent.ACTION_CREATE_SHORTCUT);

        if (!System.getProperty("screens", "").isEmpty()) {
            PrefsHelper.setScreenCount(RuntimeEnvironment.getApplication(), Integer.parseInt(System.getProperty("screens")));
        }
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage("com.welrovan.Limelight");
        // The top of the stack is the screen that taps go to. forResult marks the screens opened
        // by a tap, whose result is handed back when they finish.
        Deque<Activity> stack = new ArrayDeque<Activity>();
        Set<Activity> forResult = new HashSet<Activity>();
        stack.push(start(home.setClassName("com.welrovan.Limelight", Host.pm().resolveActivity(home, 0).activityInfo.name)));
        String name = System.getProperty("activity", "");
        // A name ending in Launcher is skipped because the Launcher is already on the stack. A
        // bare name is looked up in the activities package, and a dotted one is used as is.
        if (!name.isEmpty() && !name.endsWith("Launcher")) {
            stack.push(start(new Intent().setClassName("com.welrovan.Limelight", name.contains(".") ? name : "com.welrovan.Limelight.activities." + name)));
        }
        String theme = System.getProperty("theme", "");
        if (!theme.isEmpty()) {
            System.out.println("theme " + theme + " loaded: " + Host.loadTheme(theme));
            // Applied after loading, with the top screen as context, so the lines below report the
            // loaded theme.
            ThemeResources.applyWallpaper(stack.peek(), theme);
            System.out.println("items: " + ThemeConfig.sortItems.size() + ", icon backs: " + ThemeConfig.randomIconNames + ", wallpapers: " + ThemeConfig.randomWallpaperNames + ", font: " + ThemeConfig.fontPackage + "/" + ThemeConfig.fontFileName);
            android.graphics.Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(stack.peek())).getBitmap(WallpaperManager.FLAG_SYSTEM);
            System.out.println("wallpaper set: " + (wallpaper == null ? "none" : wallpaper.getWidth() + "x" + wallpaper.getHeight()) + ", first start: " + PrefsHelper.isFirstStart(stack.peek()));
            System.out.println("random icon: " + ThemeResources.getRandomIconDrawable(stack.peek()) + ", random wallpaper: " + ThemeResources.getRandomWallpaperDrawable(stack.peek()) + ", font: " + ThemeResources.getThemeFont(stack.peek()));
        }
        // Splitting an empty property yields one empty string, which the check below skips.
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            Activity top = stack.peek();
            String[] part = tap.split(":");
            // The name list is looked up among platform ids and all other names in this app. For
            // list:2, row 2 of android.R.id.list is tapped; a part with no colon is a plain click.
            int id = top.getResources().getIdentifier(part[0], "id", part[0].equals("list") ? "android" : "com.welrovan.Limelight");
            View view = top.getWindow().getDecorView().findViewById(id);
            System.out.println("> tap " + tap);
            if (part.length > 1) {
                Host.tapRow((AdapterView<?>) view, Integer.parseInt(part[1]));
            } else {
                view.performClick();
            }
            // The condition is never true, so this always lets the looper and background work run
            // for the full 300 ms.
            Host.await(() -> false, 300);
            if (shadowOf(top).peekNextStartedActivityForResult() != null) {
                stack.push(start(shadowOf(top).getNextStartedActivityForResult().intent));
                forResult.add(stack.peek());
            }
            // Finished screens are popped from the top but never the last one, so the Launcher is
            // always left to print.
            while (stack.size() > 1 && stack.peek().isFinishing()) {
                Activity done = stack.pop();
                System.out.println(done.getLocalClassName() + " finished: result " + shadowOf(done).getResultCode() + " " + extras(shadowOf(done).getResultIntent()));
                if (forResult.contains(done)) {
                    // The result goes to the screen now on top, which is the one that started the
                    // finished screen.
                    shadowOf(stack.peek()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
        }
        Activity shown = stack.peek();
        System.out.println("== " + shown.getLocalClassName() + (shown.isFinishing() ? " (finished)" : ""));
        // A custom action bar view sits outside the content view, so it is printed separately.
        if (shown.getActionBar() != null && shown.getActionBar().getCustomView() != null) {
            dump(shown.getActionBar().getCustomView(), "action bar: ");
        }
        dump(shown.findViewById(android.R.id.content), "");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            System.out.println("analytics: " + item.msg);
        }
    }

    /**
     * setup drives the activity through create, start and resume; the wait then lets the work it
     * posted finish before it is used.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        Host.await(() -> false, 300);
        return activity;
    }

    private static String extras(Intent intent) {
        return intent == null ? "none" : intent.getComponent() + " " + intent.getExtras();
    }

    private static void dump(View view, String indent) {
        // Only ids with a nonzero top byte, which resource ids have, are named; generated view ids
        // have no resource entry to look up.
        String id = view.getId() > 0 && view.getId() >>> 24 != 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Adapter views print their items through the adapter, with each row built fresh and no
        // view to reuse. Off-screen items therefore appear too, and the view's own children are
        // not walked.
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                dump(adapter.getView(i, null, (ViewGroup) view), indent + "  " + i + ": ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
