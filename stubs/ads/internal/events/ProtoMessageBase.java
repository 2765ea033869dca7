// Stand-in for the protobuf-lite message base under a second name: BaseMessage.
package ads.internal.events;

public abstract class ProtoMessageBase<M, B> extends BaseMessage<M, B> {
}
