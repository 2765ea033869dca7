package auth.credentials.client;

/**
 * Options builder with no members of its own; CredentialsOptions.DEFAULT_OPTIONS is built from one.
 */
public final class CredentialsOptionsBuilder extends b0.d.b.c.b.a.AuthCredentialsOptionsBuilder {
}
