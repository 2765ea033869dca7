package unnamed;

/**
 * Handles a card move confirmed from a dialog. Kind 0 attacks and kind 1 defends, in each case
 * with playerId and card passed through unchanged.
 */
public final class CardActionClickListener extends java.lang.Object implements android.view.View.OnClickListener
{
	public final int kind;
	public final int playerId;
	public final java.lang.Object dragListener;
	public final java.lang.Object dialog;
	public final java.lang.Object card;

	public CardActionClickListener(final int kind, final int playerId, final java.lang.Object dragListener, final java.lang.Object dialog, final java.lang.Object card)
	{
		super();
		this.kind = kind;
		this.playerId = playerId;
		this.dragListener = dragListener;
		this.dialog = dialog;
		this.card = card;
	}

	@Override
	public void onClick(final android.view.View v)
	{
		switch(kind)
		{
			// The dialog is dismissed first, so it closes even when no listener is attached.
			case 0:
				((android.app.AlertDialog)dialog).dismiss();
				final app.common.GameStepListener listener_attack = ((app.game.events.CardDragListener)dragListener).playingArea.getListener();
				
				// With no listener the move is dropped silently.
				if(listener_attack != null)
					listener_attack.attack(playerId, (org.tallevex.fenlelia.game.Card)card);
				break;
			case 1:
				((android.app.AlertDialog)dialog).dismiss();
				final app.common.GameStepListener listener_defend = ((app.game.events.CardDragListener)dragListener).playingArea.getListener();
				
				if(listener_defend != null)
					listener_defend.defend(playerId, (org.tallevex.fenlelia.game.Card)card);
				break;
			default:
				throw null;
		}
	}
}
