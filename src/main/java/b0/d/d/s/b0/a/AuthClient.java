package b0.d.d.s.b0.a;

/**
 * Client type for these call adapters, which cast it to AuthServiceClient, so any AuthClient
 * passed to them must also be an AuthServiceClient.
 */
public interface AuthClient extends b0.d.b.c.e.o.ApiClient {
}
