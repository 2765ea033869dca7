package auth.credentials.client;

public final class CredentialsOptions extends b0.d.b.c.b.a.AuthCredentialsOptions {
    /**
     * Built once in the static block from a new CredentialsOptionsBuilder and no settings.
     */
    public static final CredentialsOptions DEFAULT_OPTIONS;

    static {
        CredentialsOptionsBuilder builder = new CredentialsOptionsBuilder();
        DEFAULT_OPTIONS = new CredentialsOptions(builder,null);
    }

    public CredentialsOptions(CredentialsOptionsBuilder builder, ApiSettings settings) {
        super(builder);
    }
}
