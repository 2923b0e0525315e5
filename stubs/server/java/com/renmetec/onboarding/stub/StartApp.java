/*
 * The app's host here: runs the app under Robolectric against the stub server.
 *
 * It starts the stub server on loopback, opens the manifest's launcher activity and prints what
 * the screen shows. Run it from the project folder:
 *
 *   mvn -q test -Dtest=StartApp
 *
 * To try the screens, name input and clicks (view ids by name, as the printed screen shows them):
 *   -Dtype="input_username=hradmin,input_password=Onboard@2024"   fields to fill, each as soon as
 *                                                                 a screen or dialog shows it
 *   -Dclick=btn_login,logout_menu,Yes                             clicks in turn: a view id, a menu
 *                                                                 item id or a dialog button's text
 * After each click it waits for the server's answer, follows a started activity and prints the
 * screen, the latest toast and a showing dialog.
 */
package com.renmetec.onboarding.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private ActivityController<? extends Activity> controller;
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
        open(launcher);
        print();

        List<String> toType = new ArrayList<>(Arrays.asList(list(System.getProperty("type"))));
        for (String target : list(System.getProperty("click"))) {
            type(toType);
            System.out.println("\n> click " + target);
            click(target);
            waitForAnswer();
            Intent next;
            while ((next = shadowOf(activity()).getNextStartedActivity()) != null) {
                open(next);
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

    /** Opens an activity the way the system would: the previous one is paused and stopped. */
    private void open(Intent intent) throws Exception {
        if (controller != null) {
            controller.pause().stop();
            if (controller.get().isFinishing()) {
                controller.destroy();
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(type, intent).setup();
        waitForAnswer();
    }

    private Activity activity() {
        return controller.get();
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A view of the showing dialog or the screen by id name, a menu item, or a dialog button's text. */
    private void click(String target) {
        View view = find(target);
        if (view == null && dialog() != null) {
            view = withText(dialog().getWindow().getDecorView(), target);
        }
        if (view != null) {
            view.performClick();
        } else if (id(target) != 0) {
            shadowOf(activity()).clickMenuItem(id(target));
        } else {
            throw new IllegalArgumentException("Nothing to click named " + target);
        }
    }

    private static Button withText(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int id(String name) {
        return activity().getResources().getIdentifier(name, "id", activity().getPackageName());
    }

    private View find(String name) {
        int id = id(name);
        if (id == 0) {
            return null;
        }
        View view = dialog() != null ? dialog().findViewById(id) : null;
        return view != null ? view : activity().findViewById(id);
    }

    /** Idles the main looper until no progress dialog shows (10 s at most, 0.5 s at least). */
    private void waitForAnswer() throws InterruptedException {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 10_000) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = dialog() instanceof ProgressDialog;
            if (!busy && System.currentTimeMillis() - start > 500) {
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
        if (dialog() != null) {
            System.out.println("  dialog:");
            walk(dialog().getWindow().getDecorView(), "    ");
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
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            String text = field.getText().toString();
            if (field.getTransformationMethod() instanceof PasswordTransformationMethod) {
                text = text.replaceAll(".", "*");
            }
            System.out.println(indent + label("field", id) + field.getHint() + ": " + text);
        } else if (view instanceof Button) {
            System.out.println(indent + label("button", id) + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (!id.isEmpty()) {
            System.out.println(indent + label("tap", id).trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), indent);
            }
        }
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
