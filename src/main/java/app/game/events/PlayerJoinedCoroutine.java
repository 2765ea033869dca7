package app.game.events;


import java.util.List;

import org.tallevex.fenlelia.profile.PlayerInfo;
import org.tallevex.fenlelia.profile.UserInfo;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class PlayerJoinedCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final PlayGameViewModel viewModel;
    public final PlayerInfo playerInfo;
    public final List cards;
    public final UserInfo user;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        PlayerJoinedCoroutine updateHandCoroutine = new PlayerJoinedCoroutine(completion, this.viewModel, this.playerInfo, this.cards, this.user);
        updateHandCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) updateHandCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // e() builds a fresh instance through a() and runs the body on that instance, not on this
        // one.
        PlayerJoinedCoroutine updateHandCoroutine = (PlayerJoinedCoroutine) (Object) create(scope, completion);
        ResultKt.throwOnFailure(Unit.INSTANCE);
        // The cards are published to opponentsLive before the readiness check runs with true. g()
        // repeats these same two steps, so change both together.
        updateHandCoroutine.viewModel.opponentsLive.setValue(updateHandCoroutine.cards);
        PlayGameViewModel.checkOpponentsReady(updateHandCoroutine.viewModel, true);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.opponentsLive.setValue(this.cards);
        PlayGameViewModel.checkOpponentsReady(this.viewModel, true);
        return Unit.INSTANCE;
    }

    public PlayerJoinedCoroutine(Continuation completion, PlayGameViewModel playGameViewModel, PlayerInfo playerInfo, List list, UserInfo userInfo) {
        super(2, completion);
        this.viewModel = playGameViewModel;
        this.playerInfo = playerInfo;
        this.cards = list;
        this.user = userInfo;
    }
}
