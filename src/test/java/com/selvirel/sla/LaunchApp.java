/*
 * Drives the app's first run under Robolectric. A local ReplacementServer is started and
 * ApiEndpoints.baseUrl is pointed at it. The manifest's launcher activity is then built, a dialog
 * still showing is confirmed, and up to five more activities are built from the intents each
 * screen starts. Every screen's and dialog's visible text is printed through print and collect,
 * and on each new screen the first shown forward button is clicked.
 */
package com.selvirel.sla;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;
import unnamed.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (mvn test -Dtest=LaunchApp): starts the app from its manifest's
 * launcher activity and prints each screen of the first run, taking the way forward on each.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void firstRun() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        // Set before any activity is built, so requests made while screens start go to the local
        // server's address.
        ApiEndpoints.baseUrl = server.baseUrl();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // found.get(0) throws IndexOutOfBoundsException when the package declares no launcher
        // activity; the explicit class name set here is what start later resolves by reflection.
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);

        Activity screen = start(launcher);
        // getLatestDialog may be null; only a dialog still showing after the first screen's setup
        // is printed and confirmed through btn_ok before intents are followed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog", dialog.getWindow().getDecorView());
            dialog.findViewById(R.id.btn_ok).performClick();
        }
        // Order matters: tv_know is tried before jump, and at most one view, the first shown, is
        // clicked per screen.
        int[] forward = {R.id.tv_know, R.id.jump};
        // Capped at five hops so a cycle of screens cannot run forever; a null next intent ends
        // the walk early.
        for (int step = 0; step < 5; step++) {
            Intent next = TestSupport.nextStarted(screen);
            if (next == null) {
                break;
            }
            screen = start(next);
            for (int id : forward) {
                View view = screen.findViewById(id);
                if (view != null && view.isShown()) {
                    view.performClick();
                    break;
                }
            }
        }
        server.stop();
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so its views exist before
        // print walks them.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(String title, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + title + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so text inside an
        // invisible or gone parent is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views add nothing; texts are gathered depth first, a parent before its
        // children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
