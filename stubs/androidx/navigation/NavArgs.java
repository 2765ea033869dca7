// Stand-in for androidx.navigation.NavArgs (AndroidX navigation is an AAR and is not served here):
// the marker of generated argument classes.
package androidx.navigation;

public interface NavArgs {
}
