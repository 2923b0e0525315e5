package com.renmetec.onboarding.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renmetec.onboarding.R;
import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.fragment.OnBoardContactFragment;
import com.renmetec.onboarding.fragment.OnBoardNomineeFragment;
import com.renmetec.onboarding.fragment.OnBoardPersonalDetailsFragment;
import com.renmetec.onboarding.fragment.OnBoardRulesFragment;
import com.renmetec.onboarding.fragment.PreviousEmploymentFragment;
import com.renmetec.onboarding.rest.model.EmployeePersonalDetailModel;

/**
 * Hosts the five onboarding steps as tabs over a ViewPager. Every step reads and writes the shared
 * employeePersonalDetailModel; the rules step submits it.
 */
public class OnBoardingActivity extends AppCompatActivity {

    /**
     * The employee being onboarded, filled from the KYC record before this screen opens.
     */
    public static EmployeePersonalDetailModel employeePersonalDetailModel = new EmployeePersonalDetailModel();

    private static final String[] STEP_TITLES = {"Personal", "Contact", "Employment", "Nominee", "Rules"};

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        Toolbar toolbar = findViewById(R.id.toolbar);
        CommonUtils.setStatusBarColor(this);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Employee Onboarding");

        viewPager = findViewById(R.id.view_pager);
        // The steps register with EventBus while resumed; only the shown step is resumed, so a
        // lookup result reaches the step that asked for it. All steps stay in memory, so the
        // nominee step keeps what was entered while the user visits other steps.
        viewPager.setOffscreenPageLimit(STEP_TITLES.length - 1);
        viewPager.setAdapter(new StepsAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(Color.LTGRAY, Color.WHITE);
        tabLayout.setupWithViewPager(viewPager);
    }

    private static class StepsAdapter extends FragmentPagerAdapter {

        StepsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            switch (position) {
                case 0:
                    return OnBoardPersonalDetailsFragment.newInstance(args);
                case 1:
                    return OnBoardContactFragment.newInstance(args);
                case 2:
                    return PreviousEmploymentFragment.newInstance(args);
                case 3:
                    return OnBoardNomineeFragment.newInstance(args);
                default:
                    return OnBoardRulesFragment.newInstance(args);
            }
        }

        @Override
        public int getCount() {
            return STEP_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return STEP_TITLES[position];
        }
    }
}
