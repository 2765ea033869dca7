package app.profile.ui;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.jvm.internal.Intrinsics;

import org.tallevex.fenlelia.profile.AchievementsData;

//Listens achievements collection, updates achievement instance for currently logged in user

final public class AchievementsValueListener implements ValueEventListener {
	// The one persistent items listener of this user, attached with the first snapshot
	public AchievementItemsListener itemsListener;

	@Override
	public void onDataChange( DataSnapshot dataSnapshot ) {
		Intrinsics.checkNotNullParameter( dataSnapshot, "dataSnapshot" );
		AchievementsData newData = dataSnapshot.getValue( AchievementsData.class );
		if( newData == null ) {
			FirebaseAuth auth = FirebaseAuth.getInstance();
			Intrinsics.checkNotNullExpressionValue( auth, "FirebaseAuth.getInstance()" );
			FirebaseUser user = auth.getCurrentUser();
			if( user != null ) {
				AchievementsData freshData = new AchievementsData();
				Intrinsics.checkNotNullExpressionValue( user, "user" );
				String uid = user.getUid();
				Intrinsics.checkNotNullExpressionValue( uid, "user.uid" );
				freshData.setUserId( uid );
				AchievementsData.instance = freshData;
			}
		}
		else {
			AchievementsData.instance = newData;
		}

		// Then listens the achievement items of the current user
		DatabaseReference reference = FirebaseDatabase.getInstance().getReference( "ACHIEVEMENT_ITEMS_TABLE" );
		FirebaseAuth auth = FirebaseAuth.getInstance();
		Intrinsics.checkNotNullExpressionValue( auth, "FirebaseAuth.getInstance()" );
		FirebaseUser currentUser = auth.getCurrentUser();
		Intrinsics.checkNotNull( currentUser );
		Intrinsics.checkNotNullExpressionValue( currentUser, "FirebaseAuth.getInstance().currentUser!!" );
		// Item records are keyed by the same user field that is written through setUserId above.
		Query gameItemsQuery = reference.child( currentUser.getUid() );
		AchievementItemsListener listener = new AchievementItemsListener();
		// Only the first snapshot attaches a lasting AchievementItemsListener to this query.
		if( this.itemsListener == null ) {
			this.itemsListener = listener;
			gameItemsQuery.addValueEventListener( listener );
		}
		else {
			// A later snapshot has replaced instance, so the items are read once into it.
			gameItemsQuery.addListenerForSingleValueEvent( listener );
		}
	}

	@Override
	public void onCancelled( DatabaseError error ) {
		Intrinsics.checkNotNullParameter( error, "p0" );
	}
}
