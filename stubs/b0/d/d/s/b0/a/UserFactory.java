// Stand-in for Firebase auth's user factory under the bundled package (outside code, not served):
// the signed-in user made from the account the service answered with.
package b0.d.d.s.b0.a;

import b0.d.d.s.c0.SignedInUser;

public final class UserFactory {
    private UserFactory() {
    }

    public static SignedInUser createUser(Object app, SignedInUser.Account account) {
        return new SignedInUser(account);
    }
}
