package org.tallevex.fenlelia.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.main.ViewIds;
import app.profile.ui.LeaderboardAdapter;
import app.profile.ui.LeaderboardItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.tallevex.fenlelia.R;

import androidx.navigation.fragment.NavHostFragment;

public final class LeaderboardFragment extends Fragment {
    public ValueEventListener valueListener;
    public HashMap _$_findViewCache;

    /**
     * This is the same cached lookup as in AchievementsFragment. It returns null while K is null
     * and caches nothing in that case.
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
        Query query = FirebaseDatabase.getInstance().getReference("Users").orderByChild("coins").limitToLast(30);
        ValueEventListener valueEventListener = this.valueListener;
        if (valueEventListener != null) {
            query.removeEventListener(valueEventListener);
            super.onDestroyView();
            HashMap hashMap = this._$_findViewCache;
            if (hashMap != null) {
                hashMap.clear();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_leaderboard, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.valueListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Intrinsics.checkNotNullParameter(databaseError, "p0");
                ProgressBar progressBar = (ProgressBar) LeaderboardFragment.this._$_findCachedViewById(ViewIds.loading);
                if (progressBar != null) progressBar.setVisibility(8);
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
                ArrayList arrayList = new ArrayList();
                // Ranks start at 1 and follow iteration order. A child that maps to null still
                // uses up a rank, but one that throws DatabaseException does not. For example,
                // children A, null, C give A rank 1 and C rank 3.
                long rank = 1;
                // With no children the adapter is left as it was, but the spinner below is still
                // hidden.
                if (dataSnapshot.getChildrenCount() > 0) {
                    Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                    Intrinsics.checkNotNullExpressionValue(children, "dataSnapshot.children");
                    for (DataSnapshot child : CollectionsKt.reversed(children)) {
                        try {
                            UserInfo userInfo = child.getValue(UserInfo.class);
                            if (userInfo != null) {
                                arrayList.add(new LeaderboardItem(rank, userInfo.getDisplayname(), R.drawable.ic_coin, userInfo.getCoins(), userInfo.getUserIconUrl()));
                            }
                            rank++;
                        } catch (DatabaseException unused) {
                        }
                    }
                    RecyclerView recyclerView = (RecyclerView) LeaderboardFragment.this._$_findCachedViewById(ViewIds.list);
                    // ViewIds.list can resolve to null when K is null, so the adapter is set only
                    // if the view was found.
                    if (recyclerView != null) {
                        recyclerView.setAdapter(new LeaderboardAdapter(arrayList));
                    }
                }
                ProgressBar progressBar = (ProgressBar) LeaderboardFragment.this._$_findCachedViewById(ViewIds.loading);
                Intrinsics.checkNotNullExpressionValue(progressBar, "loading");
                progressBar.setVisibility(8);
            }
        };
        Query query = FirebaseDatabase.getInstance().getReference("Users").orderByChild("coins").limitToLast(30);
        ValueEventListener valueEventListener = this.valueListener;
        if (valueEventListener != null) {
            query.addValueEventListener(valueEventListener);
            ((ImageView) _$_findCachedViewById(ViewIds.back)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    NavHostFragment.findNavController(LeaderboardFragment.this).navigateUp();
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        throw null;
    }
}
