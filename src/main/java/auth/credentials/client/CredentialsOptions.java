package auth.credentials.client;

public final class CredentialsOptions extends b0.d.b.c.b.a.AuthCredentialsOptions {
    /**
     * Built once in the static block from a new ApiOptions and no settings.
     */
    public static final CredentialsOptions DEFAULT_OPTIONS;

    static {
        ApiOptions apioptions = new ApiOptions();
        DEFAULT_OPTIONS = new CredentialsOptions(apioptions,null);
    }

    public CredentialsOptions(ApiOptions apioptions, ApiSettings apisettings) {
        super(apioptions);
    }
}
