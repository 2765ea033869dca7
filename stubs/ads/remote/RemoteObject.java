// Stand-in for the ads SDK's remote object wrapper (outside code, not served); only a type here.
package ads.remote;

public interface RemoteObject extends android.os.IInterface {
}
