/*
 * Starts MainActivity with Robolectric and checks which fragment sits in the container. The first
 * test checks the page shown at launch. The second test selects every options menu item and checks
 * that each one swaps in its own page.
 */
package com.solnolix.myapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.solnolix.myapplication.ui.about.AboutFragment;
import com.solnolix.myapplication.ui.aboutapp.AboutappFragment;
import com.solnolix.myapplication.ui.branches.BranchesFragment;
import com.solnolix.myapplication.ui.freelancer.FreelancerFragment;
import com.solnolix.myapplication.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does; the README's command that runs the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance per test, so each test gets a freshly created activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Class<?> page() {
        // Whatever fragment currently occupies the container; if none were there, getClass would
        // throw.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return shown.getClass();
    }

    @Test
    public void opensOnTheServiceRequestPage() {
        assertEquals(HomeFragment.class, page());
    }

    @Test
    public void eachMenuItemShowsItsPage() {
        Class<?>[] pages = {HomeFragment.class, FreelancerFragment.class, BranchesFragment.class,
                AboutFragment.class, AboutappFragment.class};
        Menu menu = shadowOf(activity).getOptionsMenu();
        // The menu must have exactly five items, in the same order as pages.
        assertEquals(pages.length, menu.size());
        // From the last item back, so that the service request page is chosen after another.
        for (int i = pages.length - 1; i >= 0; i--) {
            // Dispatches through onOptionsItemSelected; true means MainActivity handled the item.
            assertTrue(menu.performIdentifierAction(menu.getItem(i).getItemId(), 0));
            // Commits the replace so page() sees the new fragment.
            shadowOf(getMainLooper()).idle();
            assertEquals(pages[i], page());
        }
    }
}
