package app.game.events;

import org.tallevex.fenlelia.common.GameStep;

public final class AddStepCallback implements io.socket.client.Ack {
    public final PlayGameViewModel viewModel;
    public final GameStep step;

    public AddStepCallback(PlayGameViewModel playGameViewModel, GameStep gameStep) {
        this.viewModel = playGameViewModel;
        this.step = gameStep;
    }

    @Override
    public final void call(Object... args) {
        // The callback arguments are ignored. Each call appends the step again, so firing twice
        // records it twice.
        this.viewModel.game.steps.add(this.step);
    }
}
