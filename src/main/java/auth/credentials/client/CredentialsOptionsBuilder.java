package auth.credentials.client;

/**
 * Options type with no members; CredentialsOptions.DEFAULT_OPTIONS builds one.
 */
public final class CredentialsOptionsBuilder extends b0.d.b.c.b.a.AuthCredentialsOptionsBuilder {
}
