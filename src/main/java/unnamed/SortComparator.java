/*
 * Provides comparators chosen by mode, each casting both arguments to the type that mode expects.
 * Ascending modes compare a with b, while the descending modes 0, 5, 6, 9, 10 and 12 pass b first.
 */
package unnamed;

import app.profile.ui.LeaderboardItem;
import app.util.Utils;

import com.android.billingclient.api.SkuDetails;

import java.lang.reflect.Constructor;
import java.util.Comparator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import org.tallevex.fenlelia.game.Card;
import org.tallevex.fenlelia.game.Value;

public final class SortComparator<T> implements Comparator<T> {
    // Selects which ordering this instance applies
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override // java.util.Comparator
    public final int compare(T a, T b) {
        switch (this.mode) {
            case 0:
                // Constructors with more parameters come first, so a two-parameter constructor
                // sorts ahead of a no-argument one.
                return ComparisonsKt.compareValues(((Constructor) b).getParameterTypes().length,
                        ((Constructor) a).getParameterTypes().length);
            case 1:
                return ComparisonsKt.compareValues(((Card) a).getValue(), ((Card) b).getValue());
            case 2:
                return ComparisonsKt.compareValues((Value) a, (Value) b);
            case 3:
                // Pairs are ordered by the value of the card in their first slot; modes 3, 4, 7
                // and 8 are identical.
                return ComparisonsKt.compareValues(((Card) ((Pair) a).getFirst()).getValue(), ((Card) ((Pair) b).getFirst()).getValue());
            case 4:
                return ComparisonsKt.compareValues(((Card) ((Pair) a).getFirst()).getValue(), ((Card) ((Pair) b).getFirst()).getValue());
            case 5:
                // Modes 5, 6, 9 and 10 are identical and put the pair with the larger Integer
                // second value first, so 7 sorts before 3.
                return ComparisonsKt.compareValues((Integer) ((Pair) b).getSecond(), (Integer) ((Pair) a).getSecond());
            case 6:
                return ComparisonsKt.compareValues((Integer) ((Pair) b).getSecond(), (Integer) ((Pair) a).getSecond());
            case 7:
                return ComparisonsKt.compareValues(((Card) ((Pair) a).getFirst()).getValue(), ((Card) ((Pair) b).getFirst()).getValue());
            case 8:
                return ComparisonsKt.compareValues(((Card) ((Pair) a).getFirst()).getValue(), ((Card) ((Pair) b).getFirst()).getValue());
            case 9:
                return ComparisonsKt.compareValues((Integer) ((Pair) b).getSecond(), (Integer) ((Pair) a).getSecond());
            case 10:
                return ComparisonsKt.compareValues((Integer) ((Pair) b).getSecond(), (Integer) ((Pair) a).getSecond());
            case 11:
                // Achievement pairs are ordered by the type Utils.findAchievementType returns for
                // their string key.
                return ComparisonsKt.compareValues(Utils.findAchievementType((String) ((Pair) a).getFirst()), Utils.findAchievementType((String) ((Pair) b).getFirst()));
            case 12:
                // Leaderboard entries with the higher score come first.
                return ComparisonsKt.compareValues(((LeaderboardItem) b).score, ((LeaderboardItem) a).score);
            case 13: {
                // Orders by the numeric prefix of the sku, before the first "_"
                SkuDetails first = (SkuDetails) a;
                String firstSku = first.getSku();
                // The sku is split on "_" and its last piece parsed as a double, so item_100 sorts
                // by 100; a non-numeric last piece throws NumberFormatException.
                Double firstValue = Double.parseDouble((String) CollectionsKt.last(StringsKt.split(firstSku, new String[]{"_"}, false, 0)));
                SkuDetails second = (SkuDetails) b;
                String secondSku = second.getSku();
                return ComparisonsKt.compareValues(firstValue, Double.parseDouble((String) CollectionsKt.last(StringsKt.split(secondSku, new String[]{"_"}, false, 0))));
            }
            default:
                // Mode values outside 0–13 throw a NullPointerException.
                throw null;
        }
    }
}
