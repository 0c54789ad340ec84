/*
 * Boots a chosen start activity under Robolectric, drains the main looper, then prints the title
 * and an indented outline of the visible views. Text views print their text and list views print
 * one entry per adapter item. Other leaf views print their class and id, and plain containers only
 * indent their children.
 */
package com.TortaTix.Tem;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a program under Robolectric, its host here, and prints what its first screen shows.
 * Not part of the test run: the README's start commands name it (-Dtest=Launch#guide / #demo).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void guide() {
        show(com.aldaza.Action.MainActivity.class);
    }

    @Test
    public void demo() {
        show(com.demo.MainActivity.class);
    }

    private static void show(Class<? extends Activity> start) {
        Activity activity = Robolectric.buildActivity(start).setup().get();
        // Runs tasks posted during setup so that their results appear in the printout.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + start.getName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getClass().getSimpleName();
        // A view without an id prints no "#name" part.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) {
            System.out.println(indent + name + id + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof AdapterView || !(view instanceof ViewGroup)) {
            // Adapter views and leaf views print their class and id. Plain containers print no
            // line of their own, only their children one level deeper.
            System.out.println(indent + name + id);
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Each row is built fresh from the adapter with no recycled view, and a null adapter
            // prints no rows. For example, two items print two lines prefixed with "  - ".
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), indent + "  - ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
