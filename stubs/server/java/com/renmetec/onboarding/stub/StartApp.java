/*
 * The app's host here: runs the app under Robolectric against the stub server, doing the part
 * that a device and its user would.
 *
 * It starts the stub server on loopback, opens the manifest's launcher activity and prints what
 * the screen shows. Run it from the project folder:
 *
 *   mvn -q test -Dtest=StartApp
 *
 * To try the screens, name input and clicks (view ids by name, as the printed screen shows them):
 *   -Dtype="input_username=hradmin,input_password=Onboard@2024"   fields to fill, each as soon as
 *                                                                 a screen or dialog shows it
 *   -Dclick=btn_login,logout_menu,Yes                             clicks in turn:
 *       a view id, a menu item id or a shown text (a tab, a list row, a dialog button): the
 *           nearest clickable view showing it is tapped, looked for in the showing dialogs
 *           (topmost first), then the shown tab's step, then the screen
 *       id=value      types into a text field, chooses an item on a Spinner, or sets and submits
 *                     a SearchView's query
 *       back          presses back in the showing dialog, else in the activity
 *       draw:id       draws a stroke across that view
 *       scroll:id     scrolls that list to its last item
 *   -Dpicture=<path>                                              the picture that answers a camera
 *                                                                 or gallery request
 * After each click the clock moves on with the time waited until the server has answered; a
 * started activity opens; a finished one closes and the one below comes back with its result; a
 * permission request is granted. Then it prints the screen, the latest toast and showing dialogs.
 */
package com.renmetec.onboarding.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** An open activity, with the intent that started it and whether its starter wants a result. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        boolean forResult;
    }

    /** The open activities, the shown one last. */
    private final List<Screen> screens = new ArrayList<>();
    private ShadowActivity.PermissionsRequest permissionAnswered;
    private int toastsSeen;

    @Test
    public void start() throws Exception {
        System.out.println("Stub server: " + StubServer.startShared());
        Context app = RuntimeEnvironment.getApplication();
        // As the system does at the app's start, and Robolectric does not: create the manifest's
        // content providers (Picasso takes its context from its own).
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app.getPackageName(), found.activityInfo.name);
        open(launcher, false);
        settle();
        print();

        List<String> toType = new ArrayList<>(Arrays.asList(list(System.getProperty("type"))));
        for (String target : list(System.getProperty("click"))) {
            type(toType);
            System.out.println("\n> click " + target);
            click(target);
            settle();
            if (screens.isEmpty()) {
                System.out.println("\nThe app has closed.");
                return;
            }
            print();
        }
        if (!toType.isEmpty()) {
            type(toType);
            print();
        }
        if (!toType.isEmpty()) {
            System.out.println("\nNo such field shown, not typed: " + toType);
        }
    }

    /** Fills the named fields that the screen or its dialog shows now; the others wait. */
    private void type(List<String> pairs) {
        for (Iterator<String> it = pairs.iterator(); it.hasNext(); ) {
            String pair = it.next();
            int eq = pair.indexOf('=');
            View field = eq > 0 ? find(pair.substring(0, eq)) : null;
            if (field instanceof EditText) {
                ((EditText) field).setText(pair.substring(eq + 1));
                System.out.println("\n> type " + pair);
                it.remove();
            }
        }
    }

    /** The host's part after a click, until nothing more happens: the server's answer, permissions, activities. */
    private void settle() throws Exception {
        boolean changed = true;
        while (changed && !screens.isEmpty()) {
            waitForAnswer();
            changed = allowPermission() || answerStarted() || closeFinished();
        }
    }

    /** Grants a new runtime permission request, as a user tapping Allow; the prompt pauses the activity meanwhile. */
    private boolean allowPermission() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
        if (request == null || request == permissionAnswered) {
            return false;
        }
        permissionAnswered = request;
        System.out.println("> allow " + String.join(", ", request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        top().controller.pause();
        activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        top().controller.resume();
        return true;
    }

    /**
     * Opens a started activity of the app. A request with no component (camera, gallery, a chooser)
     * is answered with the -Dpicture file when one is named, else as cancelled.
     */
    private boolean answerStarted() throws Exception {
        ShadowActivity.IntentForResult next = shadowOf(activity()).getNextStartedActivityForResult();
        if (next == null) {
            return false;
        }
        boolean forResult = next.requestCode >= 0;
        if (next.intent.getComponent() != null) {
            open(next.intent, forResult);
        } else if (forResult) {
            String picture = System.getProperty("picture");
            if (picture == null || picture.isEmpty()) {
                System.out.println("> no picture given: " + next.intent.getAction() + " cancelled");
                shadowOf(activity()).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
            } else {
                System.out.println("> picture " + picture);
                shadowOf(activity()).receiveResult(next.intent, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(picture).getAbsoluteFile())));
            }
        } else {
            System.out.println("> nothing here opens " + next.intent);
        }
        return true;
    }

    /** Opens an activity the way the system would: the one shown before is paused and stopped. */
    private void open(Intent intent, boolean forResult) throws Exception {
        if (!screens.isEmpty()) {
            top().controller.pause().stop();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (Screen screen : screens) {
                    screen.controller.get().finish();
                }
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Screen screen = new Screen();
        screen.intent = intent;
        screen.forResult = forResult;
        screen.controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
    }

    /** Destroys finished activities; when the shown one finished, the one below comes back with its result. */
    private boolean closeFinished() {
        boolean changed = false;
        for (int i = screens.size() - 2; i >= 0; i--) {
            if (screens.get(i).controller.get().isFinishing()) {
                screens.remove(i).controller.destroy();
                changed = true;
            }
        }
        Screen top = top();
        if (!top.controller.get().isFinishing()) {
            return changed;
        }
        top.controller.pause().stop().destroy();
        screens.remove(top);
        System.out.println("> " + top.controller.get().getClass().getSimpleName() + " closed");
        if (!screens.isEmpty()) {
            top().controller.restart();
            if (top.forResult) {
                shadowOf(activity()).receiveResult(top.intent, shadowOf(top.controller.get()).getResultCode(),
                        shadowOf(top.controller.get()).getResultIntent());
            }
            top().controller.resume().topActivityResumed(true);
        }
        return true;
    }

    private Screen top() {
        return screens.get(screens.size() - 1);
    }

    private Activity activity() {
        return top().controller.get();
    }

    /** The shown activity's showing dialogs, the topmost last. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == activity() && !shown.contains(dialog)) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** Where a click looks, in turn: the showing dialogs (topmost first), the shown tab's step, the screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        View screen = activity().getWindow().getDecorView();
        for (View pager : matches(screen, v -> v instanceof ViewPager)) {
            roots.addAll(children((ViewGroup) pager));
        }
        roots.add(screen);
        return roots;
    }

    private void click(String target) {
        int eq = target.indexOf('=');
        if (target.equals("back")) {
            List<Dialog> dialogs = dialogs();
            if (dialogs.isEmpty()) {
                activity().onBackPressed();
            } else {
                dialogs.get(dialogs.size() - 1).onBackPressed();
            }
        } else if (target.startsWith("draw:")) {
            draw(require(target.substring(5)));
        } else if (target.startsWith("scroll:")) {
            RecyclerView list = (RecyclerView) require(target.substring(7));
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (eq > 0) {
            enter(require(target.substring(0, eq)), target.substring(eq + 1));
        } else {
            View view = find(target);
            if (view == null) {
                view = withText(target);
            }
            if (view != null) {
                view.performClick();
            } else if (menuId(target) != 0) {
                shadowOf(activity()).clickMenuItem(menuId(target));
            } else {
                throw new IllegalArgumentException("Nothing to click named " + target);
            }
        }
    }

    /** Types into a text field, chooses an item on a Spinner, or submits a SearchView's query. */
    private static void enter(View view, String value) {
        if (view instanceof SearchView) {
            ((SearchView) view).setQuery(value, true);
        } else if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            for (int i = 0; i < spinner.getCount(); i++) {
                if (value.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                    spinner.setSelection(i);
                    return;
                }
            }
            throw new IllegalArgumentException("No item " + value + " to choose");
        } else if (((TextView) view).getEditableText() != null) {
            // As typed: the field's own text changes, as a keyboard changes it.
            ((TextView) view).getEditableText().replace(0, ((TextView) view).length(), value);
        } else {
            ((TextView) view).setText(value);
        }
    }

    /** A stroke across the view, as a finger draws it. */
    private static void draw(View view) {
        float width = view.getWidth() > 0 ? view.getWidth() : 300, height = view.getHeight() > 0 ? view.getHeight() : 100;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= 8; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float y = height * (i % 2 == 0 ? 0.3f : 0.7f);
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, action, width * (0.1f + 0.1f * i), y, 0));
        }
    }

    /** The nearest clickable view that shows the text. */
    private View withText(String text) {
        for (View root : roots()) {
            for (View view : matches(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()))) {
                for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
                    if (at.isClickable()) {
                        return at;
                    }
                }
            }
        }
        return null;
    }

    private int id(String name) {
        return activity().getResources().getIdentifier(name, "id", activity().getPackageName());
    }

    /** An app's menu item id, or the platform's (home, the Up button). */
    private int menuId(String name) {
        int id = id(name);
        return id != 0 ? id : activity().getResources().getIdentifier(name, "id", "android");
    }

    private View find(String name) {
        int id = id(name);
        if (id == 0) {
            return null;
        }
        for (View root : roots()) {
            List<View> found = matches(root, v -> v.getId() == id);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    private View require(String name) {
        View view = find(name);
        if (view == null) {
            throw new IllegalArgumentException("No view shown named " + name);
        }
        return view;
    }

    /** The shown views under root that match, in screen order. */
    private static List<View> matches(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (test.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (View child : children((ViewGroup) root)) {
                found.addAll(matches(child, test));
            }
        }
        return found;
    }

    /** A group's children; of a ViewPager, only the shown page. */
    private static List<View> children(ViewGroup group) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (group instanceof ViewPager) {
                try {
                    if (!FragmentManager.findFragment(child).isMenuVisible()) {
                        continue;
                    }
                } catch (IllegalStateException notAFragment) {
                    // a page without a fragment shows
                }
            }
            children.add(child);
        }
        return children;
    }

    /**
     * Runs the main looper, moving the clock on with the time waited, as on a device, until no
     * progress dialog shows (10 s at most, 0.5 s at least).
     */
    private void waitForAnswer() throws InterruptedException {
        long start = System.currentTimeMillis(), last = start;
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            boolean busy = false;
            for (Dialog dialog : dialogs()) {
                busy |= dialog instanceof ProgressDialog;
            }
            if (!busy && now - start > 500 || now - start > 10_000) {
                return;
            }
            Thread.sleep(20);
        }
    }

    private void print() {
        System.out.println("\n== " + activity().getClass().getSimpleName() + " ==");
        walk(activity().getWindow().getDecorView(), "  ");
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Dialog dialog : dialogs()) {
            System.out.println("  dialog:");
            walk(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private void walk(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && view.isClickable() || view instanceof EditText ? name(view) : "";
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            System.out.println(indent + "[toolbar] " + toolbar.getTitle());
            Menu menu = toolbar.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println(indent + label("menu", name(menu.getItem(i).getItemId()))
                        + menu.getItem(i).getTitle());
            }
            return;
        }
        if (view instanceof SearchView) {
            System.out.println(indent + label("search", name(view)) + ((SearchView) view).getQuery());
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            String text = field.getText().toString();
            if (field.getTransformationMethod() instanceof PasswordTransformationMethod) {
                text = text.replaceAll(".", "*");
            }
            System.out.println(indent + label("field", id) + field.getHint() + ": " + text
                    + (field.getError() == null ? "" : "  (error: " + field.getError() + ")"));
        } else if (view instanceof Button) {
            boolean checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked();
            System.out.println(indent + label("button", id) + ((Button) view).getText() + (checked ? " (checked)" : ""));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof Spinner) {
            System.out.println(indent + label("choose", name(view)) + ((Spinner) view).getSelectedItem());
            return;
        } else if (view instanceof ImageView && picture((ImageView) view) != null) {
            System.out.println(indent + label(id.isEmpty() ? "image" : "tap", id) + picture((ImageView) view));
        } else if (view instanceof RecyclerView && !name(view).isEmpty()) {
            System.out.println(indent + label("list", name(view)).trim());
        } else if (view.getClass().getSuperclass() == View.class && !view.getClass().getName().startsWith("android.")
                && !name(view).isEmpty()) {
            System.out.println(indent + label("view", name(view)).trim());
        } else if (!id.isEmpty()) {
            System.out.println(indent + label("tap", id).trim());
        }
        if (view instanceof ViewGroup) {
            for (View child : children((ViewGroup) view)) {
                walk(child, indent);
            }
        }
    }

    /** One of the app's own drawables by name, or a picture (not from resources) by its size; else null. */
    private String picture(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return null;
        }
        int resource = shadowOf(drawable).getCreatedFromResId();
        if (resource > 0) {
            return name(resource).isEmpty() ? null : name(resource);
        }
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        return bitmap == null ? null : "picture " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    private static String label(String kind, String id) {
        return "[" + kind + (id.isEmpty() ? "" : " " + id) + "] ";
    }

    /** The id's name when the app declares it, else "". */
    private String name(View view) {
        return view.getId() > 0 ? name(view.getId()) : "";
    }

    private String name(int id) {
        try {
            boolean own = activity().getPackageName()
                    .equals(activity().getResources().getResourcePackageName(id));
            return own ? activity().getResources().getResourceEntryName(id) : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String[] list(String value) {
        return value == null || value.isEmpty() ? new String[0] : value.split(",");
    }
}
