package unnamed;

/**
 * The fragment must be a PlayGameFragment. Any kind outside 0 to 3 throws NullPointerException.
 */
public final class TakeOrPassClickListener extends java.lang.Object implements android.view.View.OnClickListener
{
	public final int kind;
	public final java.lang.Object fragment;

	public TakeOrPassClickListener(final int kind, final java.lang.Object fragment)
	{
		super();
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onClick(final android.view.View v)
	{
		switch(kind)
		{
			case 0:
			{
				// Kind 0 disables the pass button before showing the pass action, so a second tap
				// on a disabled Button cannot fire again. The action is shown for
				// humanPlayerId with 500L.
				final org.tallevex.fenlelia.playing.OwnPlayerView ownPlayerView = (org.tallevex.fenlelia.playing.OwnPlayerView)((app.game.events.PlayGameFragment) fragment).findCachedViewById(app.main.ViewIds.ownPlayerView);
				final org.tallevex.fenlelia.playing.PlayerCardsView playerCardsView = (org.tallevex.fenlelia.playing.PlayerCardsView)ownPlayerView.findCachedViewById(app.main.ViewIds.playerCardsView);
				((android.widget.Button)playerCardsView.findCachedViewById(app.main.ViewIds.passButton)).setEnabled(false);
				((app.game.events.PlayGameFragment)fragment).showPlayerAction(app.game.events.PlayGameFragment.getViewModel((app.game.events.PlayGameFragment)fragment).game.humanPlayerId, app.fenlelia.player.PlayerAction.ActionPass, 500L);
				break;
			}
			case 1:
			{
				final org.tallevex.fenlelia.playing.OwnPlayerView ownPlayerView = (org.tallevex.fenlelia.playing.OwnPlayerView)((app.game.events.PlayGameFragment) fragment).findCachedViewById(app.main.ViewIds.ownPlayerView);
				final org.tallevex.fenlelia.playing.PlayerCardsView playerCardsView = (org.tallevex.fenlelia.playing.PlayerCardsView)ownPlayerView.findCachedViewById(app.main.ViewIds.playerCardsView);
				((android.widget.Button)playerCardsView.findCachedViewById(app.main.ViewIds.takeButton)).setEnabled(false);
			
				// The take button is disabled in every case. The take action is shown only when
				// the last round is not taking.
				if(!kotlin.collections.CollectionsKt.last(app.game.events.PlayGameFragment.getViewModel((app.game.events.PlayGameFragment)fragment).game.rounds).isTaking)
					((app.game.events.PlayGameFragment)fragment).showPlayerAction(app.game.events.PlayGameFragment.getViewModel((app.game.events.PlayGameFragment)fragment).game.humanPlayerId, app.fenlelia.player.PlayerAction.ActionTake, 500L);
				break;
			}
			case 2:
			{
				final androidx.recyclerview.widget.RecyclerView emojiesView = (androidx.recyclerview.widget.RecyclerView)((app.game.events.PlayGameFragment) fragment).findCachedViewById(app.main.ViewIds.emojies_view);
				// Kind 2 shows the emoji list. A null lookup is skipped.
				if(emojiesView != null)
					emojiesView.setVisibility(android.view.View.VISIBLE);
				break;
			}
			case 3:
			{
				final androidx.recyclerview.widget.RecyclerView emojiesView = (androidx.recyclerview.widget.RecyclerView)((app.game.events.PlayGameFragment) fragment).findCachedViewById(app.main.ViewIds.emojies_view);
				
				// Kind 3 returns early when the list is already GONE. Otherwise it hides the
				// list.
				if(emojiesView != null && emojiesView.getVisibility() == android.view.View.GONE)
					return;
				
				// The view is looked up again and null-checked, because a null result from the
				// first lookup falls through to here.
				final androidx.recyclerview.widget.RecyclerView emojiesView_2 = (androidx.recyclerview.widget.RecyclerView)((app.game.events.PlayGameFragment) fragment).findCachedViewById(app.main.ViewIds.emojies_view);
				
				if(emojiesView_2 != null)
					emojiesView_2.setVisibility(android.view.View.GONE);
				break;
			}
			default:
				throw null;
		}
	}
}
