package org.tallevex.fenlelia.profile;

import androidx.lifecycle.Observer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.ViewIds;
import app.profile.ui.AchievementsAdapter;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.tallevex.fenlelia.R;

import unnamed.AchievementsClickListener;

public final class AchievementsFragment extends Fragment {
    public HashMap _$_findViewCache;

    /**
     * Returns the view for an id and caches every lookup in _$_findViewCache. While K is null it
     * returns null and caches nothing, so callers that cast and dereference the result need K to
     * be set.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_achievements, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((ImageView) _$_findCachedViewById(ViewIds.back)).setOnClickListener(new AchievementsClickListener(0, this));
        AchievementsData.isLoaded.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                // Nothing below runs unless AchievementsData.instance is set. Until then the list
                // has no adapter and the spinner keeps whatever state it had.
                if (Intrinsics.areEqual((Boolean) t, Boolean.TRUE)) {
                    AchievementsData achievementsData = AchievementsData.instance;
                    if (achievementsData != null) {
                        RecyclerView recyclerView = (RecyclerView) AchievementsFragment.this._$_findCachedViewById(ViewIds.achievementsList);
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "achievementsList");
                        Context context = AchievementsFragment.this.getContext();
                        // Three columns, vertical orientation (1), not reversed.
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, 1, false));
                        RecyclerView recyclerView2 = (RecyclerView) AchievementsFragment.this._$_findCachedViewById(ViewIds.achievementsList);
                        Intrinsics.checkNotNullExpressionValue(recyclerView2, "achievementsList");
                        Context requireContext = AchievementsFragment.this.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        recyclerView2.setAdapter(new AchievementsAdapter(requireContext, achievementsData.getAchievements().getItems()));
                        TextView textView = (TextView) AchievementsFragment.this._$_findCachedViewById(ViewIds.counts);
                        Intrinsics.checkNotNullExpressionValue(textView, "counts");
                        AchievementsFragment achievementsFragment = AchievementsFragment.this;
                        // Only the unlocked achievements are counted
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        for (Map.Entry<String, Boolean> entry : achievementsData.getAchievements().getItems().entrySet()) {
                            if (entry.getValue().booleanValue()) {
                                linkedHashMap.put(entry.getKey(), entry.getValue());
                            }
                        }
                        // The format arguments are the unlocked count, then the total. For
                        // example, 4 unlocked out of 10 gives (4, 10), and an empty map gives (0,
                        // 0).
                        Object[] objArr = {Integer.valueOf(linkedHashMap.size()), Integer.valueOf(achievementsData.getAchievements().getItems().size())};
                        textView.setText(achievementsFragment.getString(R.string.string_2_string, objArr));
                        ProgressBar progressBar = (ProgressBar) AchievementsFragment.this._$_findCachedViewById(ViewIds.loading);
                        Intrinsics.checkNotNullExpressionValue(progressBar, "loading");
                        progressBar.setVisibility(8);
                    }
                }
            }
        });
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAuth.getInstance()");
        // Only one of the two layouts is shown. With f null, the no-user panel and login button
        // are shown and the list, count and spinner are hidden. Otherwise the list and count are
        // shown and the spinner is left for the observer to hide.
        if (instance.getCurrentUser() == null) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.no_user_layout);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "no_user_layout");
            linearLayout.setVisibility(0);
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.achievementsList);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "achievementsList");
            recyclerView.setVisibility(8);
            TextView textView = (TextView) _$_findCachedViewById(ViewIds.counts);
            Intrinsics.checkNotNullExpressionValue(textView, "counts");
            textView.setVisibility(8);
            ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.loading);
            Intrinsics.checkNotNullExpressionValue(progressBar, "loading");
            progressBar.setVisibility(8);
            ((Button) _$_findCachedViewById(ViewIds.login)).setOnClickListener(new AchievementsClickListener(1, this));
        } else {
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(ViewIds.no_user_layout);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "no_user_layout");
            linearLayout2.setVisibility(8);

            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.achievementsList);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "achievementsList");
            recyclerView2.setVisibility(0);

            TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.counts);
            Intrinsics.checkNotNullExpressionValue(textView2, "counts");
            textView2.setVisibility(0);
        }
        // Loads with the default argument value
        AchievementsData.Companion.loadAchievements(false);
    }
}
