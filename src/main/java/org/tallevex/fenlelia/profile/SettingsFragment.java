/*
 * Builds the settings screen, where the user picks the app language, toggles sound and the hidden
 * developer options, sees the signed-in name and signs out. onStart fills the language label, the
 * sound box and, through updateDeveloperVisibility, the developer rows from the default shared
 * preferences. onPause writes the three check boxes back and reconnects AuthManager when the
 * developer host setting changes. The static helpers showLanguageDialog, applyLanguage and logOut
 * take the fragment as an argument and are reached from the click listeners wired in
 * onViewCreated. Every view lookup goes through findCachedViewById, whose map onDestroyView
 * empties.
 */
package org.tallevex.fenlelia.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import android.preference.PreferenceManager;

import app.main.ViewIds;
import app.messages.AuthManager;
import app.profile.ui.LogoutListener;
import app.game.util.LocaleHelper;
import app.game.util.GameUtils;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;

import org.tallevex.fenlelia.R;

import unnamed.ClickHandler;
import unnamed.LanguageClickListener;

public final class SettingsFragment extends Fragment {
    /**
     * Static, so the count is shared by every instance and survives the fragment being rebuilt
     * while the process lives.
     */
    public static int versionClickCount;
    /**
     * Static switch read by updateDeveloperVisibility; while it is false the developer rows keep
     * the visibility the layout gives them, because nothing in this class hides them.
     */
    public static boolean developerModeEnabled;
    /**
     * Maps view ids to views already found; findCachedViewById fills it and onDestroyView empties
     * it. It is created on the first lookup, so it is null until then.
     */
    public HashMap viewCache;

    /**
     * Click listener of the sign-out row; its LogoutListener reaches this screen through it.
     */
    public abstract static class LogoutAction implements View.OnClickListener {
        /**
         * The fragment that owns the sign-out row. The anonymous subclass in onViewCreated passes
         * the listener itself to LogoutListener, not the fragment, so this field is the way back
         * to the screen.
         */
        public final SettingsFragment fragment;

        public LogoutAction(SettingsFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Inflates the picker with no parent because the AlertDialog attaches it. The dialog is
     * created before the rows are wired so that each LanguageClickListener holds the same dialog
     * instance and can close it.
     */
    public static final void showLanguageDialog(SettingsFragment fragment) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_language, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(fragment.requireContext());
        alert.setView(view);
        Dialog alertDialog = alert.create();
        // Listener index selects the language: 0 ru, 1 en, 2 de, 3 hy
        ((LinearLayout) view.findViewById(ViewIds.russian)).setOnClickListener(new LanguageClickListener(0, fragment, alertDialog));
        ((LinearLayout) view.findViewById(ViewIds.english)).setOnClickListener(new LanguageClickListener(1, fragment, alertDialog));
        ((LinearLayout) view.findViewById(ViewIds.german)).setOnClickListener(new LanguageClickListener(2, fragment, alertDialog));
        ((LinearLayout) view.findViewById(ViewIds.armenian)).setOnClickListener(new LanguageClickListener(3, fragment, alertDialog));
        alertDialog.show();
    }

    /**
     * Stores the chosen code, switches the locale and recreates the activity so its screens are
     * redrawn in the new language, then leaves this screen. apply() updates the in-memory
     * preferences at once and writes to disk in the background, so any later read in the same
     * process already sees the new code.
     */
    public static final void applyLanguage(SettingsFragment fragment, String language) {
        SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit();
        if (preferencesEditor != null) {
            preferencesEditor.putString("settings_language", language);
        }
        preferencesEditor.apply();
        Context context = fragment.requireContext();
        LocaleHelper.setLocale(context);
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.recreate();
        }
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigateUp();
    }

    // Resets the cached profile values and signs the user out
    public static final void logOut(SettingsFragment fragment) {
        // Each cached amount is overwritten with -1 rather than removed, so the coin, diamond and
        // premium-date keys stay present after sign-out.
        SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit();
        if (preferencesEditor != null) {
            preferencesEditor.putLong(fragment.getString(R.string.user_profile_coins), -1L);
        }
        if (preferencesEditor != null) {
            preferencesEditor.putLong(fragment.getString(R.string.user_profile_diamonds), -1L);
        }
        if (preferencesEditor != null) {
            preferencesEditor.putLong(fragment.getString(R.string.user_profile_premium_date), -1L);
        }
        preferencesEditor.apply();
        // The in-memory profile, the login flag and the achievements flag are reset after the
        // preferences are queued. Setting isLoaded to FALSE makes an observer such as the one in
        // StatisticsFragment skip its update until the data is loaded again.
        UserInfo.getInstance().signOut();
        AuthManager.getInstance().loggedIn = false;
        AchievementsData.isLoaded.setValue(Boolean.FALSE);
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigateUp();
    }

    /**
     * Returns the view with the given id and searches the current root view only on a cache miss.
     * If the fragment has no view, it returns null and caches nothing, so a call made after the
     * view exists still finds the widget.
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
        // Emptying the map drops references to the destroyed hierarchy. After the view is
        // recreated, lookups then return the new widgets instead of stale ones.
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onPause() {
        SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        // Read before the new values are written, so the check after apply() can tell whether this
        // pause changed the developer host setting.
        boolean wasDeveloperHost = GameUtils.isDeveloperHostEnabled(getContext());
        if (preferencesEditor != null) {
            String key = getString(R.string.settings_enableSound);
            CheckBox enableSound = (CheckBox) findCachedViewById(ViewIds.enable_sound);
            preferencesEditor.putBoolean(key, enableSound.isChecked());
        }
        if (preferencesEditor != null) {
            String key = getString(R.string.settings_enableDeveloperMode);
            CheckBox enableDeveloperMode = (CheckBox) findCachedViewById(ViewIds.enable_developer_mode);
            preferencesEditor.putBoolean(key, enableDeveloperMode.isChecked());
        }
        if (preferencesEditor != null) {
            String key = getString(R.string.settings_enableDeveloperHost);
            CheckBox enableDeveloperHost = (CheckBox) findCachedViewById(ViewIds.enable_developer_host);
            preferencesEditor.putBoolean(key, enableDeveloperHost.isChecked());
        }
        // All three check box values are queued in one editor and committed by a single apply().
        preferencesEditor.apply();
        // Example: the host setting was off when the screen paused and the user ticked its box.
        // The first read gives false, the read after apply() gives true, so reconnect runs once.
        // If nothing changed, no reconnect happens.
        if (GameUtils.isDeveloperHostEnabled(getContext()) != wasDeveloperHost) {
            // The app's socket moves to the host that the switch now picks.
            AuthManager.getInstance().reconnect(getContext());
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        TextView languageSubtitle = (TextView) findCachedViewById(ViewIds.language_subtitle);
        String language;
        if (defaultSharedPreferences != null) {
            // A language key that was never saved falls back to "en".
            language = defaultSharedPreferences.getString(getString(R.string.settings_language), "en");
        } else {
            language = null;
        }
        String languageName;
        if (language != null) {
            // Only ru, de and hy get their own label. Any other stored code, including en, shows
            // English.
            switch (language) {
                case "ru":
                    languageName = "\u0420\u0443\u0441\u0441\u043a\u0438\u0439";
                    break;
                case "de":
                    languageName = "Deutsch";
                    break;
                case "hy":
                    languageName = "\u0540\u0561\u0575\u0565\u0580\u0565\u0576";
                    break;
                default:
                    languageName = "English";
                    break;
            }
        } else {
            languageName = "English";
        }
        languageSubtitle.setText(languageName);
        CheckBox enableSound = (CheckBox) findCachedViewById(ViewIds.enable_sound);
        // Sound defaults to on when its key has never been saved.
        enableSound.setChecked(defaultSharedPreferences != null
                ? defaultSharedPreferences.getBoolean(getString(R.string.settings_enableSound), true) : true);
        // The developer rows are refreshed on every start, so if developerModeEnabled is switched
        // on elsewhere, the rows appear the next time this screen starts.
        updateDeveloperVisibility();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The name row is filled only for a signed-in user; otherwise the text from the layout
        // stays.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            TextView userSubtitle = (TextView) findCachedViewById(ViewIds.user_subtitle);
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            userSubtitle.setText(currentUser != null ? currentUser.getDisplayName() : null);
        }
        TextView versionSubtitle = (TextView) findCachedViewById(ViewIds.version_subtitle);
        versionSubtitle.setText("1.0.64");
        ((LinearLayout) findCachedViewById(ViewIds.language)).setOnClickListener(new ClickHandler(0, this));
        ((LinearLayout) findCachedViewById(ViewIds.version)).setOnClickListener(new ClickHandler(1, this));
        ((LinearLayout) findCachedViewById(ViewIds.user_login)).setOnClickListener(new LogoutAction(this) {
            @Override
            public final void onClick(View view) {
                // LogoutListener runs when the AuthUI sign-out task completes.
                AuthUI.getInstance()
                        .signOut(SettingsFragment.this.requireContext())
                        .addOnCompleteListener(new LogoutListener(this));
            }
        });
        ((ImageView) findCachedViewById(ViewIds.back)).setOnClickListener(new ClickHandler(2, this));
        ((Button) findCachedViewById(ViewIds.gamesButton)).setOnClickListener(new ClickHandler(3, this));
        ((Button) findCachedViewById(ViewIds.playersButton)).setOnClickListener(new ClickHandler(4, this));
    }

    /**
     * Only ever makes the developer rows visible and loads their two check boxes, which default to
     * unchecked when never saved. When developerModeEnabled is false it does nothing.
     */
    public final void updateDeveloperVisibility() {
        if (developerModeEnabled) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            LinearLayout developerMode = (LinearLayout) findCachedViewById(ViewIds.developer_mode);
            developerMode.setVisibility(View.VISIBLE);
            CheckBox enableDeveloperMode = (CheckBox) findCachedViewById(ViewIds.enable_developer_mode);
            enableDeveloperMode.setChecked(preferences != null
                    ? preferences.getBoolean(getString(R.string.settings_enableDeveloperMode), false)
                    : false);
            LinearLayout games = (LinearLayout) findCachedViewById(ViewIds.games);
            games.setVisibility(View.VISIBLE);
            LinearLayout players = (LinearLayout) findCachedViewById(ViewIds.players);
            players.setVisibility(View.VISIBLE);
            LinearLayout developerHost = (LinearLayout) findCachedViewById(ViewIds.developer_host);
            developerHost.setVisibility(View.VISIBLE);
            CheckBox enableDeveloperHost = (CheckBox) findCachedViewById(ViewIds.enable_developer_host);
            enableDeveloperHost.setChecked(preferences != null
                    ? preferences.getBoolean(getString(R.string.settings_enableDeveloperHost), false)
                    : false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false attaches nothing here; the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }
}
