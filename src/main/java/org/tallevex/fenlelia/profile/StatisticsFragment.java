/*
 * Shows the signed-in player's game total, win and loss percentages and level progress, read from
 * the shared AchievementsData instance. onViewCreated picks the signed-in or signed-out layout,
 * requests an achievements load and observes AchievementsData.isLoaded for as long as the view
 * lives. Each TRUE value calls updateStatistics and hides the spinner. Views are found through
 * findCachedViewById, whose map onDestroyView empties.
 */
package org.tallevex.fenlelia.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.main.ViewIds;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

import org.tallevex.fenlelia.R;

import unnamed.StatisticsClickListener;

public final class StatisticsFragment extends Fragment {
    /**
     * Cache from view ids to views, created on the first lookup and cleared when the view is
     * destroyed.
     */
    public HashMap viewCache;

    public static final void updateStatistics(StatisticsFragment fragment) {
        // Skips everything while no data exists or the fragment has no context, which is the case
        // once it is detached.
        if (AchievementsData.instance != null && fragment.getContext() != null) {
            AchievementsData data = AchievementsData.instance;
            if (data != null) {
                long winCount = data.getWinCount();
                // The total is wins plus losses; for example, 2 wins and 1 loss give 3.
                long total = data.getLoseCount() + winCount;
                TextView gamesNumber = (TextView) fragment.findCachedViewById(ViewIds.gamesNumber);
                gamesNumber.setText(Long.toString(total, 10));
                // With no games played, the percentage texts and the bar are left unchanged, which
                // also keeps the division below from dividing by zero.
                if (total != 0L) {
                    // Integer division truncates. With 2 wins out of 3 games, 200 / 3 gives 66,
                    // losses show 34, and the two always add up to 100.
                    int percentage = (int) (data.getWinCount() * 100 / total);
                    TextView winSummary = (TextView) fragment.findCachedViewById(ViewIds.winSummary);
                    winSummary.setText(fragment.getString(R.string.percent, Integer.valueOf(percentage)));
                    TextView lossSummary = (TextView) fragment.findCachedViewById(ViewIds.lossSummary);
                    lossSummary.setText(fragment.getString(R.string.percent, Integer.valueOf(100 - percentage)));
                    ProgressBar gamesProgressBar = (ProgressBar) fragment.findCachedViewById(ViewIds.gamesProgressBar);
                    gamesProgressBar.setProgress(percentage);
                }
            }
            AchievementsData levelData = AchievementsData.instance;
            if (levelData != null) {
                ProgressBar levelProgressBar = (ProgressBar) fragment.findCachedViewById(ViewIds.levelProgressBar);
                // Level progress is scaled to 0 to 100 the same way; for example, 30 of 120 gives
                // 3000 / 120 = 25.
                levelProgressBar.setProgress((int) (levelData.getLevelProgress() * 100 / levelData.maxLevelProgress()));
                TextView levelSummary = (TextView) fragment.findCachedViewById(ViewIds.levelSummary);
                levelSummary.setText(fragment.getString(R.string.string_2_string,
                        Long.valueOf(levelData.getLevelProgress()), Integer.valueOf(levelData.maxLevelProgress())));
                TextView levelNumber = (TextView) fragment.findCachedViewById(ViewIds.levelNumber);
                long level = levelData.getLevel();
                levelNumber.setText(Long.toString(level, 10));
            }
        }
    }

    /**
     * Returns the cached view for an id and searches the root view only on a miss. With no root
     * view it returns null and caches nothing.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the map keeps the next view from receiving widgets of the destroyed one.
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((ImageView) findCachedViewById(ViewIds.back)).setOnClickListener(new StatisticsClickListener(0, this));
        // Using the view lifecycle owner ties the observer to this view, so it stops when the view
        // is destroyed. LiveData also delivers the current value once the view becomes active, so
        // data loaded earlier still fills the screen.
        AchievementsData.isLoaded.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loaded) {
                // A FALSE or null value, such as the one sign-out sets, leaves the spinner
                // showing.
                if (Boolean.TRUE.equals(loaded)) {
                    StatisticsFragment.updateStatistics(StatisticsFragment.this);
                    ProgressBar loading = (ProgressBar) StatisticsFragment.this.findCachedViewById(ViewIds.loading);
                    loading.setVisibility(View.GONE);
                }
            }
        });
        // With no signed-in user, the stats are hidden and the login button is wired. The spinner
        // is hidden here because the observer hides it only on a TRUE value.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            LinearLayout noUserLayout = (LinearLayout) findCachedViewById(ViewIds.no_user_layout);
            noUserLayout.setVisibility(View.VISIBLE);
            ScrollView userAvailableLayout = (ScrollView) findCachedViewById(ViewIds.user_available_layout);
            userAvailableLayout.setVisibility(View.GONE);
            ProgressBar loading = (ProgressBar) findCachedViewById(ViewIds.loading);
            loading.setVisibility(View.GONE);
            ((Button) findCachedViewById(ViewIds.login)).setOnClickListener(new StatisticsClickListener(1, this));
        } else {
            LinearLayout noUserLayout = (LinearLayout) findCachedViewById(ViewIds.no_user_layout);
            noUserLayout.setVisibility(View.GONE);
            ScrollView userAvailableLayout = (ScrollView) findCachedViewById(ViewIds.user_available_layout);
            userAvailableLayout.setVisibility(View.VISIBLE);
        }
        // Loads the achievements with the default value of the first argument
        AchievementsData.Companion.loadAchievements(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics, container, false);
    }
}
