/*
 * Hosts one page at a time in R.id.container and switches it from the options menu. onCreate shows
 * HomeFragment on a fresh start. Each handled menu item builds a new fragment and hands it to
 * show, which swaps it in.
 */
package com.solnolix.myapplication;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solnolix.myapplication.ui.about.AboutFragment;
import com.solnolix.myapplication.ui.aboutapp.AboutappFragment;
import com.solnolix.myapplication.ui.branches.BranchesFragment;
import com.solnolix.myapplication.ui.freelancer.FreelancerFragment;
import com.solnolix.myapplication.ui.home.HomeFragment;

/**
 * The app's start: one container that shows the page chosen in the options menu, first the
 * service request page.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a restart the fragment manager brings back the page that was shown.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            show(new HomeFragment());
        } else if (id == R.id.nav_freelancer) {
            show(new FreelancerFragment());
        } else if (id == R.id.nav_branches) {
            show(new BranchesFragment());
        } else if (id == R.id.nav_about) {
            show(new AboutFragment());
        } else if (id == R.id.nav_aboutapp) {
            show(new AboutappFragment());
        } else {
            // Ids not listed here go to the framework, which then decides whether the item counts
            // as handled.
            return super.onOptionsItemSelected(item);
        }
        // True tells the framework the selection was consumed.
        return true;
    }

    private void show(Fragment fragment) {
        // replace drops whatever page is in the container. commit is asynchronous, so the new page
        // appears only once the main looper runs, which is why the tests idle it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
