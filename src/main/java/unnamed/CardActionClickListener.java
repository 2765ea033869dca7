package unnamed;

/**
 * Handles a card move confirmed from a dialog. Kind 0 attacks and kind 1 defends, in each case
 * with index and card passed through unchanged.
 */
public final class CardActionClickListener extends java.lang.Object implements android.view.View.OnClickListener
{
	public final int kind;
	public final int index;
	public final java.lang.Object holder;
	public final java.lang.Object dialog;
	public final java.lang.Object card;

	public CardActionClickListener(final int kind, final int index, final java.lang.Object holder, final java.lang.Object dialog, final java.lang.Object card)
	{
		super();
		this.kind = kind;
		this.index = index;
		this.holder = holder;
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
				final app.common.Tag listener_attack = ((app.game.events.CardDragListener)holder).playingArea.getListener();
				
				// With no listener the move is dropped silently. A listener that is not a
				// GameStepListener fails the cast.
				if(listener_attack != null)
					((app.common.Tag)listener_attack).attack(index, (org.tallevex.fenlelia.game.Card)card);
				break;
			case 1:
				((android.app.AlertDialog)dialog).dismiss();
				final app.common.Tag listener_defend = ((app.game.events.CardDragListener)holder).playingArea.getListener();
				
				if(listener_defend != null)
					((app.common.Tag)listener_defend).defend(index, (org.tallevex.fenlelia.game.Card)card);
				break;
			default:
				throw null;
		}
	}
}
