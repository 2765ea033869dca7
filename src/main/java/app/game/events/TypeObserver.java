package app.game.events;

import app.profile.ui.AchievementType;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class TypeObserver<T> implements Observer {
    public final PlayGameFragment fragment;

    @Override
    public void onChanged(Object o) {
        AchievementType achievementType = (AchievementType) o;
        PlayGameFragment screen = this.fragment;
        // Each emitted value is shown as an achievement on this screen.
        Intrinsics.checkNotNullExpressionValue(achievementType, "type");
        PlayGameFragment.showAchievement(screen, achievementType);
    }

    public TypeObserver(PlayGameFragment fragment) {
        this.fragment = fragment;
    }
}
