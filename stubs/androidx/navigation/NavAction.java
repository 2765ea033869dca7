// Stand-in for androidx.navigation.NavAction (AndroidX navigation is an AAR and is not served
// here): an <action> of the navigation graph.
package androidx.navigation;

final class NavAction {
    final int destinationId;
    final int popUpTo;
    final boolean popUpToInclusive;

    NavAction(int destinationId, int popUpTo, boolean popUpToInclusive) {
        this.destinationId = destinationId;
        this.popUpTo = popUpTo;
        this.popUpToInclusive = popUpToInclusive;
    }
}
